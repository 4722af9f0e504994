/*
 * Binds the single file-name text view of AlbumListAdapter from its row and clears it on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class AlbumListAdapter$$ViewBinder<T extends AlbumListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.adapter.AlbumListAdapter
    view = finder.findRequiredView(source, R.id.tv_file, "field 'mtvFile'");
    // Fails if tv_file is absent or is not a TextView.
    target.mtvFile = finder.castView(view, R.id.tv_file, "field 'mtvFile'");
  }

  @Override public void unbind(T target) {
    target.mtvFile = null;
  }
}
