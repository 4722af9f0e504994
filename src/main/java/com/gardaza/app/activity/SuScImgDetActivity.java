/*
 * Shows one uploaded scene image with its upload time and review status, all read from the
 * launching intent, and lets the user request its deletion. The delete icon opens a confirm
 * dialog. Confirming posts uid, token and the image id to Constant.DELSCENES through
 * getOkHttpJsonRequest. The reply comes back to handler under HANDLER_FLAG_DEL, which switches the
 * status text to delete-pending-review. The return icon just finishes the activity.
 */
package com.gardaza.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Utils;

import java.util.HashMap;
import java.util.Map;

public class SuScImgDetActivity extends BaseActivity {

    private String startTime;
    private String url;
    private String status;
    private String imageId;
    /**
     * Message what code that ties the delete request to its reply branch in handler.
     */
    private static final int HANDLER_FLAG_DEL = 1;

    /**
     * Built lazily by dialog() and reused on later taps, together with mDialog.
     */
    AlertDialog.Builder builder;
    AlertDialog mDialog;

    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_chk_result)
    TextView mtvChkResult;
    @Bind(R.id.img_show)
    ImageView mimgShow;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    @Bind(R.id.img_del)
    ImageView mimgDel;

    /**
     * Made with the no-argument constructor while the activity is constructed, so its messages run
     * on that thread's looper and may touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HANDLER_FLAG_DEL:
                    // msg.obj carries the parsed reply; the label changes only when modelIsNull
                    // says the model holds data, so a failed request leaves the old status shown.
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if(!modelIsNull(bbm)){
                        mtvChkResult.setText("删除待审核");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_sc_img_det);
        // Binding must come before getDataByIntent, which writes into mimgShow, mtvTime and
        // mtvChkResult.
        ButterKnife.bind(this);
        getDataByIntent();
    }
    public void getDataByIntent(){
        startTime = getIntent().getStringExtra("startTime");
        url = getIntent().getStringExtra("url");
        status = getIntent().getStringExtra("status");
        imageId = getIntent().getStringExtra("imageId");
        GlideUtil.getBackGround(url,mimgShow);
        // startTime must be a decimal long string; Long.parseLong throws on a missing or
        // non-numeric value.
        mtvTime.setText(Utils.longTime2Str(Long.parseLong(startTime)));

        // Codes 1 to 6 map to upload pending review, review failed, approved, delete pending
        // review, deleted and delete rejected; any other code leaves the layout's text.
        switch (status){
            case "1"://上传待审核
                mtvChkResult.setText("上传待审核");
                break;
            case "2"://审核未通过
                mtvChkResult.setText("审核未通过");
                break;
            case "3"://审核通过
                mtvChkResult.setText("审核通过");
                break;
            case "4"://删除待审核
                mtvChkResult.setText("删除待审核");
                break;
            case "5"://已删除
                mtvChkResult.setText("已删除");
                break;
            case "6"://删除未通过
                mtvChkResult.setText("删除未通过");
                break;
        }
    }
    public void del(){
        Map<String,String> params = new HashMap<String,String>();
        params.put("uid",uid);
        params.put("token",token);
        params.put("imageId",imageId);
        // Only sends the request; the UI update happens later in handleMessage, keyed by
        // HANDLER_FLAG_DEL.
        getOkHttpJsonRequest(Constant.DELSCENES, params, new BaseBeanModel(), handler, HANDLER_FLAG_DEL);
    }
    @OnClick({R.id.img_return, R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_del:
                //删除
                dialog();
                break;
        }
    }
    /**
     * The builder and dialog are made once, but the buttons and message are set again on every
     * call, replacing the earlier listeners.
     */
    public void dialog() {
        if(builder == null)
            builder = new AlertDialog.Builder(this);

        if(mDialog == null)
            mDialog = builder.create();

        // The confirm label goes in the BUTTON_NEGATIVE slot and cancel in BUTTON_POSITIVE;
        // swapping the slots changes which side each appears on.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确认", new DialogInterface.OnClickListener()  {
            public void onClick(DialogInterface dialog, int which)     {
                del();
                mDialog.dismiss();
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });

        mDialog.setMessage("是否确认删除?");
        mDialog.show();
    }
}
