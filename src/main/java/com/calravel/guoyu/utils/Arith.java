package com.calravel.guoyu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算：doubles go through their decimal string form into BigDecimal, so the result
 * has none of the binary rounding of plain double arithmetic.
 */
public class Arith {

    private Arith() {
    }

    /**
     * Divides v1 by v2 and rounds half up to scale digits after the point, e.g. div(10, 3, 2)
     * gives 3.33. A negative scale is refused.
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        // Checked before any BigDecimal work, so a negative scale throws IllegalAccessException.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Going through Double.toString keeps 0.1 as 0.1, rather than the long binary expansion
        // that new BigDecimal(0.1) would produce.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero v2 makes divide throw ArithmeticException. For example, div(2, 3, 0) gives 1.0,
        // because 0.666… rounds half up.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
