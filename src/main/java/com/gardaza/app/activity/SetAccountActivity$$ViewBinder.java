/*
 * Connects SetAccountActivity's view fields to the inflated layout. bind looks up each id through
 * the ButterKnife finder and casts the view into the matching field on the target. For six of the
 * eight views it also installs a debouncing listener that forwards to target.onClick. unbind
 * clears the same eight fields. Because every lookup is required, bind can only succeed once the
 * layout holding all these ids is in place.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SetAccountActivity$$ViewBinder<T extends SetAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn'");
    // castView returns the view typed as the field it is assigned to, so no explicit ImageView
    // cast is written.
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mtvPhone'");
    target.mtvPhone = finder.castView(view, R.id.tv_phone, "field 'mtvPhone'");
    // This view feeds both a field and a click handler, which is why its description mentions
    // both.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'mtvChange' and method 'onClick'");
    target.mtvChange = finder.castView(view, R.id.tv_change, "field 'mtvChange'");
    // The debouncing listener drops rapid repeat taps. Every clickable view routes to the single
    // target.onClick, which decides what to do by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_status, "field 'mtvWechatStatus' and method 'onClick'");
    target.mtvWechatStatus = finder.castView(view, R.id.tv_wechat_status, "field 'mtvWechatStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weibo_status, "field 'mtvWeiboStatus' and method 'onClick'");
    target.mtvWeiboStatus = finder.castView(view, R.id.tv_weibo_status, "field 'mtvWeiboStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq_status, "field 'mtvQqStatus' and method 'onClick'");
    target.mtvQqStatus = finder.castView(view, R.id.tv_qq_status, "field 'mtvQqStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_noti, "field 'mimgNoti' and method 'onClick'");
    target.mimgNoti = finder.castView(view, R.id.img_noti, "field 'mimgNoti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_clear, "field 'mrelClear' and method 'onClick'");
    target.mrelClear = finder.castView(view, R.id.rel_clear, "field 'mrelClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls each field that bind assigned so the activity stops referencing views after unbinding.
   * img_return got no listener in bind but is still cleared here.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mtvPhone = null;
    target.mtvChange = null;
    target.mtvWechatStatus = null;
    target.mtvWeiboStatus = null;
    target.mtvQqStatus = null;
    target.mimgNoti = null;
    target.mrelClear = null;
  }
}
