/*
 * Write-only: every field has a setter and none has a getter; cId and illId are ints, the rest are
 * strings.
 */
package com.mirono.obec2019.Model.Content;

public class ReportContent {

    int cId;
    String description;
    int illId;
    String userId;

    public void setCId(int cId) {
        this.cId = cId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIllId(int illId) {
        this.illId = illId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
