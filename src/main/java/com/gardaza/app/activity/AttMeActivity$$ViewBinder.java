/*
 * Connects AttMeActivity's three annotated views from source and forwards taps on the return icon
 * to onClick through a debouncing listener. unbind nulls the same fields. Every lookup is
 * required, so a layout lacking any of these ids fails during bind rather than later.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class AttMeActivity$$ViewBinder<T extends AttMeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mxreList must be set here, because setList, which onCreate calls right after binding,
    // configures it and attaches the adapter.
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override
  public void unbind(T target) {

    // Clears exactly the fields that bind assigned, dropping the activity's references to its
    // views.
    target.mimgReturn = null;
    target.mxreList = null;
    target.mimgBg = null;
  }
}
