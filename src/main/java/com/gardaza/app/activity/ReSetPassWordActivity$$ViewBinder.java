/*
 * Connects the reset-password screen's views to its fields. bind looks up each required view by id
 * in source, casts it into the target field, and gives the resend and reset buttons a debouncing
 * listener that forwards to target.onClick. unbind clears the six fields so the activity no longer
 * holds those views, but the listeners stay on the views.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class ReSetPassWordActivity$$ViewBinder<T extends ReSetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_reset_password_msgphone, "field 'mtvResetPasswordMsgphone'");
    target.mtvResetPasswordMsgphone = finder.castView(view, R.id.tv_reset_password_msgphone, "field 'mtvResetPasswordMsgphone'");
    view = finder.findRequiredView(source, R.id.et_reset_code, "field 'metResetCode'");
    target.metResetCode = finder.castView(view, R.id.et_reset_code, "field 'metResetCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'mtvResend' and method 'onClick'");
    target.mtvResend = finder.castView(view, R.id.tv_resend, "field 'mtvResend'");
    // Both clickable views share one onClick, which tells them apart by view id. The debouncing
    // wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_set_newpassword, "field 'metSetNewpassword'");
    target.metSetNewpassword = finder.castView(view, R.id.et_set_newpassword, "field 'metSetNewpassword'");
    view = finder.findRequiredView(source, R.id.et_set_newpassword2, "field 'metSetNewpassword2'");
    target.metSetNewpassword2 = finder.castView(view, R.id.et_set_newpassword2, "field 'metSetNewpassword2'");
    view = finder.findRequiredView(source, R.id.tv_reset_password, "field 'mtvResetPassword' and method 'onClick'");
    target.mtvResetPassword = finder.castView(view, R.id.tv_reset_password, "field 'mtvResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mtvResetPasswordMsgphone = null;
    target.metResetCode = null;
    target.mtvResend = null;
    target.metSetNewpassword = null;
    target.metSetNewpassword2 = null;
    target.mtvResetPassword = null;
  }
}
