/*
 * Binds ImgDeActivity's eleven views into its fields and sends taps on four of them to
 * target.onClick. bind looks up each id in source with findRequiredView, which fails if the id is
 * absent. castView then converts the view to the declared field type. Return, delete, share and
 * download each get a DebouncingOnClickListener, so a quick burst of taps reaches onClick once.
 * The other seven views are only stored. unbind sets all eleven fields back to null.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class ImgDeActivity$$ViewBinder<T extends ImgDeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del, "field 'mimgDel' and method 'onClick'");
    target.mimgDel = finder.castView(view, R.id.img_del, "field 'mimgDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'mimgShare' and method 'onClick'");
    target.mimgShare = finder.castView(view, R.id.img_share, "field 'mimgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_download, "field 'mimgDownload' and method 'onClick'");
    target.mimgDownload = finder.castView(view, R.id.img_download, "field 'mimgDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView returns the type of the target field, so img_show becomes the XRecyclerView that
    // mimgShow declares; a different view class in the layout fails the cast here.
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'mimgCompany'");
    target.mimgCompany = finder.castView(view, R.id.img_company, "field 'mimgCompany'");
    view = finder.findRequiredView(source, R.id.img_boo, "field 'mimgBoo'");
    target.mimgBoo = finder.castView(view, R.id.img_boo, "field 'mimgBoo'");
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mtvSu'");
    target.mtvSu = finder.castView(view, R.id.tv_su, "field 'mtvSu'");
    view = finder.findRequiredView(source, R.id.tv_boo, "field 'mtvBoo'");
    target.mtvBoo = finder.castView(view, R.id.tv_boo, "field 'mtvBoo'");
    // mrelDet and mxreList are bound without listeners, so taps on them are not routed through
    // this binder.
    view = finder.findRequiredView(source, R.id.rel_det, "field 'mrelDet'");
    target.mrelDet = finder.castView(view, R.id.rel_det, "field 'mrelDet'");
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
  }

  /**
   * Every field set in bind is cleared here; a new binding needs a matching line.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mimgDel = null;
    target.mimgShare = null;
    target.mimgDownload = null;
    target.mimgShow = null;
    target.mimgCompany = null;
    target.mimgBoo = null;
    target.mtvSu = null;
    target.mtvBoo = null;
    target.mrelDet = null;
    target.mxreList = null;
  }
}
