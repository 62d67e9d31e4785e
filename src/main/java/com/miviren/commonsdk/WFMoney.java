/*
 * Immutable amount kept in fen as a BigDecimal; every operation returns a new WFMoney, and yuan
 * values convert at 100 fen each.
 */
package com.miviren.commonsdk;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class WFMoney {

    private BigDecimal rmbFen;

    /**
     * @param rmbFen 金额，单位为分
     */
    private WFMoney(BigDecimal rmbFen) {
        super();
        this.rmbFen = rmbFen;
    }

    public BigDecimal valueOfRMBFen() {
        return rmbFen;
    }

    public BigDecimal valueOfRMBYuan() {
        // No MathContext is needed because dividing by 100 always terminates: 1999 fen gives
        // 19.99.
        return rmbFen.divide(new BigDecimal(100));
    }

    public static WFMoney createFromRMBFen(BigDecimal rmbFen) {
        return new WFMoney(rmbFen);
    }

    public static WFMoney createFromRMBYuan(BigDecimal rmbYuan) {
        return new WFMoney(rmbYuan.multiply(new BigDecimal(100)));
    }

    public WFMoney multiply(BigDecimal multiplicand) {
        return new WFMoney(this.rmbFen.multiply(multiplicand));
    }

    public WFMoney divide(BigDecimal divisor) {
        // DECIMAL128 keeps 34 digits, so a non-terminating result such as 100 / 3 is rounded
        // instead of throwing.
        return new WFMoney(this.rmbFen.divide(divisor, MathContext.DECIMAL128));
    }

    public BigDecimal divide(WFMoney divisor) {
        // The ratio keeps two significant digits: 1000 fen / 300 fen gives 3.3, and 100 / 3 gives
        // 33.
        MathContext mc = new MathContext(2, RoundingMode.HALF_DOWN);
        return this.rmbFen.divide(divisor.rmbFen, mc);
    }

    public WFMoney substract(BigDecimal substract) {
        return new WFMoney(this.rmbFen.subtract(substract));
    }
}
