/*
 * Screen for writing a class topic. The user enters a title and body, picks a topic type, a
 * viewing permission and a comment permission, and may attach up to four photos. initData wires
 * the views and requests the class's topic types; when they arrive, the type picker is built.
 * Submitting without photos publishes at once. With photos, each one is compressed with Luban, the
 * compressed files are uploaded through the presenter, and updateImg joins the returned image
 * values into a comma list and then publishes. The fields typeStr, powerStr and commentStr hold
 * the codes sent with the post.
 */
package com.talrivel.yly.community;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.PublishTopicContract;
import com.talrivel.yly.entity.ImgEntity;
import com.talrivel.yly.entity.MyClassListRefreshEvent;
import com.talrivel.yly.entity.PublishTopicEntity;
import com.talrivel.yly.entity.TopicTypeEntity;
import com.talrivel.yly.presenter.PublishTopicPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.EditTextWithScrollView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the nine-photo grid's Delegate, so add, delete and item taps on the photo grid call
 * back into this activity.
 */
public class PublishTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity>
        implements PublishTopicContract.View, BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes that onActivityResult uses to tell picker results apart from preview results.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Character caps that the title and content watchers enforce by cutting off any text beyond
     * them.
     */
    private static final int MAX_NUM_TITLE = 40;
    private static final int MAX_NUM_CONTENT = 5000;
    @BindView(R.id.word_num)
    TextView wordNum;
    @BindView(R.id.content_word_num)
    TextView contentWordNum;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.input_title)
    EditTextWithScrollView inputTitle;
    @BindView(R.id.input_content)
    EditTextWithScrollView inputContent;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.put_topic_imgSet)
    BGASortableNinePhotoLayout putTopicImgSet;
    private PublishTopicPresenter presenter;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Compressed photo files collected by compressWithLs. A new list is made on each submit, so
     * the count compared against the grid size starts from zero.
     */
    private ArrayList<File> files;
    private OptionsPickerView typePickerView;
    private OptionsPickerView powerPickerView;
    private OptionsPickerView commentPickerView;
    /**
     * These defaults of "1" stay until a picker choice replaces them, so a post made without
     * opening either picker sends the first option of each.
     */
    private String powerStr = "1"; //浏览权限，
    private String commentStr = "1"; //评论权限
    private String topicImages = "";
    private String classId;
    /**
     * Set on submit when photos are attached and cleared in applyResult. The compression callback
     * starts the upload only while this flag is true.
     */
    private boolean isClickPhoto;
    /**
     * Topic type code. It stays null until setClassesTopicType delivers the types, and then
     * defaults to the first type's value.
     */
    private String typeStr;

    @Override
    public PublishTopicPresenter getPresenter() {
        // initData and the listeners use the field set here, so this method must run before
        // initData.
        presenter = new PublishTopicPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        // The viewing and comment pickers have fixed options and are built now. The type picker
        // waits for the reply to getClassesTopicType.
        initPowerPicker();
        initCommentPicker();

        // The launching Intent must carry extras, because getString is called on them directly.
        Bundle listBundle = getIntent().getExtras();
        classId = listBundle.getString(Constant.CLASS_ID_KEY);
        // The grid holds at most four photos, matching the picker limit in choicePhotoWrapper.
        // Items can be removed, added through the plus cell and reordered by dragging.
        putTopicImgSet.setMaxItemCount(4);
        putTopicImgSet.setEditable(true);
        putTopicImgSet.setPlusEnable(true);
        putTopicImgSet.setSortable(true);
        putTopicImgSet.setDelegate(this);

        inputTitle.addTextChangedListener(watcherTitle);
        inputContent.addTextChangedListener(watcherContent);

        // typePickerView stays null until the topic types arrive, so taps before then do nothing.
        type.setOnClickListener(view -> {
            if (typePickerView != null) {
                typePickerView.show();
            }
        });
        power.setOnClickListener(view -> {
            powerPickerView.show();
        });
        comment.setOnClickListener(view -> {
            commentPickerView.show();
        });
        wordNum.setOnClickListener(view -> finish());

        submit.setOnClickListener(view -> {
            // Title and content are checked after trimming, so input made only of whitespace is
            // rejected with a toast.
            if (TextUtils.isEmpty(inputTitle.getText().toString().trim())) {
                showShortToast("标题不能为空");
                return;
            }
            if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                showShortToast("内容不能为空");
                return;
            }
            Log.e("wtf", "continue");
            // With photos attached, publishing is deferred: compression runs asynchronously and
            // the upload starts only after the last file is compressed. Without photos, the post
            // goes out now with null images.
            ArrayList<String> weChatDynamicPics = putTopicImgSet.getData();
            if (weChatDynamicPics.size() > 0) {
                isClickPhoto = true;
                // A fresh list, so files from an earlier attempt don't count toward the total.
                files = new ArrayList<>();
                compressWithLs(weChatDynamicPics);
                Log.e("wtf", "compressWithLs");
            } else {
                presenter.publishTopic(inputContent.getText().toString().trim(),
                        inputTitle.getText().toString().trim(), classId, typeStr, commentStr,
                        null, powerStr);

                Log.e("wtf", "publishTopic");
            }

        });

        addImg.setOnClickListener(view -> choicePhotoWrapper());

        // The reply reaches setClassesTopicType, which builds the type picker.
        presenter.getClassesTopicType(classId);
    }

    /**
     * Handles the publish result: shows the server message, closes the screen and posts a
     * MyClassListRefreshEvent through EventBus for any subscribers.
     */
    @Override
    public void showDataSuccess(PublishTopicEntity publishTopicEntity) {
        showShortToast(publishTopicEntity.getMessage());
        finish();
        EventBus.getDefault().post(new MyClassListRefreshEvent());
    }

    @Override
    public void applyResult() {
        showShortToast("发布成功!");
        isClickPhoto = false;
        if (files != null) files.clear();
        finish();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setClassesTopicType(List<TopicTypeEntity.EntityBean> entityBeans) {
        initTypePicker(entityBeans);
    }

    @Override
    public void showDataError(String result) {
        showShortToast(result);
    }

    // 初始化评论权限
    private void initCommentPicker() {
        // List order sets the codes: position 0 sends "1" and position 1 sends "2". The switch
        // matches on the label text, so renaming a label without updating its case leaves
        // commentStr unchanged.
        final List<String> list = new ArrayList<>();
        list.add("自由回复");
        list.add("仅限本班同学回复");
        commentPickerView = new OptionsPickerView.Builder(this, (OptionsPickerView.OnOptionsSelectListener) (options1, option2, options3, v) -> {
            comment.setText(list.get(options1));
            switch (list.get(options1)) {
                case "自由回复":
                    commentStr = "1";
                    break;
                case "仅限本班同学回复":
                    commentStr = "2";
                    break;
            }
        }).setLayoutRes(R.layout.pickerview_select_type, v -> {
            // The custom layout supplies the buttons. OK calls returnData, which fires the select
            // listener above, and then dismisses; cancel only dismisses, so the previous choice
            // stays.
            TextView cancel = (TextView) v.findViewById(R.id.program_cancel);
            TextView ok = (TextView) v.findViewById(R.id.program_ok);
            TextView title = (TextView) v.findViewById(R.id.type);
            title.setText("选择话题评论权限");
            cancel.setOnClickListener(v1 -> commentPickerView.dismiss());
            ok.setOnClickListener(v12 -> {
                commentPickerView.returnData();
                commentPickerView.dismiss();
            });
        }).build();
        commentPickerView.setPicker(list);
    }

    // 初始化浏览权限
    private void initPowerPicker() {
        // The three viewing options map to "1", "2" and "3" in list order, again matched by label
        // text.
        final List<String> list = new ArrayList<>();
        list.add("自由浏览");
        list.add("登陆后浏览");
        list.add("仅限本班同学浏览");
        powerPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                power.setText(list.get(options1));
                switch (list.get(options1)) {
                    case "自由浏览":
                        powerStr = "1";
                        break;
                    case "登陆后浏览":
                        powerStr = "2";
                        break;
                    case "仅限本班同学浏览":
                        powerStr = "3";
                        break;
                }
            }
        }).setLayoutRes(R.layout.pickerview_select_type, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = (TextView) v.findViewById(R.id.program_cancel);
                TextView ok = (TextView) v.findViewById(R.id.program_ok);
                TextView title = (TextView) v.findViewById(R.id.type);
                title.setText("选择话题浏览权限");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        powerPickerView.dismiss();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        powerPickerView.returnData();
                        powerPickerView.dismiss();
                    }
                });
            }
        }).build();
        powerPickerView.setPicker(list);
    }

    private void initTypePicker(List<TopicTypeEntity.EntityBean> entityBeans) {
        final List<String> list = new ArrayList<>();
        for (TopicTypeEntity.EntityBean entityBean : entityBeans) {
            list.add(entityBean.getName());
        }
        // The first type becomes the default, so the list must have at least one entry. Picking a
        // type later shows its name and overwrites typeStr with that entry's value.
        typeStr = entityBeans.get(0).getValue();
        typePickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            type.setText(entityBeans.get(options1).getName());
            typeStr = entityBeans.get(options1).getValue();
            Log.i("wtf", "typeStr：" + typeStr);
        }).setLayoutRes(R.layout.pickerview_select_type, v -> {
            TextView cancel = (TextView) v.findViewById(R.id.program_cancel);
            TextView ok = (TextView) v.findViewById(R.id.program_ok);
            TextView title = (TextView) v.findViewById(R.id.type);
            title.setText("选择话题类型");
            cancel.setOnClickListener(v12 -> typePickerView.dismiss());
            ok.setOnClickListener(v1 -> {
                typePickerView.returnData();
                typePickerView.dismiss();
            });
        }).build();
        typePickerView.setPicker(list);
    }

    /**
     * EasyPermissions calls this method again after the user grants both permissions under this
     * request code, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);

            // The picker allows four selections and starts with none preselected (null);
            // onActivityResult then appends the picks to the grid.
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 4, null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended only on RESULT_OK. The preview branch runs for any result
        // code and replaces the grid's list with the preview's selection.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            putTopicImgSet.addMoreData(selectedImages);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            putTopicImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * 标题输入字数监听
     */
    TextWatcher watcherTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Deleting the tail inside afterTextChanged fires the watcher again. That second pass
            // is within the cap and only refreshes the counter. For example, pasting 45 characters
            // deletes positions 40 to 44 and shows "40/40字".
            if (editable.length() > MAX_NUM_TITLE) {
                editable.delete(MAX_NUM_TITLE, editable.length());
            }

            int wordsLength = editable.length();
            wordNum.setText(MessageFormat.format("{0}/40字", wordsLength));
        }
    };

    /**
     * 内容输入字数监听
     */
    TextWatcher watcherContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same truncation as the title, with a 5000-character cap. Length counts UTF-16 chars,
            // so an emoji uses two.
            if (editable.length() > MAX_NUM_CONTENT) {
                editable.delete(MAX_NUM_CONTENT, editable.length());
            }

            int wordsLength = editable.length();
            contentWordNum.setText(MessageFormat.format("{0}/5000字", wordsLength));
        }
    };

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus cell goes through the same permission check as the add button.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        putTopicImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the current list as both all photos and selected photos, at the
        // tapped position and capped by the grid's maximum. Its result comes back under
        // REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putTopicImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    private void compressWithLs(List<String> photos) {
        // Each photo is compressed separately and reported to onSuccess one at a time.
        // ignoreBy(100) sets Luban's size threshold in KB, below which a photo is left
        // uncompressed, and the output goes to the directory from getPath.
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
                        // The upload starts once the number of compressed files equals the number
                        // of photos in the grid, e.g. on the third callback for three photos. If
                        // any photo fails, onError fires instead, the count never reaches the
                        // total, and neither upload nor publish happens.
                        if (files.size() == putTopicImgSet.getData().size() && isClickPhoto) {
                            presenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    private String getPath() {
        // mkdirs returns false when the directory already exists, so both branches return the same
        // path.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void updateImg(ImgEntity body) {
        showShortToast(body.getMessage());
        // Builds the comma-separated image list: the entry keyed "1" is appended without a comma
        // and every other entry gets a leading comma. With entries {"1"="a.jpg","2"="b.jpg"}
        // iterated in that order, the result is "a.jpg,b.jpg". Order follows the map's iteration,
        // so the "1" entry must come first to avoid a leading comma.
        StringBuilder sb = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : body.getEntity().entrySet()) {
            Log.i("wtf", "发表话题图片上传成功：Key = " + entry.getKey() + ", Value = " + entry.getValue());

            if (entry.getKey().equals("1")) {
                sb.append(entry.getValue());
            } else {
                sb.append(",").append(entry.getValue());
            }
        }
        Log.i("wtf", "发表话题的图片集：" + sb.toString());
        Log.i("wtf", "typeStr：" + typeStr);
        Log.i("wtf", "commentStr：" + commentStr);
        Log.i("wtf", "powerStr：" + powerStr);
        Log.i("wtf", "sb.toString()：" + sb.toString());
        // Publishes with the same trimmed title, content and picker codes as the path without
        // photos, now adding the joined image list.
        presenter.publishTopic(inputContent.getText().toString().trim(),
                inputTitle.getText().toString().trim(), classId, typeStr, commentStr,
                sb.toString(), powerStr);
    }
}
