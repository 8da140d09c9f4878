// Stand-in for ShareSDK (MobSDK): Platform. Sign-in and sharing through QQ and WeChat are not
// available here: authorize() and share() report onError on the main thread, and the account
// database stays empty. The client is reported present so that the app's own error path runs.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1, ACTION_SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return true;
    }

    /**
     * The disable flag is ignored here, whereas the real ShareSDK uses it to switch between client
     * sign-in and web sign-in.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action,
                new UnsupportedOperationException(name + " sign-in and sharing are not available in this build")));
    }

    public PlatformDb getDb() {
        return db;
    }

    public static class PlatformDb {
        public String getUserId() {
            return "";
        }

        public String getUserName() {
            return "";
        }

        public String getUserIcon() {
            return "";
        }

        public String get(String key) {
            return "";
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title, titleUrl, url, text, imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
