/*
 * Wraps one JSON reply: fromJson copies errCode, errMsg, data and pageInfo out of a JSONObject,
 * the getData methods hand the payload back, and the nested ERROR enum turns an int code into
 * SUCCESS or FAILED.
 */
package com.calravel.guoyu.model;

import com.kymjs.rxvolley.rx.Result;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseEntity {

    /**
     * errMsg : 错误原因
     * data : 内容json
     */
    private String errMsg;
    private Object data;
    private Object pageInfo;
    private int errCode;
    private String url;

    public void fromJson(JSONObject jsonObject) {
        // optInt and optString give 0 and an empty string for a missing key, so a reply with no
        // errCode reads as 0, which integerToEnum maps to SUCCESS.
        errCode = jsonObject.optInt("errCode");
        errMsg = jsonObject.optString("errMsg");
        data = jsonObject.opt("data");
        pageInfo = jsonObject.opt("pageInfo");
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        // An empty-string data becomes a new empty JSONArray on each call; any other value is
        // returned as stored.
        return data instanceof String && data.equals("") ? new JSONArray() : data;

    }

    public String getDataString() {
        // Each pair of adjacent double quotes in the text becomes null, so data printing as
        // {"a":""} is returned as {"a":null}.
        return data instanceof String && data.equals("") ? "" : data.toString().replace("\"\"", "null");
    }

    public Object getData(Result result) {
        return data instanceof String && data.equals("") ? new JSONArray() : data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Object pageInfo) {
        this.pageInfo = pageInfo;
    }

    public enum ERROR {
        SUCCESS(0),
        FAILED(1);

        public final int fId;

        ERROR(int id) {
            fId = id;
        }

        /**
         * Only 0 yields SUCCESS; 1, -1 or any other value keeps the FAILED default.
         */
        public static ERROR integerToEnum(int i) {
            ERROR error = ERROR.FAILED;
            switch (i) {
                case 0:
                    error = SUCCESS;
                    break;
            }
            return error;
        }
    }
}
