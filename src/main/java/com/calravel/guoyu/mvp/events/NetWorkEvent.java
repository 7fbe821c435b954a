package com.calravel.guoyu.mvp.events;

/**
 * Posted on the RxBus when a request could not reach the server or got no proper answer.
 */
public class NetWorkEvent {
    /**
     * errorNo is -1 when a reply came but could not be parsed; otherwise it comes from the request
     * library.
     */
    private final int errorNo;
    private final String msg;

    public NetWorkEvent(int errorNo, String msg) {
        this.errorNo = errorNo;
        this.msg = msg;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getMsg() {
        return msg;
    }
}
