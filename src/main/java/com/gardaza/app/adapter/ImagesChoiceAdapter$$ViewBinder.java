/*
 * Binds an ImagesChoiceAdapter's picture view and selection marker, mimgIcon from img_icon and
 * mimgSelect from img_select, and nulls both on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class ImagesChoiceAdapter$$ViewBinder<T extends ImagesChoiceAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both ids are required, so any view passed as source must contain each of them or binding
    // throws.
    view = finder.findRequiredView(source, R.id.img_icon, "field 'mimgIcon'");
    target.mimgIcon = finder.castView(view, R.id.img_icon, "field 'mimgIcon'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'mimgSelect'");
    target.mimgSelect = finder.castView(view, R.id.img_select, "field 'mimgSelect'");
  }

  @Override public void unbind(T target) {
    target.mimgIcon = null;
    target.mimgSelect = null;
  }
}
