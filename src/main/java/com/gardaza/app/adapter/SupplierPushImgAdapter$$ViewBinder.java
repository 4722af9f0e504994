/*
 * Attaches a grid tile's img_show and tv_more views to a SupplierPushImgAdapter's imgShow and
 * mtvMore fields, throwing an exception if either is missing or of the wrong type, and nulls both
 * on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SupplierPushImgAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SupplierPushImgAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'imgShow'");
    target.imgShow = finder.castView(view, R.id.img_show, "field 'imgShow'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mtvMore'");
    target.mtvMore = finder.castView(view, R.id.tv_more, "field 'mtvMore'");
  }

  @Override
  public void unbind(T target) {
    target.imgShow = null;
    target.mtvMore = null;
  }
}
