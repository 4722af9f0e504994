/*
 * Shows one prize record. The id from the "mid" extra is sent with uid and token as soon as the
 * activity is created. The handler then takes the first returned entry into entity and fills the
 * views. An isExchange of "2" marks the prize as claimed and shows its exchange time; any other
 * value offers a button that replaces its own label with the code when tapped.
 */
package com.gardaza.app.activity;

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
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 中奖记录
 */
public class WinningActivity extends BaseActivity {

    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_prize)
    TextView mtvPrize;
    @Bind(R.id.img_prize)
    RoundedImageView mimgPrize;
    @Bind(R.id.tv_event)
    TextView mtvEvent;
    @Bind(R.id.tv_code)
    TextView mtvCode;
    /**
     * Null until the response arrives; setData and the tv_event click both use values copied from
     * it.
     */
    private PrizeEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning);
        ButterKnife.bind(this);
        getDataByIntent();
    }

    private String code, exchangeAt, isExchange, prizeImage, prizeName;

    /**
     * 设置数据
     */
    public void setData() {
        isExchange = entity.getIsExchange();
        exchangeAt = entity.getExchangeAt();
        code = entity.getCode();
        prizeName = entity.getPrizeName();
        prizeImage = entity.getPrizeImage();
        // A claimed prize has its exchangeAt parsed as a long, so it must hold a numeric string
        // there.
        if (isExchange.equals("2")) {
            mtvEvent.setText("已领取");
            mtvEvent.setBackgroundResource(R.mipmap.reward_off);
            mtvEvent.setClickable(false);
            mtvCode.setText("时间 " + Utils.longTime2Str(Long.parseLong(exchangeAt)));
        } else {
            mtvEvent.setText("查看兑换码");
            mtvEvent.setBackgroundResource(R.mipmap.reward_on);
            mtvEvent.setClickable(true);

        }
        mtvPrize.setText("恭喜您获得了" + prizeName);
        GlideUtil.getBackGround(prizeImage, mimgPrize);
    }

    private String mid;

    /**
     * 接收数据
     */
    public void getDataByIntent() {
        mid = getIntent().getStringExtra("mid");
        // The request is sent immediately, so mid has to be read first.
        getCode();
    }

    /**
     * 获取兑换码
     */
    public void getCode() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("mid", mid);
        getOkHttpJsonRequest(Constant.GETPRIZE, map, new PrizeModel(), handler, HANDLER_FLAG_GETCODE);
    }

    private static final int HANDLER_FLAG_GETCODE = 1;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETCODE:
                    PrizeModel pm = (PrizeModel) msg.obj;
                    if (!modelIsNull(pm)) {
                        // Only the first element of the returned data list is used.
                        entity = pm.getData().get(0);
                        setData();
                    } else {
                        U.ShowToast(pm.getErrorMsg());
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.img_return, R.id.tv_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_event:
                String text = mtvEvent.getText().toString();
                // Comparing against the label means the code is revealed once; afterwards the text
                // no longer matches, so later taps do nothing.
                if ("查看兑换码".equals(text)) {
                    mtvEvent.setText(code);
                }

                break;
        }
    }
}
