/*
 * Binds the icon, name, address, distance and map-arrow views of FieldListAdapter's row, and
 * clears them on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class FieldListAdapter$$ViewBinder<T extends FieldListAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to its field's type: RoundedImageView for the
   * icon, ImageView for the arrow and TextView for the rest. A missing or mismatched view fails,
   * and the quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.adapter.FieldListAdapter
    view = finder.findRequiredView(source, R.id.img_ficon, "field 'imgFicon'");
    target.imgFicon = finder.castView(view, R.id.img_ficon, "field 'imgFicon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.img_to, "field 'imgTo'");
    target.imgTo = finder.castView(view, R.id.img_to, "field 'imgTo'");
  }

  /**
   * Nulls all five fields.
   */
  @Override public void unbind(T target) {
    target.imgFicon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.imgTo = null;
  }
}
