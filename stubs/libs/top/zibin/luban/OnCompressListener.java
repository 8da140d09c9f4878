// Stand-in for Luban (top.zibin): OnCompressListener, told of each image's compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
