/*
 * Carries packageUrl, an int versionCode, a version string, description, an int packageSize and an
 * int isForce, each behind a plain getter and setter.
 */
package com.calravel.guoyu.model;

public class Update {
    /**
     * packageUrl is declared apart from the other fields but is set and read the same way; every
     * field starts as null or 0 until its setter runs.
     */
    private String packageUrl;

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    private int versionCode;
    private String version;
    private String description;
    private int packageSize;
    private int isForce;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
