/*
 * Groups agents into six List<Agent> fields alongside nine int counts, all set and read through
 * plain accessors. Nothing here derives a count from a list, so each count holds whatever was set
 * and may differ from the size of the matching list.
 */
package com.calravel.guoyu.model.agent;

import java.util.List;

public class AgentList {

    /**
     * Each list field stays null until its setter runs; getters return the stored list itself, so
     * changes made through a returned list show up in this object.
     */
    private List<Agent> cityLevelList;
    private List<Agent> crownLevelList;
    private List<Agent> angelLevelList;
    private List<Agent> oneLevelList;
    private List<Agent> noAuditLevelList;
    /**
     * Five of these counts pair by name with the five level lists above: crown, city, angel, one
     * and noAudit.
     */
    private int crownLevelCount;
    private int cityLevelCount;
    private int angelLevelCount;
    private int oneLevelCount;
    private int noAuditLevelCount;
    /**
     * directlyCount, recommendCount and teamCount have no list field of their own in this class.
     */
    private int directlyCount;
    private int recommendCount;
    private int teamCount;
    /**
     * provinceCount and provinceList form a sixth pair, declared after the other counts but
     * handled the same way.
     */
    private int provinceCount;
    private List<Agent> provinceList;

    public int getCityLevelCount() {
        return cityLevelCount;
    }

    public void setCityLevelCount(int cityLevelCount) {
        this.cityLevelCount = cityLevelCount;
    }

    public int getCrownLevelCount() {
        return crownLevelCount;
    }

    public void setCrownLevelCount(int crownLevelCount) {
        this.crownLevelCount = crownLevelCount;
    }

    /**
     * directlyCount is read and written on its own; no list or other count here is updated with
     * it.
     */
    public int getDirectlyCount() {
        return directlyCount;
    }

    public void setDirectlyCount(int directlyCount) {
        this.directlyCount = directlyCount;
    }

    public int getAngelLevelCount() {
        return angelLevelCount;
    }

    public void setAngelLevelCount(int angelLevelCount) {
        this.angelLevelCount = angelLevelCount;
    }

    public int getOneLevelCount() {
        return oneLevelCount;
    }

    public void setOneLevelCount(int oneLevelCount) {
        this.oneLevelCount = oneLevelCount;
    }

    public List<Agent> getCityLevelList() {
        return cityLevelList;
    }

    public void setCityLevelList(List<Agent> cityLevelList) {
        this.cityLevelList = cityLevelList;
    }

    public List<Agent> getCrownLevelList() {
        return crownLevelList;
    }

    public void setCrownLevelList(List<Agent> crownLevelList) {
        this.crownLevelList = crownLevelList;
    }

    public List<Agent> getOneLevelList() {
        return oneLevelList;
    }

    public void setOneLevelList(List<Agent> oneLevelList) {
        this.oneLevelList = oneLevelList;
    }

    public List<Agent> getAngelLevelList() {
        return angelLevelList;
    }

    public void setAngelLevelList(List<Agent> angelLevelList) {
        this.angelLevelList = angelLevelList;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    /**
     * teamCount is independent of the per-level counts; this class never sums them, so it need not
     * equal their total.
     */
    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getNoAuditLevelCount() {
        return noAuditLevelCount;
    }

    public void setNoAuditLevelCount(int noAuditLevelCount) {
        this.noAuditLevelCount = noAuditLevelCount;
    }

    public List<Agent> getNoAuditLevelList() {
        return noAuditLevelList;
    }

    public void setNoAuditLevelList(List<Agent> noAuditLevelList) {
        this.noAuditLevelList = noAuditLevelList;
    }

    public int getProvinceCount() {
        return provinceCount;
    }

    public void setProvinceCount(int provinceCount) {
        this.provinceCount = provinceCount;
    }

    public List<Agent> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Agent> provinceList) {
        this.provinceList = provinceList;
    }
}
