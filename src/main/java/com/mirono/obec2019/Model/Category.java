/*
 * A Serializable record of string ids and a name plus an int levelIndex, so a whole category can
 * be put in an Intent extra or a Bundle.
 */
package com.mirono.obec2019.Model;

import java.io.Serializable;

public class Category implements Serializable {

    String id;
    String parentId;
    String name;
    String classId;
    String subjectId;
    String knowledgeId;
    String pubId;
    /**
     * An int, so it reads 0 when never set.
     */
    int levelIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    /**
     * pubId has a getter but no setter, so within this class only filling the field directly gives
     * it a value.
     */
    public String getPubId() {
        return pubId;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }
}
