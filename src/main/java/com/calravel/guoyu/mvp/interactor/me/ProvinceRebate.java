/*
 * Mutable data holder for an amount, three rebate figures and two nested standard objects, each
 * nested object carrying a completion quantity as text. Each field has a plain getter and setter
 * with no checks, so values stay exactly as set. Numbers default to zero and object fields to null
 * until set, and calls may come in any order.
 */
package com.calravel.guoyu.mvp.interactor.me;

public class ProvinceRebate {

    /**
     * These are floats, so decimal values such as 0.1 are stored only approximately, and sums of
     * them can drift.
     */
    private float amount;
    private float oneLevelRebate;
    private float twoLevelRebate;
    private float teamLevelRebate;
    /**
     * Stays null until setTwoLevelStandard is called, so callers of the getter must handle null.
     */
    private TwoLevelStandardBean twoLevelStandard;
    private TeamLevelStandardBean teamLevelStandard;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getOneLevelRebate() {
        return oneLevelRebate;
    }

    public void setOneLevelRebate(float oneLevelRebate) {
        this.oneLevelRebate = oneLevelRebate;
    }

    public float getTwoLevelRebate() {
        return twoLevelRebate;
    }

    public void setTwoLevelRebate(float twoLevelRebate) {
        this.twoLevelRebate = twoLevelRebate;
    }

    public float getTeamLevelRebate() {
        return teamLevelRebate;
    }

    public void setTeamLevelRebate(float teamLevelRebate) {
        this.teamLevelRebate = teamLevelRebate;
    }

    public TwoLevelStandardBean getTwoLevelStandard() {
        return twoLevelStandard;
    }

    public void setTwoLevelStandard(TwoLevelStandardBean twoLevelStandard) {
        this.twoLevelStandard = twoLevelStandard;
    }

    public TeamLevelStandardBean getTeamLevelStandard() {
        return teamLevelStandard;
    }

    public void setTeamLevelStandard(TeamLevelStandardBean teamLevelStandard) {
        this.teamLevelStandard = teamLevelStandard;
    }

    public static class TwoLevelStandardBean {

        /**
         * Kept as a String, so any conversion to a number is left to whoever reads it.
         */
        private String completionQuantity;
        /**
         * Defaults to 0 when never set.
         */
        private int isCompleted;

        public String getCompletionQuantity() {
            return completionQuantity;
        }

        public void setCompletionQuantity(String completionQuantity) {
            this.completionQuantity = completionQuantity;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }
    }

    /**
     * Has only completionQuantity, with no isCompleted field as in TwoLevelStandardBean.
     */
    public static class TeamLevelStandardBean {

        private String completionQuantity;

        public String getCompletionQuantity() {
            return completionQuantity;
        }

        public void setCompletionQuantity(String completionQuantity) {
            this.completionQuantity = completionQuantity;
        }
    }
}
