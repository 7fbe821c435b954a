/*
 * Sends one form POST for each CustomRxVolley and routes the reply. post() builds a Builder whose
 * doTask() adds the stored cookie and wraps the callback, so a Set-Cookie reply is saved before
 * the request's own handler runs. That handler decodes the body into a ResponseEntity and passes
 * the data to the action only on a success code. Every path, whether success, refusal, bad body or
 * network failure, ends in finish().
 */
package com.calravel.guoyu.mvp.api;

import android.text.TextUtils;

import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.ResponseEntity;
import com.calravel.guoyu.mvp.events.NetWorkEvent;
import com.calravel.guoyu.mvp.rxbus.RxBus;
import com.calravel.guoyu.utils.MyHttpParams;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import rx.functions.Action1;

/**
 * The app's requests: the builder carries the session cookie both ways, and a prepared request
 * reads the server's reply envelope, hands the parsed data to its action and reports refusals
 * ("error" with the server's message) and network failures (a NetWorkEvent) on the RxBus.
 */
public class CustomRxVolley extends RxVolley {
    private final String url;
    /**
     * Class that Gson parses the data into; null means the action gets the envelope's data
     * unchanged.
     */
    private final Class type;
    private final Action1<Object> action;
    /**
     * Copied from VolleyBuilder when the request is built; decides whether finish() posts the
     * refresh event.
     */
    private final boolean isList;

    public CustomRxVolley(String url, Class type, Action1<Object> action, boolean isList) {
        this.url = url;
        this.type = type;
        this.action = action;
        this.isList = isList;
    }

    public void post(MyHttpParams params) {
        new Builder().url(url)
                .httpMethod(Method.POST)
                .contentType(ContentType.FORM)
                .params(params)
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(Map<String, String> headers, byte[] t) {
                        ResponseEntity entity = new ResponseEntity();
                        entity.setUrl(url);
                        try {
                            // The String constructor that takes a charset name declares
                            // UnsupportedEncodingException, hence the second catch; UTF-8 is a
                            // required charset, so a body that is not a JSON object is what
                            // normally lands here.
                            entity.fromJson(new JSONObject(new String(t, "UTF-8")));
                        } catch (JSONException | java.io.UnsupportedEncodingException e) {
                            // Reuses the failure path, so a bad body is reported as
                            // NetWorkEvent(-1, ...) and the list refresh still ends; the return
                            // keeps finish() from running a second time.
                            onFailure(-1, "数据解析失败");
                            return;
                        }
                        // Only the SUCCESS value counts; every other mapped errCode is treated as
                        // a refusal.
                        if (ResponseEntity.ERROR.integerToEnum(entity.getErrCode()) == ResponseEntity.ERROR.SUCCESS) {
                            // With no type or no data, Gson is skipped and the action gets
                            // getData() as it is, which can be null.
                            if (type == null || entity.getData() == null) {
                                action.call(entity.getData());
                            } else {
                                // Gson parses the data's own JSON text, not the whole envelope, so
                                // type must describe the data object alone.
                                action.call(GsonManager.getInstance().getGson().fromJson(entity.getDataString(), type));
                            }
                        } else {
                            // On a refusal the action is never called; only listeners of the
                            // "error" tag see the server's message.
                            RxBus.get().post("error", entity.getErrMsg());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        RxBus.get().post(new NetWorkEvent(errorNo, strMsg));
                        finish();
                    }
                }).doTask();
    }

    /**
     * A list screen hears that its page has come, so its pull-to-refresh can end.
     */
    private void finish() {
        // The url tells listeners which list's request has ended.
        if (isList) RxBus.get().post("refresh-or-load-finish", url);
    }

    public static class Builder extends RxVolley.Builder {
        @Override
        public void doTask() {
            // Creates params when the builder was given none, so the Cookie header has somewhere
            // to go.
            if (params == null) params = new HttpParams();
            String cookie = SharePreferenceManager.getInstance().getCookie();
            // With no stored cookie, for example before any reply has set one, no Cookie header is
            // sent.
            if (!TextUtils.isEmpty(cookie)) params.putHeaders("Cookie", cookie);
            // The callback is captured before the field is replaced; without this local the
            // wrapper would call itself.
            final HttpCallback target = callback;
            callback = new HttpCallback() {
                @Override
                public void onPreStart() {
                    if (target != null) target.onPreStart();
                }

                @Override
                public void onSuccess(Map<String, String> headers, byte[] t) {
                    String setCookie = headers.get("Set-Cookie");
                    if (!TextUtils.isEmpty(setCookie))
                        SharePreferenceManager.getInstance().setCookie(setCookie.split(";")[0]);
                    // The cookie is saved first, so any request the target's action starts already
                    // carries the new cookie.
                    if (target != null) target.onSuccess(headers, t);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    if (target != null) target.onFailure(errorNo, strMsg);
                }

                @Override
                public void onFinish() {
                    if (target != null) target.onFinish();
                }
            };
            // Runs the request with the wrapped callback and the headers added above.
            super.doTask();
        }
    }
}
