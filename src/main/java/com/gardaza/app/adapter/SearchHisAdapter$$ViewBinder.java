/*
 * ButterKnife binder for SearchHisAdapter: bind finds the required tv_text and img_clo views in
 * source and casts them into mtvText and mimgClo. unbind sets both fields to null.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SearchHisAdapter$$ViewBinder<T extends SearchHisAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'mtvText'");
    target.mtvText = finder.castView(view, R.id.tv_text, "field 'mtvText'");
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
  }

  @Override public void unbind(T target) {
    target.mtvText = null;
    target.mimgClo = null;
  }
}
