/*
 * Wires HistoryActivity's layout views into its fields and sends taps to its onClick. bind looks
 * up each id in source, casts it to the field's type and stores it on target. Four of the seven
 * views (return, head, supplier name and follow button) also get a click listener that forwards to
 * target.onClick. The count, the list and the empty-state image are only stored. unbind nulls the
 * same seven fields so the activity drops its view references.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field and the method in that error.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // DebouncingOnClickListener collapses rapid repeat taps, so one burst reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead' and method 'onClick'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mtvSu' and method 'onClick'");
    target.mtvSu = finder.castView(view, R.id.tv_su, "field 'mtvSu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtvNum'");
    target.mtvNum = finder.castView(view, R.id.tv_num, "field 'mtvNum'");
    view = finder.findRequiredView(source, R.id.tv_att, "field 'mtvAtt' and method 'onClick'");
    target.mtvAtt = finder.castView(view, R.id.tv_att, "field 'mtvAtt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  /**
   * Resets every field that bind assigned; a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mimgHead = null;
    target.mtvSu = null;
    target.mtvNum = null;
    target.mtvAtt = null;
    target.mxreList = null;
    target.mimgBg = null;
  }
}
