// Stand-in for the CityPickerView library's picker: a dialog with one NumberPicker wheel per level
// over the province/city/district list in the bundled lljjcoder/city.json.
package com.lljjcoder.citywheel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CityPickerView {

    private static List<ProvinceBean> sProvinces;

    private final CityConfig mConfig;
    private OnCityItemClickListener mListener;
    private AlertDialog mDialog;
    private NumberPicker mPro;
    private NumberPicker mCity;
    private NumberPicker mDis;

    public CityPickerView(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        Context context = mConfig.context;
        LinearLayout row = new LinearLayout(context);
        mPro = wheel(row, mConfig.provinceCyclic);
        mCity = wheel(row, mConfig.cityCyclic);
        mDis = mConfig.wheelType == CityConfig.WheelType.PRO_CITY_DIS ? wheel(row, mConfig.districtCyclic) : null;
        fill(mPro, provinces(), mConfig.province);
        fillCities(mConfig.city, mConfig.district);
        mPro.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        mDialog = new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            ProvinceBean pro = provinces().get(mPro.getValue());
                            CityBean city = pro.getCityList().get(mCity.getValue());
                            DistrictBean dis = mDis == null ? null : city.getDistrictList().get(mDis.getValue());
                            mListener.onSelected(pro, city, dis);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
        mDialog.show();
    }

    private void fillCities(String city, String district) {
        fill(mCity, provinces().get(mPro.getValue()).getCityList(), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        if (mDis != null) {
            fill(mDis, provinces().get(mPro.getValue()).getCityList().get(mCity.getValue()).getDistrictList(), district);
        }
    }

    private static NumberPicker wheel(LinearLayout row, boolean cyclic) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTag(cyclic);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the items' names on the wheel, starting on the one named selected (else the first). */
    private static void fill(NumberPicker picker, List<?> items, String selected) {
        String[] names = new String[items.size()];
        int start = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
            if (names[i].equals(selected)) {
                start = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(start);
        picker.setWrapSelectorWheel((Boolean) picker.getTag());
    }

    private static synchronized List<ProvinceBean> provinces() {
        if (sProvinces == null) {
            InputStreamReader reader = new InputStreamReader(
                    CityPickerView.class.getResourceAsStream("/lljjcoder/city.json"), StandardCharsets.UTF_8);
            sProvinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        }
        return sProvinces;
    }
}
