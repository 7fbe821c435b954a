/* Stand-in for Luban's OnCompressListener (top.zibin.luban), which no registry serves: only the members this app calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Hears, on the main thread, how one compression goes.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
