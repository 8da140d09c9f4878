// Stand-in for com.baijiayun.glide: RequestBuilder, loads the URL with the served Glide 3 into an
// ImageView or a Target.
package com.baijiayun.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baijiayun.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class RequestBuilder<T> {
    private final Context context;
    private final boolean bitmap;
    private String url;

    RequestBuilder(Context context, boolean bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        if (bitmap) com.bumptech.glide.Glide.with(context).load(url).asBitmap().into(view);
        else com.bumptech.glide.Glide.with(context).load(url).into(view);
    }

    @SuppressWarnings("unchecked")
    public <Y extends Target<T>> Y into(final Y target) {
        // Only onResourceReady is forwarded. A failed load never reaches the target, unlike Glide
        // 4, which calls the target's onLoadFailed.
        if (bitmap) {
            com.bumptech.glide.Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    target.onResourceReady((T) resource, null);
                }
            });
        } else {
            com.bumptech.glide.Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    target.onResourceReady((T) resource, null);
                }
            });
        }
        return target;
    }
}
