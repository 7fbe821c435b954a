package com.calravel.guoyu.mvp.presenter;

import com.calravel.guoyu.mvp.interactor.BaseInteractor;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.wangjie.androidbucket.mvp.ABBasePresenter;

/**
 * Base of the presenters that @AIPresenter injects: viewer and interactor are set on injection.
 */
public class BasePresenter<V extends BaseViewer, I extends BaseInteractor> extends ABBasePresenter<V, I> {
}
