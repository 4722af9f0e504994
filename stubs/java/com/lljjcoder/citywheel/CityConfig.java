// Stand-in for the CityPickerView library's picker settings.
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {

    /** How much each entry carries; the bundled data has names only. */
    public enum CityInfoType {
        BASE
    }

    /** Which wheels the picker shows. */
    public enum WheelType {
        PRO_CITY, PRO_CITY_DIS
    }

    final Context context;
    final CityInfoType cityInfoType;
    final WheelType wheelType;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;
    final String province;
    final String city;
    final String district;

    private CityConfig(Builder b) {
        context = b.mContext;
        cityInfoType = b.mCityInfoType;
        wheelType = b.mWheelType;
        provinceCyclic = b.mProvinceCyclic;
        cityCyclic = b.mCityCyclic;
        districtCyclic = b.mDistrictCyclic;
        province = b.mProvince;
        city = b.mCity;
        district = b.mDistrict;
    }

    public static class Builder {
        private final Context mContext;
        private CityInfoType mCityInfoType = CityInfoType.BASE;
        private WheelType mWheelType = WheelType.PRO_CITY_DIS;
        private boolean mProvinceCyclic;
        private boolean mCityCyclic;
        private boolean mDistrictCyclic;
        private String mProvince;
        private String mCity;
        private String mDistrict;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCityInfoType(CityInfoType type) {
            mCityInfoType = type;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            mWheelType = type;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mDistrictCyclic = cyclic;
            return this;
        }

        /** Name of the province first shown; an unknown name starts on the first one. */
        public Builder province(String name) {
            mProvince = name;
            return this;
        }

        public Builder city(String name) {
            mCity = name;
            return this;
        }

        public Builder district(String name) {
            mDistrict = name;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
