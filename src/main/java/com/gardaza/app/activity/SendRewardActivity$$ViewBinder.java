/*
 * Binds SendRewardActivity's twelve widget fields to the views with matching ids under the given
 * source. It also sends clicks on six of those views to the activity's one onViewClicked method.
 * The bind method must run before the activity reads any field, and unbind clears the fields
 * again. The view-finding and casting go through ButterKnife's Finder, and the activity's own
 * @Bind and @OnClick ids list the same views.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

public class SendRewardActivity$$ViewBinder<T extends SendRewardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and its text names the
   * field and method in that error. Each castView call converts the found view to the field's
   * declared widget type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View titleView = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(titleView, R.id.tv_title, "field 'tvTitle'");
    View etTitleView = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(etTitleView, R.id.et_title, "field 'etTitle'");
    View etContentView = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(etContentView, R.id.et_content, "field 'etContent'");
    View rightView = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(rightView, R.id.tv_right, "field 'tvRight'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a quick double tap fires doClick once.
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All six listeners call the same method, which branches on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    View etStarView = finder.findRequiredView(source, R.id.et_star, "field 'etStar' and method 'onViewClicked'");
    target.etStar = finder.castView(etStarView, R.id.et_star, "field 'etStar'");
    etStarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View etEndView = finder.findRequiredView(source, R.id.et_end, "field 'etEnd' and method 'onViewClicked'");
    target.etEnd = finder.castView(etEndView, R.id.et_end, "field 'etEnd'");
    etEndView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View etNameView = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(etNameView, R.id.et_name, "field 'etName'");
    View imgDelView = finder.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = finder.castView(imgDelView, R.id.img_del, "field 'imgDel'");
    imgDelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View numView = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(numView, R.id.tv_num, "field 'tvNum'");
    View imgAddView = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = finder.castView(imgAddView, R.id.img_add, "field 'imgAdd'");
    imgAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View imgPhotoView = finder.findRequiredView(source, R.id.img_photo,
        "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = finder.castView(imgPhotoView, R.id.img_photo, "field 'imgPhoto'");
    imgPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The share image is bound to a field but gets no click listener, and the activity only hides
    // it.
    View imgShareView = finder.findRequiredView(source, R.id.img_share, "field 'mimgShare'");
    target.mimgShare = finder.castView(imgShareView, R.id.img_share, "field 'mimgShare'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views once
   * they are unbound; the order of these lines does not matter.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvRight = null;
    target.etStar = null;
    target.etEnd = null;
    target.etName = null;
    target.imgDel = null;
    target.tvNum = null;
    target.imgAdd = null;
    target.imgPhoto = null;
    target.mimgShare = null;
  }
}
