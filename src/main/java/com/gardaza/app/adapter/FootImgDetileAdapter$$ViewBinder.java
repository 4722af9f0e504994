/*
 * Connects a FootImgDetileAdapter's imgDet field to the ImageView with id img_det found in the
 * source, and clears that field again on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class FootImgDetileAdapter$$ViewBinder<T extends FootImgDetileAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if img_det is absent; the quoted field name only feeds that error
    // message.
    view = finder.findRequiredView(source, R.id.img_det, "field 'imgDet'");
    target.imgDet = finder.castView(view, R.id.img_det, "field 'imgDet'");
  }

  @Override public void unbind(T target) {
    target.imgDet = null;
  }
}
