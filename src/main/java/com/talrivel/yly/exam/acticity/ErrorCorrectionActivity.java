/*
 * Lets a user report an error in an exam question, with a description and up to four pictures
 * chosen through a photo picker. On submit, if there are pictures and the description is not
 * empty, Luban compresses each picture into a file. Once the number of compressed files equals the
 * number of pictures, the presenter uploads them, and its updateImg callback joins the returned
 * values and sends the report. Otherwise the report goes straight to the presenter with a null
 * image value. When the presenter calls applyResult, the keyboard closes and the screen finishes.
 */
package com.talrivel.yly.exam.acticity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.contract.ErrorCorrectionContract;
import com.talrivel.yly.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.KeyBoardUtils;
import com.talrivel.yly.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 题目纠错
 */

public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.error_correction_describe)
    EditText errorCorrectionDescribe;
    @BindView(R.id.error_correction_imgSet)
    BGASortableNinePhotoLayout errorCorrectionImgSet;
    @BindView(R.id.error_correction_userNum)
    EditText errorCorrectionUserNum;

    /**
     * This has the same value as REQUEST_CODE_CHOOSE_PHOTO, but the two travel different paths:
     * this one goes through EasyPermissions, and the other comes back through onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Kept in a field as well as returned, because the click, compression and upload callbacks all
     * call it directly.
     */
    private ErrorCorrectionPresenter errorCorrectionPresenter;
    private int questionId;//题目id
    /**
     * Set only when submit starts compression and cleared in applyResult; onSuccess uploads only
     * while it is true.
     */
    private boolean isClickPhoto;
    /**
     * Holds the compressed files as Luban returns them, and its size is compared with the grid's
     * picture count.
     */
    private ArrayList<File> files;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_correction_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }


    @Override
    protected void initView() {
        errorCorrectionPresenter.attachView(ErrorCorrectionActivity.this, this);
        // The limit of four matches the count passed to the picker in choicePhotoWrapper, so the
        // grid and the picker agree on how many pictures fit.
        errorCorrectionImgSet.setMaxItemCount(4);
        errorCorrectionImgSet.setEditable(true);
        errorCorrectionImgSet.setPlusEnable(true);
        errorCorrectionImgSet.setSortable(true);
        errorCorrectionImgSet.setDelegate(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Falls back to 0 when the launching intent carries no question id.
        questionId = intent.getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);
    }

    /**
     * Runs once the presenter has sent the report; it closes the keyboard and resets the flag and
     * file list before closing the screen.
     */
    @Override
    public void applyResult() {
        showShortToast("成功提交");
        KeyBoardUtils.closeSoftInputKeyboard(this);
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        finish();
    }

    @Override
    public void setAdapter() {

    }

    /**
     * 调用相册
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Both permissions must be granted before the picker opens; otherwise EasyPermissions asks
        // for them, and the annotation runs this method again once they are all granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 漂亮的拍照适配器,外置压缩框架
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), 4, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pictures picked in the picker are appended to the grid, while the preview branch
        // replaces the grid's whole list with what the preview hands back.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            errorCorrectionImgSet.addMoreData(selectedImages);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            errorCorrectionImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }

    }

    /**
     * 使用Luban压缩
     */
    private void compressWithLs(List<String> photos) {
        // Luban reports each image through its own onSuccess, so the upload is held back until
        // every picture in the grid has a file.
        Luban.with(this)
                .load(photos)                          //传入要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {         //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        files.add(file);
                        // With three pictures, the first two successes only add files; the third
                        // brings the size to 3, equal to the grid's 3, and starts a single upload.
                        // If one image hits onError instead, the count stays below the total and
                        // no upload starts.
                        if (files.size() == errorCorrectionImgSet.getData().size() && isClickPhoto) {
                            errorCorrectionPresenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * 压缩后存储路径
     */
    private String getPath() {
        // mkdirs creates the folder when it is missing, and the same path string is returned
        // whether or not it was created.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker's request code shows a message; denials for any other code pass
        // silently.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @OnClick({R.id.put_error_question_btn, R.id.put_question_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_error_question_btn:
                List<String> data = errorCorrectionImgSet.getData();
                // Both conditions must hold to take the upload route. For example, two pictures
                // with the text "typo" are compressed and then uploaded, while pictures with empty
                // text, or text with no pictures, send the report directly.
                if (data.size() > 0 && !TextUtils.isEmpty(errorCorrectionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    // A fresh list keeps files from an earlier attempt out of this attempt's
                    // count.
                    files = new ArrayList<>();
                    compressWithLs(data);
                } else {
                    errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), null);
                }
                break;
            case R.id.put_question_back:
                finish();
                break;
        }
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        // Values are separated by commas. For example, entries "1"→a and
        // "2"→b, iterated in that order, give "a,b", and the order follows the map's iteration.
        StringBuilder stringBuilder = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : imgEntity.getEntity().entrySet()) {
            Log.i("wtf", "题目纠错图片上传成功：Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(entry.getValue());
        }
        // The joined string, which is empty if the map has no entries, becomes the image argument
        // of the same report call used for submits without pictures.
        errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), stringBuilder.toString());
    }

    /**
     * 点击添加图片
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    /**
     * 点击删除图片
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing the item by position from the grid means the next submit compresses only the
        // pictures that remain.
        errorCorrectionImgSet.removeItem(position);
    }

    /**
     * 点击图片
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped position, passing the current list as both the full set
        // and the selected set; the result comes back under REQUEST_CODE_PHOTO_PREVIEW and
        // replaces the grid.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(ErrorCorrectionActivity.this, errorCorrectionImgSet.getMaxItemCount(),
                models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }
}
