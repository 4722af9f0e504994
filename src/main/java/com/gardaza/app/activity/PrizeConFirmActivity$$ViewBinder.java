/*
 * Connects PrizeConFirmActivity's annotated fields to the views of its inflated layout. Clicks on
 * the return icon, the get-code text and the submit text all go to the activity's single onClick.
 * bind looks up each view by id, casts it to the field's type and, for the three clickable views,
 * installs a debouncing listener; unbind clears the fields again.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class PrizeConFirmActivity$$ViewBinder<T extends com.gardaza.app.activity.PrizeConFirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field and method names when the id is
    // missing from the layout, so a renamed id shows up at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'metName'");
    target.metName = finder.castView(view, R.id.et_name, "field 'metName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'metPhone'");
    target.metPhone = finder.castView(view, R.id.et_phone, "field 'metPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'metCode'");
    target.metCode = finder.castView(view, R.id.et_code, "field 'metCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mtvGetcode' and method 'onClick'");
    target.mtvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mtvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'mtvSub' and method 'onClick'");
    target.mtvSub = finder.castView(view, R.id.tv_sub, "field 'mtvSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.metName = null;
    target.metPhone = null;
    target.metCode = null;
    target.mtvGetcode = null;
    target.mtvSub = null;
  }
}
