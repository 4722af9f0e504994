/*
 * Binds LoginActivity's nine views from the login layout. bind fetches each required view by id
 * and casts it into its field. Six of them, the forgot-password and register links, the login
 * button and the three social-login images, get a debouncing click listener that forwards to the
 * activity's single onClick, which tells them apart by view id. unbind clears all nine fields.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_userName, "field 'meditUserName'");
    target.meditUserName = finder.castView(view, R.id.edit_userName, "field 'meditUserName'");
    view = finder.findRequiredView(source, R.id.edit_passWord, "field 'meditPassWord'");
    target.meditPassWord = finder.castView(view, R.id.edit_passWord, "field 'meditPassWord'");
    view = finder.findRequiredView(source, R.id.tv_forgetPassWord, "field 'mtvForgetPassWord' and method 'onClick'");
    target.mtvForgetPassWord = finder.castView(view, R.id.tv_forgetPassWord, "field 'mtvForgetPassWord'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the view has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registerNow, "field 'mtvRegisterNow' and method 'onClick'");
    target.mtvRegisterNow = finder.castView(view, R.id.tv_registerNow, "field 'mtvRegisterNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mtvLogin' and method 'onClick'");
    target.mtvLogin = finder.castView(view, R.id.tv_login, "field 'mtvLogin'");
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
    // mscrFull gets no listener, but a missing scr_full id still makes binding fail like the other
    // required views.
    view = finder.findRequiredView(source, R.id.scr_full, "field 'mscrFull'");
    target.mscrFull = finder.castView(view, R.id.scr_full, "field 'mscrFull'");
  }

  /**
   * After this, any use of these fields, such as onClick reading the edit texts, sees null.
   */
  @Override public void unbind(T target) {
    target.meditUserName = null;
    target.meditPassWord = null;
    target.mtvForgetPassWord = null;
    target.mtvRegisterNow = null;
    target.mtvLogin = null;
    target.mimgQq = null;
    target.mimgWeChat = null;
    target.mimgSina = null;
    target.mscrFull = null;
  }
}
