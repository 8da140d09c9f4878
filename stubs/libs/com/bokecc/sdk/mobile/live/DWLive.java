// Stand-in for the bokecc live SDK: DWLive. There is no live service here: startLogin() calls back
// onLogin on the main thread with empty room data (the SDK's own live room screen is not part of
// this build).
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        if (l == null) return;
        final boolean ready = loginInfo != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) l.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
            else l.onException(new DWLiveException("login parameters not set"));
        });
    }
}
