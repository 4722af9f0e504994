/*
 * Binds the single image view of FootBottomImgAdapter's row and clears it on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class FootBottomImgAdapter$$ViewBinder<T extends FootBottomImgAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.adapter.FootBottomImgAdapter
    view = finder.findRequiredView(source, R.id.img_det, "field 'imgDet'");
    // Fails if img_det is missing or is not an ImageView.
    target.imgDet = finder.castView(view, R.id.img_det, "field 'imgDet'");
  }

  @Override public void unbind(T target) {
    target.imgDet = null;
  }
}
