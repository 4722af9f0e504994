/*
 * Connects BooHisActivity's views. bind finds the back button, list and empty-state image by id,
 * stores them in the fields and routes back-button clicks to target.onClick. unbind nulls the
 * three fields.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class BooHisActivity$$ViewBinder<T extends BooHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id is reported for both.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // DebouncingOnClickListener filters rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override
  public void unbind(T target) {
    target.mimgReturn = null;
    target.mxreList = null;
    target.mimgBg = null;
  }
}
