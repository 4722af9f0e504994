// Stand-in for the CityPickerView library's district entry, read by Gson from lljjcoder/city.json.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    /** The name, as the picker's wheels show it. */
    @Override
    public String toString() {
        return name;
    }
}
