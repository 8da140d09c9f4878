// Stand-in for the bokecc live SDK's live room screen, which the app opens by the
// Address.LIVE_ROOM_TAG action after a live login. There is no live service here: it only says so.
package com.bokecc.sdk.mobile.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("直播间暂不可用");
        setContentView(text);
    }
}
