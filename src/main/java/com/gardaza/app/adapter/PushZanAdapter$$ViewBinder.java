/*
 * Binds PushZanAdapter's head image, name label and user row container to img_head, tv_name and
 * rel_user, and nulls all three on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class PushZanAdapter$$ViewBinder<T extends PushZanAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a source missing any of the three ids throws before the later
    // fields are set; the quoted names appear only in that error.
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.rel_user, "field 'mrelUser'");
    target.mrelUser = finder.castView(view, R.id.rel_user, "field 'mrelUser'");
  }

  @Override public void unbind(T target) {
    target.mimgHead = null;
    target.mtvName = null;
    target.mrelUser = null;
  }
}
