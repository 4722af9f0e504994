// Stand-in for the CityPickerView library's sortable list entry: a name and its index letter.
package com.lljjcoder.citylist.sortlistview;

public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
