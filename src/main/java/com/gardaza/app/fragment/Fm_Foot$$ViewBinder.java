/*
 * Connects the image-list fragment to its layout. bind finds each required view by id, casts it
 * into the target field, and puts debouncing click listeners on the type, right and delete text
 * views. All three listeners forward to the same onViewClicked, which tells them apart by id.
 * unbind clears the seven fields again.
 */
package com.gardaza.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class Fm_Foot$$ViewBinder<T extends Fm_Foot> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xr_view, "field 'xrView'");
    target.xrView = finder.castView(view, R.id.xr_view, "field 'xrView'");
    // The description also names the method, since a missing tv_type leaves both the field and the
    // click handler unbound and the error should say so.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llmain, "field 'llmain'");
    target.llmain = finder.castView(view, R.id.llmain, "field 'llmain'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id; the description quotes the field as it is declared.
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  /**
   * Listeners are left on the views; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.xrView = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llmain = null;
    target.tvDelete = null;
    target.mimgBg = null;
  }
}
