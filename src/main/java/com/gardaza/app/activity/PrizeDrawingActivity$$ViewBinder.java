/*
 * Connects PrizeDrawingActivity's fields to its layout: seven views are looked up by id and cast
 * to their field types. The return icon and the event text get debouncing click listeners that
 * call the activity's onClick. unbind nulls all seven fields but leaves the listeners on the
 * views.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class PrizeDrawingActivity$$ViewBinder<T extends com.gardaza.app.activity.PrizeDrawingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the field and method names when the id is absent,
    // so the layout ids and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.tv_prize, "field 'mtvPrize'");
    target.mtvPrize = finder.castView(view, R.id.tv_prize, "field 'mtvPrize'");
    view = finder.findRequiredView(source, R.id.img_prize, "field 'mimgPrize'");
    target.mimgPrize = finder.castView(view, R.id.img_prize, "field 'mimgPrize'");
    view = finder.findRequiredView(source, R.id.tv_probability_text, "field 'tvProbabilityText'");
    target.tvProbabilityText = finder.castView(view, R.id.tv_probability_text, "field 'tvProbabilityText'");
    view = finder.findRequiredView(source, R.id.tv_probability, "field 'mtvProbability'");
    target.mtvProbability = finder.castView(view, R.id.tv_probability, "field 'mtvProbability'");
    view = finder.findRequiredView(source, R.id.tv_event, "field 'mtvEvent' and method 'onClick'");
    target.mtvEvent = finder.castView(view, R.id.tv_event, "field 'mtvEvent'");
    // The debouncing listener drops repeat clicks until its main-thread re-enable runs, so one
    // quick double tap on the event text runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mtvTitle = null;
    target.mtvPrize = null;
    target.mimgPrize = null;
    target.tvProbabilityText = null;
    target.mtvProbability = null;
    target.mtvEvent = null;
  }
}
