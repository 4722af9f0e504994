package com.gardaza.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class BooHisAdapter$$ViewBinder<T extends BooHisAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds the address, booth name, time and status views by id and casts each to TextView; a
   * missing or mismatched view fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.adapter.BooHisAdapter
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mtvAdd'");
    target.mtvAdd = finder.castView(view, R.id.tv_add, "field 'mtvAdd'");
    view = finder.findRequiredView(source, R.id.tv_booname, "field 'mtvBooname'");
    target.mtvBooname = finder.castView(view, R.id.tv_booname, "field 'mtvBooname'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mtvStatus'");
    target.mtvStatus = finder.castView(view, R.id.tv_status, "field 'mtvStatus'");
  }

  /**
   * Nulls all four view fields so the adapter holds no row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mtvAdd = null;
    target.mtvBooname = null;
    target.mtvTime = null;
    target.mtvStatus = null;
  }
}
