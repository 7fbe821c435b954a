/*
 * Asks for a reason to cancel an order or reject a payment and hands it back to the screen that
 * started it. The launching intent's "type" extra chooses the title and the note. Submitting a
 * non-empty reason returns that same intent as an OK result, with a "reason" extra added.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.softstaolibrary.library.widget.LZToast;

public class OrderCancelActivity extends BaseActivity {


    @BindView(R.id.reason_title)
    TextView reasonTitle;
    @BindView(R.id.reason)
    EditText reason;
    @BindView(R.id.memo)
    TextView memo;

    private String type;

    @Override
    public int _ContentView() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void initView() {

        type = getIntent().getStringExtra("type");

        // Only "cancel" and "reject" are handled; any other value leaves the title and memo as the
        // layout has them.
        switch (type) {
            case "cancel":
                initTitle("取消订单");
                memo.setText("注：系统将自动返还买家支付的虚拟币，买家可重新提交订单。");
                break;
            case "reject":
                initTitle("驳回收款");
                memo.setText("注：系统将自动返还买家支付的虚拟币，买家可重新付款。");
                break;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // An empty reason shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(reason.getText().toString())) {
            LZToast.getInstance(context).showToast("内容不能为空");
        } else {
            // Because the launching intent is reused, the caller also gets back its own extras,
            // including "type".
            Intent intent = getIntent();
            intent.putExtra("reason", reason.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
