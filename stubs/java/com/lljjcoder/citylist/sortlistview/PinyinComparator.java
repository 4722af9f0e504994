// Stand-in for the CityPickerView library's comparator: orders SortModels by index letter, with
// letters A-Z first and any other index ("#", digits...) after them.
package com.lljjcoder.citylist.sortlistview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel a, SortModel b) {
        String la = a.getSortLetters().toUpperCase();
        String lb = b.getSortLetters().toUpperCase();
        boolean ka = la.matches("[A-Z].*");
        boolean kb = lb.matches("[A-Z].*");
        if (ka != kb) {
            return ka ? -1 : 1;
        }
        return la.compareTo(lb);
    }
}
