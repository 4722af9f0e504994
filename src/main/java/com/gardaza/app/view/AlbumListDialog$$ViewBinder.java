/*
 * Butter Knife binder: bind looks up the required xre_list view in the source and casts it into
 * the dialog's mxreList field, and unbind clears that field.
 */
package com.gardaza.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class AlbumListDialog$$ViewBinder<T extends AlbumListDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
  }

  @Override public void unbind(T target) {
    target.mxreList = null;
  }
}
