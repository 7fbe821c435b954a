/* Stand-in for RxVolley's ProgressListener (com.kymjs.rxvolley), which no registry serves: only the members this app calls. */
package com.kymjs.rxvolley.client;

/**
 * Told how far a download has come.
 */
public interface ProgressListener {
    void onProgress(long transferredBytes, long totalSize);
}
