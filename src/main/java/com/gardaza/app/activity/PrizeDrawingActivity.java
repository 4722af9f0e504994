/*
 * Shows the prize for one event. onCreate reads mid and title from the intent and immediately
 * requests prize data; the first entry of the response fills the title, prize name, image and
 * probability views. The entry's draw-open and winning flags are kept in fields and decide where
 * the event text leads: to WinningActivity, to ThkParticipationActivity, or to a toast.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.PrizeEntity;
import com.gardaza.app.model.PrizeModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.U;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class PrizeDrawingActivity extends BaseActivity {

    /**
     * Sent with the prize request, so the response arrives in handler under this what value with a
     * PrizeModel in obj.
     */
    private static final int HANDLER_FLAG_GETDATA = 1;
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    @Bind(R.id.tv_prize)
    TextView mtvPrize;
    @Bind(R.id.img_prize)
    RoundedImageView mimgPrize;
    @Bind(R.id.tv_probability_text)
    TextView tvProbabilityText;
    @Bind(R.id.tv_probability)
    TextView mtvProbability;
    @Bind(R.id.tv_event)
    TextView mtvEvent;
    private String mid;
    private String title;
    private String exchangeAt;
    private String isExchange;
    private String code;
    private String prizeName;
    private String prizeImage;
    private String isWinning;
    private String isKai;
    private String probability;
    private PrizeEntity entity;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETDATA:// $获取奖品信息
                    PrizeModel pm = (PrizeModel) msg.obj;
                    if (!modelIsNull(pm)) {
                        // Only the first entry of the returned list is used; an empty list leaves
                        // the views as laid out and the flags null.
                        if (pm.getData().size() > 0) {
                            entity = pm.getData().get(0);
                            isWin();
                        }
                    } else {
                        U.ShowToast(pm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_drawing);
        ButterKnife.bind(this);
        getDataByIntent();
    }

    /**
     * Copies the entry's fields and fills the views. The title comes from the intent rather than
     * the entry, and the probability gets a percent sign appended, for example 12.5 becomes 12.5%.
     */
    public void isWin() {
        prizeName = entity.getPrizeName();
        prizeImage = entity.getPrizeImage();
        isWinning = entity.getIsWinning();
        isKai = entity.getIsKai();
        probability = entity.getProbability();
        mtvTitle.setText(title);
        mtvPrize.setText("奖品:" + prizeName);
        GlideUtil.getBackGround(prizeImage, mimgPrize);
        mtvProbability.setText(probability + "%");
    }

    public void getDataByIntent() {
        mid = getIntent().getStringExtra("mid");
        title = getIntent().getStringExtra("title");
        // The request needs mid, so the extras are read before it is sent.
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("mid", mid);
        getOkHttpJsonRequest(Constant.GETPRIZE, map, new PrizeModel(), handler, HANDLER_FLAG_GETDATA);
    }

    @OnClick({R.id.img_return, R.id.tv_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_event:
                Intent event;
                // Until data arrives isKai is null, so a tap before the response shows the
                // not-yet-drawn toast; only "2" opens the result branch.
                if ("2".equals(isKai)) {
                    // Within that branch "2" means won and "1" means not won; any other value
                    // shows a retry toast and stays on this screen.
                    switch (isWinning) {
                        case "2":// $是
                            event = new Intent(this, WinningActivity.class);
                            event.putExtra("mid", mid);
                            startActivity(event);
                            finish();
                            break;
                        case "1":// $否
                            event = new Intent(this, ThkParticipationActivity.class);
                            startActivity(event);
                            finish();
                            break;
                        default:
                            U.ShowToast("请求失败,请重试");
                            break;
                    }
                } else {
                    U.ShowToast("未到开奖时间");
                }
                break;
        }
    }
}
