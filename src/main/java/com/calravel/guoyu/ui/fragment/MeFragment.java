/*
 * Shows the signed-in agent's profile page: a header with avatar, name, mobile, balance and level,
 * a grid of shortcut icons, five order-status entries and a message icon in the title bar. Each
 * onResume calls findUserInfo, which passes the stored agent id to the presenter, and the
 * presenter answers through getUserInfo. getUserInfo stores the user in UserManager, fills the
 * header through initData, and signs the user out if the account state is 4 or 7. Icon clicks go
 * to Goto, keyed by the icon's drawable id, and view clicks go to onViewClicked; most targets open
 * only when MainActivity's Complete() returns true. notifyEvent updates the message badge and the
 * five order badges, which initView creates, so initView must run before any event arrives.
 */
package com.calravel.guoyu.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.igexin.sdk.GTServiceManager;
import com.igexin.sdk.PushManager;
import com.calravel.guoyu.R;
import com.calravel.guoyu.accept.Accept;
import com.calravel.guoyu.base.BaseFragment;
import com.calravel.guoyu.global.SharePreferenceManager;
import com.calravel.guoyu.global.UserManager;
import com.calravel.guoyu.model.me.Icon;
import com.calravel.guoyu.model.me.PersonalInfo;
import com.calravel.guoyu.model.me.User;
import com.calravel.guoyu.mvp.events.NotifyEvent;
import com.calravel.guoyu.mvp.interactor.me.UserInfoInteractor;
import com.calravel.guoyu.mvp.presenter.me.UserInfoPresenter;
import com.calravel.guoyu.mvp.viewer.me.UserInfoViewer;
import com.calravel.guoyu.ui.activity.LoginActivity;
import com.calravel.guoyu.ui.activity.MainActivity;
import com.calravel.guoyu.ui.activity.WebViewActivity;
import com.calravel.guoyu.ui.activity.agent.AboutOrderActivity;
import com.calravel.guoyu.ui.activity.agent.AuditListActivity;
import com.calravel.guoyu.ui.activity.agent.InviteActivity;
import com.calravel.guoyu.ui.activity.me.BalanceActivity;
import com.calravel.guoyu.ui.activity.me.MessageActivity;
import com.calravel.guoyu.ui.activity.me.MyAuditActivity;
import com.calravel.guoyu.ui.activity.me.RebateActivity;
import com.calravel.guoyu.ui.activity.me.UserInfoActivity;
import com.calravel.guoyu.ui.activity.sale.MyOrderListActivity;
import com.calravel.guoyu.ui.activity.sale.SaleRebateActivity;
import com.calravel.guoyu.ui.adapter.MeIconAdapter;
import com.calravel.guoyu.widget.HintDialog;
import com.calravel.softstaolibrary.library.utils.LZUtils;
import com.calravel.softstaolibrary.library.widget.BadgeView.BadgeView;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomGridView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class MeFragment extends BaseFragment implements UserInfoViewer {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.icon_view)
    CustomGridView iconView;
    @BindView(R.id.version)
    TextView version;

    /**
     * Copy of UserManager's user, refreshed on every getUserInfo callback; when it is null,
     * initData shows placeholder values.
     */
    private User user;
    @BindView(R.id.order1)
    LinearLayout order1;
    @BindView(R.id.order2)
    LinearLayout order2;
    @BindView(R.id.order3)
    LinearLayout order3;
    @BindView(R.id.order4)
    LinearLayout order4;
    @BindView(R.id.order5)
    LinearLayout order5;
    /**
     * Badges for order1 to order5, created in initView but attached to their rows only when
     * notifyEvent first reports a non-zero count; entry i of the event's transferOrderCount drives
     * dot(i+1).
     */
    private BadgeView dot1;
    private BadgeView dot2;
    private BadgeView dot3;
    private BadgeView dot4;
    private BadgeView dot5;

    /**
     * Backs the icon grid, so a grid position indexes straight into this list when an item is
     * clicked.
     */
    private List<Icon> iconList = new ArrayList<>();

    /**
     * Set only by the switch in initData and never reset, so a level matching no case keeps the
     * previous text, which prints as "null" on the first load.
     */
    private String level_name;

    private MeIconAdapter meIconAdapter;

    /**
     * Parallel to nameList: addIcon pairs the entries by index, so both arrays must keep the same
     * length (10) and order. These ids are also the keys Goto switches on.
     */
    private int[] imgList = new int[]{R.mipmap.me_icon_yeji, R.mipmap.me_icon_fanli,
            R.mipmap.me_icon_shouquan, R.mipmap.me_icon_jingxiaoshang, R.mipmap.me_icon_shenhe,
            R.mipmap.me_icon_xunibi, R.mipmap.me_icon_wenti, R.mipmap.me_icon_kefu,
            R.mipmap.me_icon_gonggao, R.mipmap.me_icon_balance};
    private String[] nameList = new String[]{"我的业绩", "我的返利", "我的授权", "邀请经销商", "授权审核", "虚拟币", "常见问题", "客服",
            "公司公告", "我的收入"};

    /**
     * Dot shown on the title bar's right icon while notifyEvent reports a non-zero notify value.
     */
    private BadgeView msgBadge;
    /**
     * Declared but not assigned here; the AIPresenter annotation names the interactor and
     * presenter classes it is built from.
     */
    @AIPresenter(interactor = UserInfoInteractor.class, presenter = UserInfoPresenter.class)
    UserInfoPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.fragment_me;
    }

    /**
     * Sets up the title bar, icon grid, badges and version label; the badges are only constructed
     * here, and styling and targets are applied later in notifyEvent.
     */
    @Override
    public void initView() {
        setTitleBar("我的");
        titleBar.setRightIcon(R.mipmap.title_btn_news);
        titleBar.setRightIconOnClick(v -> {
            startActivity(new Intent(mContext, MessageActivity.class));
        });

        addIcon();
        meIconAdapter = new MeIconAdapter(iconList);
        iconView.setAdapter(meIconAdapter);
        // Routes by the icon's drawable id rather than by position, so reordering the arrays does
        // not change where each icon leads.
        iconView.setOnItemClickListener((parent, view, position, id) -> {
            Goto(iconList.get(position).getPic());
        });

        msgBadge = new BadgeView(mContext);
        dot1 = new BadgeView(mContext);
        dot2 = new BadgeView(mContext);
        dot3 = new BadgeView(mContext);
        dot4 = new BadgeView(mContext);
        dot5 = new BadgeView(mContext);

        // If the package lookup fails, the stack trace is printed and the version label keeps its
        // layout text.
        try {
            version.setText("当前版本：" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from user; name and mobile are set only in the user branch, so a null user
     * leaves whatever they showed before.
     */
    private void initData() {
        if (user != null) {
            // A null or empty avatar URL falls back to the bundled default image instead of
            // starting a Glide load.
            if (user.getAvatar() != null && !user.getAvatar().equals("")) {
                Glide.with(mContext).load(user.getAvatar()).apply(new RequestOptions().centerCrop())
                        .into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.default_avatar);
            }
            name.setText(user.getName());
            mobile.setText(user.getMobile());
            // The balance goes through LZUtils.priceFormat and is suffixed with the currency unit.
            balance.setText("虚拟币：" + LZUtils.priceFormat(user.getBalance()) + "元");
            switch (User.Type.fromInteger(user.getLevel())) {
                case ANGEL:
                    level_name = "天使";
                    break;
                case CROWN:
                    level_name = "皇冠";
                    break;
                case ONE_LEVEL:
                    level_name = "一级";
                    break;
                case CITY_LEVEL:
                    level_name = "市级";
                    break;
                case PROVINCE:
                    level_name = "省代";
                    break;
                case HEADQUARTER:
                    level_name = "总部";
                    break;
                case UNAGENT:
                    level_name = "未授权";
                    break;
            }
            grade.setText("等级：" + level_name);

            //刚登录 且信息不完善，显示弹框
            if (SharePreferenceManager.getInstance().getLogin() && SharePreferenceManager
                    .getInstance().getDirectlyList().getIsCompleteInfo() == 0) {
                // Both buttons in this dialog clear the login flag, so it is shown again on each
                // resume that finds incomplete info until one of them is pressed.
                showLogin();
            }
        } else {
            // Placeholder header for a null user: default avatar, zero balance and no level.
            avatar.setImageResource(R.mipmap.default_avatar);
            balance.setText("虚拟币：0");
            grade.setText("等级：无");
        }
    }

    /**
     * Refetches on every resume, so changes made in screens opened from here appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        findUserInfo();
    }

    /**
     * This runs on every initView call and builds iconList afresh, so a rebuilt view shows each
     * icon once.
     */
    private void addIcon() {
        iconList.clear();
        for (int i = 0; i < imgList.length; i++) {
            Icon icon = new Icon();
            icon.setPic(imgList[i]);
            icon.setName(nameList[i]);
            iconList.add(icon);
        }
    }

    /**
     * Most entries open only if MainActivity's Complete() returns true; the authorization entry
     * instead checks IsCompleteInfo itself and calls showInfo when it is 0, while the three web
     * pages and the income entry open unconditionally. The casts require the host activity to be
     * MainActivity.
     */
    private void Goto(int img) {
        switch (img) {
            case R.mipmap.me_icon_yeji:
                //我的业绩
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, AboutOrderActivity.class).putExtra
                            ("type", "user"));
                }
                break;
            case R.mipmap.me_icon_fanli:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, RebateActivity.class));
                }
                break;
            case R.mipmap.me_icon_shouquan:
                //我的授权
                if (SharePreferenceManager.getInstance().getDirectlyList().getIsCompleteInfo()
                        == 0) {
                    ((MainActivity) getActivity()).showInfo();
                } else {
                    startActivity(new Intent(mContext, MyAuditActivity.class));
                }

                break;
            case R.mipmap.me_icon_jingxiaoshang:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, InviteActivity.class));
                }
                break;
            case R.mipmap.me_icon_shenhe:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, AuditListActivity.class));
                }
                break;
            case R.mipmap.me_icon_xunibi:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, BalanceActivity.class));
                }
                break;
            case R.mipmap.me_icon_wenti:
                // The three web entries share WebViewActivity and differ only in the "title" and
                // "url" extras.
                Intent askIntent = new Intent(mContext, WebViewActivity.class);
                askIntent.putExtra("title", "常见问题");
                askIntent.putExtra("url", "https://webapp.shop" +
                        ".example/app/front/issue.html");
                startActivity(askIntent);
                break;
            case R.mipmap.me_icon_kefu:
                Intent kefuIntent = new Intent(mContext, WebViewActivity.class);
                kefuIntent.putExtra("title", "客服");
                kefuIntent.putExtra("url", "https://webapp.shop" +
                        ".example/app/front/kefu.html");
                startActivity(kefuIntent);
                break;

            case R.mipmap.me_icon_gonggao:
                Intent noticeIntent = new Intent(mContext, WebViewActivity.class);
                noticeIntent.putExtra("title", "公司公告");
                noticeIntent.putExtra("url", "https://webapp.shop" +
                        ".example/app/front/companyNotice.html");
                startActivity(noticeIntent);
                break;
            case R.mipmap.me_icon_balance:
                // Opens the income screen directly, without the Complete() check used by the other
                // account entries.
                startActivity(new Intent(mContext, SaleRebateActivity.class));
                break;
        }
    }

    /**
     * The avatar and the info area both open UserInfoActivity. Each order row passes an orderState
     * extra: all_order passes "", and order1 to order5 pass "0", "1", "2", "4" and "5" in that
     * order.
     */
    @OnClick({R.id.avatar, R.id.info, R.id.all_order, R.id.order1, R.id.order2, R.id.order3, R.id
            .order4, R.id.order5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.info:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.all_order:
                //全部订单
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", ""));
                }
                break;
            case R.id.order1:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", "0"));
                }
                break;
            case R.id.order2:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", "1"));
                }
                break;
            case R.id.order3:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", "2"));
                }
                break;
            case R.id.order4:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", "4"));
                }
                break;
            case R.id.order5:
                if (((MainActivity) getActivity()).Complete()) {
                    startActivity(new Intent(mContext, MyOrderListActivity.class).putExtra
                            ("orderState", "5"));
                }
                break;
        }
    }

    /**
     * Sizes the dialog to getScreenWidth() minus twice LZUtils.dipToPix(mContext, 55); for
     * example, a width of 1080 and a converted value of 165 give 1080 - 330 = 750. Outside touches
     * are disabled, so only the two buttons wired below handle the dialog, and both clear the
     * login flag.
     */
    private void showLogin() {
        HintDialog dialog = new HintDialog(mContext, R.style.MyDialog);
        dialog.getWindow().setLayout(getScreenWidth() - LZUtils.dipToPix(mContext, 55) * 2,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.hint_icon_success);
        dialog.setTitle("登录成功");
        dialog.setContentVisible();
        dialog.setContent("请完善资料，尽早获得授权！");
        dialog.setConfirm("去完善资料");
        dialog.getConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            // The flag is cleared before the next screen opens, so returning here does not show
            // the prompt again.
            SharePreferenceManager.getInstance().setLogin(false);
            startActivity(new Intent(mContext, UserInfoActivity.class));
        });

        dialog.getCancelIc().setOnClickListener(v -> {
            SharePreferenceManager.getInstance().setLogin(false);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Uses the agent id kept in SharePreferenceManager; the result comes back asynchronously
     * through getUserInfo.
     */
    @Override
    public void findUserInfo() {
        presenter.getUserInfo(SharePreferenceManager.getInstance().getAgentId());
    }

    /**
     * A null personalInfo is ignored and the header keeps its current values. Otherwise the user
     * is stored in UserManager and read back from it, so this screen shows whatever UserManager
     * returns.
     */
    @Override
    public void getUserInfo(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            UserManager.getInstance().setUser(personalInfo.getPersonalInfo());
            user = UserManager.getInstance().getUser();
            initData();
            // States 4 and 7 force a sign-out. initData has already run, so the old header stays
            // visible until LoginActivity covers it.
            if (user != null && (user.getState() == 4 || user.getState() == 7)) {
                LZToast.getInstance(mContext).showToast("您已被退/禁用，强制下线");
                // CookieSyncManager.createInstance is called before CookieManager is used, and
                // both the WebView cookies and the stored cookie are cleared.
                CookieSyncManager.createInstance(mContext);
                CookieManager.getInstance().removeAllCookie();
                SharePreferenceManager.getInstance().setCookie("");
                UserManager.getInstance().setUser(null);
                // The push alias is built from the agent id, so this unbind must come before
                // setAgentId(0) resets that id.
                PushManager.getInstance().unBindAlias(GTServiceManager.context,
                        SharePreferenceManager.getInstance().getAgentId() + "", true);
                SharePreferenceManager.getInstance().setAgentId(0);
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }

    /**
     * Receives NotifyEvent through the Accept annotation. transferOrderCount must hold at least
     * five entries, since indexes 0 to 4 are read without a size check.
     */
    @Accept
    public void notifyEvent(Object tag, NotifyEvent event) {
        if (event.getNotify() != 0) {
            msgBadge.setVisibility(View.VISIBLE);
            msgBadge.setTargetView(titleBar.getRightImageView());
            msgBadge.setBadgeMargin(0, 5, 0, 0);
            // A single space at text size 1 turns the badge into a small dot rather than a number.
            msgBadge.setTextSize(1);
            msgBadge.setText(" ");
            msgBadge.setHideOnNull(true);
            msgBadge.setmShowNumber(true);
            int propy = LZUtils.dipToPix(mContext, 2);
            int propx = LZUtils.dipToPix(mContext, 3);
            msgBadge.setPadding(propx, propy, propx, propy);

        } else {
            msgBadge.setVisibility(View.GONE);
        }

        // The order badges use 4 by 1 padding, while the message dot above uses 3 by 2; both
        // values go through LZUtils.dipToPix.
        int propx = LZUtils.dipToPix(getContext(), 4);
        int propy = LZUtils.dipToPix(getContext(), 1);
        // For example, counts [2, 0, 0, 0, 0] show "2" on order1 and hide the other four dots. The
        // same steps repeat for each row, and only the dot, the target row and the index change.
        if (event.getTransferOrderCount().get(0) != 0) {
            dot1.setVisibility(View.VISIBLE);
            dot1.setTargetView(order1);
            dot1.setBadgeMargin(0, 3, 10, 0);
            dot1.setPadding(propx, propy, propx, propy);
            dot1.setTextColor(getResources().getColor(R.color.white));
            dot1.setTextSize(8);
            dot1.setHideOnNull(true);
            // setHideOnNull(true) is set before the count, so that setting applies when the count
            // is applied.
            dot1.setBadgeCount(event.getTransferOrderCount().get(0));
        } else {
            dot1.setVisibility(View.GONE);
        }

        if (event.getTransferOrderCount().get(1) != 0) {
            dot2.setVisibility(View.VISIBLE);
            dot2.setTargetView(order2);
            dot2.setBadgeMargin(0, 3, 10, 0);
            dot2.setPadding(propx, propy, propx, propy);
            dot2.setTextColor(getResources().getColor(R.color.white));
            dot2.setTextSize(8);
            dot2.setHideOnNull(true);
            dot2.setBadgeCount(event.getTransferOrderCount().get(1));
        } else {
            dot2.setVisibility(View.GONE);
        }

        if (event.getTransferOrderCount().get(2) != 0) {
            dot3.setVisibility(View.VISIBLE);
            dot3.setTargetView(order3);
            dot3.setBadgeMargin(0, 3, 10, 0);
            dot3.setPadding(propx, propy, propx, propy);
            dot3.setTextColor(getResources().getColor(R.color.white));
            dot3.setTextSize(8);
            dot3.setHideOnNull(true);
            dot3.setBadgeCount(event.getTransferOrderCount().get(2));

        } else {
            dot3.setVisibility(View.GONE);
        }

        if (event.getTransferOrderCount().get(3) != 0) {
            dot4.setVisibility(View.VISIBLE);
            dot4.setTargetView(order4);
            dot4.setBadgeMargin(0, 3, 10, 0);
            dot4.setPadding(propx, propy, propx, propy);
            dot4.setTextColor(getResources().getColor(R.color.white));
            dot4.setTextSize(8);
            dot4.setHideOnNull(true);
            dot4.setBadgeCount(event.getTransferOrderCount().get(3));
        } else {
            dot4.setVisibility(View.GONE);
        }

        if (event.getTransferOrderCount().get(4) != 0) {
            dot5.setVisibility(View.VISIBLE);
            dot5.setTargetView(order5);
            dot5.setBadgeMargin(0, 3, 10, 0);
            dot5.setPadding(propx, propy, propx, propy);
            dot5.setTextColor(getResources().getColor(R.color.white));
            dot5.setTextSize(8);
            dot5.setHideOnNull(true);
            dot5.setBadgeCount(event.getTransferOrderCount().get(4));
        } else {
            dot5.setVisibility(View.GONE);
        }
    }
}
