/*
 * Shows the agent's shipping addresses in a list where the user can add, edit, delete or mark one
 * as default, and when started with the "cart" extra a row tap returns that address to the caller.
 * Each row action stores the row index in position and then calls the presenter with the agent id
 * from SharePreferenceManager. The presenter answers through getList, changeResult, deleteResult
 * or error, which hide the loading indicator and rebuild datas. The whole list is fetched again on
 * every resume, refresh and load.
 */
package com.calravel.guoyu.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calravel.guoyu.R;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.me.Address;
import com.calravel.guoyu.model.me.AddressList;
import com.calravel.guoyu.mvp.interactor.me.AddressInteractor;
import com.calravel.guoyu.mvp.presenter.me.AddressPresenter;
import com.calravel.guoyu.mvp.viewer.me.AddressListViewer;
import com.calravel.guoyu.ui.activity.BaseListActivity;
import com.calravel.guoyu.ui.adapter.AddressAdapter;
import com.calravel.guoyu.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration2;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class AddressListActivity extends BaseListActivity<Address> implements AddressListViewer, AddressAdapter.AddressListener {


    /**
     * All server requests in this screen go through this presenter, declared through the
     * AIPresenter annotation with AddressInteractor.
     */
    @AIPresenter(interactor = AddressInteractor.class, presenter = AddressPresenter.class)
    AddressPresenter presenter;

    /**
     * Index of the row the last edit, delete or default action targeted; the request reads it.
     */
    private int position;
    /**
     * Only when true does a row tap end the screen with a result; otherwise taps do nothing here.
     */
    private boolean isCart = false;

    @Override
    public void initView() {
        super.initView();
        // Read before the item listener is set, and that listener checks it again on each tap.
        isCart = getIntent().getBooleanExtra("cart", false);
        initTitle("管理收货地址");
        titleBar.setRightIcon(R.mipmap.title_btn_plus);
        titleBar.setRightIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddAddressActivity.class);
                // Flag 1 asks the form to add an address, while edit sends flag 0 together with
                // the row's Address.
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        });
        // Built over datas, so getList changes that list and then notifies this adapter to redraw.
        adapter = new AddressAdapter(datas);
        ((AddressAdapter) adapter).setAddressListener(this);
        adapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
            @Override
            public void onItemClick(int position) {
                // When opened from the cart, the picked address is returned to the caller
                if (isCart) {
                    // Reusing the launching intent hands the caller back its own extras plus
                    // "address".
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", datas.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mRecycleView.setAdapter(adapter);
        mRecycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecycleView.addItemDecoration(new MarginDecoration2(this));
    }

    @Override
    public void edit(int position) {
        this.position = position;
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        Bundle bundle = new Bundle();
        // Saved changes show up because onResume fetches the list again when this screen returns.
        bundle.putSerializable("address", datas.get(position));
        bundle.putInt("flag", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void delete(final int position) {
        // Nothing is sent until the user confirms; cancelling leaves position at its earlier
        // value.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set inside the click because deleteAddress reads the field, not the argument.
                AddressListActivity.this.position = position;
                deleteAddress();

                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setMessage("确定删除此收货地址？").create().show();
    }

    @Override
    public void isDefault(int position) {
        // changeDefault reads this field, so it must be set first: a tap on the third row sets 2.
        this.position = position;
        changeDefault();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after AddAddressActivity closes, so new or edited addresses appear.
        getAddress();
    }

    @Override
    public void onRefresh() {
        // Refresh and load both fetch the full list, and getList replaces every row instead of
        // appending a page.
        super.onRefresh();
        getAddress();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getAddress();
    }

    @Override
    public void getAddress() {
        loading.setVisibility(View.VISIBLE);
        presenter.getAddress(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void changeDefault() {
        loading.setVisibility(View.VISIBLE);
        // Sends the addressId of the row at the stored index together with the agent id.
        presenter.changeDefault(SharePreferenceManager.getInstance().getAgentId(), datas.get(position).getAddressId());
    }

    @Override
    public void deleteAddress() {
        // The loading indicator is not shown here; deleteResult's reload shows it.
        presenter.deleteAddress(SharePreferenceManager.getInstance().getAgentId(), datas.get(position).getAddressId());
    }

    @Override
    public void getList(AddressList addressList) {
        // Hidden before the null check, so even a null response ends the loading state.
        loading.setVisibility(View.GONE);
        if (addressList != null) {
            // A null response changes nothing on screen. An empty or missing list shows the empty
            // state alone.
            datas.clear();
            if (addressList.getAddressList() == null || addressList.getAddressList().size() == 0) {
                isEmpty();
            } else {
                emptyLayout.setVisibility(View.GONE);
                datas.addAll(addressList.getAddressList());
            }
            // Runs on both branches, so an empty answer also clears rows left from an earlier
            // load.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeResult(AddressList addressList) {
        // The server answers with the agent's list, which carries the new default mark.
        getList(addressList);
    }

    @Override
    public void deleteResult(Object result) {
        // The rows and the default mark are reloaded from the server's list after the delete.
        getAddress();
        // The toast appears while the reload is still in progress.
        LZToast.getInstance(context).showToast("删除成功");
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Without this, a failed request would leave the loading indicator on screen.
        loading.setVisibility(View.GONE);
    }
}
