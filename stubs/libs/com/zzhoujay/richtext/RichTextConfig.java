// Stand-in for zzhoujay richtext: RichTextConfig and its builder (the options of one rendering).
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.ig.DefaultImageDownloader;

public class RichTextConfig {
    final String source;
    boolean clickable, autoFix;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.fit_center;
    DrawableGetter errorImage;
    ImageFixCallback fix;
    OnImageClickListener imageClick;
    DefaultImageDownloader downloader = new DefaultImageDownloader();

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig c;

        RichTextConfigBuild(String source) {
            c = new RichTextConfig(source);
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            c.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            c.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            c.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback fix) {
            c.fix = fix;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            c.imageClick = listener;
            return this;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            c.autoFix = autoFix;
            return this;
        }

        // accepted: sizes come from the image and the callbacks; GIFs show their first frame;
        // images load in parallel
        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        /**
         * The flag is dropped in this stub, unlike the library, where it decides whether GIF
         * images start playing by themselves.
         */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            return this;
        }

        public RichTextConfigBuild imageDownloader(DefaultImageDownloader downloader) {
            c.downloader = downloader;
            return this;
        }

        public RichText into(TextView textView) {
            return new RichText(c, textView);
        }
    }
}
