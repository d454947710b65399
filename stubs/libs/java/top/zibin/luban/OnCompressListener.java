// Stand-in for Luban (top.zibin.luban), the image compression library: a small replacement
// written from the app's calls. The listener the callers hand to Luban.Builder.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called on the main thread before compression starts. */
    void onStart();

    /** Called on the main thread with the compressed file (or the original one if it was small enough). */
    void onSuccess(File file);

    /** Called on the main thread when the picture could not be read or written. */
    void onError(Throwable e);
}
