/*
 * Attaches the activity's view fields and click handling to views found in a given source by
 * resource id. bind looks up each required view and casts it into the matching field on the
 * target. For five ids it also attaches a listener that forwards the click to the target's single
 * onClick, which switches on the view id. unbind clears the twelve fields that bind filled.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

// Generated code from Butter Knife. Do not modify!
public class PhotoSuccessActivity$$ViewBinder<T extends PhotoSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must run before the target reads any of these fields. findRequiredView fails when an id
   * is absent from the source, and the description string names the field or method in that
   * failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtvNum'");
    target.mtvNum = finder.castView(view, R.id.tv_num, "field 'mtvNum'");
    view = finder.findRequiredView(source, R.id.rec_list, "field 'mReList'");
    target.mReList = finder.castView(view, R.id.rec_list, "field 'mReList'");
    view = finder.findRequiredView(source, R.id.search_list_img_head, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.search_list_img_head, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    // img_lead both fills a field and receives a click listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.img_lead, "field 'mimgLead' and method 'onClick'");
    target.mimgLead = finder.castView(view, R.id.img_lead, "field 'mimgLead'");
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mtvSum' and method 'onClick'");
    target.mtvSum = finder.castView(view, R.id.tv_sum, "field 'mtvSum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    // tv_retake, rl_su_detile and img_share have no field on the target; each view is looked up
    // only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.tv_retake, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_su_detile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mimgClo = null;
    target.mimgShow = null;
    target.mtvNum = null;
    target.mReList = null;
    target.headImage = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_fans = null;
    target.mimgLead = null;
    target.mtvSum = null;
    target.mtvTitle = null;
    target.main = null;
  }
}
