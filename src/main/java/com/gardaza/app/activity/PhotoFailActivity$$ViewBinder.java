/*
 * Binds the views of PhotoFailActivity's layout into its fields and sends clicks on four of those
 * views to the activity's single onClick method. bind must run once the layout is set, because
 * each lookup is by resource id in the given source. unbind clears the same fields afterwards.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class PhotoFailActivity$$ViewBinder<T extends com.gardaza.app.activity.PhotoFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and its message uses this
    // description string, so a layout missing a view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mtvAddress'");
    target.mtvAddress = finder.castView(view, R.id.tv_address, "field 'mtvAddress'");
    // The description names both the field and the method because this one view fills mtvChoiced1
    // and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.tv_choiced1, "field 'mtvChoiced1' and method 'onClick'");
    target.mtvChoiced1 = finder.castView(view, R.id.tv_choiced1, "field 'mtvChoiced1'");
    // The listener forwards to target.onClick, which tells the views apart by id; ButterKnife's
    // debouncing listener drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mtvSu'");
    target.mtvSu = finder.castView(view, R.id.tv_su, "field 'mtvSu'");
    view = finder.findRequiredView(source, R.id.tv_choiced2, "field 'mtvChoiced2' and method 'onClick'");
    target.mtvChoiced2 = finder.castView(view, R.id.tv_choiced2, "field 'mtvChoiced2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_msg, "field 'metMsg'");
    target.metMsg = finder.castView(view, R.id.et_msg, "field 'metMsg'");
    view = finder.findRequiredView(source, R.id.tv_retake, "field 'mtvRetake' and method 'onClick'");
    target.mtvRetake = finder.castView(view, R.id.tv_retake, "field 'mtvRetake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mtvTips'");
    target.mtvTips = finder.castView(view, R.id.tv_tips, "field 'mtvTips'");
    view = finder.findRequiredView(source, R.id.rel_add, "field 'mrelAdd'");
    target.mrelAdd = finder.castView(view, R.id.rel_add, "field 'mrelAdd'");
    view = finder.findRequiredView(source, R.id.rel_su, "field 'mrelSu'");
    target.mrelSu = finder.castView(view, R.id.rel_su, "field 'mrelSu'");
    // tv_sub has no field in the activity, so only its click is wired.
    view = finder.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mimgClo = null;
    target.mimgShow = null;
    target.mtvAddress = null;
    target.mtvChoiced1 = null;
    target.mtvSu = null;
    target.mtvChoiced2 = null;
    target.metMsg = null;
    target.mtvRetake = null;
    target.mtvTips = null;
    target.mrelAdd = null;
    target.mrelSu = null;
  }
}
