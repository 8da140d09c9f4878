/*
 * Screen for asking a question: the user writes a description, may attach up to four photos and
 * may mark the question private, then submits it through PutQuestionPresenter. On start the
 * teacher id and the course identifiers come from the Intent, and the presenter fetches the
 * question category, whose id is kept for the submission. When there are photos and a description,
 * each photo is first compressed with Luban and the whole set is uploaded once every file is back.
 * The question is then posted with the returned image values joined by commas; otherwise it is
 * posted straight away. The status in the reply decides whether the user is sent to the order
 * screen or just shown a success toast.
 */
package com.talrivel.yly.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PutQuestionContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.PutQuestionEntity;
import com.talrivel.yly.entity.QuestionClassificationEntity;
import com.talrivel.yly.presenter.PutQuestionPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.StringUtils;
import com.talrivel.yly.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, QuestionClassificationEntity> implements PutQuestionContract.View
        , EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.put_question_back)
    ImageView putQuestionBack;
    @BindView(R.id.describe_count)
    TextView describeCount;
    @BindView(R.id.put_question_btn)
    TextView putQuestionBtn;
    @BindView(R.id.put_question_classification)
    TextView putQuestionClassification;
    @BindView(R.id.put_question_describe)
    EditText putQuestionDescribe;
    @BindView(R.id.put_question_describe_addtional)
    EditText putQuestionDescribeAddtional;
    @BindView(R.id.put_question_is_privte)
    RelativeLayout putQuestionIsPrivte;
    @BindView(R.id.put_question_open_photo)
    ImageView putQuestionOpenPhoto;
    @BindView(R.id.put_question_imgSet)
    BGASortableNinePhotoLayout putQuestionImgSet;
    @BindView(R.id.put_question_is_privte_ckb)
    CheckBox putQuestionIsPrivteCkb;
    private PutQuestionPresenter putQuestionPresenter;
    private int typeId;
    private int teacherId;
    private String questionText;
    /**
     * Weighted length of the description as computed by StringUtils.signTextLength; it is a
     * double, so it is rounded before it is shown.
     */
    private double length;
    /**
     * 适用于一般相册选择的请求码
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * How many more photos the picker may return. It starts at 4, is lowered after each pick and
     * raised on each delete, so the picker offers only the grid's remaining room.
     */
    private int maxPhotoCount;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Compressed files collected by the Luban callback; it is reset before each compression run so
     * its size can be compared with the grid's photo count.
     */
    private ArrayList<File> files;
    private String imgPath;
    /**
     * Set when submit starts a compression run and cleared on a successful post; the upload in
     * onSuccess fires only while it is true.
     */
    private boolean isClickPhoto;
    private String packageId;
    private String courseId;
    private String catalogId;

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_put_question);
    }

    @Override
    public PutQuestionPresenter getPresenter() {
        // Keeps the presenter in a field because initView attaches this view to it through that
        // field.
        putQuestionPresenter = new PutQuestionPresenter(this);
        return putQuestionPresenter;
    }

    @Override
    protected void initView() {
        putQuestionPresenter.attachView(this, this);

        // Matches the grid's item limit set below; the picker is opened with this remaining count.
        maxPhotoCount = 4;


        // The count label follows the description: onTextChanged recomputes the weighted length
        // and afterTextChanged shows it rounded, e.g. a length of 12.5 shows as 13字.
        putQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the length from the previous edit; the new value is written again in
                // afterTextChanged.
                describeCount.setText(Math.round(length) + "字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                questionText = putQuestionDescribe.getText().toString();
                length = StringUtils.signTextLength(questionText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                describeCount.setText(Math.round(length) + "字");
            }
        });
        // Four photos at most, the same as the starting maxPhotoCount.
        putQuestionImgSet.setMaxItemCount(4);
        // 配置拖拽排序控件
        putQuestionImgSet.setEditable(true);
        putQuestionImgSet.setPlusEnable(true);
        putQuestionImgSet.setSortable(true);
        // Add, delete and tap events on the grid come back to this activity through the Delegate
        // methods below.
        putQuestionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {
        // Falls back to Constant.TEACHERID_DEFAULT when the caller passed no teacher id; the three
        // string extras are null if absent and are passed on unchanged when the question is
        // posted.
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        packageId = getIntent().getStringExtra("packageId");
        courseId = getIntent().getStringExtra("courseId");
        catalogId = getIntent().getStringExtra("catalogId");
        // The reply lands in showDataSuccess, which stores the category id used by both submit
        // paths.
        putQuestionPresenter.getQuestionClassification(String.valueOf(teacherId));
    }

    @Override
    public void showDataSuccess(QuestionClassificationEntity questionClassificationEntity) {
        // typeId stays 0 until this reply arrives, so a question submitted before then is sent
        // with type 0.
        typeId = questionClassificationEntity.getEntity().getId();
        putQuestionClassification.setText(questionClassificationEntity.getEntity().getTypeName());
    }

    @Override
    public void showDataError(String text) {
        showShortToast(text);
    }

    /*-----------------------------图片选择，使用第三方插件-----------------------*/
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // Opens the picker only when both the storage and camera permissions are held; otherwise
        // it requests them, and @AfterPermissionGranted makes EasyPermissions call this method
        // again once they are granted for REQUEST_CODE_CHOOSE_PHOTO.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Taken photos go to the PICCACHE folder on external storage, and at most
            // maxPhotoCount images can be chosen, e.g. 1 when three are already in the grid.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this
                    , new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), maxPhotoCount
                    , null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick is appended to the grid and lowers the remaining count: with 4 free and 3
        // picked, maxPhotoCount becomes 1.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            maxPhotoCount = maxPhotoCount - selectedImages.size();
            putQuestionImgSet.addMoreData(selectedImages);

        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            // 预览返回的是全部已选图片
            maxPhotoCount = putQuestionImgSet.getMaxItemCount() - selectedImages.size();
            putQuestionImgSet.setData(selectedImages);
        }
    }

    /*------------------压缩图片-------------------------*/
    /**
     * 使用listener方式
     */
    private void compressWithLs(List<String> photos) {
        // Compresses each photo into the getPath() folder. ignoreBy(100) sets Luban's size
        // threshold below which a file is passed through as it is, and onSuccess runs once per
        // photo.
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        //全部图片压缩完成并且点击了提交才能上传图片
                        if (files.size() == putQuestionImgSet.getData().size() && isClickPhoto) {
                            // Sends the compressed set to the presenter; its reply reaches
                            // updateImg, which posts the question with the image values.
                            putQuestionPresenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed photo is not added to files, so the count cannot reach the grid
                        // size and this submission uploads nothing.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * 图片压缩路径
     */
    private String getPath() {
        // The path is built by string concatenation, so it relies on Address.PICCACHE starting
        // with a separator. mkdirs creates the folder if needed, and the path is returned whether
        // or not it did.
        String getPath = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File path = new File(getPath);
        if (path.mkdirs()) {
            return getPath;
        } else {
            return getPath;
        }
    }

    @OnClick({R.id.put_question_back, R.id.put_question_btn, R.id.put_question_is_privte, R.id.put_question_open_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:
                finish();
                break;

            case R.id.put_question_btn:
                //有图片选择
                ArrayList<String> data = putQuestionImgSet.getData();
                // Compression and upload run only when there are photos and a description.
                // Otherwise the question is posted at once with no images, which also leaves out
                // any photos when the description is empty.
                if (data.size() > 0 && !TextUtils.isEmpty(putQuestionDescribe.getText().toString())) {
                    // Arms the upload check in onSuccess and restarts the file list for this run.
                    isClickPhoto = true;
                    files = new ArrayList<>();
                    compressWithLs(data);
                } else {
                    //无图片或无描述
                    putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "2" : "1"
                            , String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(), null, packageId, courseId, catalogId);
                }
                break;

            // The whole row toggles the checkbox. Its state becomes the visibility code on both
            // submit paths: "2" when checked and "1" otherwise.
            case R.id.put_question_is_privte:
                if (putQuestionIsPrivteCkb.isChecked()) {
                    putQuestionIsPrivteCkb.setChecked(false);
                } else {
                    putQuestionIsPrivteCkb.setChecked(true);
                }
                break;

            case R.id.put_question_open_photo:
                choicePhotoWrapper();
                break;


        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials for the photo request code are reported to the user.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus cell opens the same permission-checked picker as the photo button.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Each removal frees one slot for the next pick.
        putQuestionImgSet.removeItem(position);
        maxPhotoCount++;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview of the current photos at the tapped position; the kept list returns
        // through onActivityResult with REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putQuestionImgSet.getMaxItemCount()
                , models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        // The values of the upload reply's map become the image string of the question post below;
        // the keys are only logged.
        StringBuilder imgStringBuilder = new StringBuilder(new String());
        Set set = imgEntity.getEntity().entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Log.i("wtf", "提问图片上传成功：Key = " + (String) entry.getKey() + ", Value = " + (String) entry.getValue());

            // Every value except the last gets a trailing comma, so the values are joined by
            // commas, in the map's iteration order.
            if (it.hasNext()) {
                imgStringBuilder.append((String) entry.getValue() + ",");
            } else {
                imgStringBuilder.append((String) entry.getValue());
            }
        }
        putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "2" : "1", String.valueOf(typeId)
                , String.valueOf(teacherId), putQuestionDescribe.getText().toString(), imgStringBuilder.toString(), packageId, courseId, catalogId);
    }

    @Override
    public void showPutQuestionSuccess(PutQuestionEntity putQuestionEntity) {
        // Clears the upload state so a later submit starts a fresh compression run.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        // Status 0 opens the order screen for this question and 1 shows a success toast; both
        // close this screen, and any other status leaves it open with no message.
        switch (putQuestionEntity.getEntity().getStatus()) {
            case 0:
                //跳转到下单界面
                moveToOrder(putQuestionEntity);
                finish();
                break;

            case 1:
                //操作成功
                showShortToast("提问成功!");
                finish();
                break;
        }

    }

    private void moveToOrder(PutQuestionEntity putQuestionEntity) {
        // Passes the new question's id, the Q&A order type and the description text to
        // SubmitOrderActivity.
        int questionId = putQuestionEntity.getEntity().getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
        bundle.putString(Constant.QUESTION_CONTENT, putQuestionDescribe.getText().toString());
        startActivity(SubmitOrderActivity.class, bundle);
    }
}
