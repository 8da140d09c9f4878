// Stand-in for zzhoujay richtext: OnImageClickListener, told of a tap on an image.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
