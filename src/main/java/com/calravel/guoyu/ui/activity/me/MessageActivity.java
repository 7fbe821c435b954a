package com.calravel.guoyu.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.Message;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.agent.AuditListActivity;
import com.calravel.guoyu.ui.activity.sale.OrderDetailActivity;
import com.calravel.softstaolibrary.library.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageActivity extends BaseActivity {

    @Override
    public int _ContentView() {
        return R.layout.activity_web;
    }

    @BindView(R.id.web_view) ProgressWebView webView;

    private String url;

    @Override
    @SuppressLint("JavascriptInterface")
    public void initView() {

        initTitle("消息");

        // Built once in initView and loaded from onResume, so the agent id is read only when the
        // screen is created.
        url = "https://webapp.example/app/front/msgConter.html?agentId=" + SharePreferenceManager.getInstance().getAgentId();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void performClick(String str) {
            }
        }, "ok");

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                boolean result;
                if(url.startsWith("guoyu://")){

                    result = analysisUrl(url);
                }else{

                    view.loadUrl(url);
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 解析url
     */
    private boolean analysisUrl(String url){

        boolean result = true;
        Pattern p = Pattern.compile("guoyu://(\\w+)\\?(.+)");
        Matcher m = p.matcher(url);

        if (m.find()) {
            String content = m.group();
            Map<String, String > map = new HashMap<>();
            String[] schemeParts = content.split("//");
            String[] appAndQuery = schemeParts[1].split("\\?");
            map.put("app", appAndQuery[0]);

            String[] params = appAndQuery[1].split("&");
            for(int i = 0; i < params.length; i++){

                String[] keyValue = params[i].split("=");
                map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }

            //处理
            dealLink(map);
        }else{

            result = false;
        }

        return result;
    }

    /**
     * 处理
     */
    private void dealLink(Map<String, String > map){

        String app = map.get("app");
        String content = map.get("id");
        Message.Type type;
        try {
            // The link name is upper-cased to match a Message.Type constant, so "orderto" selects
            // ORDERTO.
            type = Message.Type.valueOf(app.toUpperCase());
        } catch (IllegalArgumentException e) {
            // A link of a type this app does not know opens nothing and keeps the page.
            return;
        }
        // The id parameter is the order code for the three order types, and the other types ignore
        // it. A missing id passes null as the extra.
        switch (type){

            //充值
            case RECHARGE:
                startActivity(new Intent(context, BalanceActivity.class));
                break;

            //有订单发货
            case ORDERFROM:
                Intent fromIntent = new Intent(context, OrderDetailActivity.class);
                fromIntent.putExtra("order_title", "to_order");
                fromIntent.putExtra("order_code", content);
                startActivity(fromIntent);
                break;

            //转货给自己
            case ORDERTO:
                Intent toIntent = new Intent(context, OrderDetailActivity.class);
                toIntent.putExtra("order_title", "from_order");
                toIntent.putExtra("order_code", content);
                startActivity(toIntent);
                break;

            //转货给别人
            case ORDERTRANSFER:
                Intent transIntent = new Intent(context, OrderDetailActivity.class);
                transIntent.putExtra("order_title", "transfer");
                transIntent.putExtra("order_code", content);
                startActivity(transIntent);
                break;

            //审核
            case AUDIT:
                startActivity(new Intent(context, AuditListActivity.class));
                break;

            case AGENT:
                startActivity(new Intent(context, MainActivity.class).putExtra("index", "1"));
                break;
        }

        // Any recognised type, including one without a case above, closes the message page after
        // its target is started.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and leaves the activity only when no history
        // is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the messages refresh each time the screen comes back to the
        // front.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() releases the WebView.
        webView.removeAllViews();
        webView.destroy();
    }
}
