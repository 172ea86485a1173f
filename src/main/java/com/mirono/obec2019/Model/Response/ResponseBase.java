/*
 * Generic envelope for a server reply: a code, a message, a result of type T1 and optional
 * pagination. Each concrete response class only fixes T1, so getResult returns that type with no
 * cast.
 */
package com.mirono.obec2019.Model.Response;

public class ResponseBase<T1> {

    private String code;
    private String message;
    /**
     * Null when the reply carries no payload; callers should check it before use.
     */
    private T1 result;
    /**
     * Can be null for replies that are not paged.
     */
    private Pagination pagination;

    /**
     * A non-static inner class, so every Pagination instance belongs to an enclosing ResponseBase.
     * Creating one by hand needs outer.new Pagination().
     */
    public class Pagination {
        int limit;
        int page;
        /**
         * All fields are primitives, so a missing value reads 0 or false; page 0 and totalPage 0
         * together cannot tell "no pages" from "not sent".
         */
        int totalPage;
        int sortBy;
        int displayItem;
        int totalItem;
        boolean asc;

        public int getLimit() {
            return limit;
        }

        public int getPage() {
            return page;
        }

        public int getSortBy() {
            return sortBy;
        }

        public boolean isAsc() {
            return asc;
        }

        public int getTotalItem() {
            return totalItem;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getDisplayItem() {
            return displayItem;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T1 getResult() {
        return result;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T1 result) {
        this.result = result;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
