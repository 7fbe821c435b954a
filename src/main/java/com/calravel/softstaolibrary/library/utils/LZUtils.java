package com.calravel.softstaolibrary.library.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small static helpers: unit conversion and price text.
 */
public class LZUtils {

    private LZUtils() {
    }

    /**
     * Converts a size in dp to whole pixels for the context's screen density, rounded to the
     * nearest pixel (e.g. 55 dp at density 2.0 gives 110).
     */
    public static int dipToPix(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 1.3 dp at density 1.5 is 1.95 and gives 2.
        return (int) (dip * density + 0.5f);
    }

    /**
     * Formats an amount of money with two decimals, rounded half up from the value as written
     * (e.g. 12.5 gives "12.50", 2.675 gives "2.68").
     */
    public static String priceFormat(float price) {
        // NaN or an infinite price throws NumberFormatException from BigDecimal.
        return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
