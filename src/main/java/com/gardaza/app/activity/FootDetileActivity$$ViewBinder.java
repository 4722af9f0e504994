/*
 * Connects FootDetileActivity's fields to the views of its layout. bind looks up each required
 * view by id in the source and casts it into the matching target field. The title and delete views
 * also get a debouncing click listener that forwards to onViewClicked. unbind clears the same five
 * fields, so the activity no longer holds the views.
 */
package com.gardaza.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class FootDetileActivity$$ViewBinder<T extends FootDetileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = finder.castView(view, R.id.img_del, "field 'imgDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    // The three RecyclerViews get no click handling here; any item clicks they have come from the
    // adapters the activity sets on them.
    view = finder.findRequiredView(source, R.id.rv_img, "field 'rvImg'");
    target.rvImg = finder.castView(view, R.id.rv_img, "field 'rvImg'");
    view = finder.findRequiredView(source, R.id.rv_sub, "field 'rvSub'");
    target.rvSub = finder.castView(view, R.id.rv_sub, "field 'rvSub'");
    view = finder.findRequiredView(source, R.id.rv_hor, "field 'rvHor'");
    target.rvHor = finder.castView(view, R.id.rv_hor, "field 'rvHor'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgDel = null;
    target.rvImg = null;
    target.rvSub = null;
    target.rvHor = null;
  }
}
