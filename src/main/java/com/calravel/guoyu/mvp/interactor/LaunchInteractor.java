/*
 * Fetches the launch image for a given display slot through the shared builder and parses the
 * reply data into Image.
 */
package com.calravel.guoyu.mvp.interactor;

import com.calravel.guoyu.model.Image;
import com.calravel.guoyu.utils.MyHttpParams;

import rx.functions.Action1;

public class LaunchInteractor extends BaseInteractor {

    /**
     * 获取启动图
     *
     * @param type     展示位置，如 "bootdisplay"
     * @param callback
     */
    public void getLaunchImage(String type, Action1<Object> callback) {
        // type is sent as given; nothing here checks it.
        MyHttpParams params = new MyHttpParams("type", type);
        builder.setAction(callback)
                .setUrl("http://api.example:8080/app/api/index/getLaunchImage")
                .setType(Image.class)
                .getVolley().post(params);
    }
}
