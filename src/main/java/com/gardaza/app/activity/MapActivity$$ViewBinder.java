/*
 * Connects MapActivity's layout views to its fields and its click handling. bind looks up each
 * view by id in the source and stores the cast view in the matching target field. For clickable
 * ids it also attaches a debouncing listener that forwards the click to target.onViewClicked. Six
 * ids (ll_camera, ll_msg, ll_me, img_qiehuan, img_query, img_close) get only a listener and no
 * field. unbind clears exactly the fields bind assigns, so the two lists must be changed together
 * when views are added or removed.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when the id is missing, and the string
   * argument names the field or method for that failure's message. A layout lacking any of these
   * ids therefore cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = finder.castView(view, R.id.img_return, "field 'imgReturn'");
    // The debouncing base class ignores a repeat click that arrives before the earlier one has
    // been cleared on the main thread. doClick is where the real handling goes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this single handler; MapActivity.onViewClicked tells the
        // views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The cast type comes from the declared type of the target field. mapview is the FMMapView
    // whose map the activity later opens through getFMMap.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    // img_3d is declared as a TextView in MapActivity, so the cast follows the field's type and
    // not the id's prefix.
    view = finder.findRequiredView(source, R.id.img_3d, "field 'img3d' and method 'onViewClicked'");
    target.img3d = finder.castView(view, R.id.img_3d, "field 'img3d'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_big, "field 'imgBig' and method 'onViewClicked'");
    target.imgBig = finder.castView(view, R.id.img_big, "field 'imgBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_small, "field 'imgSmall' and method 'onViewClicked'");
    target.imgSmall = finder.castView(view, R.id.img_small, "field 'imgSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_navig, "field 'imgNavig' and method 'onViewClicked'");
    target.imgNavig = finder.castView(view, R.id.img_navig, "field 'imgNavig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_store, "field 'imgStore' and method 'onViewClicked'");
    target.imgStore = finder.castView(view, R.id.img_store, "field 'imgStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot' and method 'onViewClicked'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_sheet id binds to a field named mSheet, whose name differs from the id. The activity
    // later adds the bottom sheet content into this view.
    view = finder.findRequiredView(source, R.id.rl_sheet, "field 'mSheet'");
    target.mSheet = finder.castView(view, R.id.rl_sheet, "field 'mSheet'");
    view = finder.findRequiredView(source, R.id.et_start, "field 'etStart' and method 'onViewClicked'");
    target.etStart = finder.castView(view, R.id.et_start, "field 'etStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_stop, "field 'etStop' and method 'onViewClicked'");
    target.etStop = finder.castView(view, R.id.et_stop, "field 'etStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_navig, "field 'rlNavig'");
    target.rlNavig = finder.castView(view, R.id.rl_navig, "field 'rlNavig'");
    view = finder.findRequiredView(source, R.id.img_to_photo, "field 'imgToPhoto' and method 'onViewClicked'");
    target.imgToPhoto = finder.castView(view, R.id.img_to_photo, "field 'imgToPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close_ti, "field 'imgCloseTi' and method 'onViewClicked'");
    target.imgCloseTi = finder.castView(view, R.id.img_close_ti, "field 'imgCloseTi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_photo_ti, "field 'rlPhotoTi'");
    target.rlPhotoTi = finder.castView(view, R.id.rl_photo_ti, "field 'rlPhotoTi'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    // The views from here on have no field. They are looked up only to attach the click listener,
    // so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ll_camera, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qiehuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the 17 view fields that bind assigned, so the activity no longer refers to the views.
   * Listeners that were set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.imgReturn = null;
    target.tvTitle = null;
    target.mapview = null;
    target.img3d = null;
    target.imgBig = null;
    target.imgSmall = null;
    target.imgNavig = null;
    target.imgStore = null;
    target.llFoot = null;
    target.mSheet = null;
    target.etStart = null;
    target.etStop = null;
    target.rlNavig = null;
    target.imgToPhoto = null;
    target.imgCloseTi = null;
    target.rlPhotoTi = null;
    target.rlMain = null;
  }
}
