/*
 * Three float amounts that are set and read independently. Nothing here computes the balance from
 * the recharge and pay totals or keeps it equal to any sum of them.
 */
package com.calravel.guoyu.model.me;

/**
 * The agent's balance with the total recharged and the total paid.
 */
public class BalanceIndex {
    private float balance;
    private float amountRecharge;
    private float amountPay;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getAmountRecharge() {
        return amountRecharge;
    }

    public void setAmountRecharge(float amountRecharge) {
        this.amountRecharge = amountRecharge;
    }

    public float getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(float amountPay) {
        this.amountPay = amountPay;
    }
}
