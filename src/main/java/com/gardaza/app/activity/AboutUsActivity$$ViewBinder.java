/*
 * Connects AboutUsActivity's annotated fields to views looked up in source, and sends taps on the
 * return icon to the activity's onClick. unbind clears the same fields. Each lookup is required,
 * and its description string names the field and method that wanted the id when that view is
 * absent.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // The listener goes on the same view just stored in mimgReturn; the debouncing base class
    // suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mtvVersion'");
    target.mtvVersion = finder.castView(view, R.id.tv_version, "field 'mtvVersion'");
    view = finder.findRequiredView(source, R.id.tv_appintr, "field 'mtvAppintr'");
    target.mtvAppintr = finder.castView(view, R.id.tv_appintr, "field 'mtvAppintr'");
  }

  @Override
  public void unbind(T target) {

    // Only the fields that bind assigned are cleared, so the activity stops holding the views.
    target.mimgReturn = null;
    target.mtvVersion = null;
    target.mtvAppintr = null;
  }
}
