/*
 * Displays an authorization certificate web page in a ProgressWebView. initView builds the page
 * URL from the stored agent id and the "id" extra, then configures JavaScript, text encoding, file
 * access and layout. onResume loads the URL each time the activity comes back, the back key steps
 * through web history first, and onDestroy releases the WebView.
 */
package com.calravel.guoyu.ui.activity.me;

import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

public class AuditCertActivity extends BaseActivity {

    @BindView(R.id.web_view)
    ProgressWebView webView;
    /**
     * Certificate id sent as the certId query value; it is 0 when the extra is absent.
     */
    private int id;
    private String url;
    @Override
    public int _ContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        initTitle("授权证书");
        id = getIntent().getIntExtra("id", 0);
        url = "https://webapp.example/portal/front/certificate.html?agentId="+ SharePreferenceManager.getInstance().getAgentId()+"&certId="+id;
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call the object registered under the name "ok"; its performClick does
        // nothing.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String strings) {
            }
        }, "ok");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        //以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the page history while there is any, and closes the activity only once no
        // history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page is loaded here rather than in initView, so it reloads whenever the activity
        // returns to the foreground.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the WebView must not be used after it.
        webView.removeAllViews();
        webView.destroy();
    }
}
