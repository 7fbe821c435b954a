/*
 * Posts the reset-password steps through the shared VolleyBuilder. Each method sets the action,
 * url and type, then getVolley() copies them into a new request, so later changes to the builder
 * do not touch a request already built. isList is never set here, so it keeps whatever value the
 * builder last held.
 */
package com.calravel.guoyu.mvp.interactor;

import com.calravel.guoyu.model.Code;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class ForgetPassInteractor extends BaseInteractor {

    /**
     * 发送验证码
     *
     * @param mobile
     * @param callback
     */
    public void sendCode(String mobile, Action1<Object> callback) {
        // Form field names must match what the server reads.
        MyHttpParams params = new MyHttpParams("mobile", mobile);
        // The data in the reply is parsed into Code before the callback sees it.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/sendCode")
                .setType(Code.class)
                .getVolley().post(params);
    }

    /**
     * 设置新密码
     *
     * @param mobile
     * @param code            验证码
     * @param password        新密码的MD5
     * @param confirmPassword 确认密码的MD5
     * @param callback
     */
    public void changePsd(String mobile, String code, String password, String confirmPassword, Action1<Object> callback) {
        MyHttpParams params = new MyHttpParams("mobile", mobile, "code", code,
                "password", password, "confirmPassword", confirmPassword);
        // A null type hands the callback the envelope's raw data, with no Gson parsing.
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/agent/resetPassword")
                .setType(null)
                .getVolley().post(params);
    }
}
