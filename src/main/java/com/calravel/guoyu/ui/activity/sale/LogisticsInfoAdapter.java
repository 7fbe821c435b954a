/*
 * Fills each logistics row with the courier name and tracking number from an
 * OrderDetail.LogisticsInfoBean, and lets the row's copy button put that number on the system
 * clipboard. convert runs for every bound row and attaches a CopyLogisticsCodeListener that calls
 * back into copyLogisticsCode. copyLogisticsCode uses the owning OrderDetailActivity both for the
 * clipboard service and for the confirmation toast.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.guoyu.R;
import com.calravel.guoyu.model.sale.OrderDetail;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.LZToast;

import java.util.List;

class LogisticsInfoAdapter extends RecycleViewBaseAdapter<OrderDetail.LogisticsInfoBean> {
    /**
     * Source of the clipboard service and of the context used for the toast.
     */
    final OrderDetailActivity activity;

    LogisticsInfoAdapter(OrderDetailActivity activity, List list, int layoutId) {
        super(list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(RecycleViewHolder holder, OrderDetail.LogisticsInfoBean logisticsInfoBean) {
        // New MATCH_PARENT by WRAP_CONTENT params are set on each bind, so the row spans the
        // list's width whatever params the inflated item had.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        String company;
        if (logisticsInfoBean.getMode()==null) {
            // A missing courier name becomes a dash, so the label reads 快递公司：— rather than ending
            // in the text null that string concatenation would produce.
            company = "—";
        } else {
            company = logisticsInfoBean.getMode();
        }

        String logisticsCode;
        if (logisticsInfoBean.getLogisticsCode()==null) {
            // The same dash stands in for a missing number, and since this value is also handed to
            // the copy button, copying such a row puts — on the clipboard.
            logisticsCode = "—";
        } else {
            logisticsCode = logisticsInfoBean.getLogisticsCode();
        }
        holder.setText(R.id.shipping_company, "快递公司：" + company)
                .setText(R.id.shipping_num, "物流单号：" + logisticsCode);
        // A new listener is set on every bind and replaces the previous item's one, so a recycled
        // row copies its current number.
        holder.getView(R.id.copy).setOnClickListener(CopyLogisticsCodeListener.of(this, logisticsCode));
    }

    final void copyLogisticsCode(String logisticsCode, View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);// 将文本内容放到系统剪贴板里。
        // Replaces whatever the clipboard held with the code as plain text.
        cm.setText(logisticsCode);
        LZToast.getInstance(activity.context).showToast("复制成功");
    }
}
