/*
 * Looks up each view that RewardActivity needs in the given source by its layout id, casts it and
 * stores it in the matching activity field. Six of those views also get a click listener that
 * forwards the tapped view to the activity's single onClick method. bind must run before the
 * activity touches any of these fields. unbind later sets all 25 fields back to null.
 */
package com.gardaza.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;

/**
 * Typed on the concrete activity class so that both methods can assign the activity's
 * package-visible fields directly, without reflection.
 */
public class RewardActivity$$ViewBinder<T extends com.gardaza.app.activity.RewardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws as soon as an id is absent from the source,
   * with the quoted text naming the field in the message. The castView that follows throws if the
   * found view is not of the field's declared type, so a layout change shows up here at bind time
   * rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set right after its own
    // lookup and before the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
    target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
    // The listener is handed the view that was actually clicked (p0), and every clickable view
    // shares target.onClick, so that method has to tell them apart by view id. The debouncing base
    // class drops rapid repeat clicks instead of forwarding each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_his, "field 'mtvHis' and method 'onClick'");
    target.mtvHis = finder.castView(view, R.id.tv_his, "field 'mtvHis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, views without a method binding are only stored, and no listener is attached.
    view = finder.findRequiredView(source, R.id.img_head, "field 'mimgHead'");
    target.mimgHead = finder.castView(view, R.id.img_head, "field 'mimgHead'");
    view = finder.findRequiredView(source, R.id.tv_su, "field 'mtvSu'");
    target.mtvSu = finder.castView(view, R.id.tv_su, "field 'mtvSu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
    target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.tv_retime, "field 'mtvRetime'");
    target.mtvRetime = finder.castView(view, R.id.tv_retime, "field 'mtvRetime'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mtvNum'");
    target.mtvNum = finder.castView(view, R.id.tv_num, "field 'mtvNum'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'mtvText1'");
    target.mtvText1 = finder.castView(view, R.id.tv_text1, "field 'mtvText1'");
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'mtvText2'");
    target.mtvText2 = finder.castView(view, R.id.tv_text2, "field 'mtvText2'");
    view = finder.findRequiredView(source, R.id.tv_text3, "field 'mtvText3'");
    target.mtvText3 = finder.castView(view, R.id.tv_text3, "field 'mtvText3'");
    view = finder.findRequiredView(source, R.id.tv_text4, "field 'mtvText4'");
    target.mtvText4 = finder.castView(view, R.id.tv_text4, "field 'mtvText4'");
    view = finder.findRequiredView(source, R.id.tv_attnum, "field 'mtvAttnum'");
    target.mtvAttnum = finder.castView(view, R.id.tv_attnum, "field 'mtvAttnum'");
    // The like icon is both stored and made clickable, because the activity swaps its image and
    // also reacts to taps on it.
    view = finder.findRequiredView(source, R.id.img_zan, "field 'mimgZan' and method 'onClick'");
    target.mimgZan = finder.castView(view, R.id.img_zan, "field 'mimgZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to the pull-to-refresh list type that the activity later gives its loading listener and
    // adapter.
    view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
    target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
    view = finder.findRequiredView(source, R.id.tv_event, "field 'mtvEvent' and method 'onClick'");
    target.mtvEvent = finder.castView(view, R.id.tv_event, "field 'mtvEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The redemption code field is only stored here; its keyboard search action is wired up by the
    // activity itself, not by this binder.
    view = finder.findRequiredView(source, R.id.et_code, "field 'metCode'");
    target.metCode = finder.castView(view, R.id.et_code, "field 'metCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mtvCode'");
    target.mtvCode = finder.castView(view, R.id.tv_code, "field 'mtvCode'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mtvRealName'");
    target.mtvRealName = finder.castView(view, R.id.tv_real_name, "field 'mtvRealName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mtvPhone'");
    target.mtvPhone = finder.castView(view, R.id.tv_phone, "field 'mtvPhone'");
    view = finder.findRequiredView(source, R.id.tv_awardsbt, "field 'mtvAwardsbt' and method 'onClick'");
    target.mtvAwardsbt = finder.castView(view, R.id.tv_awardsbt, "field 'mtvAwardsbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_usermsg, "field 'mrelUsermsg'");
    target.mrelUsermsg = finder.castView(view, R.id.rel_usermsg, "field 'mrelUsermsg'");
    view = finder.findRequiredView(source, R.id.lin_awards, "field 'mlinAwards'");
    target.mlinAwards = finder.castView(view, R.id.lin_awards, "field 'mlinAwards'");
    view = finder.findRequiredView(source, R.id.scr, "field 'mScr'");
    target.mScr = finder.castView(view, R.id.scr, "field 'mScr'");
    // The supplier info block is the last of the six clickable views; the activity's @OnClick list
    // names the same six ids.
    view = finder.findRequiredView(source, R.id.rel_su, "field 'mrelSu' and method 'onClick'");
    target.mrelSu = finder.castView(view, R.id.rel_su, "field 'mrelSu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field filled by bind back to null. It does not remove the click listeners from the
   * views themselves, so any activity code that runs after this must not read these fields.
   */
  @Override
  public void unbind(T target) {
    target.mimgReturn = null;
    target.mtvHis = null;
    target.mimgHead = null;
    target.mtvSu = null;
    target.mtvTime = null;
    target.mtvTitle = null;
    target.mtvRetime = null;
    target.mtvNum = null;
    target.mtvText1 = null;
    target.mtvText2 = null;
    target.mtvText3 = null;
    target.mtvText4 = null;
    target.mtvAttnum = null;
    target.mimgZan = null;
    target.mxreList = null;
    target.mtvEvent = null;
    target.metCode = null;
    target.mtvCode = null;
    target.mtvRealName = null;
    target.mtvPhone = null;
    target.mtvAwardsbt = null;
    target.mrelUsermsg = null;
    target.mlinAwards = null;
    target.mScr = null;
    target.mrelSu = null;
  }
}
