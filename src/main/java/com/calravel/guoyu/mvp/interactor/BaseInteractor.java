package com.calravel.guoyu.mvp.interactor;

import com.calravel.guoyu.mvp.api.VolleyBuilder;
import com.wangjie.androidbucket.mvp.ABInteractor;

/**
 * Base of the interactors: each request is set up on the shared builder and sent at once.
 */
public class BaseInteractor implements ABInteractor {
    /**
     * One builder is shared by every interactor, so set up each request and send it at once.
     */
    protected VolleyBuilder builder = VolleyBuilder.getInstance();
}
