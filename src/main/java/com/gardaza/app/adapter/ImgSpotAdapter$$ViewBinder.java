/*
 * Binds ImgSpotAdapter's rounded image mimgSu to img_su and its label tvName to tv_name, and nulls
 * both on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class ImgSpotAdapter$$ViewBinder<T extends ImgSpotAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_su, "field 'mimgSu'");
    target.mimgSu = finder.castView(view, R.id.img_su, "field 'mimgSu'");
    // tv_name is required as well, so every layout bound here, whichever row type, must contain
    // both ids or binding throws.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.mimgSu = null;
    target.tvName = null;
  }
}
