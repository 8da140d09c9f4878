/*
 * Loads remote images into ImageViews through Glide, either as they are with a cross-fade or cut
 * into a circle for avatars.
 */
package com.talrivel.yly.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadCircleHeadImage(Context context, String url, final ImageView imageView) {
        // asBitmap makes Glide deliver a Bitmap so the target below can wrap it; centerCrop fills
        // the view before the rounding.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
