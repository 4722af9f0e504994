/*
 * Binds PushDetailsActivity's view fields to the views with matching ids in source and sends
 * clicks on five of them (return, history, play, like and the supplier row) to target.onClick
 * through debouncing listeners. Each id is found, cast to the field's type and stored, and the
 * listener is attached where needed. unbind nulls the same sixteen fields that bind set.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

/**
 * The type bound T lets one binder fill any subclass of PushDetailsActivity, since it only touches
 * fields and the onClick method declared there.
 */
public class PushDetailsActivity$$ViewBinder<T extends PushDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn, so the find, cast and listener steps for one id
    // must stay together before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the inflated layout; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // Every clickable view shares target.onClick, which tells them apart by view id, and the
    // debouncing base class drops repeated taps that come in before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_his, "field 'mtvHis' and method 'onClick'");
    target.mtvHis = finder.castView(view, R.id.tv_his, "field 'mtvHis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_img_push_logo, "field 'msupplierImgPushLogo'");
    target.msupplierImgPushLogo = finder.castView(view, R.id.supplier_img_push_logo, "field 'msupplierImgPushLogo'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_name, "field 'msupplierTvPushName'");
    target.msupplierTvPushName = finder.castView(view, R.id.supplier_tv_push_name, "field 'msupplierTvPushName'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_time, "field 'msupplierTvPushTime'");
    target.msupplierTvPushTime = finder.castView(view, R.id.supplier_tv_push_time, "field 'msupplierTvPushTime'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_title, "field 'msupplierTvPushTitle'");
    target.msupplierTvPushTitle = finder.castView(view, R.id.supplier_tv_push_title, "field 'msupplierTvPushTitle'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_content, "field 'msupplierTvPushContent'");
    target.msupplierTvPushContent = finder.castView(view, R.id.supplier_tv_push_content, "field 'msupplierTvPushContent'");
    view = finder.findRequiredView(source, R.id.supplier_vv_show, "field 'msupplierVvShow'");
    target.msupplierVvShow = finder.castView(view, R.id.supplier_vv_show, "field 'msupplierVvShow'");
    view = finder.findRequiredView(source, R.id.supplier_img_play, "field 'msupplierImgPlay' and method 'onClick'");
    target.msupplierImgPlay = finder.castView(view, R.id.supplier_img_play, "field 'msupplierImgPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_rlv_show, "field 'msupplierRlvShow'");
    target.msupplierRlvShow = finder.castView(view, R.id.supplier_rlv_show, "field 'msupplierRlvShow'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtvNum'");
    target.mtvNum = finder.castView(view, R.id.tv_num, "field 'mtvNum'");
    view = finder.findRequiredView(source, R.id.img_zan, "field 'mimgZan' and method 'onClick'");
    target.mimgZan = finder.castView(view, R.id.img_zan, "field 'mimgZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The like-users list and the image grid are only looked up here; their adapters and loading
    // listeners are set by the activity.
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.img_video_bg, "field 'mimgVideobg'");
    target.mimgVideobg = finder.castView(view, R.id.img_video_bg, "field 'mimgVideobg'");
    view = finder.findRequiredView(source, R.id.scr, "field 'mScr'");
    target.mScr = finder.castView(view, R.id.scr, "field 'mScr'");
    view = finder.findRequiredView(source, R.id.rel_su, "field 'mrelSu' and method 'onClick'");
    target.mrelSu = finder.castView(view, R.id.rel_su, "field 'mrelSu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen fields that bind set; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mimgReturn = null;
    target.mtvHis = null;
    target.msupplierImgPushLogo = null;
    target.msupplierTvPushName = null;
    target.msupplierTvPushTime = null;
    target.msupplierTvPushTitle = null;
    target.msupplierTvPushContent = null;
    target.msupplierVvShow = null;
    target.msupplierImgPlay = null;
    target.msupplierRlvShow = null;
    target.mtvNum = null;
    target.mimgZan = null;
    target.mxreList = null;
    target.mimgVideobg = null;
    target.mScr = null;
    target.mrelSu = null;
  }
}
