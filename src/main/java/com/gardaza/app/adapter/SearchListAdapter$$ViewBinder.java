/*
 * ButterKnife binder for SearchListAdapter: bind finds six required views in source and casts each
 * into its adapter field; unbind nulls the same six fields.
 */
package com.gardaza.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class SearchListAdapter$$ViewBinder<T extends SearchListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its return type from the target field, so the head view must be a
    // RoundedImageView in the layout.
    view = finder.findRequiredView(source, R.id.search_list_img_head, "field 'msearchListImgHead'");
    target.msearchListImgHead = finder.castView(view, R.id.search_list_img_head, "field 'msearchListImgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'msearchListTvName'");
    target.msearchListTvName = finder.castView(view, R.id.tv_name, "field 'msearchListTvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'msearchListTvType'");
    target.msearchListTvType = finder.castView(view, R.id.tv_type, "field 'msearchListTvType'");
    // tv_fans fills msearchListTvNum, which the adapter sets to the fan count.
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'msearchListTvNum'");
    target.msearchListTvNum = finder.castView(view, R.id.tv_fans, "field 'msearchListTvNum'");
    // tv_set is the button that returns a supplier as a route point; img_selected binds to
    // mimgSelected.
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mtvSet'");
    target.mtvSet = finder.castView(view, R.id.tv_set, "field 'mtvSet'");
    view = finder.findRequiredView(source, R.id.img_selected, "field 'mimgSelected'");
    target.mimgSelected = finder.castView(view, R.id.img_selected, "field 'mimgSelected'");
  }

  @Override public void unbind(T target) {
    target.msearchListImgHead = null;
    target.msearchListTvName = null;
    target.msearchListTvType = null;
    target.msearchListTvNum = null;
    target.mtvSet = null;
    target.mimgSelected = null;
  }
}
