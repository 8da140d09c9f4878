// Stand-in for com.baijiayun.glide: Transition (no transitions are run; callers receive null).
package com.baijiayun.glide.request.transition;

public interface Transition<R> {
}
