/* Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk), which no registry serves: only the members this app calls. */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * WeChat's answer to a request; it travels in the extras of the intent that starts the app's
 * WXEntryActivity.
 */
public abstract class BaseResp {
    /** Intent extra: the command type of the answer. */
    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";

    public int errCode;
    public String errStr;
    public String transaction;

    /**
     * Error codes of an answer.
     */
    public interface ErrCode {
        /**
         * Only two codes here; the WeChat SDK defines more, such as ERR_AUTH_DENIED.
         */
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    /** The command type of the answer. */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }
}
