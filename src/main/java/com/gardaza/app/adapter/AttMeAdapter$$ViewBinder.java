/*
 * Binds the avatar, name, fan count and follow button views of AttMeAdapter's row, and clears them
 * on unbind.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class AttMeAdapter$$ViewBinder<T extends AttMeAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and cast to its field type, RoundedImageView for the avatar; a
   * missing or mismatched view fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //class com.gardaza.app.adapter.AttMeAdapter
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mtvSu'");
    target.mtvSu = finder.castView(view, R.id.tv_su, "field 'mtvSu'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtvNum'");
    target.mtvNum = finder.castView(view, R.id.tv_num, "field 'mtvNum'");
    view = finder.findRequiredView(source, R.id.tv_att, "field 'mtvAtt'");
    target.mtvAtt = finder.castView(view, R.id.tv_att, "field 'mtvAtt'");
  }

  /**
   * Drops all four view references.
   */
  @Override public void unbind(T target) {
    target.mimgHead = null;
    target.mtvSu = null;
    target.mtvNum = null;
    target.mtvAtt = null;
  }
}
