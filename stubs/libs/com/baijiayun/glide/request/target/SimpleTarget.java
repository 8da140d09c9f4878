// Stand-in for com.baijiayun.glide: SimpleTarget, a Target subclassed by the callers.
package com.baijiayun.glide.request.target;

public abstract class SimpleTarget<Z> implements Target<Z> {
}
