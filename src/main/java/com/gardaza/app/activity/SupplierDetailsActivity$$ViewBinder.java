/*
 * Looks up each view that SupplierDetailsActivity needs by resource id, casts it to the field's
 * type and stores it in the activity's package-visible field; four of those views are also wired
 * to the activity's shared onClick. bind fills sixteen fields and unbind clears the same sixteen.
 * bind has to run after the layout is set, because every lookup is a required one.
 */
package com.gardaza.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

/**
 * T is bounded to SupplierDetailsActivity so the binder can write its fields directly, which means
 * those fields must stay non-private and in this package.
 */
public class SupplierDetailsActivity$$ViewBinder<T extends SupplierDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local, view, is reused for every lookup. The description string passed with each id
   * only appears in the error raised when a view is missing or has the wrong type, so it names the
   * field and, where there is one, the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no xrl_imgs, so a renamed or removed id
    // shows up at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.xrl_imgs, "field 'mxrl_imgs'");
    target.mxrl_imgs = finder.castView(view, R.id.xrl_imgs, "field 'mxrl_imgs'");
    view = finder.findRequiredView(source, R.id.supplier_img_logo, "field 'msupplierImgLogo'");
    target.msupplierImgLogo = finder.castView(view, R.id.supplier_img_logo, "field 'msupplierImgLogo'");
    view = finder.findRequiredView(source, R.id.supplier_tv_name, "field 'msupplierTvName'");
    target.msupplierTvName = finder.castView(view, R.id.supplier_tv_name, "field 'msupplierTvName'");
    view = finder.findRequiredView(source, R.id.supplier_tv_type, "field 'msupplierTvType'");
    target.msupplierTvType = finder.castView(view, R.id.supplier_tv_type, "field 'msupplierTvType'");
    view = finder.findRequiredView(source, R.id.supplier_tv_num, "field 'msupplierTvNum'");
    target.msupplierTvNum = finder.castView(view, R.id.supplier_tv_num, "field 'msupplierTvNum'");
    // This view fills a field and also takes clicks; the listener goes on the found View, which is
    // the same object that was cast into the field.
    view = finder.findRequiredView(source, R.id.img_show_large, "field 'mimg_show_large' and method 'onClick'");
    target.mimg_show_large = finder.castView(view, R.id.img_show_large, "field 'mimg_show_large'");
    // DebouncingOnClickListener ignores extra clicks that arrive in quick succession and passes
    // the rest to doClick. doClick forwards to the activity's single onClick, which tells the four
    // click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrv_address, "field 'mxrvAddress'");
    target.mxrvAddress = finder.castView(view, R.id.xrv_address, "field 'mxrvAddress'");
    view = finder.findRequiredView(source, R.id.xrl_push, "field 'mxrlPush'");
    target.mxrlPush = finder.castView(view, R.id.xrl_push, "field 'mxrlPush'");
    view = finder.findRequiredView(source, R.id.tv_introducts, "field 'mtvIntroducts' and method 'onClick'");
    target.mtvIntroducts = finder.castView(view, R.id.tv_introducts, "field 'mtvIntroducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_tv_more_content, "field 'msupplierTvMoreContent' and method 'onClick'");
    target.msupplierTvMoreContent = finder.castView(view, R.id.supplier_tv_more_content, "field 'msupplierTvMoreContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow button is bound as field matt and also routed to onClick, where the follow
    // request is sent.
    view = finder.findRequiredView(source, R.id.supplier_bt_attention, "field 'matt' and method 'onClick'");
    target.matt = finder.castView(view, R.id.supplier_bt_attention, "field 'matt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_navi, "field 'mlinNavi'");
    target.mlinNavi = finder.castView(view, R.id.lin_navi, "field 'mlinNavi'");
    view = finder.findRequiredView(source, R.id.lin_imgs, "field 'mlinImgs'");
    target.mlinImgs = finder.castView(view, R.id.lin_imgs, "field 'mlinImgs'");
    view = finder.findRequiredView(source, R.id.lin_push, "field 'mlinPush'");
    target.mlinPush = finder.castView(view, R.id.lin_push, "field 'mlinPush'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Nulls every field set in bind so the activity no longer references the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mxrl_imgs = null;
    target.msupplierImgLogo = null;
    target.msupplierTvName = null;
    target.msupplierTvType = null;
    target.msupplierTvNum = null;
    target.mimg_show_large = null;
    target.mxrvAddress = null;
    target.mxrlPush = null;
    target.mtvIntroducts = null;
    target.msupplierTvMoreContent = null;
    target.matt = null;
    target.mlinNavi = null;
    target.mlinImgs = null;
    target.mlinPush = null;
    target.llMain = null;
    target.llContent = null;
  }
}
