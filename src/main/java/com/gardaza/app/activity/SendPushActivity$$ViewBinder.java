/*
 * Binds SendPushActivity's title, two inputs, three radio buttons and their group, image grid,
 * right-hand action text and share image to its fields by view id. The content input and the
 * right-hand action both forward taps to onViewClicked, which tells them apart by view id. unbind
 * nulls every bound field so the activity no longer holds its views.
 */
package com.gardaza.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SendPushActivity$$ViewBinder<T extends com.gardaza.app.activity.SendPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field name if the id is absent from the layout,
    // so binding fails at once rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // Taps on et_content are forwarded too; the debouncing wrapper drops rapid repeats before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_no, "field 'rbNo'");
    target.rbNo = finder.castView(view, R.id.rb_no, "field 'rbNo'");
    view = finder.findRequiredView(source, R.id.rb_img, "field 'rbImg'");
    target.rbImg = finder.castView(view, R.id.rb_img, "field 'rbImg'");
    view = finder.findRequiredView(source, R.id.rb_video, "field 'rbVideo'");
    target.rbVideo = finder.castView(view, R.id.rb_video, "field 'rbVideo'");
    // The group is bound as radio_group; the activity watches its checked changes to switch the
    // media type.
    view = finder.findRequiredView(source, R.id.rg, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.rg, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rv_imgs, "field 'rvImgs'");
    target.rvImgs = finder.castView(view, R.id.rv_imgs, "field 'rvImgs'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // This is the send action: its tap starts validation and upload in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'mimgShare'");
    target.mimgShare = finder.castView(view, R.id.img_share, "field 'mimgShare'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.rbNo = null;
    target.rbImg = null;
    target.rbVideo = null;
    target.radio_group = null;
    target.rvImgs = null;
    target.tvRight = null;
    target.mimgShare = null;
  }
}
