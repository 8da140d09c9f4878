// Stand-in for the baijiahulian live SDK: only the room-entry error listener is used.
package com.baijiahulian.live.ui;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }
}
