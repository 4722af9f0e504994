/*
 * Binds the Fm_Msg fragment's seven view fields to views found by id, and routes clicks on three
 * of those views to the fragment's onClick. bind runs through the ids in a fixed order, looks up
 * each required view, casts it to the field's type and stores it. The tv_hot, tv_att and
 * tv_publish views also get a debouncing listener that calls target.onClick. unbind sets the same
 * seven fields back to null.
 */
package com.gardaza.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

/**
 * Generic over any Fm_Msg subtype, so it writes directly into the package-visible fields of that
 * fragment.
 */
public class Fm_Msg$$ViewBinder<T extends Fm_Msg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = (XRecyclerView) finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = (View) finder.findRequiredView(source, R.id.xre_list1, "field 'mxreList1'");
    target.mxreList1 = (XRecyclerView) finder.castView(view, R.id.xre_list1, "field 'mxreList1'");
    // The last string names the member in the error raised when this id is absent, so here it
    // names both the field and the click method.
    view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'mtvHot' and method 'onClick'");
    target.mtvHot = (TextView) finder.castView(view, R.id.tv_hot, "field 'mtvHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_hot_bo, "field 'mimgHotBo'");
    target.mimgHotBo = (ImageView) finder.castView(view, R.id.img_hot_bo, "field 'mimgHotBo'");
    view = (View) finder.findRequiredView(source, R.id.tv_att, "field 'mtvAtt' and method 'onClick'");
    target.mtvAtt = (TextView) finder.castView(view, R.id.tv_att, "field 'mtvAtt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_att_bo, "field 'mimgAttBo'");
    target.mimgAttBo = (ImageView) finder.castView(view, R.id.img_att_bo, "field 'mimgAttBo'");
    view = (View) finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = (ImageView) finder.castView(view, R.id.img_bg, "field 'mimgBg'");
    // tv_publish has no field, so only the click listener is attached and unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the fragment checks mxreList and mxreList1 for null after this
   * has run.
   */
  @Override public void unbind(T target) {
    target.mxreList = null;
    target.mxreList1 = null;
    target.mtvHot = null;
    target.mimgHotBo = null;
    target.mtvAtt = null;
    target.mimgAttBo = null;
    target.mimgBg = null;
  }
}
