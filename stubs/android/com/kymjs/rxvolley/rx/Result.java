/* Stand-in for RxVolley's Result (com.kymjs.rxvolley), which no registry serves: only the members this app calls. */
package com.kymjs.rxvolley.rx;

import java.util.Map;

/**
 * One finished request: its url, the answer's headers and body.
 */
public class Result {
    public String url;
    public Map<String, String> headers;
    public byte[] data;

    public Result(String url, Map<String, String> headers, byte[] data) {
        this.url = url;
        this.headers = headers;
        this.data = data;
    }
}
