/*
 * Connects Fm_Me's views and click handling to an inflated layout. bind looks up each required
 * view by id in source, stores it in the matching field on the target and, for every view but
 * lin_all, installs a listener that forwards the tap to target.onClick. unbind clears the same
 * seventeen fields so the fragment holds no views after teardown. Fm_Me calls these through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so a recreated view is
 * bound again from scratch.
 */
package com.gardaza.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

@SuppressWarnings("unchecked")
public class Fm_Me$$ViewBinder<T extends Fm_Me> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in layout order and stop at the first failure, so an id missing from the inflated
   * layout leaves the later fields unset. Every listener closes over the same target, so all taps
   * reach the one onClick, which then tells them apart by view id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method, so that error points at the binding that could not be met. castView throws the same
    // way when the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mtvSet' and method 'onClick'");
    target.mtvSet = finder.castView(view, R.id.tv_set, "field 'mtvSet'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. A quick double tap therefore starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead' and method 'onClick'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName' and method 'onClick'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mtvPhone' and method 'onClick'");
    target.mtvPhone = finder.castView(view, R.id.tv_phone, "field 'mtvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_more, "field 'mimgMore' and method 'onClick'");
    target.mimgMore = finder.castView(view, R.id.img_more, "field 'mimgMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attsu, "field 'mtvAttsu' and method 'onClick'");
    target.mtvAttsu = finder.castView(view, R.id.tv_attsu, "field 'mtvAttsu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zanmsg, "field 'mtvZanmsg' and method 'onClick'");
    target.mtvZanmsg = finder.castView(view, R.id.tv_zanmsg, "field 'mtvZanmsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tobesu, "field 'mtvTobesu' and method 'onClick'");
    target.mtvTobesu = finder.castView(view, R.id.tv_tobesu, "field 'mtvTobesu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_reco, "field 'mrelReco' and method 'onClick'");
    target.mrelReco = finder.castView(view, R.id.rel_reco, "field 'mrelReco'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_5star, "field 'mrel5star' and method 'onClick'");
    target.mrel5star = finder.castView(view, R.id.rel_5star, "field 'mrel5star'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_feedback, "field 'mrelFeedback' and method 'onClick'");
    target.mrelFeedback = finder.castView(view, R.id.rel_feedback, "field 'mrelFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_aboutus, "field 'mrelAboutus' and method 'onClick'");
    target.mrelAboutus = finder.castView(view, R.id.rel_aboutus, "field 'mrelAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signout, "field 'mtvSignout' and method 'onClick'");
    target.mtvSignout = finder.castView(view, R.id.tv_signout, "field 'mtvSignout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_all is bound only as a field with no click listener. Fm_Me uses it as the anchor view
    // passed to its recommendation dialog.
    view = finder.findRequiredView(source, R.id.lin_all, "field 'mlinAll'");
    target.mlinAll = finder.castView(view, R.id.lin_all, "field 'mlinAll'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mtvLogin' and method 'onClick'");
    target.mtvLogin = finder.castView(view, R.id.tv_login, "field 'mtvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_me, "field 'mrelMe' and method 'onClick'");
    target.mrelMe = finder.castView(view, R.id.rel_me, "field 'mrelMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me, "field 'mtvMe' and method 'onClick'");
    target.mtvMe = finder.castView(view, R.id.tv_me, "field 'mtvMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets exactly the fields that bind filled, and in the same order. Code that runs after this,
   * such as a late network reply, must check a field for null before touching it.
   */
  @Override public void unbind(T target) {
    target.mtvSet = null;
    target.mimgHead = null;
    target.mtvName = null;
    target.mtvPhone = null;
    target.mimgMore = null;
    target.mtvAttsu = null;
    target.mtvZanmsg = null;
    target.mtvTobesu = null;
    target.mrelReco = null;
    target.mrel5star = null;
    target.mrelFeedback = null;
    target.mrelAboutus = null;
    target.mtvSignout = null;
    target.mlinAll = null;
    target.mtvLogin = null;
    target.mrelMe = null;
    target.mtvMe = null;
  }
}
