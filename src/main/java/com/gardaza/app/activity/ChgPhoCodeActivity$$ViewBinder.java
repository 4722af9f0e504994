/*
 * Connects the views of ChgPhoCodeActivity's layout to its fields and sends clicks on the return,
 * resend and next views to its onClick(View). bind finds each required id in the source and casts
 * it into the target field. Where a click is handled, it also attaches a forwarding listener.
 * unbind clears all five fields.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class ChgPhoCodeActivity$$ViewBinder<T extends ChgPhoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account label and the code input are bound as fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.tv_sendphone, "field 'mtvSendphone'");
    target.mtvSendphone = finder.castView(view, R.id.tv_sendphone, "field 'mtvSendphone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'metCode'");
    target.metCode = finder.castView(view, R.id.et_code, "field 'metCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'mtvResend' and method 'onClick'");
    target.mtvResend = finder.castView(view, R.id.tv_resend, "field 'mtvResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Next is the last view bound; its taps reach onClick the same way as return and resend, with
    // quick repeats dropped.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = finder.castView(view, R.id.tv_next, "field 'mtvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the target drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mtvSendphone = null;
    target.metCode = null;
    target.mtvResend = null;
    target.mtvNext = null;
  }
}
