/*
 * Looks up each view that SelAdrAdapter binds, by id, in the given source and casts it into the
 * matching field of the target. unbind clears the same seven fields. findRequiredView takes a
 * description string that it uses to report an absent id, so bind must run against a layout that
 * holds every listed id.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SelAdrAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SelAdrAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and then casts it to the field's declared type. castView gets
   * the same id and description for its own failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_ficon, "field 'imgFicon'");
    target.imgFicon = finder.castView(view, R.id.img_ficon, "field 'imgFicon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.img_to, "field 'imgTo'");
    target.imgTo = finder.castView(view, R.id.img_to, "field 'imgTo'");
    view = finder.findRequiredView(source, R.id.img_selected, "field 'mimgSelected'");
    target.mimgSelected = finder.castView(view, R.id.img_selected, "field 'mimgSelected'");
    view = finder.findRequiredView(source, R.id.rel_view, "field 'mrelView'");
    target.mrelView = finder.castView(view, R.id.rel_view, "field 'mrelView'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgFicon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.imgTo = null;
    target.mimgSelected = null;
    target.mrelView = null;
  }
}
