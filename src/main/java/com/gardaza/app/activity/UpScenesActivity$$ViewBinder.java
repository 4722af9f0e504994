/*
 * Looks up UpScenesActivity's return image, recycler list and submit text by id and assigns them
 * to the activity's fields. Clicks on the return and submit views go to the activity's onClick
 * through DebouncingOnClickListener, which drops taps that follow a previous one too quickly.
 */
package com.gardaza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.R;

public class UpScenesActivity$$ViewBinder<T extends UpScenesActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws with the given description if the id is missing, so all three ids
	 * must exist in the layout set before binding.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_return, "field 'mimgReturn' and method 'onClick'");
		target.mimgReturn = finder.castView(view, R.id.img_return, "field 'mimgReturn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.xre_list, "field 'mxreList'");
		target.mxreList = finder.castView(view, R.id.xre_list, "field 'mxreList'");
		view = finder.findRequiredView(source, R.id.tv_sub, "field 'mtvSub' and method 'onClick'");
		target.mtvSub = finder.castView(view, R.id.tv_sub, "field 'mtvSub'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the fields are nulled; the click listeners stay on the views.
	 */
	@Override public void unbind(T target) {
		target.mimgReturn = null;
		target.mxreList = null;
		target.mtvSub = null;
	}
}
