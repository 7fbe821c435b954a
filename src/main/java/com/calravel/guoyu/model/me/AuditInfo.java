/*
 * Groups five int values about an agent's level and its audit process: the current level and its
 * cert id, and the process's level, id and state. Every field defaults to 0, so a reader cannot
 * tell an unset value from one explicitly set to 0.
 */
package com.calravel.guoyu.model.me;

public class AuditInfo {
    private int currentLevel;
    private int currentLevelCertId;
    private int processLevel;
    private int processId;
    /**
     * Any int is accepted; this class defines no state codes to check it against.
     */
    private int processState;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentLevelCertId() {
        return currentLevelCertId;
    }

    public void setCurrentLevelCertId(int currentLevelCertId) {
        this.currentLevelCertId = currentLevelCertId;
    }

    public int getProcessLevel() {
        return processLevel;
    }

    public void setProcessLevel(int processLevel) {
        this.processLevel = processLevel;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public int getProcessState() {
        return processState;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }
}
