/*
 * Gson-mappable record of an indicator with its ids, names, status and audit fields. Each field
 * carries a @SerializedName equal to its own name, so the JSON keys stay fixed even if a Java
 * field is renamed. Ids are held as strings, while the audit users and the status are ints.
 * Getters and setters pass values through unchanged.
 */
package com.mirono.obec2019.Model;

import com.google.gson.annotations.SerializedName;

public class Indicator {

    @SerializedName("indId")
    private String indId;

    @SerializedName("subjectId")
    private String subjectId;

    @SerializedName("stdKnowledgeId")
    private String stdKnowledgeId;



    /**
     * createBy, statusId and updateBy are ints, so a missing JSON key leaves them at 0 rather than
     * null.
     */
    @SerializedName("createBy")
    private int createBy;

    /**
     * updateDate and createDate are kept as raw strings; no date parsing happens in this class.
     */
    @SerializedName("updateDate")
    private String updateDate;

    @SerializedName("statusId")
    private int statusId;

    @SerializedName("updateBy")
    private int updateBy;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;



    @SerializedName("createDate")
    private String createDate;

    @SerializedName("classId")
    private String classId;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("className")
    private String className;

    @SerializedName("stdKnowledgeName")
    private String stdKnowledgeName;

    public String getIndId() {
        return indId;
    }

    public void setIndId(String indId) {
        this.indId = indId;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getStdKnowledgeId() {
        return stdKnowledgeId;
    }

    public void setStdKnowledgeId(String stdKnowledgeId) {
        this.stdKnowledgeId = stdKnowledgeId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getStdKnowledgeName() {
        return stdKnowledgeName;
    }

    public void setStdKnowledgeName(String stdKnowledgeName) {
        this.stdKnowledgeName = stdKnowledgeName;
    }

    /**
     * The text covers only the id, audit and description fields. subjectName, className and
     * stdKnowledgeName are not included, so two indicators that differ only in those print the
     * same. Ints are quoted like strings; for example, statusId 1 appears as ",statusId = '1'".
     */
    @Override
    public String toString(){
        return
                "Indicator{" +
                        "indId = '" + indId + '\'' +
                        ",classId = '" + classId + '\'' +
                        ",createBy = '" + createBy + '\'' +
                        ",updateDate = '" + updateDate + '\'' +
                        ",statusId = '" + statusId + '\'' +
                        ",updateBy = '" + updateBy + '\'' +
                        ",name = '" + name + '\'' +
                        ",description = '" + description + '\'' +
                        ",stdKnowledgeId = '" + stdKnowledgeId + '\'' +
                        ",subjectId = '" + subjectId + '\'' +
                        ",createDate = '" + createDate + '\'' +
                        "}";
    }
}
