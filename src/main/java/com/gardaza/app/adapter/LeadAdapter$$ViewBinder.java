/*
 * Binds LeadAdapter's mimgShow1 to the required ImageView with id img_show_1 in the source and
 * nulls it on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class LeadAdapter$$ViewBinder<T extends LeadAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show_1, "field 'mimgShow1'");
    target.mimgShow1 = finder.castView(view, R.id.img_show_1, "field 'mimgShow1'");
  }

  @Override public void unbind(T target) {
    target.mimgShow1 = null;
  }
}
