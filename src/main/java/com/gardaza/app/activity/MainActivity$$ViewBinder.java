/*
 * Wires MainActivity's annotated view fields and tab clicks to the layout with ButterKnife. bind
 * looks up each view in source by id, casts it to the field's type and stores it on the target.
 * The four tab containers also get a click listener that forwards to target.onClick. unbind nulls
 * the same fields so the activity stops holding the views.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

/**
 * The bound on T lets the same binder fill the fields of any subclass of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.gardaza.app.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and any listener must follow its own
    // lookup before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.vp_main, "field 'm_vpMain'");
    target.m_vpMain = finder.castView(view, R.id.vp_main, "field 'm_vpMain'");
    view = finder.findRequiredView(source, R.id.tv_shebei, "field 'm_tvHome'");
    target.m_tvHome = finder.castView(view, R.id.tv_shebei, "field 'm_tvHome'");
    // The description names both the field and onClick because this one view feeds the field and
    // the click listener set just below.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'm_llHome' and method 'onClick'");
    target.m_llHome = finder.castView(view, R.id.ll_home, "field 'm_llHome'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yujing, "field 'm_tvFoot'");
    target.m_tvFoot = finder.castView(view, R.id.tv_yujing, "field 'm_tvFoot'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'm_llFoot' and method 'onClick'");
    target.m_llFoot = finder.castView(view, R.id.ll_foot, "field 'm_llFoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guzhang, "field 'm_tvMsg'");
    target.m_tvMsg = finder.castView(view, R.id.tv_guzhang, "field 'm_tvMsg'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'm_llMsg' and method 'onClick'");
    target.m_llMsg = finder.castView(view, R.id.ll_msg, "field 'm_llMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wode, "field 'm_tvWode'");
    target.m_tvWode = finder.castView(view, R.id.tv_wode, "field 'm_tvWode'");
    view = finder.findRequiredView(source, R.id.ll_me, "field 'm_llMe' and method 'onClick'");
    target.m_llMe = finder.castView(view, R.id.ll_me, "field 'm_llMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only fill fields; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.img_camera, "field 'imgCamera'");
    target.imgCamera = finder.castView(view, R.id.img_camera, "field 'imgCamera'");
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'llCamera'");
    target.llCamera = finder.castView(view, R.id.ll_camera, "field 'llCamera'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    target.m_vpMain = null;
    target.m_tvHome = null;
    target.m_llHome = null;
    target.m_tvFoot = null;
    target.m_llFoot = null;
    target.m_tvMsg = null;
    target.m_llMsg = null;
    target.m_tvWode = null;
    target.m_llMe = null;
    target.rlContent = null;
    target.imgCamera = null;
    target.llCamera = null;
    target.llContent = null;
    target.main = null;
  }
}
