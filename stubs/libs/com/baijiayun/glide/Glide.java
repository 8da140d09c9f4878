// Stand-in for com.baijiayun.glide (a Glide 4 API copy): Glide.with hands each request on to the
// served Glide 3 (com.bumptech.glide).
package com.baijiayun.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
