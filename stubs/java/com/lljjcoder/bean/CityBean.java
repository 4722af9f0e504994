// Stand-in for the CityPickerView library's city entry, read by Gson from lljjcoder/city.json.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private String name;
    private List<DistrictBean> districtList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    /** The name, as the picker's wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
