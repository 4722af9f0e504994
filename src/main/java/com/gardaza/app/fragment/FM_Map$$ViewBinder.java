/*
 * Connects the map fragment to its layout. bind finds each required view by id in the source and
 * casts it into the matching field of the target. It also gives the return and share images click
 * listeners that forward to the target's onViewClicked. unbind clears the same fields, so bind
 * must follow inflation and unbind must come when the view goes away.
 */
package com.gardaza.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbetor.android.map.FMMapView;
import com.gardaza.app.R;

public class FM_Map$$ViewBinder<T extends FM_Map> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field, and method if any, in that error; castView reports a wrong view type the
    // same way.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.img_navig, "field 'imgNavig'");
    target.imgNavig = finder.castView(view, R.id.img_navig, "field 'imgNavig'");
    view = finder.findRequiredView(source, R.id.img_store, "field 'imgStore'");
    target.imgStore = finder.castView(view, R.id.img_store, "field 'imgStore'");
    view = finder.findRequiredView(source, R.id.img_3d, "field 'img3d'");
    target.img3d = finder.castView(view, R.id.img_3d, "field 'img3d'");
    view = finder.findRequiredView(source, R.id.img_big, "field 'imgBig'");
    target.imgBig = finder.castView(view, R.id.img_big, "field 'imgBig'");
    view = finder.findRequiredView(source, R.id.img_small, "field 'imgSmall'");
    target.imgSmall = finder.castView(view, R.id.img_small, "field 'imgSmall'");
    view = finder.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = finder.castView(view, R.id.img_return, "field 'imgReturn'");
    // The library keeps the debounce flag static, so a click on any debounced view blocks further
    // clicks until the flag is re-enabled on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners stay on the views until the views themselves
   * are gone.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mapview = null;
    target.imgNavig = null;
    target.imgStore = null;
    target.img3d = null;
    target.imgBig = null;
    target.imgSmall = null;
    target.imgReturn = null;
    target.imgShare = null;
  }
}
