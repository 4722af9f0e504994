/*
 * Binds the seven status-filter TextViews of a SuMainMenuDialog when ButterKnife.bind is called on
 * it. bind looks up each id in source and casts the view into the matching field, failing with the
 * field's description if an id is missing. Unlike the share dialog's binder, it attaches no click
 * listeners, because the dialog sets those itself from a caller-supplied listener. unbind clears
 * all seven fields.
 */
package com.gardaza.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.gardaza.app.R;

public class SuMainMenuDialog$$ViewBinder<T extends SuMainMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mtvAll'");
    // castView fails if the view under the id is not a TextView, the field's declared type.
    target.mtvAll = finder.castView(view, R.id.tv_all, "field 'mtvAll'");
    view = finder.findRequiredView(source, R.id.tv_upwaitchk, "field 'mtvUpwaitchk'");
    target.mtvUpwaitchk = finder.castView(view, R.id.tv_upwaitchk, "field 'mtvUpwaitchk'");
    view = finder.findRequiredView(source, R.id.tv_unchk, "field 'mtvUnchk'");
    target.mtvUnchk = finder.castView(view, R.id.tv_unchk, "field 'mtvUnchk'");
    view = finder.findRequiredView(source, R.id.tv_okchk, "field 'mtvOkchk'");
    target.mtvOkchk = finder.castView(view, R.id.tv_okchk, "field 'mtvOkchk'");
    view = finder.findRequiredView(source, R.id.tv_delwaitchk, "field 'mtvDelwaitchk'");
    target.mtvDelwaitchk = finder.castView(view, R.id.tv_delwaitchk, "field 'mtvDelwaitchk'");
    view = finder.findRequiredView(source, R.id.tv_okdel, "field 'mtvOkdel'");
    target.mtvOkdel = finder.castView(view, R.id.tv_okdel, "field 'mtvOkdel'");
    view = finder.findRequiredView(source, R.id.tv_unokdel, "field 'mtvUnokdel'");
    target.mtvUnokdel = finder.castView(view, R.id.tv_unokdel, "field 'mtvUnokdel'");
  }

  /**
   * After this, the dialog's list still holds the seven views even though the fields are null.
   */
  @Override public void unbind(T target) {
    target.mtvAll = null;
    target.mtvUpwaitchk = null;
    target.mtvUnchk = null;
    target.mtvOkchk = null;
    target.mtvDelwaitchk = null;
    target.mtvOkdel = null;
    target.mtvUnokdel = null;
  }
}
