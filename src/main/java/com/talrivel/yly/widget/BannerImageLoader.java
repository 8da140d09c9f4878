/*
 * Image loader for the banner library: it creates a Fresco SimpleDraweeView for each cell and
 * loads each banner entry by parsing it as a URI string.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // Each banner item must be a String; any other type throws ClassCastException.
        imageView.setImageURI(Uri.parse((String) url));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
