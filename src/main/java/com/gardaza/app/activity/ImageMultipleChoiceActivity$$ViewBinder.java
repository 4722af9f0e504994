/*
 * Binds ImageMultipleChoiceActivity's close button, album label, submit label, image grid and
 * album bar into its fields. The first three also forward taps to target.onClick through a
 * debouncing listener. unbind nulls all five fields. Each lookup uses findRequiredView, so a
 * layout missing one of these ids fails during bind, and the quoted text names the field in the
 * error.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class ImageMultipleChoiceActivity$$ViewBinder<T extends ImageMultipleChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo' and method 'onClick'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_album, "field 'mtvAlbum' and method 'onClick'");
    target.mtvAlbum = finder.castView(view, R.id.tv_album, "field 'mtvAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'mtvSub' and method 'onClick'");
    target.mtvSub = finder.castView(view, R.id.tv_sub, "field 'mtvSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    // mrelAlbum gets no listener here; the activity passes it to AlbumListDialog in initDialog.
    view = finder.findRequiredView(source, R.id.rel_album, "field 'mrelAlbum'");
    target.mrelAlbum = finder.castView(view, R.id.rel_album, "field 'mrelAlbum'");
  }

  /**
   * Clears every field that bind set, so a new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mimgClo = null;
    target.mtvAlbum = null;
    target.mtvSub = null;
    target.mxreList = null;
    target.mrelAlbum = null;
  }
}
