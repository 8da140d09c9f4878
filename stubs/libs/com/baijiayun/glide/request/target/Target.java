// Stand-in for com.baijiayun.glide: Target, receives a loaded resource.
package com.baijiayun.glide.request.target;

import com.baijiayun.glide.request.transition.Transition;

public interface Target<R> {
    void onResourceReady(R resource, Transition<? super R> transition);
}
