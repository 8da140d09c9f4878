// Stand-in for Luban (top.zibin): compresses each image (subsampled by Luban's size rule, turned
// upright, JPEG quality 60) into the target folder, one after another off the main thread, and
// reports each result on the main thread. Images up to ignoreBy KB are passed on unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // With no target folder, output goes straight into the root of the external cache (or
            // the internal cache), unlike Luban, which writes to a luban_disk_cache folder inside
            // it.
            final File dir = targetDir != null ? new File(targetDir) : context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            for (final String path : paths) {
                SERIAL.execute(new Runnable() {
                    @Override
                    public void run() {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onStart();
                            }
                        });
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(new File(path), dir);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File r = result;
                        final Throwable e = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (r != null) listener.onSuccess(r);
                                else listener.onError(e);
                            }
                        });
                    }
                });
            }
        }

        private File compress(File src, File dir) throws IOException {
            if (!src.exists()) throw new IOException("file not found: " + src);
            if (src.length() <= ignoreBy * 1024L) return src;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
            if (bitmap == null) throw new IOException("cannot decode " + src);
            int degree;
            switch (new ExifInterface(src.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
            }
            if (degree != 0) {
                Matrix m = new Matrix();
                m.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
            bitmap.recycle();
            return out;
        }

        private static int sampleSize(int width, int height) {
            int w = width % 2 == 1 ? width + 1 : width, h = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(w, h), shortSide = Math.min(w, h);
            if (longSide <= 0) return 1;
            float scale = (float) shortSide / longSide;
            if (scale > 0.5625f) {
                if (longSide < 1664) return 1;
                if (longSide < 4990) return 2;
                if (longSide < 10240) return 4;
                return Math.max(longSide / 1280, 1);
            }
            if (scale > 0.5f) return Math.max(longSide / 1280, 1);
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
