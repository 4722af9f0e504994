/*
 * Wires an activity of type SuMainActivity to its layout: bind() looks up fourteen views by id
 * inside source, casts each to the type of the matching field on target, and stores it there.
 * Seven of those views (return, edit, history, scenes, push, upload and filter) also get a
 * debounced click listener that forwards the clicked view to target.onClick, so every click is
 * handled by the single switch in the activity. unbind() nulls the same fourteen fields so the
 * target stops holding the views.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class SuMainActivity$$ViewBinder<T extends com.gardaza.app.activity.SuMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs in one pass, top to bottom, so any id missing from the layout stops binding at
   * that point and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method so the error points at what needed the view; this makes a missing view fail at
    // bind time rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    // castView casts to the declared field type, so the layout's view for this id must be an
    // ImageView or the cast fails here.
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // The debouncing listener drops a click that arrives before its re-enable has run on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_logo, "field 'mimgLogo'");
    // The view for img_logo must be a RoundedImageView, because that is the field's declared type.
    target.mimgLogo = finder.castView(view, R.id.img_logo, "field 'mimgLogo'");
    view = finder.findRequiredView(source, R.id.tv_suname, "field 'mtvSuname'");
    target.mtvSuname = finder.castView(view, R.id.tv_suname, "field 'mtvSuname'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mtvName'");
    target.mtvName = finder.castView(view, R.id.tv_name, "field 'mtvName'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'mimgEdit' and method 'onClick'");
    target.mimgEdit = finder.castView(view, R.id.img_edit, "field 'mimgEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_his, "field 'mtvHis' and method 'onClick'");
    target.mtvHis = finder.castView(view, R.id.tv_his, "field 'mtvHis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound to XRecyclerView fields get no listener here; their item clicks are handled
    // through the adapters the activity attaches later.
    view = finder.findRequiredView(source, R.id.xre_navilist, "field 'mxreNavilist'");
    target.mxreNavilist = finder.castView(view, R.id.xre_navilist, "field 'mxreNavilist'");
    view = finder.findRequiredView(source, R.id.tv_scenes, "field 'mtvScenes' and method 'onClick'");
    target.mtvScenes = finder.castView(view, R.id.tv_scenes, "field 'mtvScenes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push, "field 'mtvPush' and method 'onClick'");
    target.mtvPush = finder.castView(view, R.id.tv_push, "field 'mtvPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upscens, "field 'mtvUpscens' and method 'onClick'");
    target.mtvUpscens = finder.castView(view, R.id.tv_upscens, "field 'mtvUpscens'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mtvAll' and method 'onClick'");
    target.mtvAll = finder.castView(view, R.id.tv_all, "field 'mtvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xre_imglist, "field 'mxreImglist'");
    target.mxreImglist = finder.castView(view, R.id.xre_imglist, "field 'mxreImglist'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'mlinAll'");
    target.mlinAll = finder.castView(view, R.id.lin_all, "field 'mlinAll'");
    view = finder.findRequiredView(source, R.id.xre_atclist, "field 'mxreAtclist'");
    target.mxreAtclist = finder.castView(view, R.id.xre_atclist, "field 'mxreAtclist'");
  }

  /**
   * Sets exactly the fields assigned in bind() back to null; the click listeners stay on the
   * views, but with the fields cleared target no longer keeps the views reachable.
   */
  @Override public void unbind(T target) {
    target.mimgReturn = null;
    target.mimgLogo = null;
    target.mtvSuname = null;
    target.mtvName = null;
    target.mimgEdit = null;
    target.mtvHis = null;
    target.mxreNavilist = null;
    target.mtvScenes = null;
    target.mtvPush = null;
    target.mtvUpscens = null;
    target.mtvAll = null;
    target.mxreImglist = null;
    target.mlinAll = null;
    target.mxreAtclist = null;
  }
}
