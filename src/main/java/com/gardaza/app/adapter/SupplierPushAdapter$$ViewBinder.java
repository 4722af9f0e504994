/*
 * Copies the thirteen row views of a SupplierPushAdapter item layout into the adapter's @Bind
 * fields, and clears them again. bind looks up each view in source by resource ID and casts it to
 * the field's type. unbind sets every one of those fields back to null. The fields live on the
 * adapter itself rather than on a holder, so each bind overwrites the previous row's references
 * and the adapter sees only the views of the source most recently bound.
 */
package com.gardaza.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class SupplierPushAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SupplierPushAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts it into
    // the matching field.
    View view;
    // findRequiredView throws an exception naming the given field when the bound layout has no
    // view with that ID, so every ID used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.supplier_img_push_logo, "field 'msupplierImgPushLogo'");
    // castView throws an exception when the view's class does not fit the field's declared type;
    // for example, this field needs a RoundedImageView at that ID.
    target.msupplierImgPushLogo = finder.castView(view, R.id.supplier_img_push_logo, "field 'msupplierImgPushLogo'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_name, "field 'msupplierTvPushName'");
    target.msupplierTvPushName = finder.castView(view, R.id.supplier_tv_push_name, "field 'msupplierTvPushName'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_time, "field 'msupplierTvPushTime'");
    target.msupplierTvPushTime = finder.castView(view, R.id.supplier_tv_push_time, "field 'msupplierTvPushTime'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_title, "field 'msupplierTvPushTitle'");
    target.msupplierTvPushTitle = finder.castView(view, R.id.supplier_tv_push_title, "field 'msupplierTvPushTitle'");
    view = finder.findRequiredView(source, R.id.supplier_tv_push_content, "field 'msupplierTvPushContent'");
    target.msupplierTvPushContent = finder.castView(view, R.id.supplier_tv_push_content, "field 'msupplierTvPushContent'");
    view = finder.findRequiredView(source, R.id.supplier_tv_like_num, "field 'msupplierTvLikeNum'");
    target.msupplierTvLikeNum = finder.castView(view, R.id.supplier_tv_like_num, "field 'msupplierTvLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_event, "field 'mtvEvent'");
    target.mtvEvent = finder.castView(view, R.id.tv_event, "field 'mtvEvent'");
    view = finder.findRequiredView(source, R.id.supplier_img_play, "field 'msupplierImgPlay'");
    target.msupplierImgPlay = finder.castView(view, R.id.supplier_img_play, "field 'msupplierImgPlay'");
    view = finder.findRequiredView(source, R.id.supplier_rlv_show, "field 'msupplierRlvShow'");
    // msupplierRlvShow is the RecyclerView that convert later fills with the nested image grid.
    target.msupplierRlvShow = finder.castView(view, R.id.supplier_rlv_show, "field 'msupplierRlvShow'");
    view = finder.findRequiredView(source, R.id.lin_push, "field 'mlinPush'");
    target.mlinPush = finder.castView(view, R.id.lin_push, "field 'mlinPush'");
    view = finder.findRequiredView(source, R.id.fra_display, "field 'mfraDisplay'");
    target.mfraDisplay = finder.castView(view, R.id.fra_display, "field 'mfraDisplay'");
    view = finder.findRequiredView(source, R.id.img_video_bg, "field 'mimgVideoBg'");
    target.mimgVideoBg = finder.castView(view, R.id.img_video_bg, "field 'mimgVideoBg'");
    view = finder.findRequiredView(source, R.id.supplier_img_like, "field 'msupplierImgLike'");
    target.msupplierImgLike = finder.castView(view, R.id.supplier_img_like, "field 'msupplierImgLike'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the adapter's convert would hit a NullPointerException on its first field
    // access, so no row may be bound with this target until bind runs again.
    target.msupplierImgPushLogo = null;
    target.msupplierTvPushName = null;
    target.msupplierTvPushTime = null;
    target.msupplierTvPushTitle = null;
    target.msupplierTvPushContent = null;
    target.msupplierTvLikeNum = null;
    target.mtvEvent = null;
    target.msupplierImgPlay = null;
    target.msupplierRlvShow = null;
    target.mlinPush = null;
    target.mfraDisplay = null;
    target.mimgVideoBg = null;
    target.msupplierImgLike = null;
  }
}
