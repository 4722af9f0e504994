/*
 * Shows two pull-to-refresh lists of supplier posts, a latest list and a followed list, and
 * switches between them with two tab labels. Each fetch builds a parameter map and hands it to the
 * hosting MainActivity together with the shared handler and one of four what codes. The handler
 * then fills listHot or listAtt, updates the matching adapter and advances or resets that list's
 * page counter. EventBus string tags trigger reloads and a reset of the tab styling, and flag
 * records the visible tab so item clicks read the right list. The views and mainActivity must be
 * set in onCreateView before any list setup or request runs.
 */
package com.gardaza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.PushDetailsActivity;
import com.gardaza.app.activity.RewardActivity;
import com.gardaza.app.activity.SendPushActivity;
import com.gardaza.app.adapter.SupplierPushAdapter;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both adapters get this fragment as their click callback, so taps on either list end in
 * setOnItemClickListener.
 */
public class Fm_Msg extends Fragment implements ViewOnItemClick {

    @Bind(R.id.xre_list) XRecyclerView mxreList;  //推送的item
    @Bind(R.id.xre_list1) XRecyclerView mxreList1;  //推送的item
    @Bind(R.id.tv_hot) TextView mtvHot;  //最新动态
    @Bind(R.id.img_hot_bo) ImageView mimgHotBo;  //最新动底下的光
    @Bind(R.id.tv_att) TextView mtvAtt;  //我的关注
    @Bind(R.id.img_att_bo) ImageView mimgAttBo;  //我的关注底下的光
    /**
     * Background image used as the empty view by both lists.
     */
    @Bind(R.id.img_bg)ImageView mimgBg;
    private SupplierPushAdapter adapterPush;
    private SupplierPushAdapter adapterPush1;
    MainActivity mainActivity;
    /**
     * Next page to request on load-more for the latest list. A refresh fetches page 1 and sets
     * this back to 2, and each non-empty load-more adds 1.
     */
    private int page = 2;
    /**
     * Page size sent as count with every request.
     */
    private int count = 10;
    /**
     * Same paging counter as page, for the followed list.
     */
    private int page1 = 2;
    /**
     * These four what codes are passed to getOkHttpJsonRequest and matched in handleMessage, so
     * they must stay distinct.
     */
    private final static int HANDLER_FLAG_SUPPLIERPUSH_REFRESH = 3;  //下拉刷新供应商推送
    private final static int HANDLER_FLAG_SUPPLIERPUSH_LOADMORE = 4;  //上拉加载供应商推送
    private final static int HANDLER_FLAG_SUPPLIERATT_REFRESH = 5;  //下拉刷新关注供应商推送
    private final static int HANDLER_FLAG_SUPPLIERATT_LOADMORE = 6;  //上拉加载关注供应商推送
    private List<SupplierPushEntity> listHot = new ArrayList<>();
    /**
     * Used only in the followed adapter's constructor; every later update of that adapter passes
     * listAtt instead.
     */
    private List<SupplierPushEntity> listHot1 = new ArrayList<>();
    private List<SupplierPushEntity> listAtt = new ArrayList<>();
    /**
     * Holds only the batch from the latest load-more reply, so its size tells whether that page
     * had any items.
     */
    private List<SupplierPushEntity> listTemp = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_list, container, false);
        // Binding must come before setPush and setPush1, which dereference the bound lists and
        // images.
        ButterKnife.bind(this, view);
        // setPush, setPush1 and getRefreshHot all use mainActivity, so it is assigned before them;
        // the cast throws if the host is a different activity.
        mainActivity = (MainActivity) getActivity();
        // Registered with the view and unregistered in onDestroyView, so no event arrives after
        // the views are unbound.
        EventBus.getDefault().register(this);
        setPush();
        setPush1();
        // Start state: latest tab selected, its label bold with its underline shown, and the
        // followed underline hidden; only the latest list is requested here.
        getRefreshHot();
        mimgAttBo.setVisibility(View.INVISIBLE);
        mtvHot.getPaint().setFakeBoldText(true);
        TextPaint att = mtvAtt.getPaint();
        att.setFakeBoldText(false);
        mimgHotBo.setVisibility(View.VISIBLE);
        return view;
    }
    @Subscribe
    public void onEventMainThread(String tag){
        switch (tag){
            // REFINFO and REFMSG both just reload the latest list from page 1.
            case "REFINFO":
                getRefreshHot();
                break;
            case "REFMSG":
                getRefreshHot();
                break;
            case "LOGOUT":
                // Views are null after unbind; the fragment is unregistered by then, so this is only
                // a guard.
                if (mxreList!=null){
                    getRefreshHot();
                    // Clears the followed list and restyles the tabs as latest, but flag and the
                    // visibility of the two lists stay as they were.
                    listAtt.clear();
                    adapterPush1.updata(listAtt,true);
                    mimgAttBo.setVisibility(View.INVISIBLE);
                    TextPaint att = mtvAtt.getPaint();
                    att.setFakeBoldText(false);
                    TextPaint hot = mtvHot.getPaint();
                    hot.setFakeBoldText(true);
                    mimgHotBo.setVisibility(View.VISIBLE);
                }

                break;
            // Same reset as LOGOUT; it arrives only while the views are bound.
            case "ZANREFRESH":
                getRefreshHot();
                listAtt.clear();
                adapterPush1.updata(listAtt,true);
                mimgAttBo.setVisibility(View.INVISIBLE);
                TextPaint att = mtvAtt.getPaint();
                att.setFakeBoldText(false);
                TextPaint hot = mtvHot.getPaint();
                hot.setFakeBoldText(true);
                mimgHotBo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * builds the fragment. For all four codes msg.obj must be a SupplierPushModel.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SUPPLIERPUSH_REFRESH:
                    SupplierPushModel hotRefresh = (SupplierPushModel) msg.obj;
                    // When the model is reported empty the latest list keeps its old items; the
                    // refresh still completes.
                    if (!mainActivity.modelIsNull(hotRefresh)) {
                        List<SupplierPushEntity> temp = hotRefresh.getData();
                        listHot.clear();
                        listHot.addAll(temp);
                        // Refresh passes true to updata and load-more passes false.
                        adapterPush.updata(listHot, true);
                        // The list views are null if the view was unbound while the request was in
                        // flight, so each use is checked.
                        if (mxreList != null) {
                            mxreList.refreshComplete();
                        }
                        // Page 1 has just been loaded, so the next load-more asks for page 2.
                        page = 2;
                        Logger.e("集合大小为", "" + listHot.size()+"");
                    } else if (mxreList != null) {
                        mxreList.refreshComplete();
                    }
                    break;
                case HANDLER_FLAG_SUPPLIERPUSH_LOADMORE://上拉加载
                    SupplierPushModel hotMore = (SupplierPushModel) msg.obj;
                    if (!mainActivity.modelIsNull(hotMore)) {
                        List<SupplierPushEntity> temp = hotMore.getData();
                        listHot.addAll(temp);
                        // listTemp keeps just this batch, so the test below looks at what this
                        // page returned rather than the whole list.
                        listTemp.clear();
                        listTemp.addAll(temp);
                        adapterPush.updata(listHot, false);
                        if (mxreList != null) {
                            mxreList.refreshComplete();
                        }
                        // Example: with page 3 and a reply of ten items, page becomes 4. A reply
                        // with zero items leaves page at 3, shows the no-more toast and stops
                        // further load-more.
                        if (listTemp.size() > 0) {
                            page++;
                        } else {
                            U.ShowToast("已无更多数据");
                            if (mxreList != null) {
                                mxreList.setNoMore(true);
                            }
                        }
                        Logger.e("集合大小为", "" + listHot.size()+"");
                    } else if (mxreList != null) {
                        mxreList.refreshComplete();
                    }
                    break;
                case HANDLER_FLAG_SUPPLIERATT_REFRESH:
                    SupplierPushModel attRefresh = (SupplierPushModel) msg.obj;
                    if (!mainActivity.modelIsNull(attRefresh)) {
                        List<SupplierPushEntity> temp = attRefresh.getData();
                        listAtt.clear();
                        listAtt.addAll(temp);
                        adapterPush1.updata(listAtt, true);
                        if (mxreList1 != null) {
                            mxreList1.refreshComplete();
                        }
                        page1 = 2;
                        Logger.e("集合大小为", "" + listAtt.size()+"");
                    }else {
                        listAtt.clear();
                        adapterPush1.updata(listAtt, true);
                        if (mxreList1 != null) {
                            mxreList1.refreshComplete();
                        }
                    }
                    break;
                case HANDLER_FLAG_SUPPLIERATT_LOADMORE://上拉加载
                    SupplierPushModel attMore = (SupplierPushModel) msg.obj;
                    if (!mainActivity.modelIsNull(attMore)) {
                        List<SupplierPushEntity> temp = attMore.getData();
                        listAtt.addAll(temp);
                        listTemp.clear();
                        listTemp.addAll(temp);
                        adapterPush1.updata(listAtt, false);
                        if (mxreList1 != null) {
                            mxreList1.refreshComplete();
                        }
                        // Same paging rule as the latest list, applied to page1.
                        if (listTemp.size() > 0) {
                            page1++;
                        } else {
                            U.ShowToast("已无更多数据");
                            if (mxreList1 != null) {
                                mxreList1.setNoMore(true);
                            }
                        }
                        Logger.e("集合大小为", "" + listAtt.size()+"");
                    } else if (mxreList1 != null) {
                        mxreList1.refreshComplete();
                    }
                    break;
            }
        }

    };
    /**
     * 获取下拉刷新供应商推送
     */
    public void getRefreshHot() {
        // Always asks for page 1 of type 3. uid and token are added only when logged in, so a
        // logged-out user still gets this list.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        if (mainActivity.isLogin()) {
            map.put("uid", mainActivity.uid);
            map.put("token", mainActivity.token);
        }
        map.put("page", "1");
        map.put("count", count + "");
        mainActivity.getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map, new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERPUSH_REFRESH);
    }

    /**
     * 获取上拉加载供应商推送
     */
    public void getLoadMoreHot() {

        // Reads page without changing it; only a non-empty reply in the handler advances it, so an
        // empty model makes the next load-more ask for the same page again.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        if (mainActivity.isLogin()) {
            map.put("uid", mainActivity.uid);
            map.put("token", mainActivity.token);
        }
        map.put("page", page + "");
        map.put("count", count + "");
        mainActivity.getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map, new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERPUSH_LOADMORE);
    }

    /**
     * 获取下拉刷新关注供应商推送
     */
    public void getRefreshAtt() {
        Map<String, String> map = new HashMap<>();
        // Type 1 always sends uid and token. It is reached from the followed tab after isLogin()
        // passes, and from the listener that setPush1 installs when logged in.
        map.put("type", "1");
        map.put("uid", mainActivity.uid);
        map.put("token", mainActivity.token);
        map.put("page", "1");
        map.put("count", count + "");
        mainActivity.getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map, new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERATT_REFRESH);
    }

    /**
     * 获取上拉加载关注供应商推送
     */
    public void getLoadMoreAtt() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("uid", mainActivity.uid);
        map.put("token", mainActivity.token);
        // Sends the current page1; as with the latest list, only the handler changes it.
        map.put("page", page1 + "");
        map.put("count", count + "");
        mainActivity.getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map, new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERATT_LOADMORE);
    }

    public void setPush() {
        // Wires the latest list: an adapter over listHot, the shared empty view, and pull-refresh
        // and load-more mapped to the two latest-list fetches.
        adapterPush = new SupplierPushAdapter(listHot, getContext(), this, null);
        mainActivity.iniXrecyclerView(mxreList);
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(adapterPush);
        mxreList.setPullRefreshEnabled(true);
        mxreList.setLoadingMoreEnabled(true);
        mxreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getRefreshHot();
            }

            @Override
            public void onLoadMore() {
                getLoadMoreHot();
            }
        });
    }

    public void setPush1() {
        // Pull and load-more on the followed list are enabled only if logged in when this runs;
        // opening the followed tab runs it again, so a later login enables them too.
        adapterPush1 = new SupplierPushAdapter(listHot1, getContext(), this, null);
        mainActivity.iniXrecyclerView(mxreList1);
        mxreList1.setEmptyView(mimgBg);
        mxreList1.setAdapter(adapterPush1);
        if(mainActivity.isLogin()){
            mxreList1.setPullRefreshEnabled(true);
            mxreList1.setLoadingMoreEnabled(true);
            mxreList1.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    getRefreshAtt();
                }
                @Override
                public void onLoadMore() {
                    getLoadMoreAtt();
                }
            });
        }else {
            // Logged out: both gestures are turned off and no listener is set in this branch.
            mxreList1.setPullRefreshEnabled(false);
            mxreList1.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbind nulls the bound view fields, which is why the handler checks the lists for null.
        ButterKnife.unbind(this);
    }

    /**
     * postion is one past the list index, so position 1 reads item 0. flag 1 reads listHot and any
     * other value reads listAtt. Type "1" opens PushDetailsActivity; any other type opens
     * RewardActivity with class set to MainActivity, and both get the item's mid.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        Logger.e("当前点击的item的position为", "" + (postion - 1));
        Intent push;
        if(flag==1){
            if(listHot.get(postion - 1).getType().equals("1")){
                push = new Intent(getActivity(), PushDetailsActivity.class);
            }else {
                push = new Intent(getActivity(), RewardActivity.class);
                push.putExtra("class","MainActivity");
            }
            String mid = listHot.get(postion - 1).getMid();
            push.putExtra("mid", mid);
        }else {
            if(listAtt.get(postion - 1).getType().equals("1")){
                push = new Intent(getActivity(), PushDetailsActivity.class);
            }else {
                push = new Intent(getActivity(), RewardActivity.class);
                push.putExtra("class","MainActivity");
            }
            String mid = listAtt.get(postion - 1).getMid();
            push.putExtra("mid", mid);
        }
        startActivity(push);

    }

    /**
     * 标记flag
     * 1 最新动态
     * 2 关注
     */
    private int flag = 1;

    /**
     * Receives the clicks wired by the binder for the two tab labels and the publish button.
     */
    @OnClick({R.id.tv_hot, R.id.tv_publish, R.id.tv_att})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot:
                mxreList1.setVisibility(View.GONE);
                mxreList.setVisibility(View.VISIBLE);
                flag = 1;
                // Switching to the latest tab reloads it from page 1 each time.
                getRefreshHot();
                mtvHot.setTextColor(getResources().getColor(R.color.color_ffff));
                mtvAtt.setTextColor(getResources().getColor(R.color.color_dada));
                mimgAttBo.setVisibility(View.INVISIBLE);
                TextPaint att = mtvAtt.getPaint();
                att.setFakeBoldText(false);
                TextPaint hot = mtvHot.getPaint();
                hot.setFakeBoldText(true);
                mimgHotBo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_publish:
                Intent intent = new Intent(getActivity(), SendPushActivity.class);
                intent.putExtra("class","MainActivity");
                // Passes the supplier id from UserManager's user data on to the publish screen.
                intent.putExtra("suId",UserManager.getInstance().userData.getSuId());
                startActivity(intent);
                break;
            case R.id.tv_att:
                // Logged out: only the login screen is started, and the tab, flag and lists stay
                // unchanged.
                if(!mainActivity.isLogin()){
                    mainActivity.statrLogin("");
                }else {
                    mxreList.setVisibility(View.GONE);
                    mxreList1.setVisibility(View.VISIBLE);
                    flag = 2;
                    // setPush1 runs again so the pull and load-more listener is installed now that
                    // the user is logged in; the followed list then loads from page 1.
                    setPush1();
                    getRefreshAtt();
                    mtvHot.setTextColor(getResources().getColor(R.color.color_dada));
                    mtvAtt.setTextColor(getResources().getColor(R.color.color_ffff));
                    mimgAttBo.setVisibility(View.VISIBLE);
                    TextPaint hotPaint = mtvHot.getPaint();
                    hotPaint.setFakeBoldText(false);
                    TextPaint attPaint = mtvAtt.getPaint();
                    attPaint.setFakeBoldText(true);
                    mimgHotBo.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
