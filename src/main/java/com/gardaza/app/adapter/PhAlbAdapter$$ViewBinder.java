/*
 * Binds PhAlbAdapter's mimgItem to the required ImageView with id img_item, throwing if the source
 * lacks it, and nulls it on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class PhAlbAdapter$$ViewBinder<T extends PhAlbAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item, "field 'mimgItem'");
    target.mimgItem = finder.castView(view, R.id.img_item, "field 'mimgItem'");
  }

  @Override public void unbind(T target) {
    target.mimgItem = null;
  }
}
