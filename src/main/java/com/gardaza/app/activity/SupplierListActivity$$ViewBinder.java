/*
 * Generated ButterKnife binder for SupplierListActivity. bind looks up each view by id in the
 * source, stores it in the matching activity field, and sends clicks on the search box and the two
 * tab rows to the activity's single onViewClicked handler, which switches on the view id. unbind
 * only clears the fields it set.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SupplierListActivity$$ViewBinder<T extends SupplierListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.search_xre_list, "field 'msearchXreList'");
    target.msearchXreList = finder.castView(view, R.id.search_xre_list, "field 'msearchXreList'");
    view = finder.findRequiredView(source, R.id.search_list_letter, "field 'mListIndexView'");
    target.mListIndexView = finder.castView(view, R.id.search_list_letter, "field 'mListIndexView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // A debouncing listener ignores further clicks that arrive before the current click has been
    // dispatched, so a double tap does not start two searches or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv_left, "field 'searchTvLeft'");
    target.searchTvLeft = finder.castView(view, R.id.search_tv_left, "field 'searchTvLeft'");
    // The field is typed as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.search_v_left, "field 'searchVLeft'");
    target.searchVLeft = view;
    view = finder.findRequiredView(source, R.id.search_tv_all, "field 'searchTvAll'");
    target.searchTvAll = finder.castView(view, R.id.search_tv_all, "field 'searchTvAll'");
    view = finder.findRequiredView(source, R.id.search_v_all, "field 'searchVAll'");
    target.searchVAll = view;
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mimgBg'");
    target.mimgBg = finder.castView(view, R.id.img_bg, "field 'mimgBg'");
    // The two tab rows have no fields and are bound only for clicks.
    view = finder.findRequiredView(source, R.id.search_rel_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rel_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.msearchXreList = null;
    target.mListIndexView = null;
    target.etSearch = null;
    target.searchTvLeft = null;
    target.searchVLeft = null;
    target.searchTvAll = null;
    target.searchVAll = null;
    target.mimgBg = null;
  }
}
