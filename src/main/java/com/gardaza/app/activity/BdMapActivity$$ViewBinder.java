/*
 * Wires BdMapActivity's three layout views into its fields. bind looks up each id in source, casts
 * the view and assigns it to the matching field, and unbind clears the same three fields.
 */
package com.gardaza.app.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.gardaza.app.R;

public class BdMapActivity$$ViewBinder<T extends BdMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bdMap, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bdMap, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.mMapView = null;
    target.main = null;
  }
}
