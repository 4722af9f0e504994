/*
 * ButterKnife binder for ScenesImgsAdapter: bind finds the required img_show view in source and
 * casts it into the adapter's mimgShow field, and unbind clears that field.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class ScenesImgsAdapter$$ViewBinder<T extends ScenesImgsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
  }

  @Override public void unbind(T target) {
    target.mimgShow = null;
  }
}
