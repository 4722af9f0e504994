/*
 * Connects the home fragment's views to its fields and to its click handler. bind looks up each
 * required view id in the source and casts it into the matching field on the target. For the
 * clickable views, bind also installs a DebouncingOnClickListener that forwards to the target's
 * single onViewClicked. unbind clears every view field that bind set. A missing id makes
 * findRequiredView fail with the quoted description, so the layout must contain all of these
 * views.
 */
package com.gardaza.app.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class Fm_Home$$ViewBinder<T extends Fm_Home> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: find the view, then cast it to the field's declared type. The
    // description string only appears in the error if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.bdMap, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bdMap, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.img_current, "field 'm_imgCurrent' and method 'onViewClicked'");
    target.m_imgCurrent = finder.castView(view, R.id.img_current, "field 'm_imgCurrent'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once. All five listeners call the same target method, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_serach, "field 'm_imgSerach' and method 'onViewClicked'");
    target.m_imgSerach = finder.castView(view, R.id.img_serach, "field 'm_imgSerach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.xRecycleView, "field 'xRecycleView'");
    target.xRecycleView = finder.castView(view, R.id.xRecycleView, "field 'xRecycleView'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.img_ficon, "field 'imgFicon'");
    target.imgFicon = finder.castView(view, R.id.img_ficon, "field 'imgFicon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.img_to, "field 'imgTo' and method 'onViewClicked'");
    target.imgTo = finder.castView(view, R.id.img_to, "field 'imgTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_site, "field 'rlSite' and method 'onViewClicked'");
    target.rlSite = finder.castView(view, R.id.rl_site, "field 'rlSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_hint, "field 'imgHint'");
    target.imgHint = finder.castView(view, R.id.img_hint, "field 'imgHint'");
    // rl_bottom is bound only for its click. Unlike the other views it is not stored in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_bottom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind set them. The click listeners stay attached to the
    // views themselves.
    target.mMapView = null;
    target.m_imgCurrent = null;
    target.m_imgSerach = null;
    target.tvNumber = null;
    target.xRecycleView = null;
    target.bottomSheet = null;
    target.imgFicon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.imgTo = null;
    target.rlSite = null;
    target.imgHint = null;
  }
}
