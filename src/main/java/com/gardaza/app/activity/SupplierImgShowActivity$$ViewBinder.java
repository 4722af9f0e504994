/*
 * Connects SupplierImgShowActivity's eight view fields to their layout views by id. Taps on the
 * return icon, share icon, image list and download icon are sent to the activity's onClick. Each
 * found view is cast to its field's type, for example RecyclerView for img_show_full, so a layout
 * view of another type fails at bind time. The unbind method clears all eight fields but leaves
 * the listeners on the views.
 */
package com.gardaza.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SupplierImgShowActivity$$ViewBinder<T extends SupplierImgShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every bound id.
    view = finder.findRequiredView(source, R.id.img_show_return, "field 'mimgShowReturn' and method 'onClick'");
    target.mimgShowReturn = finder.castView(view, R.id.img_show_return, "field 'mimgShowReturn'");
    // The debouncing listener lets a rapid repeat tap through only once, and the same applies to
    // the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_share, "field 'mtvShowShare' and method 'onClick'");
    target.mtvShowShare = finder.castView(view, R.id.tv_show_share, "field 'mtvShowShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener is on the RecyclerView as a whole, not on its items; the cast matches the
    // activity's RecyclerView field.
    view = finder.findRequiredView(source, R.id.img_show_full, "field 'mimgShowFull' and method 'onClick'");
    target.mimgShowFull = finder.castView(view, R.id.img_show_full, "field 'mimgShowFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, details and the content panel get no listener; the activity sets their text and
    // visibility.
    view = finder.findRequiredView(source, R.id.tv_imgshow_title, "field 'mtvImgshowTitle'");
    target.mtvImgshowTitle = finder.castView(view, R.id.tv_imgshow_title, "field 'mtvImgshowTitle'");
    view = finder.findRequiredView(source, R.id.tv_imgshow_details, "field 'mtvImgshowDetails'");
    target.mtvImgshowDetails = finder.castView(view, R.id.tv_imgshow_details, "field 'mtvImgshowDetails'");
    view = finder.findRequiredView(source, R.id.supplier_rel_img_content, "field 'msupplierRelImgContent'");
    target.msupplierRelImgContent = finder.castView(view, R.id.supplier_rel_img_content, "field 'msupplierRelImgContent'");
    view = finder.findRequiredView(source, R.id.img_download, "field 'mimgDownload' and method 'onClick'");
    target.mimgDownload = finder.castView(view, R.id.img_download, "field 'mimgDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlMain is bound only as a field; the activity hands it to the share dialog.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay on the views.
    target.mimgShowReturn = null;
    target.mtvShowShare = null;
    target.mimgShowFull = null;
    target.mtvImgshowTitle = null;
    target.mtvImgshowDetails = null;
    target.msupplierRelImgContent = null;
    target.mimgDownload = null;
    target.rlMain = null;
  }
}
