package com.calravel.guoyu.ui.activity;

import android.content.Intent;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

/**
 * Shows a web page with the title and url it is started with; opened from the launch image
 * ("launch" is "1"), it goes on to the login or the main screen when left.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    ProgressWebView webView;

    @Override
    public int _ContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        initTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only when no earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if ("1".equals(getIntent().getStringExtra("launch"))) {
            // A missing user or an agent id of 0 counts as logged out and goes to login.
            if (UserManager.getInstance().getUser() == null || SharePreferenceManager.getInstance().getAgentId() == 0) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, MainActivity.class));
            }
        }
        // Runs in every case, so this screen finishes after starting the next one.
        super.onBackPressed();
    }
}
