/*
 * Binds the lead screen's views onto a LeadActivity. bind looks up each required view by id, casts
 * it into the matching field, and sends clicks on the enter image to the activity's onClick
 * through a debouncing listener. unbind sets the same five fields back to null.
 */
package com.gardaza.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class LeadActivity$$ViewBinder<T extends LeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.rec_bg, "field 'mrecBg'");
    target.mrecBg = finder.castView(view, R.id.rec_bg, "field 'mrecBg'");
    view = finder.findRequiredView(source, R.id.img_enter, "field 'mimgEnter' and method 'onClick'");
    target.mimgEnter = finder.castView(view, R.id.img_enter, "field 'mimgEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_p1, "field 'mimgP1'");
    target.mimgP1 = finder.castView(view, R.id.img_p1, "field 'mimgP1'");
    view = finder.findRequiredView(source, R.id.img_p2, "field 'mimgP2'");
    target.mimgP2 = finder.castView(view, R.id.img_p2, "field 'mimgP2'");
    view = finder.findRequiredView(source, R.id.img_p3, "field 'mimgP3'");
    target.mimgP3 = finder.castView(view, R.id.img_p3, "field 'mimgP3'");
  }

  @Override public void unbind(T target) {
    target.mrecBg = null;
    target.mimgEnter = null;
    target.mimgP1 = null;
    target.mimgP2 = null;
    target.mimgP3 = null;
  }
}
