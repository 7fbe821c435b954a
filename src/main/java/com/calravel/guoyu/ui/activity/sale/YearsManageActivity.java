/*
 * Shows a yearly reward screen with two progress bars: one tracks accumulated integral and the
 * other accumulated sales, each against a target. initView reads a period string from the
 * launching intent. Every onResume asks the presenter for that period's data, and the result
 * arrives in getYearsManage, which stores it and draws it through initData. Each bar's maximum is
 * its later target, and the number above the bar gets a width proportional to the progress, so it
 * follows the bar's fill.
 */
package com.calravel.guoyu.ui.activity.sale;

import android.support.annotation.RequiresApi;
import android.text.Html;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.sale.YearsIntegralDetails;
import com.calravel.guoyu.model.sale.YearsManage;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.sale.RetailPresenter;
import com.calravel.guoyu.mvp.viewer.sale.YearsManageViewer;
import com.calravel.guoyu.utils.Arith;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class YearsManageActivity extends BaseActivity implements YearsManageViewer {
    @BindView(R.id.sum_integral)
    TextView sumIntegral;
    @BindView(R.id.one_progress_bar)
    ProgressBar oneProgressBar;
    @BindView(R.id.one_first_target)
    TextView oneFirstTarget;
    @BindView(R.id.one_later_target)
    TextView oneLaterTarget;
    @BindView(R.id.sub_progress_bar)
    ProgressBar subProgressBar;
    @BindView(R.id.sub_first_target)
    TextView subFirstTarget;
    @BindView(R.id.sub_later_target)
    TextView subLaterTarget;
    @BindView(R.id.onere)
    TextView onere;
    @BindView(R.id.sum_sale_view)
    TextView sumSaleView;
    @BindView(R.id.sum_sale)
    TextView sumSale;
    @BindView(R.id.valid_date)
    TextView validDate;
    /**
     * Presenter created by the AIPresenter annotation together with RetailInteractor; in this
     * class only findYearsManage uses it.
     */
    @AIPresenter(interactor = RetailInteractor.class, presenter = RetailPresenter.class)
    RetailPresenter presenter;

    /**
     * Period passed in the "time" extra. findYearsManage rewrites it on every resume, so it must
     * be non-null by then.
     */
    private String time;
    /**
     * Last non-null result. initData reads it and expects it to be set.
     */
    private YearsManage yearsManage;

    @Override
    public int _ContentView() {
        return R.layout.activity_years_manage;
    }

    @Override
    public void initView() {
        initTitle("年度管理奖励");
        time = getIntent().getStringExtra("time");
    }

    /**
     * Refetches every time the screen returns to the front, so coming back from another screen
     * redraws it with current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findYearsManage();
    }


    /**
     * Fills both sections from yearsManage. A null section only gets a 0 value in its caption, and
     * its bar and numbers keep what they showed before. The method is annotated as needing API 24
     * or higher.
     */
    @RequiresApi(api = 24)
    private void initData(){
        YearsIntegralDetails oneLevelSale = yearsManage.getOneLevelSale();
        if(oneLevelSale!=null){
            // The maximum is the later target and the progress is the current integral, so the bar
            // shows the share of the later target reached. The first target appears only as text.
            oneProgressBar.setMax(oneLevelSale.getLaterTarget());
            oneProgressBar.setProgress(oneLevelSale.getSumIntegral());
            sumIntegral.setText(oneLevelSale.getSumIntegral()+"");
            // Skipped when the target is 0, which avoids dividing by it; the label then keeps its
            // current width.
            if(oneLevelSale.getLaterTarget()!=0){
                double width = 0.0;
                try {
                    // Width equals bar width times current value divided by the later target; the
                    // product is formed in int and then turned into a double through a string.
                    // Example: a 600 px bar, 300 points and a target of 1200 give 600 × 300 / 1200
                    // = 150. A bar not yet laid out has width 0, giving 0. If the division throws,
                    // width stays 0.0.
                    width = Arith.div(Double.parseDouble(String.valueOf(oneProgressBar.getWidth() * oneLevelSale.getSumIntegral())), Double.parseDouble(String.valueOf(oneLevelSale.getLaterTarget())), 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // The label is never narrower than its own text. For example, with 10 points on
                // the same bar the width is 5 px, which is less than the measured text, so the
                // text width is used and the number is not clipped.
                if(width<sumIntegral.getPaint().measureText(sumIntegral.getText().toString())){
                    sumIntegral.setWidth((int) sumIntegral.getPaint().measureText(sumIntegral.getText().toString()));
                }else {
                    sumIntegral.setWidth((int)width);
                }
            }
            oneFirstTarget.setText(oneLevelSale.getFirstTarget()+"");
            oneLaterTarget.setText(oneLevelSale.getLaterTarget()+"");
            // The ratio is wrapped in a font tag so that only the percentage is drawn in the given
            // colour.
            onere.setText(Html.fromHtml("当前年度奖金比例为："+ "<font color='#fb4a9b'>"+oneLevelSale.getOnere()+"%</font>"));
        }else {
            onere.setText(Html.fromHtml("当前年度奖金比例为："+ "<font color='#fb4a9b'>0%</font>"));
        }
        YearsIntegralDetails subLevelSale = yearsManage.getSubLevelSale();
        if(subLevelSale!=null){
            subProgressBar.setMax(subLevelSale.getLaterTarget());
            subProgressBar.setProgress(subLevelSale.getSumSale());
            sumSale.setText(subLevelSale.getSumSale()+"");
            if(subLevelSale.getLaterTarget()!=0){
                double width = 0.0;
                try {
                    // Same width rule as the first section, applied to the sales total and its
                    // later target.
                    width = Arith.div(Double.parseDouble(String.valueOf(oneProgressBar.getWidth() * subLevelSale.getSumSale())), Double.parseDouble(String.valueOf(subLevelSale.getLaterTarget())), 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if(width<sumSale.getPaint().measureText(sumSale.getText().toString())){
                    sumSale.setWidth((int) sumSale.getPaint().measureText(sumSale.getText().toString()));
                }else {
                    sumSale.setWidth((int)width);
                }
            }
            subFirstTarget.setText(subLevelSale.getFirstTarget()+"");
            subLaterTarget.setText(subLevelSale.getLaterTarget()+"");
            sumSaleView.setText(Html.fromHtml("累计销售额满" + "<font color='#fb4a9b'>" + subLevelSale.getLaterTarget() + "</font>" + "即可获得奖励"));
            // Set only when sales data exists; otherwise the date keeps whatever text it had.
            validDate.setText("奖励有效期至"+subLevelSale.getValidDate());
        }else {
            sumSaleView.setText(Html.fromHtml("累计销售额满"+"<font color='#fb4a9b'>0</font>"+"即可获得奖励"));
        }

    }



    @Override
    public void findYearsManage() {
        // Rewrites the period by replacing the year character with a hyphen and removing the month
        // character, so <year>年<month>月 becomes <year>-<month>. It is sent together with the agent
        // id from shared preferences.
        presenter.getYearsMonth(SharePreferenceManager.getInstance().getAgentId(),time.replace("年","-").replace("月",""));
    }

    /**
     * Viewer callback that receives the fetched data. A null result keeps the previous data and
     * leaves the screen unchanged.
     */
    @Override
    public void getYearsManage(YearsManage yearsManage) {
        if (yearsManage != null) {
            this.yearsManage = yearsManage;
            initData();
        }
    }
}
