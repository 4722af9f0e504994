/*
 * Connects UserInfoActivity's annotated fields to the views of its layout and routes clicks to its
 * onClick. bind looks up each view by id and stores it in the matching field of target. For ids
 * named in the @OnClick list it also adds a listener that forwards to target.onClick. unbind
 * clears every field so the activity stops referencing the views. bind must run before any field
 * is used, which is why UserInfoActivity calls ButterKnife.bind right after setContentView.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

/**
 * T may be UserInfoActivity or a subclass. Fields are assigned directly, so they must stay
 * non-private in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched, and finder knows how to search it. Every lookup is
   * required, so a layout missing any of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each view is held only until its field and listener are set.
    View view;
    // The description string appears in the error when the id is missing, naming both the field
    // and the method that need it.
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead' and method 'onClick'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    // DebouncingOnClickListener drops further clicks until it is re-enabled on the main thread, so
    // a quick double tap reaches onClick once. doClick passes the clicked view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head_more, "field 'mimgHeadMore' and method 'onClick'");
    target.mimgHeadMore = finder.castView(view, R.id.img_head_more, "field 'mimgHeadMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener, such as the text inputs, are only looked up and stored.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'metNickname'");
    target.metNickname = finder.castView(view, R.id.et_nickname, "field 'metNickname'");
    view = finder.findRequiredView(source, R.id.img_man_check, "field 'mimgManCheck' and method 'onClick'");
    target.mimgManCheck = finder.castView(view, R.id.img_man_check, "field 'mimgManCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_woman_check, "field 'mimgWomanCheck' and method 'onClick'");
    target.mimgWomanCheck = finder.castView(view, R.id.img_woman_check, "field 'mimgWomanCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday_date, "field 'mtvBirthdayDate'");
    target.mtvBirthdayDate = finder.castView(view, R.id.tv_birthday_date, "field 'mtvBirthdayDate'");
    // img_date_more gets a forwarding listener even though onClick has no case for it.
    view = finder.findRequiredView(source, R.id.img_date_more, "field 'mimgDateMore' and method 'onClick'");
    target.mimgDateMore = finder.castView(view, R.id.img_date_more, "field 'mimgDateMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_profession, "field 'metProfession'");
    target.metProfession = finder.castView(view, R.id.et_profession, "field 'metProfession'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'metCompanyName'");
    target.metCompanyName = finder.castView(view, R.id.et_company_name, "field 'metCompanyName'");
    // The same holds for img_company_more: the click arrives, but onClick ignores it.
    view = finder.findRequiredView(source, R.id.img_company_more, "field 'mimgCompanyMore' and method 'onClick'");
    target.mimgCompanyMore = finder.castView(view, R.id.img_company_more, "field 'mimgCompanyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mtvFinish' and method 'onClick'");
    target.mtvFinish = finder.castView(view, R.id.tv_finish, "field 'mtvFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mtvTips'");
    target.mtvTips = finder.castView(view, R.id.tv_tips, "field 'mtvTips'");
    view = finder.findRequiredView(source, R.id.tv_pact, "field 'mtvPact' and method 'onClick'");
    target.mtvPact = finder.castView(view, R.id.tv_pact, "field 'mtvPact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_date, "field 'mrlDate' and method 'onClick'");
    target.mrlDate = finder.castView(view, R.id.rl_date, "field 'mrlDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_man, "field 'mtvMan' and method 'onClick'");
    target.mtvMan = finder.castView(view, R.id.tv_man, "field 'mtvMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_woman, "field 'mtvWoman' and method 'onClick'");
    target.mtvWoman = finder.castView(view, R.id.tv_woman, "field 'mtvWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mtvSave' and method 'onClick'");
    target.mtvSave = finder.castView(view, R.id.tv_save, "field 'mtvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mtvPageTi and mrelBo only get fields; initActionBar later changes their text and visibility.
    view = finder.findRequiredView(source, R.id.tv_page_ti, "field 'mtvPageTi'");
    target.mtvPageTi = finder.castView(view, R.id.tv_page_ti, "field 'mtvPageTi'");
    view = finder.findRequiredView(source, R.id.rel_bo, "field 'mrelBo'");
    target.mrelBo = finder.castView(view, R.id.rel_bo, "field 'mrelBo'");
    // rel_add's listener leads through onClick to the city picker.
    view = finder.findRequiredView(source, R.id.rel_add, "field 'mrelAdd' and method 'onClick'");
    target.mrelAdd = finder.castView(view, R.id.rel_add, "field 'mrelAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_add is found last. mtvAdd holds the chosen address text that finishRegister reads.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mtvAdd'");
    target.mtvAdd = finder.castView(view, R.id.tv_add, "field 'mtvAdd'");
  }

  /**
   * Sets every bound field back to null, display-only ones included, so the activity no longer
   * holds the views; the listeners on the views are left in place. Any use of these fields after
   * this call throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mimgHead = null;
    target.mimgHeadMore = null;
    target.metNickname = null;
    target.mimgManCheck = null;
    target.mimgWomanCheck = null;
    target.mtvBirthdayDate = null;
    target.mimgDateMore = null;
    target.metProfession = null;
    target.metCompanyName = null;
    target.mimgCompanyMore = null;
    target.mtvFinish = null;
    target.mtvTips = null;
    target.mtvPact = null;
    target.mrlDate = null;
    target.mtvMan = null;
    target.mtvWoman = null;
    target.mimgReturn = null;
    target.mtvSave = null;
    target.mtvPageTi = null;
    target.mrelBo = null;
    target.mrelAdd = null;
    target.mtvAdd = null;
  }
}
