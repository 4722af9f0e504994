/*
 * Wires a RecoDialog's share and cancel views to its fields and click handler when
 * ButterKnife.bind is called on the dialog and its inflated view. bind looks up each of the five
 * ids in source, casts the view into the matching field and attaches a listener that forwards to
 * onViewClicked. All five views share that one handler, which branches on the view id. unbind
 * clears the five fields again.
 */
package com.gardaza.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class RecoDialog$$ViewBinder<T extends RecoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mtvWechat' and method 'onViewClicked'");
    // castView fails if the found view is not the field's declared type.
    target.mtvWechat = finder.castView(view, R.id.tv_wechat, "field 'mtvWechat'");
    // The debouncing listener ignores clicks that come in quick succession, which keeps a double
    // tap from starting two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'mtvCircle' and method 'onViewClicked'");
    target.mtvCircle = finder.castView(view, R.id.tv_circle, "field 'mtvCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mtvQq' and method 'onViewClicked'");
    target.mtvQq = finder.castView(view, R.id.tv_qq, "field 'mtvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina, "field 'mtvSina' and method 'onViewClicked'");
    target.mtvSina = finder.castView(view, R.id.tv_sina, "field 'mtvSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel icon goes to the same handler as the platforms and is told apart there only by
    // its id.
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'mimgCancel' and method 'onViewClicked'");
    target.mimgCancel = finder.castView(view, R.id.img_cancel, "field 'mimgCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.mtvWechat = null;
    target.mtvCircle = null;
    target.mtvQq = null;
    target.mtvSina = null;
    target.mimgCancel = null;
  }
}
