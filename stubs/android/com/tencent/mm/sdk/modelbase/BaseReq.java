/* Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk), which no registry serves: only the members this app calls. */
package com.tencent.mm.sdk.modelbase;

/**
 * A request the app sends to WeChat.
 */
public abstract class BaseReq {
    /** The app's own tag for the request, echoed in the response. */
    public String transaction;

    /** The command type of the request. */
    public abstract int getType();
}
