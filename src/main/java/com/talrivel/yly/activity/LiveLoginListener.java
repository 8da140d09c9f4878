package com.talrivel.yly.activity;

import android.content.Intent;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.talrivel.yly.constant.Address;

/**
 * Receives the live SDK login result. Callbacks may arrive off the main thread, so view changes go
 * through runOnUiThread. On success it opens the live room through the LIVE_ROOM_TAG action; a
 * failure is logged and shown as a toast.
 */
class LiveLoginListener implements DWLiveLoginListener {

    final CourseDetailActivity activity;

    LiveLoginListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
        activity.runOnUiThread(()-> activity.showContentView());
        Intent intent = new Intent();
        intent.setAction(Address.LIVE_ROOM_TAG);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

    @Override
    public void onException(DWLiveException e) {
        activity.runOnUiThread(()-> {
            activity.showContentView();
            activity.showShortToast("登录失败");
        });
        Log.i("wtf","登录失败"+e.getLocalizedMessage());
    }
}
