package com.calravel.guoyu.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidbucket.mvp.ABBasePresenter;
import com.wangjie.androidinject.annotation.present.AIPresent;
import com.calravel.guoyu.mvp.viewer.BaseViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * A support Fragment that AndroidInject can inject presenters into and that serves as the viewer
 * of its presenters: it keeps them so their tasks can be closed, and shows their messages.
 */
public abstract class ParentFragment extends Fragment implements AIPresent, BaseViewer {
    /**
     * Filled by injection through registerPresenter; emptied by closeAllTask.
     */
    private final List<ABBasePresenter> presenters = new ArrayList<>();
    private ProgressDialog loadingDialog;

    @Override
    public void onInjectFailed(Exception e) {
        // A failed injection is only logged; nothing is rethrown and the fragment carries on.
        e.printStackTrace();
    }

    @Override
    public void registerPresenter(ABBasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void closeAllTask() {
        // Injection comes again on every resume, so the closed presenters are let go.
        for (ABBasePresenter presenter : presenters) {
            presenter.closeAllTask();
        }
        presenters.clear();
    }

    @Override
    public void showToastMessage(String message) {
        LZToast.getInstance(getContext()).showToast(message);
    }

    @Override
    public void showInfoDialog(String message) {
        showInfoDialog(null, message);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // The single-argument and two-argument forms both end here with one confirm button.
        showInfoDialog(title, message, "确定");
    }

    @Override
    public void showInfoDialog(String title, String message, String button) {
        // A positive button with a null listener just closes the dialog.
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    @Override
    public void showLoadingDialog(String message) {
        // Any open loading dialog is closed first, so at most one is shown and its reference is
        // never lost.
        cancelLoadingDialog();
        loadingDialog = ProgressDialog.show(getContext(), null, message);
    }

    @Override
    public void cancelLoadingDialog() {
        // Can be called when no dialog is open, and again after one is closed.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
    }
}
