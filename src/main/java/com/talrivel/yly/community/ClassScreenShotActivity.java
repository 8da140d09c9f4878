/*
 * Shows a topic's title, content, share link and image on a card, and saves that card as a PNG on
 * request. initData fills the card from the intent extras, and the save button draws the laid-out
 * card into a bitmap and writes it to a new file.
 */
package com.talrivel.yly.community;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 话题截图分享: the topic drawn as a card with its link, which can be saved as a picture. Started
 * with the topic in "topicData", "shareUrl" and "shareImageUrl".
 */
public class ClassScreenShotActivity extends BaseActivity {
    @BindView(R.id.screen_shot_card)
    LinearLayout screenShotCard;
    @BindView(R.id.screen_shot_image)
    SimpleDraweeView screenShotImage;
    @BindView(R.id.screen_shot_title)
    TextView screenShotTitle;
    @BindView(R.id.screen_shot_content)
    TextView screenShotContent;
    @BindView(R.id.screen_shot_url)
    TextView screenShotUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_screen_shot;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        TopicEntity topic = (TopicEntity) getIntent().getSerializableExtra("topicData");
        // Title and content are only filled when the topic and its nested parts are all present;
        // otherwise those views keep what the layout sets.
        if (topic != null && topic.getEntity() != null && topic.getEntity().getTopic() != null) {
            screenShotTitle.setText(topic.getEntity().getTopic().getTitle());
            screenShotContent.setText(topic.getEntity().getTopic().getContent());
        }
        screenShotUrl.setText(getIntent().getStringExtra("shareUrl"));
        String image = getIntent().getStringExtra("shareImageUrl");
        if (image != null) {
            screenShotImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, image));
        }
    }

    @OnClick({R.id.screen_shot_back, R.id.screen_shot_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screen_shot_back:
                finish();
                break;
            case R.id.screen_shot_save:
                saveCard();
                break;
        }
    }

    /**
     * Draws the card into a PNG in the app's picture folder.
     */
    private void saveCard() {
        // Before layout the card has no size, and Bitmap.createBitmap rejects a zero width or
        // height, so saving then does nothing.
        if (screenShotCard.getWidth() == 0 || screenShotCard.getHeight() == 0) {
            return;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080 by 1600 card needs 6,912,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(screenShotCard.getWidth(), screenShotCard.getHeight(), Bitmap.Config.ARGB_8888);
        screenShotCard.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file name, so earlier pictures are not
        // overwritten.
        File file = new File(getExternalFilesDir(null), "topic_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether or not writing succeeds; failing to open or
        // write shows a toast instead of the path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            showShortToast("图片已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            showShortToast("保存失败");
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
