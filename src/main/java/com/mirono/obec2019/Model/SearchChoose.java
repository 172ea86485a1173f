/*
 * Serializable record of chosen search filters. It keeps a display-name string beside an id string
 * for classes, deweies, publishers and subjects, plus a list of selected Category items. All
 * strings and the list start empty, and getters return the stored objects directly.
 */
package com.mirono.obec2019.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchChoose implements Serializable {
    String classeNames = "";
    String deweieNames = "";
    String publisherNames = "";
    String subjectNames = "";

    /**
     * These id strings are set independently of the name strings above; nothing here keeps the two
     * in step.
     */
    String classes = "";
    String deweies = "";
    String publisherIds = "";
    String subjectIds = "";

    /**
     * getSelectedIndicatorList returns this same list, so callers that add to it change this
     * object. Serialization also needs each Category element to be Serializable, or writing it
     * throws NotSerializableException.
     */
    ArrayList<Category> selectedIndicatorList = new ArrayList<>();

    public String getClasseNames() {
        return classeNames;
    }

    public void setClasseNames(String classeNames) {
        this.classeNames = classeNames;
    }

    public String getDeweieNames() {
        return deweieNames;
    }

    public void setDeweieNames(String deweieNames) {
        this.deweieNames = deweieNames;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getDeweies() {
        return deweies;
    }

    public void setDeweies(String deweies) {
        this.deweies = deweies;
    }

    public String getPublisherNames() {
        return publisherNames;
    }

    public void setPublisherNames(String publisherNames) {
        this.publisherNames = publisherNames;
    }

    public String getPublisherIds() {
        return publisherIds;
    }

    public void setPublisherIds(String publisherIds) {
        this.publisherIds = publisherIds;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public ArrayList<Category> getSelectedIndicatorList() {
        return selectedIndicatorList;
    }

    public void setSelectedIndicatorList(ArrayList<Category> selectedIndicatorList) {
        this.selectedIndicatorList = selectedIndicatorList;
    }

}
