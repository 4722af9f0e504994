/*
 * Attaches the registration screen's views to RegisterActivity's fields by id. Taps on the cancel
 * icon, the mode label and the get-code button go to the activity's single onClick through
 * debouncing listeners. unbind nulls the four fields, but the listeners remain on the views.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView casts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'mimgCancel' and method 'onClick'");
    target.mimgCancel = finder.castView(view, R.id.img_cancel, "field 'mimgCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The username field gets no listener; its text is read only when getCode runs.
    view = finder.findRequiredView(source, R.id.et_username, "field 'metUsername'");
    target.metUsername = finder.castView(view, R.id.et_username, "field 'metUsername'");
    view = finder.findRequiredView(source, R.id.tv_use_address, "field 'mtvUseAddress' and method 'onClick'");
    target.mtvUseAddress = finder.castView(view, R.id.tv_use_address, "field 'mtvUseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mtvGetcode' and method 'onClick'");
    target.mtvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mtvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mimgCancel = null;
    target.metUsername = null;
    target.mtvUseAddress = null;
    target.mtvGetcode = null;
  }
}
