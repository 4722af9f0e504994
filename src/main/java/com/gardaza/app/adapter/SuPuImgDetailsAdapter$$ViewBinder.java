/*
 * Casts img_show and tv_more into the SuPuImgDetailsAdapter target on bind and clears both fields
 * on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SuPuImgDetailsAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SuPuImgDetailsAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_show, "field 'imgShow'");
    target.imgShow = finder.castView(view, R.id.img_show, "field 'imgShow'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mtvMore'");
    target.mtvMore = finder.castView(view, R.id.tv_more, "field 'mtvMore'");
  }

  @Override public void unbind(T target) {
    target.imgShow = null;
    target.mtvMore = null;
  }
}
