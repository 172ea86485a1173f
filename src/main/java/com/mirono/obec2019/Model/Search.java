/*
 * Serializable search request made of a free-text message and a nested advanced-search object
 * whose criteria are all strings. Every field starts as an empty string, and the nested object is
 * created along with the outer one. As a result, getters return "" or a live SearchAdv unless a
 * setter stores null.
 */
package com.mirono.obec2019.Model;

import java.io.Serializable;

public class Search implements Serializable {
    String searchMsg = "";
    /**
     * Created eagerly, so getAdvanceSearch never returns null for a fresh Search; setAdvanceSearch
     * can replace it or set it to null.
     */
    SearchAdv advanceSearch = new SearchAdv();

    public String getSearchMsg() {
        return searchMsg;
    }

    public SearchAdv getAdvanceSearch() {
        return advanceSearch;
    }

    /**
     * Accepts null; the empty-string default is lost once null is stored.
     */
    public void setSearchMsg(String searchMsg) {
        this.searchMsg = searchMsg;
    }

    public void setAdvanceSearch(SearchAdv advanceSearch) {
        this.advanceSearch = advanceSearch;
    }

    /**
     * Inner, non-static class: each SearchAdv keeps a reference to its enclosing Search, which is
     * serialized along with it. It must be created through an existing Search instance, as the
     * field initializer above does.
     */
    public class SearchAdv implements Serializable {
        /**
         * Each criterion defaults to "", so an untouched criterion reads as empty rather than
         * null.
         */
        String authorMsg = "";
        String classes = "";
        String descriptionMsg = "";
        String deweies = "";
        String isbnMsg = "";
        String keywordMsg = "";
        String messages = "";
        String nameMsg = "";
        String publisherMsg = "";
        /**
         * publisherIds, subjectIds and indicatorIds are single strings; any list of ids has to be
         * joined into one value by the caller.
         */
        String publisherIds = "";
        String subjectIds = "";
        String titleMsg = "";
        String indicatorIds = "";

        public String getAuthorMsg() {
            return authorMsg;
        }

        public String getClasses() {
            return classes;
        }

        public String getDescriptionMsg() {
            return descriptionMsg;
        }

        public String getDeweies() {
            return deweies;
        }

        public String getIsbnMsg() {
            return isbnMsg;
        }

        public String getKeywordMsg() {
            return keywordMsg;
        }

        public String getMessages() {
            return messages;
        }

        public String getNameMsg() {
            return nameMsg;
        }

        public String getPublisherMsg() {
            return publisherMsg;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getTitleMsg() {
            return titleMsg;
        }

        public void setAuthorMsg(String authorMsg) {
            this.authorMsg = authorMsg;
        }

        public void setClasses(String classes) {

            this.classes = classes;
        }

        public void setDescriptionMsg(String descriptionMsg) {
            this.descriptionMsg = descriptionMsg;
        }

        public void setDeweies(String deweies) {
            this.deweies = deweies;
        }

        public void setIsbnMsg(String isbnMsg) {
            this.isbnMsg = isbnMsg;
        }

        public void setKeywordMsg(String keywordMsg) {
            this.keywordMsg = keywordMsg;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setNameMsg(String nameMsg) {
            this.nameMsg = nameMsg;
        }

        public void setPublisherMsg(String publisherMsg) {
            this.publisherMsg = publisherMsg;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public void setTitleMsg(String titleMsg) {
            this.titleMsg = titleMsg;
        }

        public String getPublisherIds() {
            return publisherIds;
        }

        public void setPublisherIds(String publisherIds) {
            this.publisherIds = publisherIds;
        }

        public String getIndicatorIds() {
            return indicatorIds;
        }

        public void setIndicatorIds(String indicatorIds) {
            this.indicatorIds = indicatorIds;
        }
    }
}
