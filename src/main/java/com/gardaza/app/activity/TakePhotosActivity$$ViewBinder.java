/*
 * Binds the take-photos screen's views to its activity. bind looks up each required view in the
 * source by id, stores it in the matching activity field, and gives each clickable id a listener
 * that forwards to the activity's single onClick, which switches on the view id. unbind sets the
 * same thirteen fields back to null.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;
import com.gardaza.app.view.ChoiceBorderView;
import com.gardaza.app.view.MySurfaceView;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly.
 */
public class TakePhotosActivity$$ViewBinder<T extends TakePhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the description string passed with each id only feeds
    // the error message when a view is missing or of the wrong type.
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, so after
    // bind completes every field below is non-null.
    view = finder.findRequiredView(source, R.id.img_clo, "field 'mimgClo' and method 'onClick'");
    target.mimgClo = finder.castView(view, R.id.img_clo, "field 'mimgClo'");
    // The debouncing listener ignores a repeat click arriving before the previous one has been
    // dispatched, then hands the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_fla, "field 'mimgFla' and method 'onClick'");
    target.mimgFla = finder.castView(view, R.id.img_fla, "field 'mimgFla'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rel_bar, pro_time and tv_inst only become fields; they get no click listener here.
    view = finder.findRequiredView(source, R.id.rel_bar, "field 'relBar'");
    target.relBar = finder.castView(view, R.id.rel_bar, "field 'relBar'");
    view = finder.findRequiredView(source, R.id.pro_time, "field 'mproTime'");
    target.mproTime = finder.castView(view, R.id.pro_time, "field 'mproTime'");
    // The id tv_inst lands in the field mTvTime, which the activity uses for the hint text and the
    // recording count.
    view = finder.findRequiredView(source, R.id.tv_inst, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_inst, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.img_take, "field 'mimgTake' and method 'onClick'");
    target.mimgTake = finder.castView(view, R.id.img_take, "field 'mimgTake'");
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
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'mtvPhoto' and method 'onClick'");
    target.mtvPhoto = finder.castView(view, R.id.tv_photo, "field 'mtvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'mtvSum' and method 'onClick'");
    target.mtvSum = finder.castView(view, R.id.tv_sum, "field 'mtvSum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mtvDel' and method 'onClick'");
    target.mtvDel = finder.castView(view, R.id.tv_del, "field 'mtvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sf_view, "field 'msfView'");
    target.msfView = finder.castView(view, R.id.sf_view, "field 'msfView'");
    view = finder.findRequiredView(source, R.id.cho_clip, "field 'mchoClip'");
    target.mchoClip = finder.castView(view, R.id.cho_clip, "field 'mchoClip'");
    view = finder.findRequiredView(source, R.id.img_list, "field 'imgList'");
    target.imgList = finder.castView(view, R.id.img_list, "field 'imgList'");
    // rel_take is bound for clicks only and has no field; the activity's onClick does nothing for
    // this id, so taps on that area are simply consumed.
    view = finder.findRequiredView(source, R.id.rel_take, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mimgClo = null;
    target.mimgFla = null;
    target.relBar = null;
    target.mproTime = null;
    target.mTvTime = null;
    target.mimgTake = null;
    target.mtvAlbum = null;
    target.mtvPhoto = null;
    target.mtvSum = null;
    target.mtvDel = null;
    target.msfView = null;
    target.mchoClip = null;
    target.imgList = null;
  }
}
