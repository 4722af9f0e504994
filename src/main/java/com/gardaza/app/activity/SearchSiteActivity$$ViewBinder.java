/*
 * Connects SearchSiteActivity's @Bind fields to views in the given source and clears them again.
 * bind looks up each id with findRequiredView, which fails if the layout lacks that id, then casts
 * the view to the field's type. unbind nulls the same six fields so the activity no longer holds
 * its view references.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class SearchSiteActivity$$ViewBinder<T extends SearchSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in lookup or cast error messages.
    view = finder.findRequiredView(source, R.id.tv_search_num, "field 'mtvSearchNum'");
    target.mtvSearchNum = finder.castView(view, R.id.tv_search_num, "field 'mtvSearchNum'");
    view = finder.findRequiredView(source, R.id.xlv_list, "field 'mxlvList'");
    target.mxlvList = finder.castView(view, R.id.xlv_list, "field 'mxlvList'");
    view = finder.findRequiredView(source, R.id.xlv_list_his, "field 'mxlvListHis'");
    target.mxlvListHis = finder.castView(view, R.id.xlv_list_his, "field 'mxlvListHis'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
  }

  @Override public void unbind(T target) {
    target.mtvSearchNum = null;
    target.mxlvList = null;
    target.mxlvListHis = null;
    target.llSearch = null;
    target.etSearch = null;
    target.mimgBg = null;
  }
}
