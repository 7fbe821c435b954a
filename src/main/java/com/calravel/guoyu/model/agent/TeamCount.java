/*
 * Holds three int counts, directSubCount, recommendToMeCount and meRecommendCount, each read and
 * written through a plain getter and setter.
 */
package com.calravel.guoyu.model.agent;

public class TeamCount {

    /**
     * The counts are independent: no method adds them up or keeps them consistent, and each starts
     * at 0.
     */
    private int directSubCount;
    private int recommendToMeCount;
    private int meRecommendCount;

    public int getDirectSubCount() {
        return directSubCount;
    }

    public void setDirectSubCount(int directSubCount) {
        this.directSubCount = directSubCount;
    }

    public int getRecommendToMeCount() {
        return recommendToMeCount;
    }

    public void setRecommendToMeCount(int recommendToMeCount) {
        this.recommendToMeCount = recommendToMeCount;
    }

    public int getMeRecommendCount() {
        return meRecommendCount;
    }

    public void setMeRecommendCount(int meRecommendCount) {
        this.meRecommendCount = meRecommendCount;
    }
}
