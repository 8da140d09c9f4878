/*
 * Binds PublishTopicActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under the given source view and casts the result to the field's
 * type, and unbind sets every field back to null.
 */
package com.talrivel.yly.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.widget.EditTextWithScrollView;

public class PublishTopicActivity_ViewBinding<T extends PublishTopicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.wordNum = Utils.findRequiredViewAsType(source, R.id.word_num, "field 'wordNum'", TextView.class);
    target.contentWordNum = Utils.findRequiredViewAsType(source, R.id.content_word_num, "field 'contentWordNum'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditTextWithScrollView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditTextWithScrollView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.putTopicImgSet = Utils.findRequiredViewAsType(source, R.id.put_topic_imgSet, "field 'putTopicImgSet'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wordNum = null;
    target.contentWordNum = null;
    target.submit = null;
    target.inputTitle = null;
    target.inputContent = null;
    target.type = null;
    target.power = null;
    target.comment = null;
    target.addImg = null;
    target.putTopicImgSet = null;

    this.target = null;
  }
}
