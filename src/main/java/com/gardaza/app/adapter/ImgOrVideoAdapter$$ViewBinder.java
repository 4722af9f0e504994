/*
 * Binds ImgOrVideoAdapter's imgIcon to the required ImageView with id img_icon, throwing if the
 * source lacks it, and nulls the field on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class ImgOrVideoAdapter$$ViewBinder<T extends ImgOrVideoAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
  }
}
