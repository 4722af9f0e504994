/*
 * Shows a list of suppliers for the signed-in user. onCreate first builds the adapter and recycler
 * around the shared list, then getList sends an HTTP request whose parsed SupplierModel comes back
 * through handler under HANDLER_FLAG_ATT. The handler appends the returned entries, refreshes the
 * adapter and shows mimgBg only when nothing could be listed. Tapping a row opens
 * SupplierDetailsActivity with that entry's supplier id.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.AttMeAdapter;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttMeActivity extends BaseActivity implements ViewOnItemClick {
	/**
	 * The same instance is handed to the adapter and filled by the handler; entries are only ever
	 * appended, never removed.
	 */
	private List<SupplierEntity> list = new ArrayList<SupplierEntity>();
	private AttMeAdapter adapterList;

	@Bind(R.id.img_return)
	ImageView mimgReturn;

	@Bind(R.id.xre_list)
	XRecyclerView mxreList;
	@Bind(R.id.img_bg)
	ImageView mimgBg;
	private static final int HANDLER_FLAG_ATT = 1;
	/**
	 * Created with the activity on the main thread, so its messages are handled there and may
	 * touch the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_FLAG_ATT:
				SupplierModel slm = (SupplierModel) msg.obj;
				// A model that modelIsNull rejects, a null data list, or a list that is still
				// empty all end with mimgBg visible.
				if (!modelIsNull(slm)) {
					if (slm.getData() != null) {
						list.addAll(slm.getData());
						if (list.size() > 0) {
							// For example, a first response with three entries makes list size 3,
							// refreshes the rows and hides mimgBg.
							adapterList.updata(list);
							mimgBg.setVisibility(View.GONE);
						} else {
							mimgBg.setVisibility(View.VISIBLE);
						}
					} else {
						mimgBg.setVisibility(View.VISIBLE);
					}
				} else {
					mimgBg.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_me);
		ButterKnife.bind(this);
		setList();
		getList();
	}

	public void setList() {
		// The adapter gets the activity both as context and as the item-click listener.
		adapterList = new AttMeAdapter(list, AttMeActivity.this,
				AttMeActivity.this, null);
		iniXrecyclerView(mxreList);
		// Pull-to-refresh and load-more are both off, so getList runs once per onCreate.
		mxreList.setLoadingMoreEnabled(false);
		mxreList.setPullRefreshEnabled(false);
		mxreList.setAdapter(adapterList);
	}

	public void getList() {
		Map<String, String> map = new HashMap<String, String>();
		// uid and token are inherited fields; type is always sent as "2".
		map.put("uid", uid);
		map.put("token", token);
		map.put("type", "2");
		getOkHttpJsonRequest(Constant.SUPPLIERLIST, map, new SupplierModel(),
				handler, HANDLER_FLAG_ATT);
	}

	@OnClick({ R.id.img_return })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_return:
			finish();
			break;
		}

	}

	@Override
	public void setOnItemClickListener(View view, int postion) {
		Intent intent = new Intent(AttMeActivity.this,
				SupplierDetailsActivity.class);
		// The position passed in is one higher than the list index, so tapping position 1 opens
		// the supplier at index 0.
		intent.putExtra("sid", list.get(postion - 1).getSuId());
		startActivity(intent);

	}
}
