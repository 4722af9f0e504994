/*
 * Entity for one search entry, holding its search content and a search history id as plain
 * strings, each with a getter and setter; BaseEntity adds nothing.
 */
package com.gardaza.app.model;

public class SearchHisEntity extends  BaseEntity {

    private String searchContent;
    private String searchHistoryId;


    public String getSearchHistoryId() {
        return searchHistoryId;
    }

    public void setSearchHistoryId(String searchHistoryId) {
        this.searchHistoryId = searchHistoryId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
