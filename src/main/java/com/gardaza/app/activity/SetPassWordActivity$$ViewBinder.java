/*
 * Connects SetPassWordActivity's eight view fields to the inflated layout. bind finds each id with
 * the ButterKnife finder and casts it into the target's field. Five of the views (resend, confirm
 * and the three social icons) also get a debouncing listener that calls target.onClick. unbind
 * nulls the same eight fields, and since every lookup is required, bind must follow
 * setContentView.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text identifies the field in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_codePhone, "field 'mtvCodePhone'");
    target.mtvCodePhone = finder.castView(view, R.id.tv_codePhone, "field 'mtvCodePhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'metCode'");
    // castView returns the view typed as the field it is assigned to, EditText here, so no
    // explicit cast appears.
    target.metCode = finder.castView(view, R.id.et_code, "field 'metCode'");
    view = finder.findRequiredView(source, R.id.tv_resend, "field 'mtvResend' and method 'onClick'");
    target.mtvResend = finder.castView(view, R.id.tv_resend, "field 'mtvResend'");
    // Taps on this and the other clickable views are debounced, then all go to the single
    // target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'metPassword'");
    target.metPassword = finder.castView(view, R.id.et_password, "field 'metPassword'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mtvOk' and method 'onClick'");
    target.mtvOk = finder.castView(view, R.id.tv_ok, "field 'mtvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "field 'mimgQq' and method 'onClick'");
    target.mimgQq = finder.castView(view, R.id.img_qq, "field 'mimgQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weChat, "field 'mimgWeChat' and method 'onClick'");
    target.mimgWeChat = finder.castView(view, R.id.img_weChat, "field 'mimgWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sina, "field 'mimgSina' and method 'onClick'");
    target.mimgSina = finder.castView(view, R.id.img_sina, "field 'mimgSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.mtvCodePhone = null;
    target.metCode = null;
    target.mtvResend = null;
    target.metPassword = null;
    target.mtvOk = null;
    target.mimgQq = null;
    target.mimgWeChat = null;
    target.mimgSina = null;
  }
}
