/*
 * ButterKnife binder for SearchSiteResultAdapter: bind finds the required tv_name and tv_address
 * views in source and casts them into mtvName and mtvAddress. unbind sets both fields to null.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SearchSiteResultAdapter$$ViewBinder<T extends SearchSiteResultAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mtvAddress'");
    target.mtvAddress = finder.castView(view, R.id.tv_address, "field 'mtvAddress'");
  }

  @Override public void unbind(T target) {
    target.mtvName = null;
    target.mtvAddress = null;
  }
}
