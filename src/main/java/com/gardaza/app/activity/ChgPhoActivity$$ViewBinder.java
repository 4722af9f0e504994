/*
 * Connects the views of ChgPhoActivity's layout to its fields and sends clicks on three of them to
 * its single onClick(View) method. bind looks up each id in the source and stores the cast view in
 * the target field. For the return, OK and resend views it also attaches a listener that forwards
 * to target.onClick. unbind clears the same six fields.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class ChgPhoActivity$$ViewBinder<T extends ChgPhoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method if the id is absent,
    // so every id here must exist in the layout the target inflates.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // A debouncing listener drops taps that arrive in quick succession after the first, so a fast
    // double tap on return, OK or resend reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'metPhone'");
    target.metPhone = finder.castView(view, R.id.et_phone, "field 'metPhone'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mtvOk' and method 'onClick'");
    target.mtvOk = finder.castView(view, R.id.tv_ok, "field 'mtvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reset_code, "field 'metResetCode'");
    target.metResetCode = finder.castView(view, R.id.et_reset_code, "field 'metResetCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'mtvResend' and method 'onClick'");
    target.mtvResend = finder.castView(view, R.id.tv_resend, "field 'mtvResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'metPassword'");
    target.metPassword = finder.castView(view, R.id.et_password, "field 'metPassword'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.metPhone = null;
    target.mtvOk = null;
    target.metResetCode = null;
    target.mtvResend = null;
    target.metPassword = null;
  }
}
