/*
 * Connects SuScImgDetActivity's five view fields to their layout views by id and sends taps on the
 * return and delete icons to the activity's onClick. The unbind method clears those same five
 * fields so the activity no longer holds the views.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SuScImgDetActivity$$ViewBinder<T extends SuScImgDetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in the layout, so
        // every id bound here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
        target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The status text, image and time views get no listener; the activity only writes into
        // them.
        view = finder.findRequiredView(source, R.id.tv_chk_result, "field 'mtvChkResult'");
        target.mtvChkResult = finder.castView(view, R.id.tv_chk_result, "field 'mtvChkResult'");
        view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
        target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
        target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
        view = finder.findRequiredView(source, R.id.img_del, "field 'mimgDel' and method 'onClick'");
        target.mimgDel = finder.castView(view, R.id.img_del, "field 'mimgDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay set on the views themselves.
        target.mimgReturn = null;
        target.mtvChkResult = null;
        target.mimgShow = null;
        target.mtvTime = null;
        target.mimgDel = null;
    }
}
