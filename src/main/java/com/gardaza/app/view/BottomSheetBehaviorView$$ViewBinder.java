/*
 * Butter Knife binder for the supplier bottom sheet. bind looks up each annotated view in the
 * source by id, casts it into the matching field on the target, and routes the follow button's
 * clicks to the target's onClick; unbind nulls every field again.
 */
package com.gardaza.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class BottomSheetBehaviorView$$ViewBinder<T extends BottomSheetBehaviorView> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails during bind rather than
   * leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_img_logo, "field 'supplierImgLogo'");
    target.supplierImgLogo = finder.castView(view, R.id.supplier_img_logo, "field 'supplierImgLogo'");
    view = finder.findRequiredView(source, R.id.supplier_tv_name, "field 'supplierTvName'");
    target.supplierTvName = finder.castView(view, R.id.supplier_tv_name, "field 'supplierTvName'");
    view = finder.findRequiredView(source, R.id.supplier_tv_type, "field 'supplierTvType'");
    target.supplierTvType = finder.castView(view, R.id.supplier_tv_type, "field 'supplierTvType'");
    view = finder.findRequiredView(source, R.id.supplier_tv_num, "field 'supplierTvNum'");
    target.supplierTvNum = finder.castView(view, R.id.supplier_tv_num, "field 'supplierTvNum'");
    // This one view is both stored in a field and given a click listener, which is why its lookup
    // message names both the field and the method.
    view = finder.findRequiredView(source, R.id.supplier_bt_attention, "field 'supplierBtAttention' and method 'onClick'");
    target.supplierBtAttention = finder.castView(view, R.id.supplier_bt_attention, "field 'supplierBtAttention'");
    // Butter Knife's debouncing listener ignores further taps until the current click has been
    // handled, then forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrv_address, "field 'xrvAddress'");
    target.xrvAddress = finder.castView(view, R.id.xrv_address, "field 'xrvAddress'");
    view = finder.findRequiredView(source, R.id.img_show_large, "field 'imgShowLarge'");
    target.imgShowLarge = finder.castView(view, R.id.img_show_large, "field 'imgShowLarge'");
    view = finder.findRequiredView(source, R.id.xrl_imgs, "field 'xrlImgs'");
    target.xrlImgs = finder.castView(view, R.id.xrl_imgs, "field 'xrlImgs'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
  }

  /**
   * Clears every bound field so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.supplierImgLogo = null;
    target.supplierTvName = null;
    target.supplierTvType = null;
    target.supplierTvNum = null;
    target.supplierBtAttention = null;
    target.xrvAddress = null;
    target.imgShowLarge = null;
    target.xrlImgs = null;
    target.llImg = null;
  }
}
