/*
 * Holds a rebate summary: a total amount, team, one-level and two-level rebate figures, an int
 * twoIstandard, and two nested standard beans that report completionQuantity as a String. The
 * nested classes are static, so each can be created without an enclosing ProvinceRebate. Each
 * field is set and read on its own, and no method derives one value from another.
 */
package com.calravel.guoyu.model.me;

public class ProvinceRebate {

    private float amount;
    private float teamLevelRebate;
    /**
     * Null until setTeamLevelStandard runs, so callers reading
     * getTeamLevelStandard().getCompletionQuantity() need a null check first.
     */
    private TeamLevelStandardBean teamLevelStandard;
    private float oneLevelRebate;
    private float twoLevelRebate;
    /**
     * A plain int kept beside twoLevelStandard; nothing here ties it to that bean's isCompleted.
     */
    private int twoIstandard;
    private TwoLevelStandardBean twoLevelStandard;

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

    public int getTwoIstandard() {
        return twoIstandard;
    }

    public void setTwoIstandard(int twoIstandard) {
        this.twoIstandard = twoIstandard;
    }

    /**
     * Pairs a completionQuantity string with an int isCompleted; the quantity is text, so any
     * arithmetic on it needs the caller to parse it.
     */
    public static class TwoLevelStandardBean {

        private String completionQuantity;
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
     * Has the same completionQuantity string as TwoLevelStandardBean but no isCompleted field.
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
