/*
 * Connects ForgetPassWordActivity's account input and next button to its fields. bind looks up
 * both required views by id, casts them into the target's fields and gives the button a debouncing
 * click listener that calls onClick. unbind clears both fields.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'metUsername'");
    target.metUsername = finder.castView(view, R.id.et_username, "field 'metUsername'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mtvNext' and method 'onClick'");
    target.mtvNext = finder.castView(view, R.id.tv_next, "field 'mtvNext'");
    // The listener forwards the clicked view, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.metUsername = null;
    target.mtvNext = null;
  }
}
