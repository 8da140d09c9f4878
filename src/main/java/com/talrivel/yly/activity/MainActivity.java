/*
 * Runs the app's five-tab home screen. initData requests storage permissions, starts a server
 * version check through the presenter, starts the download and login-check services, builds the
 * tab fragments and registers on EventBus. Tabs switch by hiding the current fragment and showing
 * the chosen one, adding it on first use. currentTab is shared state that drives the tab
 * highlight, the status bar style on resume and which fragment gets hidden next. When the server
 * reports a newer version, an update dialog appears, and accepting it leads to UpdateService
 * starting with updateUrl once permissions are granted. Pressing back twice within two seconds
 * saves downloads, stops the services and exits the app.
 */
package com.talrivel.yly.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.koo96.sdk.DownloadManager;
import com.talrivel.yly.R;
import com.talrivel.yly.base.AppManager;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.binder.DownloadBinder;
import com.talrivel.yly.contract.VersionCheckContract;
import com.talrivel.yly.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.yly.course96k.download.greendao.GreenDaoManager;
import com.talrivel.yly.course96k.video.Const96k;
import com.talrivel.yly.entity.VersionCheckEntity;
import com.talrivel.yly.fragment.ClassFragment;
import com.talrivel.yly.fragment.DiscoverFragment;
import com.talrivel.yly.fragment.MeFragment;
import com.talrivel.yly.main.ExamMainNewFragment;
import com.talrivel.yly.main.StudyNewFragment;
import com.talrivel.yly.presenter.VersionCheckPresenter;
import com.talrivel.yly.service.CheckLoginLimitService;
import com.talrivel.yly.service.UpdateService;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.VersionUtils;
import com.talrivel.yly.widget.WindowInsetsFrameLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: MainActivity
 * @Description: app主页
 */
public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks, DownloadManager.OnDownloaderInitCompleteListener, VersionCheckContract.View {
    /**
     * Tab indices, used both as keys in fragments and as values of currentTab; SelectColor and
     * onResume only recognise 0 to 4.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    public static final int PAGE_FIVE = 4;
    /**
     * Container that every tab fragment is added to.
     */
    private int fragmentContentId = R.id.main_fragment;
    /**
     * Index of the visible tab; changeFrgTab reads it to know which fragment to hide before
     * overwriting it.
     */
    private int currentTab = PAGE_ONE;
    private Dialog dialog;
    /**
     * All five fragments are created eagerly in initFragment; only PAGE_ONE is attached at start,
     * and the others are attached lazily on their first switch.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Set in showDataSuccess and read when UpdateService is started; it stays null until a newer
     * version has been reported.
     */
    private String updateUrl;
    /**
     * Assigned only in getPresenter; initData dereferences it, so getPresenter must have run
     * before initData.
     */
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * The views below are assigned by MainActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.main_fragment)
    WindowInsetsFrameLayout mainFragment;
    @BindView(R.id.main_one_img)
    ImageView mainOneImg;
    @BindView(R.id.main_one_tv)
    TextView mainOneTv;
    @BindView(R.id.main_one_lin)
    LinearLayout mainOneLin;
    @BindView(R.id.main_two_img)
    ImageView mainTwoImg;
    @BindView(R.id.main_two_tv)
    TextView mainTwoTv;
    @BindView(R.id.main_two_lin)
    LinearLayout mainTwoLin;
    @BindView(R.id.main_three_img)
    ImageView mainThreeImg;
    @BindView(R.id.main_three_tv)
    TextView mainThreeTv;
    @BindView(R.id.main_three_lin)
    LinearLayout mainThreeLin;
    @BindView(R.id.main_four_img)
    ImageView mainFourImg;
    @BindView(R.id.main_four_tv)
    TextView mainFourTv;
    @BindView(R.id.main_four_lin)
    LinearLayout mainFourLin;
    @BindView(R.id.main_five_img)
    ImageView mainFiveImg;
    @BindView(R.id.main_five_tv)
    TextView mainFiveTv;
    @BindView(R.id.main_five_lin)
    LinearLayout mainFiveLin;
    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData() {
        downloadPermissions();//下载权限
        // The view is attached before checkVersion so that the result can reach showDataSuccess or
        // showDataError.
        versionCheckPresenter.attachView(this, this);
        versionCheckPresenter.checkVersion();
        DownloadBinder.getInstance(MainActivity.this);//启动下载服务
        CheckLoginLimitService.start(this);//异地登录检查，退出时停止
        initBottomTab();//底部选项卡
        // Registered after the tabs exist, since a sticky tab switch is delivered at once. EventBus
        // throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the style that onViewClicked and onResume use for the default tab, PAGE_ONE.
        setHalfTransparent();
    }

    @Override
    protected void initView() {
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status bar style for the visible tab each time the screen returns, using
        // the same mapping as onViewClicked.
        switch (currentTab) {
            case PAGE_ONE:
                setHalfTransparent();
                break;
            case PAGE_TWO:
            case PAGE_THREE:
            case PAGE_FOUR:
                setStatusBarNormal();
                break;
            case PAGE_FIVE:
                StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#34394b"));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 底部切换栏
     */
    private void initBottomTab() {
        initFragment();//初始化fragment
        defaultFragment();//设置默认的
        // defaultFragment has already set currentTab to PAGE_ONE, so this call returns at the
        // equality check without changing the highlight.
        changeFrgTab(currentTab);//初始化默认参数
    }

    private void initFragment() {
        fragments.put(PAGE_ONE, new StudyNewFragment());
        fragments.put(PAGE_TWO, new DiscoverFragment());
        fragments.put(PAGE_THREE, new ExamMainNewFragment());
        fragments.put(PAGE_FOUR, new ClassFragment());
        fragments.put(PAGE_FIVE, new MeFragment());
    }

    /**
     * 设置默认的fragment
     */
    private void defaultFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // get(0) autoboxes to the key PAGE_ONE, so the study fragment is the first one attached.
        fragmentTransaction.add(fragmentContentId, fragments.get(0));
        currentTab = PAGE_ONE;
        fragmentTransaction.commit();
    }

    /**
     * 切换tab
     *
     * @param index
     */
    private void changeFrgTab(int index) {
        // Tapping the tab that is already active does nothing, and no empty transaction is
        // committed.
        if (this.currentTab == index) return;
        Fragment currentFragment = fragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//开启事务
        // A fragment is added only on its first visit; adding an already-added fragment again
        // would throw IllegalStateException.
        if (!currentFragment.isAdded()) {
            transaction.add(fragmentContentId, currentFragment);
        }
        // This must run before currentTab is overwritten, because the old value identifies the
        // fragment to hide. For example, going from tab 0 to tab 2 adds ExamMainNewFragment if
        // needed, hides StudyNewFragment, shows the exam fragment and sets currentTab to 2.
        transaction.hide(fragments.get(currentTab));
        transaction.show(fragments.get(index));
        currentTab = index;
        SelectColor(currentTab);
        // commitAllowingStateLoss lets a switch go through even after state has been saved, as can
        // happen with a sticky event; a finishing activity skips the commit.
        if (!isFinishing())
            transaction.commitAllowingStateLoss();
    }

    /**
     * 选中效果
     *
     * @param position
     */
    private void SelectColor(int position) {
        // Every tab is first reset to its default icon and color, so exactly one tab ends up
        // highlighted; a position outside 0 to 4 leaves all five tabs in the default style.
        SelectColorDef();
        if (position == PAGE_ONE) {
            mainOneImg.setBackgroundResource(R.drawable.studytab_select);
            mainOneTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (position == PAGE_TWO) {
            mainTwoImg.setBackgroundResource(R.drawable.communitytab_select);
            mainTwoTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (position == PAGE_THREE) {
            mainThreeImg.setBackgroundResource(R.drawable.examtab_select);
            mainThreeTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (position == PAGE_FOUR) {
            mainFourImg.setBackgroundResource(R.drawable.coursetab_select);
            mainFourTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (position == PAGE_FIVE) {
            mainFiveImg.setBackgroundResource(R.drawable.metab_select);
            mainFiveTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        }
    }

    /**
     * 默认色
     */
    private void SelectColorDef() {
        mainOneImg.setBackgroundResource(R.drawable.studytab_null);
        mainOneTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainTwoImg.setBackgroundResource(R.drawable.communitytab_null);
        mainTwoTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainThreeImg.setBackgroundResource(R.drawable.examtab_null);
        mainThreeTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainFourImg.setBackgroundResource(R.drawable.coursetab_null);
        mainFourTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainFiveImg.setBackgroundResource(R.drawable.metab_null);
        mainFiveTv.setTextColor(getResources().getColor(R.color.col_2A323A));

    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.main_one_lin, R.id.main_two_lin, R.id.main_three_lin, R.id.main_four_lin, R.id.main_five_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_one_lin://学习
                setHalfTransparent();
                changeFrgTab(PAGE_ONE);
                break;
            case R.id.main_two_lin://发现
                setStatusBarNormal();
                changeFrgTab(PAGE_TWO);
                break;
            case R.id.main_three_lin://考试
                setStatusBarNormal();
                changeFrgTab(PAGE_THREE);
                break;
            case R.id.main_four_lin://课程包
                setStatusBarNormal();
                changeFrgTab(PAGE_FOUR);
                break;
            case R.id.main_five_lin://我的
                StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#34394b"));
                changeFrgTab(PAGE_FIVE);
                break;
        }
    }

    @Override
    protected void initToolbar() {

    }

    /**
     * 检查版本
     *
     * @param entity
     */
    @Override
    public void showDataSuccess(VersionCheckEntity entity) {
        // Compares the numeric form of the server's version with the installed version name; only
        // a strictly greater server number shows the dialog, so an equal version shows nothing.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(MainActivity.this))) {
            String descrip = entity.getEntity().getAnDepict();
            updateUrl = entity.getEntity().getAnUrl();

            showDiaLog(descrip);
        }
    }

    //检查下载表中有无未完成的下载
    private void checkDownload() {
        // Loads every stored download record; records with status 8 or 6 are resumed through the
        // download service, unless the SERVICE_STOP_SELF preference is true or the table is empty.
        List<OwnDownloadInfo> ownDownloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        if (!PreferencesUtils.getBoolean(this, Constant.SERVICE_STOP_SELF, false) && ownDownloadInfoList != null && ownDownloadInfoList.size() != 0) {
            for (OwnDownloadInfo info : ownDownloadInfoList) {
                if (info.getStatus() == 8 || info.getStatus() == 6) {
                    DownloadBinder.getInstance(MainActivity.this).getDownloadService().callGoOnDownload(info.getDownloadId(), info.getUrl(), info.getIsVideo());
                }
            }
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * A sticky subscription on the main thread: a Message posted before register() is delivered as
     * soon as initData registers. The status bar switches to the normal style for any Message, but
     * only what values 112, 111 and 119 change the tab, to exam, study and discover respectively.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message event) {
        //要切换白色显示
        setStatusBarNormal();
        if (event.what == 112) {
            changeFrgTab(PAGE_THREE);
        } else if (event.what == 111) {
            changeFrgTab(PAGE_ONE);
        } else if (event.what == 119) {
            changeFrgTab(PAGE_TWO);
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // This removes every sticky event on the default bus, not only the ones sent to this
            // subscriber, so later subscribers will not receive them again.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;

    private void exit() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A second press at 11500
        // ms gives a gap of 1500, which is within 2000, so the app exits; a second press at 12500
        // ms would show the toast again instead.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次离开");
            mExitTime = System.currentTimeMillis();
        } else {
            //销毁下载
            try {
                // Downloads are saved before the service is stopped; any failure here is only
                // logged, and the exit still proceeds.
                DownloadBinder.getInstance(MainActivity.this).getDownloadService().callSaveDownload();
                DownloadBinder.getInstance(MainActivity.this).stopService();
                //取消登录
                Intent login = new Intent(getApplicationContext(), CheckLoginLimitService.class);
                stopService(login);
            } catch (Exception e) {
                Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                e.printStackTrace();
            }
            // Resets the REALMSGKEY preference before every activity is closed through AppManager.
            PreferencesUtils.putBoolean(MainActivity.this, Constant.REALMSGKEY, false);
            AppManager.getAppManager().AppExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means that holding the key down does not count as a second press;
        // the event is consumed so the base class does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.d("onKeyDown", String.valueOf(keyCode));
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 1 comes from againApplyPermissions, the update path, and code 2 from
        // downloadPermissions. Both codes initialise DownloadManager, and only code 1 also starts
        // UpdateService.
        switch (requestCode) {
            case 1://存储、读取状态权限，给过权限后走这边
                Intent intent = new Intent(this, UpdateService.class);
                intent.putExtra("downloadUrl", updateUrl);
                startService(intent);
                DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
                Log.i("zqdown", "1已经通过的权限:" + perms.toString());
                break;
            case 2:
                DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
                Log.i("zqdown", "2已经通过的权限:" + perms.toString());
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("zqdown", "拒绝了的权限:" + perms.toString());
        // The positive button opens the app's system settings; the negative button runs the same
        // shutdown as the second back press in exit.
        new AppSettingsDialog
                .Builder(this, "您拒绝了必要的权限，可能会导致应用无法正常运行，请打开设置重新授权")
                .setTitle("权限提示")
                .setPositiveButton("设置")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //销毁下载
                        try {
                            DownloadBinder.getInstance(MainActivity.this).getDownloadService().callSaveDownload();
                            DownloadBinder.getInstance(MainActivity.this).stopService();
                            //取消登录
                            Intent login = new Intent(getApplicationContext(), CheckLoginLimitService.class);
                            stopService(login);
                        } catch (Exception e) {
                            Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                            e.printStackTrace();
                        }
                        PreferencesUtils.putBoolean(MainActivity.this, Constant.REALMSGKEY, false);
                        AppManager.getAppManager().AppExit();
                    }

                })
                .build()
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Called by DownloadManager once the init that was passed this activity as its listener has
     * finished.
     */
    @Override
    public void onComplete() {
        //下载加载完成
        Log.i("zqdown", "下载onComplete");
    }

    @Override
    public void onError(Exception e) {
        //下载加载异常
        Log.i("zqdown", "MainAc中初始化下载异常:" + e.getMessage());

    }

    /**
     * When storage permissions are already held, DownloadManager is initialised at once; otherwise
     * the request uses code 2, and the init happens later in onPermissionsGranted.
     */
    private void downloadPermissions() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "示例App需要存储权限", 2, perms);
        }

    }

    /**
     * Adds READ_PHONE_STATE to the storage permissions and uses request code 1, so that the grant
     * callback also starts UpdateService with updateUrl.
     */
    private void againApplyPermissions() {

        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "示例App需要存储权限", 1, perms);
        }
    }


    @Override
    public void applyResult() {

    }


    /**
     * 显示
     */
    public void showDiaLog(String descripTion) {
        // The dialog width is two-thirds of the screen, and the division happens first. For
        // example, 1080 gives 360 * 2 = 720, and 1000 gives 333 * 2 = 666. The dialog cannot be
        // cancelled by back or an outside tap, so only the two buttons close it; each call
        // replaces the dialog field.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_uadate_pop, null);
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (width / 3) * 2;
        view.setLayoutParams(params);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView textView = (TextView) view.findViewById(R.id.app_update_msg);
        textView.setText(descripTion);
        TextView updateNo = (TextView) view.findViewById(R.id.update_no);
        TextView updateYes = (TextView) view.findViewById(R.id.update_yes);
        updateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        updateYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions are requested before the dialog closes; the update starts only once
                // they are held.
                againApplyPermissions();
                dialog.cancel();
            }
        });
    }

}
