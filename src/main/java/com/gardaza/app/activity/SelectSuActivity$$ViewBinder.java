/*
 * Binds SelectSuActivity's list, confirm button and empty-state image to its fields by view id,
 * and routes confirm-button taps to its onClick. unbind clears the same three fields so the
 * activity no longer holds those views.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class SelectSuActivity$$ViewBinder<T extends com.gardaza.app.activity.SelectSuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mtvOk' and method 'onClick'");
    target.mtvOk = finder.castView(view, R.id.tv_ok, "field 'mtvOk'");
    // The debouncing wrapper filters rapid repeat taps before the view is forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override
  public void unbind(T target) {
    target.mxreList = null;
    target.mtvOk = null;
    target.mimgBg = null;
  }
}
