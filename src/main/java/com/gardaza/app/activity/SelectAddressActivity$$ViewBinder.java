/*
 * Binds SelectAddressActivity's three view fields by id and wires the tv_ok view to its onClick.
 * findRequiredView fails if an id is absent. unbind nulls the fields but leaves the click listener
 * attached to the view.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mtvOk' and method 'onClick'");
    target.mtvOk = finder.castView(view, R.id.tv_ok, "field 'mtvOk'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before the first is
    // handled, and only then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override public void unbind(T target) {
    target.mxreList = null;
    target.mtvOk = null;
    target.mimgBg = null;
  }
}
