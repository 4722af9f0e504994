/*
 * Shows one supplier push, identified by the "mid" intent extra. It fetches that push's details
 * and the list of users who liked it. Each network request carries a flag, and the Handler uses
 * that flag to send the reply to the right update step. setData turns the push fields into screen
 * text, and also into the wording of the event button that onClick later matches against. The
 * push's owning supplier also gets a panel for redemption: they look up a winner by code, then
 * confirm the prize exchange in a dialog. onCreate must set mid before either list request is
 * sent.
 */
package com.gardaza.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.adapter.PushZanAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.PrizeEntity;
import com.gardaza.app.model.PrizeModel;
import com.gardaza.app.model.PushZanModel;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardActivity extends BaseActivity {


    @Bind(R.id.img_return)
    ImageView mimgReturn;       //返回
    @Bind(R.id.tv_his)
    TextView mtvHis;            //历史
    @Bind(R.id.img_head)
    RoundedImageView mimgHead;  //供应商头像
    @Bind(R.id.tv_su)
    TextView mtvSu;             //供应商昵称
    @Bind(R.id.tv_time)
    TextView mtvTime;           //发布时间
    @Bind(R.id.tv_title)
    TextView mtvTitle;          //活动标题
    @Bind(R.id.tv_retime)
    TextView mtvRetime;         //活动时间
    @Bind(R.id.tv_num)
    TextView mtvNum;            //中奖名额
    @Bind(R.id.tv_text1)
    TextView mtvText1;          //活动内容
    @Bind(R.id.tv_text2)
    TextView mtvText2;
    @Bind(R.id.tv_text3)
    TextView mtvText3;
    @Bind(R.id.tv_text4)
    TextView mtvText4;
    @Bind(R.id.tv_attnum)
    TextView mtvAttnum;         //点赞数
    @Bind(R.id.img_zan)
    ImageView mimgZan;          //点赞
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.tv_event)
    TextView mtvEvent;          //报名
    @Bind(R.id.rel_su)
    RelativeLayout mrelSu;      //供应商信息


    private String mediaType;       //媒体类型
    private String headImage;       //供应商头像
    private String suName;          //供应商名字
    private String strTime;         //时间
    private String title;           //标题
    private String content;         //文本1
    private String zanNum;          //点赞个数
    private String type;            //活动类型
    private String isJoin;          //1为报名 2未报名
    private String mid;             //推送id
    private String isZan;           //1已点赞
    private String startTime;       //活动开始时间
    private String endTime;         //活动结束时间
    private String prizeNum;        //中奖名额
    private String callerClass;     //进入来源
    private String suId;            //供应商id
    private String isExchange;      //是否兑换，1为未兑换,2为已兑换
    /**
     * The first element of the push reply; setData copies every display field out of it.
     */
    private SupplierPushEntity entity;


    /**
     * Raw data list from the push reply; only its element 0 is read.
     */
    private List list = new ArrayList();
    private PushZanAdapter adapterZan;
    /**
     * Users who liked the push. A refresh replaces this list, and a load-more appends to it; each
     * time the adapter is handed the current list.
     */
    private List listUsers = new ArrayList();
    /**
     * Page number for the next load-more. It starts at 2 because getHeadList always asks for page
     * 1. The handler resets it to 2 after a refresh, and raises it only when a load-more returns
     * at least one user.
     */
    private int page = 2;
    /**
     * Page size sent with both like-list requests.
     */
    private int count = 10;


    /**
     * Each request passes one of these values as the message what, and handleMessage switches on
     * it to cast msg.obj to the model type used for that request.
     */
    private static final int HANDLER_FLAG_SUPPLIERPUSH = 3;     //获取单个推送数据
    private static final int HANDLER_FLAG_HEADUSERS = 4;        //获取点赞用户列表
    private static final int HANDLER_FLAG_ZAN = 5;              //点赞或取消赞
    private static final int HANDLER_FLAG_SEARCHCODE = 8;       //输入兑换码获取中奖人信息
    private static final int HANDLER_FLAG_HEADUSERS_MORE = 9;   //获取更多点赞用户
    private static final int HANDLER_FLAG_AWARD = 152;          //兑换奖品接口


    /**
     * Milliseconds from the moment setData ran. It is divided by 1000 before being compared with
     * startTime and endTime, so those two are treated as seconds.
     */
    private long currentTime;//当前系统时间

    private String isService;//是否是供应商

    @Bind(R.id.rel_usermsg)
    RelativeLayout mrelUsermsg;         //中奖用户信息
    @Bind(R.id.tv_real_name)
    TextView mtvRealName;
    @Bind(R.id.tv_phone)
    TextView mtvPhone;
    @Bind(R.id.et_code)
    EditText metCode;
    @Bind(R.id.tv_code)
    TextView mtvCode;                   //确认中奖人输入的兑换码
    @Bind(R.id.tv_awardsbt)
    TextView mtvAwardsbt;                   //兑奖
    @Bind(R.id.lin_awards)
    LinearLayout mlinAwards;            //兑奖区域
    /**
     * The code text from the most recent search. awards() sends this value, not the current field
     * text, so redemption applies to the last code that was searched.
     */
    private String code;
    private String name, phone;
    private PrizeEntity prizeEntity;
    /**
     * Built lazily by awardsDialog and then reused for every later redemption.
     */
    private Dialog mdialog;
    private AlertDialog.Builder mbuilder;
    @Bind(R.id.scr)
    ScrollView mScr;                //滚动布局
    private String isAward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        // Posted so the scroll runs after the first layout pass, once the content height is known;
        // it brings the view to the top.
        mScr.post(new Runnable() {
            @Override
            public void run() {
                mScr.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // getDataByIntent sets mid, which getHeadList sends. setHeadList creates the adapter
        // before the like-list request goes out, so the handler's adapterZan.updata never runs on
        // null.
        getDataByIntent();
        etSearchKeyboard();
        setHeadList();
        getHeadList();
    }


    /**
     * 初始化显示数据
     */
    public void setData() {
        // Nothing on screen changes when no push entity has arrived.
        if (entity != null) {
            headImage = entity.getHeadImage();
            suName = entity.getSuName();
            strTime = entity.getCreateTime();
            title = entity.getTitle();
            content = entity.getContent();
            zanNum = entity.getZan();
            type = entity.getType();
            mediaType = entity.getMediaType();
            isZan = entity.getIsZan();
            startTime = entity.getStartTime();
            endTime = entity.getEndTime();
            prizeNum = entity.getPrizeNum();
            isJoin = entity.getIsJoin();
            suId = entity.getSuId();
            isExchange = entity.getIsExchange();
            currentTime = System.currentTimeMillis();

            GlideUtil.getBackGround(headImage, mimgHead);
            mtvSu.setText(suName);
            // An empty timestamp is shown as time 0. A non-numeric value makes parseLong throw.
            mtvTime.setText(Utils.longTime2Str(Long.parseLong(TextUtils.isEmpty(strTime) ? "0" : strTime)));
            // Renders as "<start> 至 <end>", and each side falls back to 0 when it is empty.
            mtvRetime.setText(Utils.longTime2Str(Long.parseLong(TextUtils.isEmpty(startTime) ? "0" : startTime))
                    + " 至 " +
                    Utils.longTime2Str(Long.parseLong(TextUtils.isEmpty(endTime) ? "0" : endTime)));
            mtvTitle.setText(title);
            mtvText1.setText(content);

            mtvNum.setText(prizeNum);

            mtvAttnum.setText(zanNum);

            if (type != null && type != "")
                switch (type) {
                    case "1":
                        break;
                    case "2":
                        break;
                }

            // isZan, isExchange, isJoin and suId have equals called on them below, so they must be
            // non-null. zanFlag starts in the liked state (2) only when isZan is "1".
            if (isZan.equals("1")) {
                mimgZan.setImageResource(R.mipmap.zan_yes);
                zanFlag = 2;
            } else {
                mimgZan.setImageResource(R.mipmap.zan_no);
                zanFlag = 1;
            }

            //报名未开始进行中已结束
            if (isExchange.equals("2")) {
                // An exchanged prize ("2") outranks every join or time state, so the button reads
                // as claimed regardless of the other fields.
                mtvEvent.setText("已领取");
            } else {

                if (isJoin.equals("1")) {
                    mtvEvent.setText("已报名");
                    // Example: endTime 1000 and currentTime 1001000 ms give 1001 > 1000, so a
                    // joined user whose activity has ended sees the redeem label instead of the
                    // joined label.
                    if (!TextUtils.isEmpty(endTime) && (currentTime / 1000 > Long.parseLong(endTime))) {

                        mtvEvent.setText("兑换奖品");

                    }
                } else if (isJoin.equals("2")) {

                    // With an empty endTime the button keeps its layout text. startTime is parsed
                    // only when endTime is set and has not yet passed.
                    if (!TextUtils.isEmpty(endTime)) {
                        if (currentTime / 1000 > Long.parseLong(endTime)) {
                            mtvEvent.setText("活动已结束");
                        } else {
                            if (currentTime / 1000 < Long.parseLong(startTime)) {
                                mtvEvent.setText("活动未开始");
                            } else {
                                mtvEvent.setText("活动报名");
                            }
                        }
                    }
                }
            }


            // The redemption area is shown only when the user is a supplier ("1") and owns this
            // push (suIds match). A non-owning supplier has it hidden, and for anyone else its
            // visibility is left as the layout set it.
            isService = UserManager.getInstance().userData.getIsService();
            // 判断是否为供应商{是：1，否 ：2}&&是否为推送供应商
            if (!TextUtils.isEmpty(isService) && isService.equals("1")) {
                if (suId.equals(UserManager.getInstance().userData.getSuId())) {
                    mlinAwards.setVisibility(View.VISIBLE);
                    //在进行活动时不显示活动按钮
                    if (isJoin.equals("2") && !TextUtils.isEmpty(endTime)) {
                        if ((currentTime / 1000 > Long.parseLong(endTime))) {
                            mtvEvent.setVisibility(View.GONE);
                        } else {
                            mtvEvent.setText("活动报名");
                            mtvEvent.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mlinAwards.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * 设置点赞用户显示列表
     */
    public void setHeadList() {
        adapterZan = new PushZanAdapter(listUsers, this, null, null);
        iniXrecyclerViewGrid(mxreList, 7);
        mxreList.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads page 1, and scrolling to the end requests the page held in page.
        mxreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getHeadList();
            }

            @Override
            public void onLoadMore() {
                getMoreHeadList();
            }
        });
        mxreList.setAdapter(adapterZan);
    }


    /**
     * 设置中奖用户信息
     */
    public void setUserMsg() {
        // Fills the winner panel from prizeEntity, which the search-code reply sets.
        name = prizeEntity.getName();
        phone = prizeEntity.getPhone();

        mtvRealName.setText("真实姓名:" + name);

        // Masks characters 3 to 6 of the phone number; for example 12345678901 becomes
        // 123****8901. StringBuffer.replace throws if the number is shorter than 3 characters.
        StringBuffer sb = new StringBuffer(phone);
        sb.replace(3, 7, "****");
        mtvPhone.setText("手机号码:" + sb.toString());
    }


    /**
     * 获取 单个活动推送实体
     */
    public void getData() {
        // uid and token are added only for a logged-in user, so the push can also be loaded
        // anonymously.
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        if (isLogin()) {
            map.put("uid", uid);
            map.put("token", token);
        }

        getOkHttpJsonRequest(Constant.GETPUSHINFO, map, new SupplierPushModel(), handler, HANDLER_FLAG_SUPPLIERPUSH);
    }


    /**
     * 获得点赞用户
     */
    public void getHeadList() {
        // Always page 1; this serves both the initial load and pull-to-refresh, and the reply
        // replaces the whole list.
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("count", count + "");
        map.put("page", "1");

        getOkHttpJsonRequest(Constant.PUSHZANUSER, map, new PushZanModel(), handler, HANDLER_FLAG_HEADUSERS);
    }

    /**
     * 获得更多点赞用户
     */
    public void getMoreHeadList() {
        // page moves forward only when the reply arrives and has data, so a second load-more fired
        // before that asks for the same page again.
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid);
        map.put("count", count + "");
        map.put("page", page + "");

        getOkHttpJsonRequest(Constant.PUSHZANUSER, map, new PushZanModel(), handler, HANDLER_FLAG_HEADUSERS_MORE);
    }


    /**
     * 点赞  取消赞接口
     */
    public void zan() {
        // No like/unlike flag is sent, only user, token and push id. The icon and count are
        // switched locally in onClick without waiting for the reply.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("mid", mid);

        getOkHttpJsonRequest(Constant.PUSHZAN, map, new BaseBeanModel(), handler, HANDLER_FLAG_ZAN);
    }


    /**
     * 搜索中奖用户信息
     */
    public void searchCode() {
        // The code is stored even when it is empty. An empty code only produces a toast, and no
        // request is sent.
        code = metCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            U.ShowToast("兑换码不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("token", token);
            map.put("mid", mid);
            map.put("code", code);

            getOkHttpJsonRequest(Constant.GETPRIZEUSER, map, new PrizeModel(), handler, HANDLER_FLAG_SEARCHCODE);
        }

    }


    /**
     * 兑换奖品接口
     *
     */
    public void awards() {

        // Sends the code stored by the last searchCode call.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("mid", mid);
        map.put("code", code);

        getOkHttpJsonRequest(Constant.PRIZEEXCHANGE, map, new BaseBeanModel(), handler, HANDLER_FLAG_AWARD);
    }


    /**
     * 得到通过intent传进来的数据
     */
    public void getDataByIntent() {
        // mid comes from the "mid" extra; if that extra is missing, null is put into the request
        // map.
        Intent intent = getIntent();
        if (intent != null) {
            mid = intent.getStringExtra("mid");
            callerClass = intent.getStringExtra("class");
            getData();
        }

    }


    /**
     * Created as an instance field, so it is bound to the main thread's looper and every case
     * below may touch views directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case HANDLER_FLAG_SUPPLIERPUSH://获取推送
                    SupplierPushModel spm = (SupplierPushModel) msg.obj;
                    if (!modelIsNull(spm)) {
                        list = spm.getData();
                        // Assumes the data list has at least one element.
                        entity = (SupplierPushEntity) list.get(0);
                        setData();
                    } else {
                        U.ShowToast(spm.getErrorMsg());
                    }
                    break;

                case HANDLER_FLAG_HEADUSERS://点赞列表
                    PushZanModel pzm = (PushZanModel) msg.obj;
                    if (!modelIsNull(pzm)) {
                        // Replaces the list and resets page to 2, so the next load-more follows on
                        // from the fresh page 1.
                        listUsers.clear();
                        listUsers = pzm.getData();
                        adapterZan.updata(listUsers);
                        mxreList.refreshComplete();
                        page = 2;
                    } else {
                        U.ShowToast(pzm.getErrorMsg());
                    }
                    break;

                case HANDLER_FLAG_ZAN://点赞取消赞
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // A state code of 0 counts as success and reloads the like list from page 1,
                    // so the shown users match the new like state.
                    if (bbm.getStateCode() == 0) {
                        getHeadList();
                    } else {
                        U.ShowToast("请求失败");
                    }
                    break;

                case HANDLER_FLAG_HEADUSERS_MORE://更多点赞列表
                    PushZanModel pzmMore = (PushZanModel) msg.obj;
                    if (!modelIsNull(pzmMore)) {
                        // listTemp holds just this reply's users, to test whether the server
                        // returned anything. An empty page leaves page unchanged and shows a
                        // no-more-data toast.
                        listUsers.addAll(pzmMore.getData());
                        listTemp.clear();
                        listTemp.addAll(pzmMore.getData());
                        adapterZan.updata(listUsers);
                        mxreList.loadMoreComplete();

                        if (listTemp.size() > 0) {
                            page++;
                        } else {
                            U.ShowToast("已无更多数据");
                        }

                    } else {
                        U.ShowToast(pzmMore.getErrorMsg());
                    }
                    break;

                case HANDLER_FLAG_SEARCHCODE://搜索兑换码结果
                    PrizeModel pm = (PrizeModel) msg.obj;
                    if (!modelIsNull(pm)) {
                        // Only the first winner in the reply is shown, and the panel becomes
                        // visible only on success.
                        prizeEntity = pm.getData().get(0);
                        setUserMsg();
                        mrelUsermsg.setVisibility(View.VISIBLE);
                    } else {
                        U.ShowToast(pm.getErrorMsg());
                    }

                    break;

                case HANDLER_FLAG_AWARD://兑奖结果

                    BaseBeanModel bb = (BaseBeanModel) msg.obj;
                     // On success the dialog closes and the button switches to its redeemed text
                     // and background. On failure the dialog stays open, so the supplier can
                     // retry.
                     if (!modelIsNull(bb)) {
                        U.ShowToast("兑奖成功");
                         dismissDialog();
                         mtvAwardsbt.setText("已兑奖");
                         mtvAwardsbt.setBackgroundResource(R.mipmap.awardsed_bg);
                    } else {
                        U.ShowToast(bb.getErrorMsg());
                    }

                    break;
            }
        }

    };


    /**
     * The same six ids that the binder wires to this method; the tapped view's id picks the
     * branch.
     */
    @OnClick({R.id.img_return, R.id.rel_su, R.id.tv_event, R.id.img_zan, R.id.tv_awardsbt, R.id.tv_his})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.img_return:
                finish();
                break;

            //供应商信息页
            case R.id.rel_su:
                // Every navigation branch finishes this screen after starting the next one.
                intent = new Intent(this, SupplierDetailsActivity.class);
                intent.putExtra("sid", suId);
                startActivity(intent);
                finish();
                break;

            //活动参加条件页
            case R.id.tv_event:
                // Signing up or redeeming needs a logged-in user; otherwise the login flow starts
                // and nothing else happens.
                if (!isLogin()) {
                    statrLogin("");
                    break;
                }
                // The action is picked from the label text that setData wrote, so these strings
                // must exactly match the ones used there. For example, "兑换奖品" opens the prize
                // drawing screen and also passes the title.
                String eventLabel = mtvEvent.getText().toString();
                intent = new Intent();
                if (eventLabel.equals("活动未开始")) {
                    U.ShowToast("活动未开始");
                    break;
                } else if (eventLabel.equals("活动已结束")) {
                    U.ShowToast("活动已结束");
                    break;
                } else if (eventLabel.equals("活动报名")) {//活动报名
                    intent.setClass(this, PrizeConFirmActivity.class);
                } else if (eventLabel.equals("已报名")) {//已报名，未开奖
                    U.ShowToast("请等待开奖");
                    break;
                } else if (eventLabel.equals("兑换奖品")) {//兑换奖品
                    intent.setClass(this, PrizeDrawingActivity.class);
                    intent.putExtra("title", title);
                } else if (eventLabel.equals("已领取")) {
                    intent.setClass(this, WinningActivity.class);
                }
                // Every screen opened from this branch receives the push id.
                intent.putExtra("mid", mid);
                startActivity(intent);
                finish();
                break;

            //历史
            case R.id.tv_his:
                intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("suId", suId);
                startActivity(intent);
                finish();
                break;

            //点赞  取消赞
            case R.id.img_zan:
                if (!isLogin()) {
                    statrLogin("");
                    break;
                }
                // zanNum stays null until the push arrives, so a tap before then is ignored.
                if (zanNum == null) {
                    break;
                }
                // The request is sent first, and then the icon and count are flipped locally from
                // the values loaded with the push.
                zan();

                // Shadows the page-size field. zanNum already includes the user's own like when
                // isZan is "1". Example: zanNum "5" and isZan "0" with zanFlag 1 show the liked
                // icon and 6, and a second tap shows 5 again. parseLong-style failure applies: a
                // non-numeric zanNum throws.
                int count = Integer.parseInt(zanNum);
                if (isZan.equals("1")) {
                    if (zanFlag == 1) {
                        mimgZan.setImageResource(R.mipmap.zan_yes);
                        mtvAttnum.setText(count + "");
                        zanFlag = 2;
                    } else {
                        mimgZan.setImageResource(R.mipmap.zan_no);
                        mtvAttnum.setText(count - 1 + "");
                        zanFlag = 1;
                    }
                } else {
                    if (zanFlag == 1) {
                        mimgZan.setImageResource(R.mipmap.zan_yes);
                        mtvAttnum.setText(count + 1 + "");
                        zanFlag = 2;
                    } else {
                        mimgZan.setImageResource(R.mipmap.zan_no);
                        mtvAttnum.setText(count + "");
                        zanFlag = 1;
                    }
                }


                break;

            //兑奖
            case R.id.tv_awardsbt:
                awardsDialog();
                break;
        }
    }

    /**
     * Set from isZan in setData and flipped on every like tap.
     */
    private int zanFlag = 1;    //1未点赞 2已点赞
    /**
     * Scratch list used only to measure how many users one load-more returned.
     */
    private List listTemp = new ArrayList();

    /**
     * 兑换dialog
     */
    public void awardsDialog() {
        // show() runs before setContentView on first creation, because an AlertDialog installs its
        // own content when it is first shown, which would replace a layout set earlier. Once the
        // custom layout is in place, the button lookups succeed.
        if (mbuilder == null) {
            mbuilder = new AlertDialog.Builder(this);
        }
        if (mdialog == null) {
            mdialog = mbuilder.create();
            mdialog.show();
            mdialog.setContentView(R.layout.dialog_awards);
            mdialog.findViewById(R.id.tv_code).setOnClickListener(listener);
            mdialog.findViewById(R.id.tv_cancel).setOnClickListener(listener);
            mdialog.findViewById(R.id.tv_ok).setOnClickListener(listener);
        }
        // Later calls show the same dialog again, with its listeners still attached.
        if (!mdialog.isShowing()) {
            mdialog.show();
        }

    }

    public void dismissDialog() {
        if (mdialog != null) {
            if (mdialog.isShowing()) {
                mdialog.cancel();
            }
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.tv_cancel:
                    dismissDialog();
                    break;

                // Sends the redemption request; the dialog is closed only when the handler reports
                // success.
                case R.id.tv_ok:
                    awards();
                    break;
            }

        }
    };


    //设置软键盘的搜索按钮
    public void etSearchKeyboard() {
        // Makes the keyboard's action key a search key, so submitting the code needs no separate
        // button.
        metCode.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        metCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The confirmation text is set right away, before the lookup reply arrives.
                    // Returning true consumes the action, so the keyboard does not also run its
                    // default handling.
                    searchCode();
                    mtvCode.setText(code);
                    U.hideSoftKeyboard(metCode);
                    return true;
                }
                return false;
            }
        });



    }
}
