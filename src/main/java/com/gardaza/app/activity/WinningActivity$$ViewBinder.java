/*
 * Looks up WinningActivity's return image, prize text and image, event button and code text by id
 * and assigns them to the activity's fields. The return and event views forward clicks to onClick
 * through DebouncingOnClickListener, which drops repeated taps that come too quickly. unbind
 * clears all five fields so the activity no longer holds the views.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardaza.app.R;
import com.gardaza.app.view.roundImage.RoundedImageView;

public class WinningActivity$$ViewBinder<T extends WinningActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
		target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_prize, "field 'mtvPrize'");
		target.mtvPrize = finder.castView(view, R.id.tv_prize, "field 'mtvPrize'");
		view = finder.findRequiredView(source, R.id.img_prize, "field 'mimgPrize'");
		target.mimgPrize = finder.castView(view, R.id.img_prize, "field 'mimgPrize'");
		view = finder.findRequiredView(source, R.id.tv_event, "field 'mtvEvent' and method 'onClick'");
		target.mtvEvent = finder.castView(view, R.id.tv_event, "field 'mtvEvent'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// tv_code has no click handler; setData fills it only with the exchange time of a claimed
		// prize.
		view = finder.findRequiredView(source, R.id.tv_code, "field 'mtvCode'");
		target.mtvCode = finder.castView(view, R.id.tv_code, "field 'mtvCode'");
	}

	@Override public void unbind(T target) {
		target.mimgReturn = null;
		target.mtvPrize = null;
		target.mimgPrize = null;
		target.mtvEvent = null;
		target.mtvCode = null;
	}
}
