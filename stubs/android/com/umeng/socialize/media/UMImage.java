/* Stand-in for umeng's UMImage (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture given by its web address.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
