/*
 * Checks the two goods selections that the SharePreferenceManager instance keeps, using only its
 * setters and getters. Shop choices grow and shrink by boxes per product, and retail choices by
 * single units. An entry whose count reaches zero leaves its list.
 */
package com.calravel.guoyu.global;

import com.calravel.guoyu.model.shop.Goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods chosen in the shop (counted in boxes) and for a retail record (counted one by one).
 */
@RunWith(RobolectricTestRunner.class)
public class SharePreferenceManagerTest {

    /**
     * Builds a bare Goods with only a product id and a box number set.
     */
    private static Goods goods(int productId, int boxNum) {
        Goods goods = new Goods();
        goods.setProductId(productId);
        goods.setBoxNum(boxNum);
        return goods;
    }

    @Test
    public void shopChoiceAddsBoxesAndDropsEmptyEntries() {
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        Goods wine = goods(7, 6);
        prefs.setGoods(wine, 0);
        prefs.setGoods(wine, 0);
        prefs.setGoods(goods(8, 12), 0);
        // Two calls with 0 take product 7 from 6 to 12 boxes while wine itself still holds 6, so
        // the stored entry is not the passed object. Each -6 then takes 6 off, and at 0 the entry
        // is dropped, which leaves product 8 first.
        assertEquals(12, prefs.getGoods().get(0).getBoxNum());
        assertEquals(6, wine.getBoxNum());
        prefs.setGoods(wine, -6);
        assertEquals(6, prefs.getGoods().get(0).getBoxNum());
        prefs.setGoods(wine, -6);
        assertEquals(1, prefs.getGoods().size());
        assertEquals(8, prefs.getGoods().get(0).getProductId());
        // A null goods empties the shop list.
        prefs.setGoods(null, 0);
        assertTrue(prefs.getGoods().isEmpty());
    }

    @Test
    public void retailChoiceCountsOneByOne() {
        SharePreferenceManager prefs = SharePreferenceManager.getInstance();
        Goods wine = goods(7, 6);
        // Two +1 calls give a count of 2, and two -1 calls bring it to 0, which removes the entry.
        prefs.setChooseGoods(wine, +1);
        prefs.setChooseGoods(wine, +1);
        assertEquals(2, prefs.getChooseGoods().get(0).getNum());
        prefs.setChooseGoods(wine, -1);
        prefs.setChooseGoods(wine, -1);
        assertTrue(prefs.getChooseGoods().isEmpty());
    }
}
