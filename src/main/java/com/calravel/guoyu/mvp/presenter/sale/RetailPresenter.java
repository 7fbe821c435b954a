/*
 * Forwards retail and sales-figure requests to RetailInteractor. Each lambda casts the viewer when
 * the reply arrives, so the attached viewer must implement the interface that the call names.
 * Typed results are cast to their model class, while the delete and add results are passed on
 * uncast. A single screen can implement several of these viewer interfaces and use one presenter
 * for all of them.
 */
package com.calravel.guoyu.mvp.presenter.sale;

import com.calravel.guoyu.model.sale.ProvinceRebateCondition;
import com.calravel.guoyu.model.sale.ProvinceRebateDetails;
import com.calravel.guoyu.model.sale.RetailCondition;
import com.calravel.guoyu.model.sale.RetailDetail;
import com.calravel.guoyu.model.sale.RetailList;
import com.calravel.guoyu.model.sale.SellByYears;
import com.calravel.guoyu.model.sale.YearsManage;
import com.calravel.guoyu.mvp.interactor.sale.RetailInteractor;
import com.calravel.guoyu.mvp.presenter.BasePresenter;
import com.calravel.guoyu.mvp.viewer.BaseViewer;
import com.calravel.guoyu.mvp.viewer.sale.AddRetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.DeleteRetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.ProvinceRebateDetailsViewer;
import com.calravel.guoyu.mvp.viewer.sale.RetailDetailViewer;
import com.calravel.guoyu.mvp.viewer.sale.RetailListViewer;
import com.calravel.guoyu.mvp.viewer.sale.SaleByYearsViewer;
import com.calravel.guoyu.mvp.viewer.sale.YearsManageViewer;

/**
 * Presenter for retail records and the yearly sales/rebate figures; each method casts the viewer
 * to the interface its result goes to.
 */
public class RetailPresenter extends BasePresenter<BaseViewer, RetailInteractor> {

    public void getRetailList(int page, int agentId) {
        // The viewer's method is getRetailsList, with an "s" after Retail.
        interactor.getRetailList(page, agentId, o -> ((RetailListViewer) viewer).getRetailsList((RetailList) o));
    }

    public void getRetailDetail(int agentId, String retailOrderCode) {
        // retailOrderCode identifies the record; it is passed through unchecked.
        interactor.getRetailDetail(agentId, retailOrderCode, o -> ((RetailDetailViewer) viewer).getRetailDetail((RetailDetail) o));
    }

    public void delete(int agentId, String retailOrderCode) {
        // A DeleteRetailViewer is needed, not RetailListViewer, so a list screen must implement
        // both interfaces to delete from it.
        interactor.delete(agentId, retailOrderCode, o -> ((DeleteRetailViewer) viewer).deleteResult(o));
    }

    public void addRetail(RetailCondition condition) {
        // The condition object is sent whole to the interactor.
        interactor.addRetail(condition, o -> ((AddRetailViewer) viewer).addResult(o));
    }

    public void getSaleByYears(int agentId, String month) {
        // month is a String passed as given; its format is not checked here.
        interactor.getSaleByYears(agentId, month, o -> ((SaleByYearsViewer) viewer).getSaleByYears((SellByYears) o));
    }

    public void getProvinceRebateDetails(int page, ProvinceRebateCondition condition) {
        // Reports to getRebates on ProvinceRebateDetailsViewer.
        interactor.getProvinceRebateDetails(page, condition,
                o -> ((ProvinceRebateDetailsViewer) viewer).getRebates((ProvinceRebateDetails) o));
    }

    public void getMonthManageDetails(int page, int agentId, String month) {
        // Uses the same ProvinceRebateDetails type and viewer as the rebate call but reports to
        // getMonthManage, so the screen can tell the two replies apart.
        interactor.getMonthManageDetails(page, agentId, month,
                o -> ((ProvinceRebateDetailsViewer) viewer).getMonthManage((ProvinceRebateDetails) o));
    }

    public void getYearsMonth(int agentId, String month) {
        // Parses the reply into YearsManage for a YearsManageViewer.
        interactor.getYearsMonth(agentId, month, o -> ((YearsManageViewer) viewer).getYearsManage((YearsManage) o));
    }
}
