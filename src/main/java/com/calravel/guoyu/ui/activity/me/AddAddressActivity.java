/*
 * Shows a form for entering a new delivery address or editing an existing one, then sends it
 * through the presenter. The mode comes from the launching intent. A three-level province, city
 * and area picker is built from popup wheels. Every level is fetched with presenter.getArea(code)
 * through the shared field code, and getResult() uses code and cityCode to decide which list
 * arrived and which wheel to open next. The chosen codes are collected into condition when adding,
 * or into address when editing. On submit they are sent together with the detail text, and
 * addResult() closes the screen, returning the new address to the caller when it was opened from
 * the cart.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.calravel.guoyu.R;
import com.calravel.guoyu.base.BaseActivity;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.Address;
import com.calravel.guoyu.model.me.AddressCondition;
import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.model.me.Area;
import com.calravel.guoyu.model.me.AreaList;
import com.calravel.guoyu.mvp.interactor.me.AddressInteractor;
import com.calravel.guoyu.mvp.presenter.me.AddressPresenter;
import com.calravel.guoyu.mvp.viewer.LinkProvinceCityViewer;
import com.calravel.guoyu.mvp.viewer.me.AddressViewer;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAddressActivity extends BaseActivity implements AddressViewer, LinkProvinceCityViewer {

    @AIPresenter(interactor = AddressInteractor.class, presenter = AddressPresenter.class)
    AddressPresenter presenter;
    /**
     * This request object is filled over time, partly by the area wheel and partly by
     * addAddress(), and is the single object sent to the presenter.
     */
    private AddressCondition condition = new AddressCondition();
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.area)
    TextView areaView;
    @BindView(R.id.address_detail)
    EditText addressDetail;

    private PopupWindow popupWindow;
    /**
     * Holds the names of the most recently loaded city or area list, index-aligned with areaLists
     * so a wheel position maps to its code.
     */
    private String AREAS[];
    /**
     * Holds the province names, index-aligned with provinceList. It stays null until the first
     * province response arrives.
     */
    private String PROVINCES[];
    private String CITYS[];
    private int flag = 0; //0为修改，1为新增
    /**
     * Only takes effect when adding: the created address is then handed back through the activity
     * result.
     */
    private boolean isCart = false;

    @Override
    public int _ContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // A missing "flag" extra defaults to edit mode, which dereferences the "address" extra
        // directly, so an edit launch must carry an Address.
        flag = getIntent().getIntExtra("flag", 0);
        isCart = getIntent().getBooleanExtra("cart", false);
        address = (Address) getIntent().getSerializableExtra("address");
        if (flag == 1) { //新增地址
            initTitle("填写收货地址");
            name.setText(UserManager.getInstance().getUser().getName());
            mobile.setText(UserManager.getInstance().getUser().getMobile());
        } else if (flag == 0) { //修改地址
            initTitle("编辑收货地址");
            name.setText(UserManager.getInstance().getUser().getName());
            mobile.setText(UserManager.getInstance().getUser().getMobile());
            areaView.setText(address.getProvinceName() + address.getCityName() + address.getAreaName());
            addressDetail.setText(address.getAddress());
            // Seeding provinceCode lets the province wheel open on the saved province.
            provinceCode = address.getProvinceCode();
        }
        // code still holds "0" at this point, so this first request loads the province list.
        getArea();   //获取数据
    }

    @OnClick({R.id.submit_btn, R.id.area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (check()) {
                    addAddress();
                }
                break;
            case R.id.area:
                // The province wheel opens only once the first province response has arrived.
                if (PROVINCES != null) {
                    chooseProvince();
                }
                break;
        }
    }

    private void chooseProvince() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_choose_address, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0, 0);
        WheelPicker wheelView = (WheelPicker) contentView.findViewById(R.id.dialog_msg);
        // PROVINCES is filled here, since onViewClicked opens this only after the first province
        // response has arrived.
        wheelView.setData(Arrays.asList(PROVINCES));
        // The loop keeps the last matching index. If nothing matches, Selected keeps its previous
        // value, which is 0 on first use.
        if (provinceCode != null) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).getCode().equals(provinceCode)) {
                    Selected = i;
                }
            }
            wheelView.setSelectedItemPosition(Selected);
        }

        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        submitBtn.setOnClickListener(v -> {
            // Picking province index 2, for example, stores its name and code, makes code that
            // province's code, and resets cityCode to "". The resulting response therefore lands
            // in the else branch of getResult() and opens the city wheel through chooseArea(0).
            province = PROVINCES[wheelView.getCurrentItemPosition()];
            provinceCode = provinceList.get(wheelView.getCurrentItemPosition()).getCode();
            code = provinceCode;
            Selected = wheelView.getCurrentItemPosition();
            cityCode = "";
            getArea();
            popupWindow.dismiss();
        });
    }

    /**
     * These are the display names joined into the area text once the area level is picked.
     */
    private String area, city, province;
    private String areaCode, cityCode, provinceCode;

    /**
     * i selects the level: 0 stores a city and fetches its areas, 1 stores the final area. Both
     * read the shared AREAS and areaLists filled by the latest response.
     */
    private void chooseArea(int i) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_choose_address, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(66000000));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(contentView.getRootView(), Gravity.BOTTOM, 0, 0);
        WheelPicker wheelView = (WheelPicker) contentView.findViewById(R.id.dialog_msg);
        wheelView.setData(Arrays.asList(AREAS));
        View otherView = contentView.findViewById(R.id.other_view);
        otherView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        submitBtn.setOnClickListener(v -> {
            switch (i) {
                case 0:    //city
                    city = AREAS[wheelView.getCurrentItemPosition()];
                    cityCode = areaLists.get(wheelView.getCurrentItemPosition()).getCode();
                    code = cityCode;
                    Selected = wheelView.getCurrentItemPosition();
                    // code now equals a non-empty cityCode, so the response opens chooseArea(1)
                    // for the area level.
                    getArea();
                    break;
                case 1:   //area
                    area = AREAS[wheelView.getCurrentItemPosition()];
                    areaCode = areaLists.get(wheelView.getCurrentItemPosition()).getCode();
                    areaView.setText(province + city + area);
                    // In edit mode the codes go into address rather than condition, because
                    // addAddress() copies them from address in that mode.
                    if (flag == 1) {
                        condition.setProvinceCode(provinceCode);
                        condition.setCityCode(cityCode);
                        condition.setAreaCode(areaCode);
                    } else {
                        address.setProvinceCode(provinceCode);
                        address.setCityCode(cityCode);
                        address.setAreaCode(areaCode);
                    }
                    break;
            }
            popupWindow.dismiss();
        });
    }

    @Override
    public void addAddress() {
        // In add mode the region codes must already be on condition from the area wheel. In edit
        // mode they and the id are copied from address, and the id is turned into a string by
        // concatenating "".
        condition.setAgentId(SharePreferenceManager.getInstance().getAgentId());
        if (flag == 0) {
            condition.setAddressId(address.getAddressId() + "");
            condition.setProvinceCode(address.getProvinceCode());
            condition.setCityCode(address.getCityCode());
            condition.setAreaCode(address.getAreaCode());
        }
        condition.setAddress(addressDetail.getText().toString());
        presenter.addAddress(condition);
    }

    @Override
    public void addResult(AddressList addressList) {
        if (flag == 1) {
            LZToast.getInstance(context).showToast("添加成功");
            if (isCart) {
                // The extras cannot be null here, since flag 1 can only come from an intent extra.
                // The first entry of the returned list is taken as the new address.
                Intent intent = getIntent();
                Bundle bundle = intent.getExtras();
                bundle.putSerializable("address", addressList.getAddressList().get(0));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
        } else if (flag == 0) {
            LZToast.getInstance(context).showToast("编辑成功");
        }
        finish();
    }

    /**
     * Fields are checked in screen order, and only the first empty one gets a toast. The method
     * returns true only when all four are non-empty.
     */
    private boolean check() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入姓名");
        } else if (TextUtils.isEmpty(mobile.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(areaView.getText().toString())) {
            LZToast.getInstance(context).showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(addressDetail.getText().toString())) {
            LZToast.getInstance(context).showToast("请输入详细地址");
        } else {
            return true;
        }
        return false;
    }

    /**
     * The area code of the pending getArea() request, where "0" asks for provinces. getResult()
     * branches on it, so it must still hold the value that request used.
     */
    private String code = "0";
    private Address address;

    private List<Area> provinceList = new ArrayList<>();
    private List<Area> cityList = new ArrayList<>();
    private List<Area> areaLists = new ArrayList<>();

    @Override
    public void getArea() {
        presenter.getArea(code);
    }

    @Override
    public void getResult(AreaList areaList) {
        // A null or empty response is ignored: no list changes and no wheel opens.
        if (areaList != null && areaList.getList() != null && areaList.getList().size() != 0) {
            if (code.equals("0")) {
                PROVINCES = new String[areaList.getList().size()];
                provinceList.clear();
                provinceList.addAll(areaList.getList());
                for (int i = 0; i < provinceList.size(); i++) {
                    PROVINCES[i] = provinceList.get(i).getName();
                }
            } else {
                AREAS = new String[areaList.getList().size()];
                areaLists.clear();
                areaLists.addAll(areaList.getList());
                for (int i = 0; i < areaLists.size(); i++) {
                    AREAS[i] = areaLists.get(i).getName();
                }
                // cityCode is non-null here because code only leaves "0" in the submit handlers,
                // and the province handler sets cityCode to "". An empty value means the response
                // is a city list.
                if (cityCode.equals("")) {
                    chooseArea(0);
                } else {
                    chooseArea(1);
                }
            }
        }
    }

    /**
     * Holds the wheel index of the latest province or city pick. chooseProvince() recomputes it
     * from provinceCode before preselecting.
     */
    private int Selected = 0;

}
