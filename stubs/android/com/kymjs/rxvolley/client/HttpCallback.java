/* Stand-in for RxVolley's HttpCallback (com.kymjs.rxvolley), which no registry serves: only the members this app calls. */
package com.kymjs.rxvolley.client;

import java.util.Map;

/**
 * Receives the outcome of one request on the main thread.
 */
public abstract class HttpCallback {

    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onSuccess(Map<String, String> headers, byte[] t) {
        onSuccess(new String(t));
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
