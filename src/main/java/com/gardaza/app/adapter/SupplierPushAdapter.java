/*
 * Fills each row of a supplier post list and handles its like button. convert reads one
 * SupplierPushEntity into the adapter-wide @Bind view fields. It picks the event label from the
 * post type and the media area from the media type, and records the like icon, count view, mid and
 * server like state for that position in maps. A like click sends a request through zan, and the
 * reply passes the shared handler, which calls setZanCount to flip the icon and count. Image taps
 * in the nested grid come back to setOnItemClickListener, which opens PushDetailsActivity for that
 * row's post.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.activity.PushDetailsActivity;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushVideoEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierPushAdapter extends XrecyclerAdapter implements ViewOnItemClick {

    private static final String MEDIATYPENULL = "1";//没图片或视频
    private static final String MEDIATYPEIMGS = "2";//图片
    private static final String MEDIATYPEVIDEOS = "3";//视频
    private static final String TYPEARTICLE = "1";//文章
    private static final String TYPEREWARD = "2";//奖励-活动报名
    private static final int HANDLER_FLAG_ZAN = 5;
    /**
     * Scratch copies of the current entity's fields, overwritten on every convert call and read
     * only within it.
     */
    private String content, isZan, coverImage, mid, title, time, mediaType, zan, type, headImage, suName, startTime, endTime;
    private Context mContext;
    private List<SupplierImgsEntity> listImg = new ArrayList<>();
    private List<SupplierPushVideoEntity> videos = new ArrayList<>();
    private SupplierPushEntity entity;
    private List<SupplierPushEntity> list = new ArrayList<>();
    private int refrePosition;
    private SupplierPushImgAdapter adapterImg;
    /**
     * The maps below are keyed by adapter position and filled by convert; zan and setZanCount read
     * them after a click, and updata empties them only when isClear is true.
     */
    private Map<Integer, ImageView> imgs = new HashMap<>();
    /**
     * Like-icon state: 2 while zan_yes is shown, 1 while zan_no is shown; the per-row value lives
     * in imgFlags.
     */
    private int imgFlag = -1;
    /**
     * Like count as the server gave it at the last convert of that row, the base from which
     * setZanCount computes the shown count.
     */
    private Map<Integer, String> zans = new HashMap<>();
    private Map<Integer, String> isZans = new HashMap<>();
    private Map<Integer, Integer> imgFlags = new HashMap<>();
    private Map<Integer, String> mids = new HashMap<>();
    private Map<Integer, TextView> nums = new HashMap<>();
    private int pos;
    private long currentTime;
    @Bind(R.id.supplier_img_push_logo)
    RoundedImageView msupplierImgPushLogo;
    @Bind(R.id.supplier_tv_push_name)
    TextView msupplierTvPushName;
    @Bind(R.id.supplier_tv_push_time)
    TextView msupplierTvPushTime;
    @Bind(R.id.supplier_tv_push_title)
    TextView msupplierTvPushTitle;
    @Bind(R.id.supplier_tv_push_content)
    TextView msupplierTvPushContent;
    @Bind(R.id.supplier_tv_like_num)
    TextView msupplierTvLikeNum;
    @Bind(R.id.tv_event)
    TextView mtvEvent;
    @Bind(R.id.supplier_img_play)
    ImageView msupplierImgPlay;
    @Bind(R.id.supplier_rlv_show)
    RecyclerView msupplierRlvShow;
    @Bind(R.id.lin_push)
    LinearLayout mlinPush;
    @Bind(R.id.fra_display)
    FrameLayout mfraDisplay;
    @Bind(R.id.img_video_bg)
    ImageView mimgVideoBg;
    @Bind(R.id.supplier_img_like)
    ImageView msupplierImgLike;

    public SupplierPushAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        this.mContext = context;
        list.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the rows; with isClear false the position maps keep their entries, and convert
     * overwrites each one when that position is bound again.
     */
    public void updata(List list, boolean isClear) {
        if (isClear) {
            imgs.clear();
            zans.clear();
            isZans.clear();
            imgFlags.clear();
            mids.clear();
            nums.clear();
        }

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void convert(final XrecyclerViewHolder holder, final int position, final Context context) {

        mtvEvent.setFocusable(true);
        entity = list.get(position);
        title = entity.getTitle();
        content = entity.getContent();
        time = entity.getCreateTime();
        zan = entity.getZan();
        mediaType = entity.getMediaType();
        type = entity.getType();
        listImg = entity.getImages();
        headImage = entity.getHeadImage();
        coverImage = entity.getCoverImage();
        videos = entity.getVideo();
        isZan = entity.getIsZan();
        mid = entity.getMid();
        suName = entity.getSuName();

        startTime = entity.getStartTime();
        endTime = entity.getEndTime();

        // isZan "1" means the user already likes the post; any other value shows zan_no and sets
        // flag 1.
        if (isZan.equals("1")) {
            msupplierImgLike.setImageResource(R.mipmap.zan_yes);
            imgFlag = 2;
            imgFlags.put(position, imgFlag);

        } else {
            msupplierImgLike.setImageResource(R.mipmap.zan_no);
            imgFlag = 1;
            imgFlags.put(position, imgFlag);

        }

        // Any type other than the two codes leaves mtvEvent's visibility and text as they were.
        if (type.equals(TYPEARTICLE)) {//文章
            mtvEvent.setVisibility(View.INVISIBLE);
        } else if (type.equals(TYPEREWARD)) {//活动
            // endTime is compared in seconds: an empty endTime counts as 0, so such a post always
            // shows 奖品兑换, while endTime = currentTime + 3600 gives 活动报名.
            currentTime = System.currentTimeMillis() / 1000;
            if (currentTime < Long.parseLong(TextUtils.isEmpty(endTime) ? "0" : endTime)) {//活动报名中
                mtvEvent.setVisibility(View.VISIBLE);
                mtvEvent.setText("活动报名");
            } else {//活动结束
                mtvEvent.setVisibility(View.VISIBLE);
                mtvEvent.setText("奖品兑换");
            }
        }

        if (mediaType.equals(MEDIATYPENULL)) {//没图片或视频
            msupplierImgPlay.setVisibility(View.GONE);
            msupplierRlvShow.setVisibility(View.GONE);
            mimgVideoBg.setVisibility(View.GONE);
        } else if (mediaType.equals(MEDIATYPEIMGS)) {//图片
            msupplierImgPlay.setVisibility(View.GONE);
            mimgVideoBg.setVisibility(View.GONE);
            msupplierRlvShow.setVisibility(View.VISIBLE);

            if (listImg.size() != 0) {
                // Each bind builds a new grid adapter that reports image taps to this adapter, so
                // they arrive in setOnItemClickListener; the grid setup gets 3, and
                // SupplierPushImgAdapter shows at most three tiles.
                adapterImg = new SupplierPushImgAdapter(listImg, context, this, null);
                ((BaseActivity) context).iniXrecyclerViewGrid(msupplierRlvShow, 3);
                msupplierRlvShow.setAdapter(adapterImg);
                adapterImg.updata(listImg);
            }
        } else if (mediaType.equals(MEDIATYPEVIDEOS)) {//视频
            msupplierImgPlay.setVisibility(View.VISIBLE);
            msupplierRlvShow.setVisibility(View.GONE);
            mimgVideoBg.setVisibility(View.VISIBLE);
            GlideUtil.getBackGround(coverImage, mimgVideoBg);
        }


        msupplierTvPushName.setText(suName);
        msupplierTvLikeNum.setText(zan);
        msupplierTvPushContent.setText(content);
        msupplierTvPushTitle.setText(title);
        // time must be a numeric string; otherwise Long.parseLong throws NumberFormatException and
        // the rest of convert is skipped.
        msupplierTvPushTime.setText(Utils.longTime2Str(Long.parseLong(time)));
        GlideUtil.getGlideHead(headImage, msupplierImgPushLogo);

        imgs.put(position, msupplierImgLike);
        zans.put(position, zan);
        isZans.put(position, isZan);
        mids.put(position, mid);
        nums.put(position, msupplierTvLikeNum);


        // The listener captures this call's position, so a later click acts on the row as it is
        // bound now.
        msupplierImgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.tag("position========" + position);

                if (!((BaseActivity) mContext).isLogin()) {
                    ((BaseActivity) mContext).statrLogin("");
                } else {
                    zan(position);
                }
            }
        });
    }


    /**
     * Computes the new state from the server values recorded at convert, not from the shown count.
     * With isZans "2", zans "10" and flag 1, a reply shows 11 and sets flag 2, and the next reply
     * shows 10 again. With isZans "1" and zans "10", the count alternates between 9 and 10. Each
     * branch writes zan and isZan back into the entity, so a later convert shows the same state.
     */
    public void setZanCount(int pos) {
        if (isZans != null) {
            if (isZans.get(pos).equals("1")) {//已点赞
                if (imgFlags.get(pos) == 1) {//要点赞

                    imgs.get(pos).setImageResource(R.mipmap.zan_yes);
                    nums.get(pos).setText(zans.get(pos));
                    list.get(pos).setZan(zans.get(pos));
                    list.get(pos).setIsZan("1");
                    imgFlag = 2;
                    imgFlags.put(pos, imgFlag);
                } else {//要取消

                    imgs.get(pos).setImageResource(R.mipmap.zan_no);
                    // Integer.parseInt needs zans to hold a numeric string; a non-numeric count
                    // throws NumberFormatException.
                    nums.get(pos).setText(Integer.parseInt(zans.get(pos)) - 1 + "");
                    list.get(pos).setZan(Integer.parseInt(zans.get(pos)) - 1 + "");
                    list.get(pos).setIsZan("2");
                    imgFlag = 1;
                    imgFlags.put(pos, imgFlag);

                }
            } else {//未点赞
                if (imgFlags.get(pos) == 1) {//要点赞

                    imgs.get(pos).setImageResource(R.mipmap.zan_yes);
                    nums.get(pos).setText(Integer.parseInt(zans.get(pos)) + 1 + "");
                    list.get(pos).setZan(Integer.parseInt(zans.get(pos)) + 1 + "");
                    list.get(pos).setIsZan("1");
                    imgFlag = 2;
                    imgFlags.put(pos, imgFlag);

                } else {//要取消

                    imgs.get(pos).setImageResource(R.mipmap.zan_no);
                    nums.get(pos).setText(zans.get(pos));
                    list.get(pos).setZan(zans.get(pos));
                    list.get(pos).setIsZan("2");
                    imgFlag = 1;
                    imgFlags.put(pos, imgFlag);

                }
            }
        }
    }

    /**
     * The request carries only uid, token and the row's mid, and is the same for liking and
     * unliking; which way the icon flips is decided only by imgFlags when the reply comes.
     */
    public void zan(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", ((BaseActivity) mContext).uid);
        map.put("token", ((BaseActivity) mContext).token);
        map.put("mid", mids.get(position));
        // Each request's reply sets pos to its own row, so a second click before the first
        // response does not redirect that response.
        ((BaseActivity) mContext).getOkHttpJsonRequest(Constant.PUSHZAN, map, new BaseBeanModel(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pos = position;
                // This is a direct call, not a posted message, so the shared handler reads the pos
                // just set before any other reply can change it.
                handler.handleMessage(msg);
            }
        }, HANDLER_FLAG_ZAN);
    }

    /**
     * Shared by every like request; it reads the row from pos, which the per-request handler in
     * zan sets first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_ZAN:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // When modelIsNull reports true for the reply, the icon and count stay as they
                    // are.
                    if (!((BaseActivity) mContext).modelIsNull(bbm)) {
                        setZanCount(pos);
                    }
                    break;
            }
        }
    };

    /**
     * The layout must contain every ID the view binder requires for this adapter.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.supplier_push_list_item;
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        this.refrePosition = postion - 1;
        // walk up from the clicked image to the row view inside the outer XRecyclerView
        View rowView = (View) view.getParent().getParent().getParent();
        // The fourth parent must be the outer XRecyclerView, or the cast throws
        // ClassCastException, so changing the nesting of the row or tile layouts breaks this
        // lookup.
        XRecyclerView outerList = (XRecyclerView) view.getParent().getParent().getParent().getParent();
        int rowPosition = outerList.getChildAdapterPosition(rowView);
        Logger.e("当前图片所在的item的position为", rowPosition + "");
        Intent intent = new Intent(mContext, PushDetailsActivity.class);
        // Subtracts one from the outer list's adapter position to index list, so adapter position
        // 1 opens list.get(0).
        intent.putExtra("mid", list.get(rowPosition - 1).getMid());
        mContext.startActivity(intent);
    }
}
