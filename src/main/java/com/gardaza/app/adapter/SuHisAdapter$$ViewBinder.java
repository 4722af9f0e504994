/*
 * Casts tv_title and tv_time into the SuHisAdapter target on bind and nulls both on unbind. Both
 * ids must exist in the row layout.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SuHisAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SuHisAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
  }

  @Override public void unbind(T target) {
    target.mtvTitle = null;
    target.mtvTime = null;
  }
}
