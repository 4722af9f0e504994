/*
 * Casts the img_icon and img_del views into the SelectSysImgAdapter target on bind, and nulls both
 * on unbind. Both ids must be in the layout.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SelectSysImgAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SelectSysImgAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'imgDel'");
    target.imgDel = finder.castView(view, R.id.img_del, "field 'imgDel'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.imgDel = null;
  }
}
