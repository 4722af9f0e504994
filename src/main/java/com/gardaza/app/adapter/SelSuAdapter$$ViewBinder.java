/*
 * Looks up each view that SelSuAdapter binds, by id, in the given source and casts it into the
 * matching target field. unbind clears the same seven fields. Several field names differ from
 * their ids; for example msearchListTvNum takes tv_fans and msearchListTvName takes tv_name. Every
 * listed id must exist in the layout, because findRequiredView reports a missing one using the
 * given description.
 */
package com.gardaza.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SelSuAdapter$$ViewBinder<T extends com.gardaza.app.adapter.SelSuAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find is followed by a cast to the field's declared type, with the same id and description
   * passed to both calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list_img_head, "field 'msearchListImgHead'");
    target.msearchListImgHead = finder.castView(view, R.id.search_list_img_head, "field 'msearchListImgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'msearchListTvName'");
    target.msearchListTvName = finder.castView(view, R.id.tv_name, "field 'msearchListTvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'msearchListTvType'");
    target.msearchListTvType = finder.castView(view, R.id.tv_type, "field 'msearchListTvType'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'msearchListTvNum'");
    target.msearchListTvNum = finder.castView(view, R.id.tv_fans, "field 'msearchListTvNum'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mtvSet'");
    target.mtvSet = finder.castView(view, R.id.tv_set, "field 'mtvSet'");
    view = finder.findRequiredView(source, R.id.img_selected, "field 'mimgSelected'");
    target.mimgSelected = finder.castView(view, R.id.img_selected, "field 'mimgSelected'");
    view = finder.findRequiredView(source, R.id.lin_view, "field 'mlinView'");
    target.mlinView = finder.castView(view, R.id.lin_view, "field 'mlinView'");
  }

  /**
   * Nulls every field that bind set, so the target no longer refers to those views.
   */
  @Override public void unbind(T target) {
    target.msearchListImgHead = null;
    target.msearchListTvName = null;
    target.msearchListTvType = null;
    target.msearchListTvNum = null;
    target.mtvSet = null;
    target.mimgSelected = null;
    target.mlinView = null;
  }
}
