// Stand-in for the CityPickerView library's province entry, read by Gson from lljjcoder/city.json.
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /** The name, as the picker's wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
