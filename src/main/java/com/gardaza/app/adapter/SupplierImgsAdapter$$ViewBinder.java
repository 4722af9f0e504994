/*
 * Binds the rounded image view of SupplierImgsAdapter. bind looks up the required view with id
 * supplier_img_show_item in source and casts it to RoundedImageView in msupplierImgShowItem, and
 * unbind sets that field back to null.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class SupplierImgsAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SupplierImgsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_img_show_item, "field 'msupplierImgShowItem'");
    target.msupplierImgShowItem = (RoundedImageView) finder.castView(view, R.id.supplier_img_show_item, "field 'msupplierImgShowItem'");
  }

  @Override
  public void unbind(T target) {
    target.msupplierImgShowItem = null;
  }
}
