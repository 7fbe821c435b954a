package com.calravel.guoyu.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravel.guoyu.model.DirectlyList;
import com.calravel.guoyu.model.shop.Goods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps between screens and starts: the login, the session cookie, the WeChat
 * sign-in state, the completeness flags and the goods chosen in the shop and for a retail record.
 */
public class SharePreferenceManager {
    private static SharePreferenceManager instance;
    /**
     * The TypeToken keeps the List<Goods> element type, which erasure would lose, so Gson builds
     * Goods objects rather than maps.
     */
    private static final Type GOODS_LIST = new TypeToken<List<Goods>>() {
    }.getType();
    private final Gson gson = GsonManager.getInstance().getGson();
    /**
     * The WeChat sign-in listener waiting for its answer; it only lives as long as the process.
     */
    private UMAuthListener listener;

    private SharedPreferences preferences() {
        return GYApplication.application.getSharedPreferences("guoyu", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferenceManager getInstance() {
        if (instance == null) instance = new SharePreferenceManager();
        return instance;
    }

    public int getAgentId() {
        // 0 when no agent is stored.
        return preferences().getInt("agentId", 0);
    }

    public void setAgentId(int agentId) {
        preferences().edit().putInt("agentId", agentId).apply();
    }

    public boolean getLogin() {
        return preferences().getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        preferences().edit().putBoolean("login", login).apply();
    }

    public boolean isFirstIn() {
        // True until setFirstIn(false) is called.
        return preferences().getBoolean("firstIn", true);
    }

    public void setFirstIn(boolean firstIn) {
        preferences().edit().putBoolean("firstIn", firstIn).apply();
    }

    public String getCookie() {
        // An empty string, not null, when no cookie is stored.
        return preferences().getString("cookie", "");
    }

    public void setCookie(String cookie) {
        preferences().edit().putString("cookie", cookie).apply();
    }

    public String getWxCode() {
        return preferences().getString("wxCode", "");
    }

    public void setWxCode(String wxCode) {
        preferences().edit().putString("wxCode", wxCode).apply();
    }

    public String getOpen_id() {
        return preferences().getString("open_id", "");
    }

    public void setOpen_id(String open_id) {
        preferences().edit().putString("open_id", open_id).apply();
    }

    public boolean isOauthVerify() {
        return preferences().getBoolean("oauthVerify", false);
    }

    public void setOauthVerify(boolean oauthVerify) {
        preferences().edit().putBoolean("oauthVerify", oauthVerify).apply();
    }

    public UMAuthListener getListener() {
        return listener;
    }

    public void setListener(UMAuthListener listener) {
        this.listener = listener;
    }

    public DirectlyList getDirectlyList() {
        // The "{}" default gives an empty DirectlyList rather than null when nothing is stored.
        return gson.fromJson(preferences().getString("directlyList", "{}"), DirectlyList.class);
    }

    public void setDirectlyList(DirectlyList directlyList) {
        preferences().edit().putString("directlyList", gson.toJson(directlyList)).apply();
    }

    /**
     * The goods chosen in the shop; each entry's boxNum is the chosen quantity.
     */
    public List<Goods> getGoods() {
        return readGoods("goods");
    }

    /**
     * Changes the chosen quantity of goods: a change of 0 adds one box (the goods' boxNum), any
     * other change adds that many; an entry that drops to 0 or below leaves the choice. Null
     * clears the choice.
     */
    public void setGoods(Goods goods, int change) {
        List<Goods> chosen = goods == null ? new ArrayList<>() : readGoods("goods");
        if (goods != null) {
            Goods entry = find(chosen, goods);
            // Example: with no entry, goods.boxNum 6 and change 0, the quantity is 6; a second
            // change 0 gives 12; change -12 gives 0 and the entry is removed.
            int quantity = (entry == null ? 0 : entry.getBoxNum()) + (change == 0 ? goods.getBoxNum() : change);
            if (entry == null) {
                // The entry is a JSON copy, so the caller's goods keep their own boxNum as the box
                // size.
                entry = gson.fromJson(gson.toJson(goods), Goods.class);
                chosen.add(entry);
            }
            entry.setBoxNum(quantity);
            // A new entry whose first quantity is 0 or below is added and then removed, so nothing
            // is stored for it.
            if (quantity <= 0) chosen.remove(entry);
        }
        // The whole list is rewritten each time; apply writes in the background, but a read
        // straight after already sees the new value.
        preferences().edit().putString("goods", gson.toJson(chosen)).apply();
    }

    /**
     * The goods chosen for a retail record; each entry's num is the chosen quantity.
     */
    public List<Goods> getChooseGoods() {
        return readGoods("chooseGoods");
    }

    /**
     * Adds change to the chosen quantity of goods; an entry that drops to 0 or below leaves the
     * choice. Null clears the choice.
     */
    public void setChooseGoods(Goods goods, int change) {
        List<Goods> chosen = goods == null ? new ArrayList<>() : readGoods("chooseGoods");
        if (goods != null) {
            Goods entry = find(chosen, goods);
            if (entry == null) {
                entry = gson.fromJson(gson.toJson(goods), Goods.class);
                // The copy starts at 0 whatever the caller's num is, so a first change of 2 gives
                // 2.
                entry.setNum(0);
                chosen.add(entry);
            }
            entry.setNum(entry.getNum() + change);
            if (entry.getNum() <= 0) chosen.remove(entry);
        }
        preferences().edit().putString("chooseGoods", gson.toJson(chosen)).apply();
    }

    private List<Goods> readGoods(String key) {
        // A missing key reads as "[]"; the null check also covers stored text that Gson parses to
        // null.
        List<Goods> goods = gson.fromJson(preferences().getString(key, "[]"), GOODS_LIST);
        return goods == null ? new ArrayList<>() : goods;
    }

    /**
     * The entry of chosen that stands for goods (the same product), or null.
     */
    public static Goods find(List<Goods> chosen, Goods goods) {
        for (Goods entry : chosen) {
            // Matches on productId alone, and the first match wins.
            if (entry.getProductId() == goods.getProductId()) return entry;
        }
        return null;
    }
}
