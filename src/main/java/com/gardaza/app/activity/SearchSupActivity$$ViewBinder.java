/*
 * Binds SearchSupActivity's three view fields by id and casts each to its field type;
 * findRequiredView fails if an id is missing from the layout. unbind nulls the same fields again.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class SearchSupActivity$$ViewBinder<T extends SearchSupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override public void unbind(T target) {
    target.mxreList = null;
    target.etSearch = null;
    target.mimgBg = null;
  }
}
