/*
 * Settings screen that shows the cache size, the only-Wi-Fi preference, the installed or newer app
 * version and a logout entry, and reacts to taps on them. The version presenter answers through
 * showDataSuccess or showDataError. A newer server version sets isUpdate and updateUrl, and the
 * update popup and the permission flow then use them to start UpdateService. Clearing the cache
 * and logging out are confirmed through popups whose callbacks land in onClearClick and
 * onExitClick. initView needs the presenter field that getPresenter assigns, and onClearClick
 * needs the cache directory that initData stores.
 */
package com.talrivel.yly.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.VersionCheckContract;
import com.talrivel.yly.entity.LoginEvent;
import com.talrivel.yly.entity.VersionCheckEntity;
import com.talrivel.yly.presenter.VersionCheckPresenter;
import com.talrivel.yly.service.UpdateService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.FileUtil;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.VersionUtils;
import com.talrivel.yly.widget.AppUpdatePop;
import com.talrivel.yly.widget.ClearCachePop;
import com.talrivel.yly.widget.ExitLoginPop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements
		EasyPermissions.PermissionCallbacks,VersionCheckContract.View, ClearCachePop.OnClearCacheListener,
        ExitLoginPop.OnExitClickListener, AppUpdatePop.OnUpdateClickListener{
	/**
	 * Set in getPresenter and reused in initView to attach the view and start the version check.
	 */
	private VersionCheckPresenter versionCheckPresenter;
	@BindView(R.id.sys_only_wifi_switch)
	CheckBox sysOnlyWifiSwitch;//只用wifi
	@BindView(R.id.sys_sdcard_space)
	TextView sysSdcardSpace;  //文件大小
	@BindView(R.id.sys_out_login_btn)
	TextView outLogin;   //退出登录
	@BindView(R.id.version_dis)
	TextView versionDis; //是否是新的版本
	@BindView(R.id.local_versionNum)
	TextView localVersionNum;  //版本号
	@BindView(R.id.has_new_apk)
	ImageView hasNewApk;
	/**============一些变量=========**/
	private AppUpdatePop appUpdatePop;
	private ClearCachePop clearCachePop;
	private ExitLoginPop exitLoginPop;
	/**
	 * The internal cache directory and its measured size, filled by initData; files is also the
	 * folder that onClearClick empties.
	 */
	private long cacheSize;
	private File files;
	private String formetFileSize;
	/**
	 * True only while the server reports a newer version; it gates the update popup on the
	 * sys_apk_update tap, and showLocalVersion resets it.
	 */
	private boolean isUpdate;
	/**
	 * Taken from the last newer-version response and passed to UpdateService as the downloadUrl
	 * extra.
	 */
	private String updateUrl;//下载链接

	@Override
	protected View injectTarget() {
		return findViewById(R.id.activity_sys_setting);
	}

	@Override
	public VersionCheckPresenter getPresenter() {
		versionCheckPresenter = new VersionCheckPresenter(this);
		return versionCheckPresenter;
	}

	@Override
	protected void initView() {
		versionCheckPresenter.attachView(this, this);
		clearCachePop = new ClearCachePop(this);
		clearCachePop.setOnClearCacheListener(this);
		exitLoginPop = new ExitLoginPop(this);
		exitLoginPop.setOnExitClickListener(this);
		appUpdatePop = new AppUpdatePop(this,"有新的版本更新,修复了bug,改善了体验");
		appUpdatePop.setOnUpdateClickListener(this);
		//设置是否是仅用wifi
		boolean onlyWiFi = PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI);
		if (onlyWiFi){        //则只用wifi
			sysOnlyWifiSwitch.setChecked(false);
		}else {
			sysOnlyWifiSwitch.setChecked(true);
		}
		// localUserId is inherited; the default id marks a logged-out user, so the logout entry is
		// hidden for them.
		localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
		//设置显示的页面
		if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
		} else {
            outLogin.setVisibility(View.VISIBLE);
		}
		// Shows the installed version until checkVersion's result, if newer, replaces it in
		// showDataSuccess.
		showLocalVersion();
        //获取是否有新版本
        versionCheckPresenter.checkVersion();
	}

	@Override
	protected void initData() {
		try {
			// Measures the internal cache directory and shows the formatted size; any exception
			// leaves the label as it was.
			files = getCacheDir();
			cacheSize = FileUtil.getFolderSize(files);
			formetFileSize = FileUtil.FormetFileSize(cacheSize);
			sysSdcardSpace.setText(formetFileSize);
		} catch (Exception e) {

		}
	}

	@OnClick({R.id.sys_only_wifi_switch, R.id.sys_clear_cache_btn, R.id.sys_about_btn, R.id.sys_out_login_btn,
			R.id.sys_setting_back,R.id.sys_apk_update})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.sys_about_btn:         //关于
				startActivity(SysAboutActivity.class);
				break;
			case R.id.sys_clear_cache_btn:   //清除缓存
				clearCachePop.showPopupWindow();
				break;
			case R.id.sys_only_wifi_switch:  //只用wifi
				// The tap has already toggled the checkbox, so isChecked is the new state. Checked
				// stores ONLY_WIFI false and unchecked stores true, matching the inverted reading
				// in initView.
				if (sysOnlyWifiSwitch.isChecked()) {   //表示选中状态
					Log.i("zq","6666");
					PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
					sysOnlyWifiSwitch.setChecked(true);
				} else {
					Log.i("zq","9999");
					PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
					sysOnlyWifiSwitch.setChecked(false);
				}
				break;
			case R.id.sys_out_login_btn:    //退出登录
				exitLoginPop.showPopupWindow();
				break;
			case R.id.sys_setting_back:
				finish();
				break;
			case R.id.sys_apk_update:   //版本更新
				// Without a newer version on record, the tap does nothing.
				if (isUpdate) {
					appUpdatePop.showPopupWindow();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void applyResult() {

	}

    @Override
    protected void reloadActivity() {

    }

    @Override
	public int getLayoutId() {
		return R.layout.activity_sys_setting;
	}

	@Override
	public void showDataSuccess(VersionCheckEntity checkEntity) {
		// Runs the server's Android version and the installed version name through
		// VersionUtils.getVersionNum; only a strictly greater server value counts as an update, so
		// equal versions fall through to showLocalVersion.
		if (VersionUtils.getVersionNum(checkEntity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {
			final String anDepict = checkEntity.getEntity().getAnDepict();
			// Keeps the URL and the description so that a later confirm in the update popup can
			// start the download.
			updateUrl = checkEntity.getEntity().getAnUrl();
			appUpdatePop.setUpdateMsg(anDepict);
			versionDis.setText("有新版本");
			localVersionNum.setText(checkEntity.getEntity().getAnVersion());
			hasNewApk.setVisibility(View.VISIBLE);
			isUpdate = true;
		} else {
			showLocalVersion();
		}
	}

	private void showLocalVersion() {
		versionDis.setText("当前版本");
		localVersionNum.setText(VersionUtils.getVersionName(this));
		hasNewApk.setVisibility(View.GONE);
		// Clears the update flag so the update row stops opening the popup.
		isUpdate = false;
	}

	@Override
	public void showDataError(String msg) {
		showShortToast(msg);
	}


    @Override
    public void onClearClick() {
        // Empties the directory captured in initData, so initData must have run first; the size
        // label is blanked rather than measured again.
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    @Override
    public void onExitClick() {
        // Resets the stored user id to the logged-out default and erases the token both in
        // preferences and in the shared application field, then hands the external cache directory
        // to FileUtil.deleteFolderFile.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();
        // Two events go out on the default EventBus before this screen closes: a Message with
        // fixed what and arg1 codes, and a LoginEvent, so subscribers elsewhere can react to the
        // logout.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        finish();

    }

    @Override
    public void onUpdateClick(boolean isUpdate) {
        // Only a confirming choice from the popup moves on to the permission check.
        if (isUpdate) {
            againApplyPermissions();
        }
    }

    //申请权限
    private void againApplyPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, //写存储卡
                Manifest.permission.READ_EXTERNAL_STORAGE,  //读存储卡
                Manifest.permission.READ_PHONE_STATE};      //读取手机状态
        // With all three permissions already held, the service starts at once. Otherwise
        // EasyPermissions asks with request code 1, and the grant comes back through
        // onPermissionsGranted, which starts the same service.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //开启服务
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, "医路缘需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the download with the stored updateUrl whatever request code arrived; a denial
        // does nothing.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", updateUrl);
        startService(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
