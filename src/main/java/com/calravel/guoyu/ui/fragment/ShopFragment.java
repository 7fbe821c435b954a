/*
 * Shows the shop screen: a vertical list of product categories on one side and a paged goods list
 * for the selected category on the other. Categories and goods are fetched through the goods
 * presenter, whose results come back through getCategoryList and getGoodsList. Quantity changes
 * from the goods adapter are stored through SharePreferenceManager, and the buy and add-to-cart
 * buttons both read that stored choice. A successful add-to-cart clears the choice and asks
 * MainActivity to refresh its messages, while cart notification events show or hide a dot badge on
 * the title-bar cart icon.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.GsonManager;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.model.shop.CartGoods;
import com.calravel.guoyu.model.shop.Category;
import com.calravel.guoyu.model.shop.Goods;
import com.calravel.guoyu.model.shop.OrderProductInfo;
import com.calravel.guoyu.model.shop.ProductType;
import com.calravel.guoyu.model.shop.ShopIndex;
import com.calravel.guoyu.mvp.events.NotifyEvent;
import com.calravel.guoyu.mvp.interactor.shop.CartInteractor;
import com.calravel.guoyu.mvp.interactor.shop.GoodsInteractor;
import com.calravel.guoyu.mvp.presenter.shop.CartPresenter;
import com.calravel.guoyu.mvp.presenter.shop.GoodsPresenter;
import com.calravel.guoyu.mvp.rxbus.RxBus;
import com.calravel.guoyu.mvp.viewer.shop.AddCartViewer;
import com.calravel.guoyu.mvp.viewer.shop.CategoryViewer;
import com.calravel.guoyu.mvp.viewer.shop.GoodsListViewer;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.shop.CartActivity;
import com.calravel.guoyu.ui.activity.shop.OrderConfirmActivity;
import com.calravel.guoyu.ui.adapter.GoodsAdapter;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.EmptyLayout;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */

public class ShopFragment extends BaseFragment implements CategoryViewer, GoodsListViewer, GoodsAdapter.GoodsListener
        , AddCartViewer {

    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.category_view)
    LinearLayout categoryView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.goods_view)
    RecyclerView goodsView;
    @BindView(R.id.scroll_view)
    CustomScrollerView scrollView;
    @BindView(R.id.scroll_view2)
    CustomScrollerView scrollView2;
    @AIPresenter(interactor = GoodsInteractor.class, presenter = GoodsPresenter.class)
    GoodsPresenter presenter;
    @AIPresenter(interactor = CartInteractor.class, presenter = CartPresenter.class)
    CartPresenter cartPresenter;


    private List<Category> categoryList = new ArrayList<Category>();
    /**
     * These three arrays run parallel to categoryList: index i holds the row view, its label and
     * its icon for category i, and showCategory rebuilds all three together.
     */
    private TextView textViews[];
    private View[] views;
    private ImageView imgs[];
    private GoodsAdapter goodsAdapter;
    /**
     * The adapter holds this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private BadgeView cartBadge;

    /**
     * A value of 0 means not yet measured; both sizes are filled lazily on the first category
     * click and reused afterwards.
     */
    private int scrollViewHeight = 0;
    private int scrollViewMiddle = 0;
    /**
     * Id of the selected category, sent as a string with every goods request; it is 0 until the
     * first category list arrives.
     */
    private int typeId;

    /**
     * Built on each add-to-cart tap, serialized by addCart and emptied again in addResult.
     */
    private List<OrderProductInfo> orderProductInfos = new ArrayList<>();

    @Override
    public int _ContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        // This is the same call addResult makes after a successful add, so the screen starts with
        // the same selection state it leaves after adding to the cart.
        SharePreferenceManager.getInstance().setGoods(null, 0);
        setTitleBar("商城");
        emptyLayout.setEmptyLayout(R.layout.layout_no_goods);
        scrollView2.setOnScrollChangedListener(this);

        titleBar.setRightIcon(R.mipmap.title_btn_cart);
        titleBar.setRightIconOnClick(v -> startActivity(new Intent(mContext, CartActivity.class)));

        // The presenter must be wired to this viewer before findCategory below, because that call
        // goes straight through it.
        presenter = new GoodsPresenter();
        presenter.setInteractor(new GoodsInteractor());
        presenter.setViewer(this);

        // The answer arrives in getCategoryList, which builds the rows and loads page 1 of the
        // first category.
        findCategory();

        goodsAdapter = new GoodsAdapter(goodsList);
        goodsAdapter.setGoodsListener(this);
        goodsView.setAdapter(goodsAdapter);
        goodsView.setLayoutManager(new FullyLinearLayoutManager(mContext));

        cartBadge = new BadgeView(mContext);
    }

    /**
     * Each row's view id was set to its index in showCategory, so the id selects both the row to
     * highlight and the category to load; resetting to page 1 makes getGoodsList replace the list
     * instead of appending.
     */
    private View.OnClickListener categoryListener = view -> {
        changeTextColor(view.getId());
        changeTextLocation(view.getId());
        typeId = categoryList.get(view.getId()).getId();
        currentPage = 1;
        findGoods();
    };

    @OnClick({R.id.buy_btn, R.id.add_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_btn:
                if (SharePreferenceManager.getInstance().getGoods() == null || SharePreferenceManager.getInstance().getGoods().size() == 0) {
                    LZToast.getInstance(mContext).showToast("请先选择商品");
                    return;
                }
                // The chosen goods go to the order screen as cart lines whose num is the chosen quantity.
                ArrayList<CartGoods> chosen = new ArrayList<>();
                for (Goods goods : SharePreferenceManager.getInstance().getGoods()) {
                    // The Gson round trip copies every field whose JSON name matches into a new
                    // CartGoods; fields with no counterpart are dropped. A price of 12 with a box
                    // count of 3 gives num 3 and subtotal 36.
                    CartGoods line = GsonManager.getInstance().getGson().fromJson(GsonManager.getInstance().getGson().toJson(goods), CartGoods.class);
                    line.setNum(goods.getBoxNum());
                    line.setSubtotal(goods.getPrice() * goods.getBoxNum());
                    chosen.add(line);
                }
                startActivity(new Intent(mContext, OrderConfirmActivity.class).putExtra("goods", chosen));
                break;
            case R.id.add_cart:
                if (SharePreferenceManager.getInstance().getGoods() == null || SharePreferenceManager.getInstance().getGoods().size() == 0) {
                    LZToast.getInstance(mContext).showToast("请先选择商品");
                    return;
                }
                // Every selected product becomes one cart entry of product id and box count, sent
                // together as one JSON array by addCart; each tap sends the current choice once.
                orderProductInfos.clear();
                for (int i = 0; i < SharePreferenceManager.getInstance().getGoods().size(); i++) {
                    OrderProductInfo orderProductInfo = new OrderProductInfo();
                    orderProductInfo.setProductId(SharePreferenceManager.getInstance().getGoods().get(i).getProductId());
                    orderProductInfo.setCount(SharePreferenceManager.getInstance().getGoods().get(i).getBoxNum());
                    orderProductInfos.add(orderProductInfo);
                }
                addCart();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the next page for the current category; currentPage comes from the base class, and
     * getGoodsList appends any page after the first.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        findGoods();

    }

    /**
     * Callers must ensure categoryList is not empty, because the first category is selected at the
     * end; getCategoryList only calls this after checking that.
     */
    private void showCategory() {

        textViews = new TextView[categoryList.size()];
        views = new View[categoryList.size()];
        imgs = new ImageView[categoryList.size()];
        categoryView.removeAllViews();
        categoryView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < categoryList.size(); i++) {
            // Inflated without a parent, so the row gets its layout params only when it is added
            // below.
            View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_category_item, null, false);
            // Row ids are list indexes from 0, and categoryListener relies on that to find the
            // category.
            view.setId(i);
            view.setOnClickListener(categoryListener);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(categoryList.get(i).getName());
            ImageView img = (ImageView) view.findViewById(R.id.img);
            Glide.with(mContext).load(categoryList.get(i).getImg()).into(img);
            textViews[i] = textView;
            views[i] = view;
            imgs[i] = img;
            categoryView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        changeTextColor(0);
        typeId = categoryList.get(0).getId();
        currentPage = 1;
        findGoods();
    }

    /**
     * Takes a category index, resets every other row to a transparent background and gray text,
     * then marks the chosen row with a white background and pink text.
     */
    private void changeTextColor(int id) {
        for (int i = 0; i < textViews.length; i++) {
            if (i != id) {
                views[i].setBackgroundColor(Color.TRANSPARENT);
                textViews[i].setTextColor(getResources().getColor(R.color.font_gray));
            }
        }
        views[id].setBackgroundColor(getResources().getColor(R.color.white));
        textViews[id].setTextColor(getResources().getColor(R.color.font_pink));
    }

    /**
     * 滚动分类列表，使点击的分类居中
     */
    private void changeTextLocation(int clickPosition) {
        // Puts the row's centre at the scroll view's middle. For example, with a row top of 300, a
        // row height of 80 and a middle of 200, the target is 300 - 200 + 40 = 140, so the row
        // centre at 340 lands 200 pixels below the visible top.
        int x = views[clickPosition].getTop() - getScrollViewMiddle() + getViewheight(views[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    private int getScrollViewMiddle() {
        if (scrollViewMiddle == 0) {
            scrollViewMiddle = getScrollViewheight() / 2;
        }
        return scrollViewMiddle;
    }

    private int getScrollViewheight() {
        // This field caches the scroll view's height, measured once from its top and bottom and
        // reused afterwards.
        if (scrollViewHeight == 0) {
            // If layout has not run yet this gives 0, and the next call measures again.
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollViewHeight;
    }

    private int getViewheight(View view) {
        return view.getBottom() - view.getTop();
    }


    @Override
    public void findCategory() {

        presenter.getCategory(SharePreferenceManager.getInstance().getAgentId());
    }

    @Override
    public void getCategoryList(ProductType productType) {
        // A null or empty response leaves the current category rows and selection untouched.
        if (productType != null && productType.getProductTypeList() != null && productType.getProductTypeList().size() != 0) {
            categoryList.clear();
            categoryList.addAll(productType.getProductTypeList());
            showCategory();
        }
    }

    @Override
    public void findGoods() {
        loading.setVisibility(View.VISIBLE);
        // Shows the loading overlay; getGoodsList or error hides it again.
        presenter.getGoodsList(currentPage, SharePreferenceManager.getInstance().getAgentId(), "" + typeId);
    }

    @Override
    public void getGoodsList(ShopIndex shopIndex) {
        loading.setVisibility(View.GONE);
        // Page 1 replaces the list, and later pages are appended. An empty page 1 clears the list
        // and shows the empty layout, while an empty later page leaves the list as it is; a null
        // result only hides the loader.
        if (shopIndex != null)
            if (shopIndex.getProductList() != null && shopIndex.getProductList().size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                if (currentPage == 1) {
                    goodsList.clear();
                }
                goodsList.addAll(shopIndex.getProductList());
                goodsAdapter.notifyDataSetChanged();
            } else if (currentPage == 1) {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void subtractPrice(int position, int preNumber, int number) {
        // The second argument is number - preNumber, so going from 5 boxes to 3 passes -2.
        SharePreferenceManager.getInstance().setGoods(goodsList.get(position), -(preNumber - number));
    }

    @Override
    public void addPrice(int position) {
        SharePreferenceManager.getInstance().setGoods(goodsList.get(position), 0);
    }


    @Override
    public void addCart() {
        loading.setVisibility(View.VISIBLE);
        // Sends the agent id and the cart lines as one JSON array; the answer arrives in addResult
        // or error.
        cartPresenter.addCart(SharePreferenceManager.getInstance().getAgentId(), GsonManager.getInstance().getGson().toJson(orderProductInfos));
    }

    @Override
    public void addResult(Object result) {
        loading.setVisibility(View.GONE);
        // Clears the stored choice and redraws the goods rows so they reflect the cleared
        // selection.
        SharePreferenceManager.getInstance().setGoods(null, 0);
        goodsAdapter.notifyDataSetChanged();
        orderProductInfos.clear();
        // The toast and the MainActivity message refresh run 500 ms after the result; the refresh
        // is skipped if the fragment has left its MainActivity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LZToast.getInstance(mContext).showToast("成功加入购物车");
                if (getActivity() != null) ((MainActivity) getActivity()).findMessage();
            }
        }, 500);

    }

    @Override
    public void error(Object tag, Object event) {
        // Hides the loading overlay that findGoods or addCart showed, so a failed request does not
        // leave it on screen.
        super.error(tag, event);
        loading.setVisibility(View.GONE);
    }

    @Accept
    public void notifyEvent(Object tag, NotifyEvent event) {
        // A nonzero cart notification turns the badge into a small dot: its text is one space at
        // size 1, anchored to the title bar's cart icon. A zero value hides it.
        if (event.getCart_notify() != 0) {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setTargetView(titleBar.getRightImageView());
            cartBadge.setBadgeMargin(0, 5, 0, 0);
            cartBadge.setTextSize(1);
            cartBadge.setText(" ");
            cartBadge.setHideOnNull(true);
            cartBadge.setmShowNumber(true);
            int verticalPadding = LZUtils.dipToPix(mContext, 2);
            int horizontalPadding = LZUtils.dipToPix(mContext, 3);
            cartBadge.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time this page becomes visible to the user it posts "set-color" with 101 on the
            // RxBus.
            RxBus.get().post("set-color", 101);
        }
    }
}
