/*
 * Binds the img_show view of an image tile to UpScenesAdapter's mimgShow field, throwing an
 * exception if the view is absent or not an ImageView, and nulls the field on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class UpScenesAdapter$$ViewBinder<T extends com.gardaza.app.adapter.UpScenesAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
  }

  @Override
  public void unbind(T target) {
    target.mimgShow = null;
  }
}
