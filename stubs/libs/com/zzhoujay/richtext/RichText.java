// Stand-in for zzhoujay richtext: RichText renders HTML into a TextView with android.text.Html,
// loads the images in the background, sizes them (callbacks, fit to the text width) and reports
// taps on them when clickable.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichText {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final RichTextConfig config;
    private final TextView textView;
    private final List<String> imageUrls = new ArrayList<>();

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
        Spanned spanned = Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                imageUrls.add(source);
                return load(source);
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (config.clickable) {
            ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                final int index = imageUrls.indexOf(span.getSource());
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (RichText.this.config.imageClick != null) RichText.this.config.imageClick.imageClicked(imageUrls, index);
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return from(source);
    }

    // images are not cached on disk here, and loads are not bound to a tag: nothing to set up or free
    public static void initCacheDir(Context context) {
    }

    public static void clear(Object tag) {
    }

    public static void recycle() {
    }

    private Drawable load(final String source) {
        final ImageHolder holder = new ImageHolder(source);
        final Slot slot = new Slot();
        if (config.fix != null) config.fix.onInit(holder);
        // Until the download ends, the slot has no inner drawable and draws nothing, so this stub
        // shows no placeholder image while loading, unlike the library.
        slot.setBounds(0, 0, Math.max(holder.getWidth(), 0), Math.max(holder.getHeight(), 0));
        if (config.fix != null) config.fix.onLoading(holder);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try (InputStream in = config.downloader.download(source)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) error = new IOException("cannot decode " + source);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap b = bitmap;
                final Exception e = error;
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (b != null) ready(holder, slot, b);
                        else failed(holder, slot, e);
                    }
                });
            }
        });
        return slot;
    }

    private void ready(ImageHolder holder, Slot slot, Bitmap bitmap) {
        ImageHolder.SizeHolder size = new ImageHolder.SizeHolder(bitmap.getWidth(), bitmap.getHeight());
        if (config.fix != null) config.fix.onSizeReady(holder, bitmap.getWidth(), bitmap.getHeight(), size);
        if (config.fix != null) config.fix.onImageReady(holder, size.getWidth(), size.getHeight());
        int w = holder.getWidth() > 0 ? holder.getWidth() : size.getWidth();
        int h = holder.getHeight() > 0 ? holder.getHeight() : size.getHeight();
        show(slot, new BitmapDrawable(textView.getResources(), bitmap), w, h);
    }

    private void failed(ImageHolder holder, Slot slot, Exception e) {
        if (config.fix != null) config.fix.onFailure(holder, e);
        Drawable d = config.errorImage == null ? null : config.errorImage.getDrawable(holder, config, textView);
        if (d != null) show(slot, d, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    // puts the drawable fit-centred in a w x h box, the box fitted to the text width
    private void show(Slot slot, Drawable d, int w, int h) {
        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (max <= 0) max = textView.getResources().getDisplayMetrics().widthPixels;
        if (w <= 0 || h <= 0) {
            w = Math.max(d.getIntrinsicWidth(), 1);
            h = Math.max(d.getIntrinsicHeight(), 1);
        }
        if (w > max || config.autoFix) {
            h = (int) ((long) h * max / w);
            w = max;
        }
        int iw = Math.max(d.getIntrinsicWidth(), 1), ih = Math.max(d.getIntrinsicHeight(), 1);
        float scale = Math.min((float) w / iw, (float) h / ih);
        int dw = (int) (iw * scale), dh = (int) (ih * scale);
        d.setBounds((w - dw) / 2, (h - dh) / 2, (w - dw) / 2 + dw, (h - dh) / 2 + dh);
        slot.inner = d;
        slot.setBounds(0, 0, w, h);
        CharSequence t = textView.getText();
        if (t instanceof Spanned) {
            for (ImageSpan span : ((Spanned) t).getSpans(0, t.length(), ImageSpan.class)) {
                if (span.getDrawable() == slot) {
                    textView.setText(t);
                    return;
                }
            }
        }
    }

    private static class Slot extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
