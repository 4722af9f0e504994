/*
 * Wires PhotoAlbumActivity's annotated view fields and click handling to its layout with
 * ButterKnife. bind finds each view by id, casts it into the target's field and gives five of them
 * a click listener that forwards to target.onClick. unbind clears the same fields afterwards.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

/**
 * The bound on T lets this binder serve subclasses of PhotoAlbumActivity as well.
 */
public class PhotoAlbumActivity$$ViewBinder<T extends com.gardaza.app.activity.PhotoAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is overwritten by each lookup, so every cast and listener must follow its
    // own lookup immediately.
    View view;
    // A required lookup throws if the id is missing, and the quoted field name appears in the
    // error.
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo' and method 'onClick'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // dispatched, so onClick runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_album, "field 'mtvAlbum' and method 'onClick'");
    target.mtvAlbum = finder.castView(view, R.id.tv_album, "field 'mtvAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'mtvSub' and method 'onClick'");
    target.mtvSub = finder.castView(view, R.id.tv_sub, "field 'mtvSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relBar, mxreList, mimgShow and mrelAlbum are only assigned and get no listener.
    view = finder.findRequiredView(source, R.id.rel_bar, "field 'relBar'");
    target.relBar = finder.castView(view, R.id.rel_bar, "field 'relBar'");
    // castView returns the type of the target field, so this view is stored as an XRecyclerView.
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.tv_album2, "field 'mtvAlbum2' and method 'onClick'");
    target.mtvAlbum2 = finder.castView(view, R.id.tv_album2, "field 'mtvAlbum2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mtvPhoto' and method 'onClick'");
    target.mtvPhoto = finder.castView(view, R.id.tv_photo, "field 'mtvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_show, "field 'mimgShow'");
    target.mimgShow = finder.castView(view, R.id.img_show, "field 'mimgShow'");
    view = finder.findRequiredView(source, R.id.rel_album, "field 'mrelAlbum'");
    target.mrelAlbum = finder.castView(view, R.id.rel_album, "field 'mrelAlbum'");
  }

  @Override
  public void unbind(T target) {
    target.mimgClo = null;
    target.mtvAlbum = null;
    target.mtvSub = null;
    target.relBar = null;
    target.mxreList = null;
    target.mtvAlbum2 = null;
    target.mtvPhoto = null;
    target.mimgShow = null;
    target.mrelAlbum = null;
  }
}
