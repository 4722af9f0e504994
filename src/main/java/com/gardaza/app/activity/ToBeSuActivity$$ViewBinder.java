/*
 * Connects ToBeSuActivity's layout to its fields: each id is looked up in the source, cast and
 * stored in the matching field, and clickable ids get a listener that forwards to the activity's
 * onClick. ButterKnife.bind in onCreate runs bind, and unbind clears the fields again. The ids and
 * field names must match the @Bind and @OnClick declarations, because each lookup requires its
 * view to exist.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

/**
 * T is bounded by ToBeSuActivity so the binder can assign the package-visible view fields of any
 * subclass directly.
 */
public class ToBeSuActivity$$ViewBinder<T extends ToBeSuActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up every view through finder against source, the activity itself, reusing one local
     * view variable; each entry is independent, so the order of lookups does not matter.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text only names the field and method in the error that findRequiredView
        // raises when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
        // castView converts the found view to the field's declared type, using the same id and
        // description in its error when the cast fails.
        target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
        // The debouncing listener drops further clicks until it re-enables itself on the next
        // main-loop pass, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'mtvSub' and method 'onClick'");
        target.mtvSub = finder.castView(view, R.id.tv_sub, "field 'mtvSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Edit texts get only a field and no listener, since they are not listed in the activity's
        // @OnClick ids.
        view = finder.findRequiredView(source, R.id.et_suname, "field 'metSuname'");
        target.metSuname = finder.castView(view, R.id.et_suname, "field 'metSuname'");
        view = finder.findRequiredView(source, R.id.img_uplogo, "field 'mimgUplogo' and method 'onClick'");
        target.mimgUplogo = finder.castView(view, R.id.img_uplogo, "field 'mimgUplogo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_clologo, "field 'mimgClologo' and method 'onClick'");
        target.mimgClologo = finder.castView(view, R.id.img_clologo, "field 'mimgClologo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_uplic, "field 'mimgUplic' and method 'onClick'");
        target.mimgUplic = finder.castView(view, R.id.img_uplic, "field 'mimgUplic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_clolic, "field 'mimgClolic' and method 'onClick'");
        target.mimgClolic = finder.castView(view, R.id.img_clolic, "field 'mimgClolic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_add, "field 'metAdd'");
        target.metAdd = finder.castView(view, R.id.et_add, "field 'metAdd'");
        view = finder.findRequiredView(source, R.id.et_http, "field 'metHttp'");
        target.metHttp = finder.castView(view, R.id.et_http, "field 'metHttp'");
        view = finder.findRequiredView(source, R.id.et_type, "field 'metType'");
        target.metType = finder.castView(view, R.id.et_type, "field 'metType'");
        view = finder.findRequiredView(source, R.id.et_intr, "field 'metIntr'");
        target.metIntr = finder.castView(view, R.id.et_intr, "field 'metIntr'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'metName'");
        target.metName = finder.castView(view, R.id.et_name, "field 'metName'");
        view = finder.findRequiredView(source, R.id.tv_man, "field 'mtvMan' and method 'onClick'");
        target.mtvMan = finder.castView(view, R.id.tv_man, "field 'mtvMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_woman, "field 'mtvWoman' and method 'onClick'");
        target.mtvWoman = finder.castView(view, R.id.tv_woman, "field 'mtvWoman'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_ema, "field 'metEma'");
        target.metEma = finder.castView(view, R.id.et_ema, "field 'metEma'");
        view = finder.findRequiredView(source, R.id.et_idcard, "field 'metIdcard'");
        target.metIdcard = finder.castView(view, R.id.et_idcard, "field 'metIdcard'");
        view = finder.findRequiredView(source, R.id.img_upidcard1, "field 'mimgUpidcard1' and method 'onClick'");
        target.mimgUpidcard1 = finder.castView(view, R.id.img_upidcard1, "field 'mimgUpidcard1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_clocard1, "field 'mimgClocard1' and method 'onClick'");
        target.mimgClocard1 = finder.castView(view, R.id.img_clocard1, "field 'mimgClocard1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_upidcard2, "field 'mimgUpidcard2' and method 'onClick'");
        target.mimgUpidcard2 = finder.castView(view, R.id.img_upidcard2, "field 'mimgUpidcard2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_clocard2, "field 'mimgClocard2' and method 'onClick'");
        target.mimgClocard2 = finder.castView(view, R.id.img_clocard2, "field 'mimgClocard2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_province, "field 'mtvProvince'");
        target.mtvProvince = finder.castView(view, R.id.tv_province, "field 'mtvProvince'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mtvCity'");
        target.mtvCity = finder.castView(view, R.id.tv_city, "field 'mtvCity'");
        view = finder.findRequiredView(source, R.id.tv_district, "field 'mtvDistrict'");
        target.mtvDistrict = finder.castView(view, R.id.tv_district, "field 'mtvDistrict'");
        // et_phone is assigned to a field declared as TextView, so castView only needs the view to
        // be some TextView.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'metPhone'");
        target.metPhone = finder.castView(view, R.id.et_phone, "field 'metPhone'");
        // The region row gets a listener because tapping it opens the city picker through onClick.
        view = finder.findRequiredView(source, R.id.rel_add, "field 'mrelAdd' and method 'onClick'");
        target.mrelAdd = finder.castView(view, R.id.rel_add, "field 'mrelAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The result banner is clickable so onClick can open the rejection dialog.
        view = finder.findRequiredView(source, R.id.rel_chk_result, "field 'mrelChkResult' and method 'onClick'");
        target.mrelChkResult = finder.castView(view, R.id.rel_chk_result, "field 'mrelChkResult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_targetname, "field 'metTargetname'");
        target.metTargetname = finder.castView(view, R.id.et_targetname, "field 'metTargetname'");
        view = finder.findRequiredView(source, R.id.et_targetcontent, "field 'metTargetcontent'");
        target.metTargetcontent = finder.castView(view, R.id.et_targetcontent, "field 'metTargetcontent'");
        view = finder.findRequiredView(source, R.id.et_mainhttp, "field 'metMainhttp'");
        target.metMainhttp = finder.castView(view, R.id.et_mainhttp, "field 'metMainhttp'");
        view = finder.findRequiredView(source, R.id.et_note, "field 'metNote'");
        target.metNote = finder.castView(view, R.id.et_note, "field 'metNote'");
        // The target section container is bound only as a field, with no click handling.
        view = finder.findRequiredView(source, R.id.lin_target, "field 'mlinTarget'");
        target.mlinTarget = finder.castView(view, R.id.lin_target, "field 'mlinTarget'");
        view = finder.findRequiredView(source, R.id.tv_chk_result, "field 'mtvchkResult'");
        target.mtvchkResult = finder.castView(view, R.id.tv_chk_result, "field 'mtvchkResult'");
        // The save-draft button is bound last but wired like the others; setBaseData and
        // setDataFromXml change its visibility through this field.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mtvSave' and method 'onClick'");
        target.mtvSave = finder.castView(view, R.id.tv_save, "field 'mtvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, so the activity holds no view references afterwards; the
     * click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mimgReturn = null;
        target.mtvSub = null;
        target.metSuname = null;
        target.mimgUplogo = null;
        target.mimgClologo = null;
        target.mimgUplic = null;
        target.mimgClolic = null;
        target.metAdd = null;
        target.metHttp = null;
        target.metType = null;
        target.metIntr = null;
        target.metName = null;
        target.mtvMan = null;
        target.mtvWoman = null;
        target.metEma = null;
        target.metIdcard = null;
        target.mimgUpidcard1 = null;
        target.mimgClocard1 = null;
        target.mimgUpidcard2 = null;
        target.mimgClocard2 = null;
        target.mtvProvince = null;
        target.mtvCity = null;
        target.mtvDistrict = null;
        target.metPhone = null;
        target.mrelAdd = null;
        target.mrelChkResult = null;
        target.metTargetname = null;
        target.metTargetcontent = null;
        target.metMainhttp = null;
        target.metNote = null;
        target.mlinTarget = null;
        target.mtvchkResult = null;
        target.mtvSave = null;
    }
}
