/*
 * Shows a fixed About screen: onCreate inflates the layout, binds the views through ButterKnife,
 * then writes the product introduction into mtvAppintr, and the return icon closes the activity.
 */
package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.R;

public class AboutUsActivity extends BaseActivity {

	@Bind(R.id.img_return)
	ImageView mimgReturn;
	@Bind(R.id.tv_version)
	TextView mtvVersion;
	@Bind(R.id.tv_appintr)
	TextView mtvAppintr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Binding must come after setContentView so the ids resolve, and before upComIntr, which
		// writes to the bound mtvAppintr.
		ButterKnife.bind(this);
		upComIntr();
	}

	public void upVersion() {
		mtvVersion.setText("");
	}

	public void upComIntr() {
		// The introduction is a fixed Chinese-language text joined from several lines, with a
		// heading and three numbered feature lines.
		mtvAppintr.setText("源起导航App是由示例开发小组开发的一款基于深度学习技术，融合图像识别、定位导航、信息推送三大功能模块的互联网应用软件。“记录‘你’所见，定位‘你’所在，指向‘你’所想“，给用户一种场景式的、全新的定位导航体验。\n" + "产品特色：\n" + "（1）场景式的室内导航方式，为用户提供准确的室内位置，找人找地方不再困难；\n" + "（2）量身定制的信息推送，满足用户所见即可得；\n" + "（3）为用户提供生活现场记录。");
	}

	@OnClick({ R.id.img_return})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_return:
			finish();
			break;
		}
	}

}
