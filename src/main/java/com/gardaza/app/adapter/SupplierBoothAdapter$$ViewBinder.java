/*
 * Binds the three row views of SupplierBoothAdapter. bind looks up each view by its resource id in
 * source and casts it into the matching target field. unbind sets those fields back to null. bind
 * must run before convert fills a row, because convert writes text into two of these fields.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SupplierBoothAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SupplierBoothAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.tv_service_address1, "field 'mtvServiceAddress1'");
    target.mtvServiceAddress1 = (TextView) finder.castView(view, R.id.tv_service_address1, "field 'mtvServiceAddress1'");
    view = finder.findRequiredView(source, R.id.tv_service_address2, "field 'mtvServiceAddress2'");
    target.mtvServiceAddress2 = (TextView) finder.castView(view, R.id.tv_service_address2, "field 'mtvServiceAddress2'");
    view = finder.findRequiredView(source, R.id.img_navig, "field 'img_navig'");
    target.img_navig = (ImageView) finder.castView(view, R.id.img_navig, "field 'img_navig'");
  }

  @Override
  public void unbind(T target) {
    target.mtvServiceAddress1 = null;
    target.mtvServiceAddress2 = null;
    target.img_navig = null;
  }
}
