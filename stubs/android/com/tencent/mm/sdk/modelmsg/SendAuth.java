/* Stand-in for the old WeChat SDK's SendAuth (com.tencent.mm.sdk), which no registry serves: only the members this app calls. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sign-in with WeChat: the request asks for a scope, the answer carries an authorization code
 * that the app's server exchanges for the user's identity.
 */
public final class SendAuth {
    /** The command type of sign-in. */
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    /**
     * Asks the user to let the app sign in.
     */
    public static class Req extends BaseReq {
        /** What the app asks for, e.g. "snsapi_userinfo". */
        public String scope;
        /** The app's value, echoed in the answer. */
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    /**
     * The answer: the authorization code when the user agreed.
     */
    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }
    }
}
