/*
 * Connects the four views of ZanMeActivity's layout to its fields after the layout is inflated,
 * and clears them again on unbind.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class ZanMeActivity$$ViewBinder<T extends ZanMeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type; a missing view or a wrong
   * type fails, and the quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.activity.ZanMeActivity
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view = finder.findRequiredView(source, R.id.tv_page_ti, "field 'tvPageTi'");
    target.tvPageTi = finder.castView(view, R.id.tv_page_ti, "field 'tvPageTi'");
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  /**
   * Nulls the same four fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.tvPageTi = null;
    target.mxreList = null;
    target.mimgBg = null;
  }
}
