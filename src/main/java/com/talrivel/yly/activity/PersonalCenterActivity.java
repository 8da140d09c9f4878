/*
 * Shows the user's profile and sends edits out from it. The record passed in the launching Intent
 * fills the views. Edits made on other screens come back as EventBus Message events on the main
 * thread, and server results arrive through the presenter callbacks showDataSuccess, updateImg and
 * applyResult. The avatar path runs pick image, then Luban compression, then a square Crop, then
 * presenter.updateImg to upload, then updataUserAvatar to save, ending in showDataSuccess. Gender
 * and birthday both go through updateUserInfo and both end in applyResult, so the isUpdateBirthday
 * flag decides which view that result refreshes.
 */
package com.talrivel.yly.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PersonalCenterContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.PersonalCenterPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.ChangeSexPop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements EasyPermissions.PermissionCallbacks, PersonalCenterContract.View, ChangeSexPop.OnSexClickListener {

    @BindView(R.id.personal_avator_simg)
    SimpleDraweeView personalAvatorSimg;
    @BindView(R.id.personal_user_nickname)
    TextView personalUserNickname;
    @BindView(R.id.personal_user_realName)
    TextView personalUserRealName;
    @BindView(R.id.personal_user_sex)
    TextView personalUserSex;
    @BindView(R.id.personal_phoneNum)
    TextView personalPhoneNum;
    @BindView(R.id.personal_email)
    TextView personalEmail;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    /**
     * Profile record passed in the launching Intent under Constant.PERSONAL_INFO; getMeData reads
     * it once to fill the views.
     */
    private PublicEntity.EntityBean entity;
    /**
     * Cached copies of the shown values; the phone and email copies are forwarded to
     * BindingPersonalActivity when an existing binding is changed.
     */
    private String userNickName;
    private String userRealName;
    private String userMobileNum;
    private String userEmailNum;
    private String userInfo;
    /**
     * Set in updateImg from the upload response, then reused in showDataSuccess to redraw the
     * avatar once the server confirms the save.
     */
    private String avatarUrl; //头像链接
    //选择图片
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    //权限申请
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    /**
     * Holds the single cropped image that is handed to the presenter for upload; onActivityResult
     * rebuilds or clears it each time.
     */
    private ArrayList<File> files;
    private String imgPath;
    /**
     * Set only in getPresenter, so getPresenter must have run before initData calls attachView on
     * it.
     */
    private PersonalCenterPresenter personalCenterPresenter;
    private ChangeSexPop changeSexPop;
    private String birthdayStr;
    /**
     * Gender last chosen in the popup (0, 1 or 2); applyResult shows it when the pending update
     * was not a birthday.
     */
    private int currentGender = 0;
    /**
     * True only while a birthday update sent from the date picker awaits applyResult, which then
     * clears it.
     */
    private boolean isUpdateBirthday;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.personal_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * Builds a new presenter on each call and stores it in the field that every other method uses.
     */
    @Override
    public PersonalCenterPresenter getPresenter() {
        personalCenterPresenter = new PersonalCenterPresenter(this);
        return personalCenterPresenter;
    }

    @Override
    protected void initData() {
        // Registers only when not yet registered, since EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        personalCenterPresenter.attachView(this, this);
        getMeData();
        changeSexPop = new ChangeSexPop(this);
        changeSexPop.setOnSexClickListener(this);
    }

    /**
     * 个人数据展示
     */
    private void getMeData() {
        // Precondition: the Intent must carry the record, because entity is dereferenced below
        // without a null check.
        entity = (PublicEntity.EntityBean) getIntent().getSerializableExtra(Constant.PERSONAL_INFO);
        // Only the avatar load is wrapped, so a failure building its URI prints a trace and the
        // rest of the profile still fills in.
        try {
            if (entity.getAvatar() != null)
                personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getAvatar()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        userNickName = entity.getNickname();
        // Keeps the first ten characters; for example "1990-05-07 00:00:00" becomes "1990-05-07".
        if (!TextUtils.isEmpty(entity.getBirthday()))
            tvBirthday.setText(entity.getBirthday().substring(0, 10));
        // Falls back to the mobile number when no nickname is set.
        if (TextUtils.isEmpty(userNickName)) {
            personalUserNickname.setText(entity.getMobile());
        } else {
            personalUserNickname.setText(userNickName);
        }
        userRealName = entity.getRealName();
        personalUserRealName.setText(userRealName);
        // Codes 0, 1 and 2 map to sex_0, sex_1 and sex_2; any other value leaves the view's text
        // unchanged.
        switch (entity.getGender()) {
            case 0:
                personalUserSex.setText(getResources().getString(R.string.sex_0));
                break;
            case 1:
                personalUserSex.setText(getResources().getString(R.string.sex_1));
                break;
            case 2:
                personalUserSex.setText(getResources().getString(R.string.sex_2));
                break;
        }
        userMobileNum = entity.getMobile();
        personalPhoneNum.setText(userMobileNum);
        userEmailNum = entity.getEmail();
        personalEmail.setText(userEmailNum);
        userInfo = entity.getUserInfo();
        personalSign.setText(userInfo);
    }


    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Both avatar saves and profile updates arrive here, and the only way to tell them apart
        // is by comparing the server message with the avatar-saved text. Any other message goes to
        // the profile branch.
        if (entity.getMessage().equals("头像保存成功")) {
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
            //发送头像更新消息
            Message message = new Message();
            // Posts what 27 with arg1 28 for other subscribers. This activity also receives it,
            // but its own handler ignores it because it handles only 14, 15, 17, 18 and 19.
            message.what = 27;
            message.arg1 = 28;
            EventBus.getDefault().post(message);
        } else {
            //更新个人信息填充
            userNickName = entity.getEntity().getNickname();
            personalUserNickname.setText(userNickName);
            userRealName = entity.getEntity().getRealName();
            personalUserRealName.setText(userRealName);
            switch (entity.getEntity().getGender()) {
                case 0:
                    personalUserSex.setText(getResources().getString(R.string.sex_0));
                    break;
                case 1:
                    personalUserSex.setText(getResources().getString(R.string.sex_1));
                    break;
                case 2:
                    personalUserSex.setText(getResources().getString(R.string.sex_2));
                    break;
            }
            userMobileNum = entity.getEntity().getMobile();
            personalPhoneNum.setText(userMobileNum);
            userEmailNum = entity.getEntity().getEmail();
            personalEmail.setText(userEmailNum);
            userInfo = entity.getEntity().getUserInfo();
            personalSign.setText(userInfo);
        }
    }

    /**
     * 修改用户信息的 eventBus 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message message) {
        // obj must be a String for the handled codes; 16, 27 and any other what value fall through
        // with no change.
        switch (message.what) {
            case 14: //修改NcikName
                userNickName = (String) message.obj;
                personalUserNickname.setText(userNickName);
                break;
            case 15: //修改realName
                userRealName = (String) message.obj;
                personalUserRealName.setText(userRealName);
                break;
            case 17: //修改mobileNum
                userMobileNum = (String) message.obj;
                personalPhoneNum.setText(userMobileNum);
                break;
            case 18: //修改email
                userEmailNum = (String) message.obj;
                personalEmail.setText(userEmailNum);
                break;
            case 19: //修改userInfo 个性签名
                userInfo = (String) message.obj;
                personalSign.setText(userInfo);
                break;
        }
    }

    @OnClick({R.id.ll_birthday, R.id.personal_title_back, R.id.personal_change_avator, R.id.personal_nickNameLayout, R.id.personal_change_pwd_layout, R.id.personal_binding_layout, R.id.personal_realName_layout, R.id.personal_sex_layout, R.id.personal_bindingPhone_layout, R.id.personal_bindingEmail_layout, R.id.personal_sign_layout, R.id.personal_learning_layout})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_birthday:  //生日选择
                //只能修改一次
                if (tvBirthday.getText().toString().trim().equals("填写生日有惊喜哦") || TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
                    datePickerDialog();
                } else {
                    showShortToast("生日不可二次修改");
                }
                break;
            case R.id.personal_title_back:  //返回上一级
                finish();
                break;
            case R.id.personal_change_avator:   //修改头像
                choicePhotoWrapper();
                break;
            case R.id.personal_nickNameLayout:  //修改昵称
                bundle = new Bundle();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_NICKNAME);
                startActivity(ChangeUserInfoActivity.class, bundle);
                break;
            case R.id.personal_realName_layout: //修改真实姓名
                bundle = new Bundle();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_REALNAME);
                startActivity(ChangeUserInfoActivity.class, bundle);
                break;
            case R.id.personal_sex_layout:  //修改性别
                changeSexPop.showPopupWindow();
                break;
            case R.id.personal_change_pwd_layout:   //修改密码
                bundle = new Bundle();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PWD);
                startActivity(ChangeUserInfoActivity.class, bundle);
                break;
            case R.id.personal_binding_layout:  //我的绑定
                startActivity(BindingActivity.class);
                break;
            case R.id.personal_bindingPhone_layout: //绑定手机-详情
                // A blank phone view opens BindingPersonalActivity in bind mode; otherwise it
                // opens change mode and passes the current number.
                if (TextUtils.isEmpty(personalPhoneNum.getText().toString().trim())) { //新建绑定
                    bundle = new Bundle();
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM); //绑定手机号码
                    startActivity(BindingPersonalActivity.class, bundle);
                } else { //修改绑定
                    bundle = new Bundle();
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM); //修改手机号码
                    bundle.putString(Constant.USERMOBILENUM_KEY, userMobileNum);    //传递用户手机号码
                    startActivity(BindingPersonalActivity.class, bundle);
                }
                break;
            case R.id.personal_bindingEmail_layout: //绑定邮箱-详情
                // Same choice as the phone row: blank email means bind, otherwise change with the
                // current email.
                if (TextUtils.isEmpty(personalEmail.getText().toString().trim())) { //新建绑定
                    bundle = new Bundle();
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL); //绑定邮箱
                    startActivity(BindingPersonalActivity.class, bundle);
                } else { //修改绑定
                    bundle = new Bundle();
                    bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_EMAIL); //修改邮箱
                    bundle.putString(Constant.USEREMAILNUM_KEY, userEmailNum);    //传递用户邮箱
                    startActivity(BindingPersonalActivity.class, bundle);
                }
                break;
            case R.id.personal_sign_layout: //个性签名
                bundle = new Bundle();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_SIGN);
                startActivity(ChangeUserInfoActivity.class, bundle);
                break;
            case R.id.personal_learning_layout: //个人学习记录
                startActivity(LearningActivity.class);
                break;
        }
    }


    /**
     * 选择图片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Storage write and camera access are both needed. When either is missing, EasyPermissions
        // asks, and @AfterPermissionGranted reruns this method once all are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Opens the picker with camera shots cached under external storage plus
            // Address.PICCACHE, and with at most one image selectable.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), 1, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * 图片选择结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result starts compression, whose callback launches Crop; the Crop result then
        // arrives in the second branch and triggers the upload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            compressWithLs(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri output = Crop.getOutput(data);
            String s = output.toString();
            s = s.replace("file://", "");
            File file = new File(s);
            // Ensures files holds exactly the one cropped file, even when the picker branch did
            // not create the list in this instance.
            if (files == null)
                files = new ArrayList<>();
            if (files != null && files.size() > 0)
                files.clear();
            files.add(file);
            if (files.size() == 1) {
                personalCenterPresenter.updateImg(files);
            }
        }
    }

    /**
     * 单张图片-截取
     *
     * @param selectedImages 选中的图片路径
     */
    private void compressWithLs(List<String> selectedImages) {
        // Luban leaves images of 100 KB or less uncompressed and writes its output to the same
        // cache directory that the crop uses.
        Luban.with(this)
                .load(selectedImages)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("yeyeye", file.getAbsolutePath());
                        // The crop always targets avatar.jpg in the cache directory, so each new
                        // crop overwrites the last one. Crop then reports back through
                        // onActivityResult with Crop.REQUEST_CROP.
                        Crop.of(Uri.parse("file://" + file.getAbsolutePath()), Uri.fromFile(new File(getPath(), "avatar.jpg"))).asSquare().start(PersonalCenterActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast; no crop or upload follows.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * 获取路径
     *
     * @return 图片缓存目录
     */
    private String getPath() {
        // Joins the two strings directly, so Address.PICCACHE must start with a separator. mkdirs
        // creates the folder if it is missing, and its result does not change the returned path.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void unRegisterSomething() {
        // Pairs with the conditional register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of the photo-picker request is reported; other request codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        // Keeps the value of the last entry as the avatar URL. With an empty map, avatarUrl keeps
        // its previous value (null on a first upload), and that value is still sent.
        for (Map.Entry<String, String> stringStringEntry : imgEntity.getEntity().entrySet()) {
            Log.i("wtf", "头像上传成功返回：" + "Key = " + stringStringEntry.getKey() + ", Value = " + stringStringEntry.getValue());
            //保存返回的可用头像地址
            avatarUrl = stringStringEntry.getValue();
        }
        //将头像保存到服务器
        personalCenterPresenter.updataUserAvatar(avatarUrl);
    }

    /**
     * 选择性别
     *
     * @param sex 性别
     */
    @Override
    public void onSexClick(int sex) {
        // Sends the gender as the second argument with the other two null, and records it so
        // applyResult can show it once the server accepts. A value outside 0 to 2 sends nothing
        // but still closes the popup.
        switch (sex) {
            case 0:
                personalCenterPresenter.updateUserInfo(null, String.valueOf(0), null);
                currentGender = 0;
                break;
            case 1:
                personalCenterPresenter.updateUserInfo(null, String.valueOf(1), null);
                currentGender = 1;
                break;
            case 2:
                personalCenterPresenter.updateUserInfo(null, String.valueOf(2), null);
                currentGender = 2;
                break;
        }
        changeSexPop.dismiss();
    }

    /**
     * 修改成功后更新生日或性别显示
     */
    @Override
    public void applyResult() {
        // True means the last request was a birthday, so birthdayStr is shown and the flag is
        // cleared; otherwise the view shows the gender held in currentGender.
        if (isUpdateBirthday) {
            tvBirthday.setText(birthdayStr);
            isUpdateBirthday = false;
        } else {
            switch (currentGender) {
                case 0:
                    personalUserSex.setText(getResources().getString(R.string.sex_0));
                    break;
                case 1:
                    personalUserSex.setText(getResources().getString(R.string.sex_1));
                    break;
                case 2:
                    personalUserSex.setText(getResources().getString(R.string.sex_2));
                    break;
            }
        }
    }

    /**
     * 日期选择器
     */
    private void datePickerDialog() {
        // Today's date is both the dialog's starting selection and the upper bound for a valid
        // birthday.
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        // 弹出日期选择器，选择后校验并提交生日
        new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            //选择的答案存在这里
            birthdayStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            // Both dates go through the same parse, which accepts unpadded parts. Picking year
            // 1990, monthOfYear 4 and day 7 gives "1990-5-7", which parses to 7 May 1990. Today
            // parses to midnight, so picking today is not before it and is rejected.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date dt1 = dateFormat.parse(mYear + "-" + (mMonth + 1) + "-" + mDay);
                Date dt2 = dateFormat.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                if (dt2.before(dt1)) {
                    // Sends the birthday as the third argument and marks the pending result as a
                    // birthday. applyResult shows the unpadded birthdayStr, e.g. 1990-5-7.
                    personalCenterPresenter.updateUserInfo(null, null, year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    isUpdateBirthday = true;
                } else {
                    isUpdateBirthday = false;
                    showShortToast("生日时间应在当前时间之前");
                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdateBirthday = false;
            }
        }, mYear, mMonth, mDay).show();
    }

    @Override
    protected void reloadActivity() {
    }
}
