/*
 * Binds the single image view of SupplierImgShowAdapter. bind finds the required view with id
 * img_show_1 in source and casts it into mimgShow, and unbind clears that field to null.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SupplierImgShowAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SupplierImgShowAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show_1, "field 'mimgShow'");
    target.mimgShow = (ImageView) finder.castView(view, R.id.img_show_1, "field 'mimgShow'");
  }

  @Override
  public void unbind(T target) {
    target.mimgShow = null;
  }
}
