/*
 * Lets a user publish a prize draw by entering a title, content, prize name and count, picking
 * start and end times and choosing a gallery image. The pickers and the gallery result fill fields
 * that the submit branch of onViewClicked reads. Submitting checks the inputs in a fixed order and
 * then uploads the image as a multipart form. Only after the upload's reply yields an image URL
 * does sendPush post the prize with that URL. Upload failures and the publish result both arrive
 * at the handler under message code 1, and the handler either opens SuMainActivity or shows a
 * failure toast.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.ImageModel;
import com.gardaza.app.u.DateUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SendRewardActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_star)
    EditText etStar;
    @Bind(R.id.et_end)
    EditText etEnd;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.img_del)
    ImageView imgDel;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.img_add)
    ImageView imgAdd;
    @Bind(R.id.img_photo)
    ImageView imgPhoto;
    @Bind(R.id.img_share)
    ImageView mimgShare;

    /**
     * Read from the launching intent in onCreate and handed on unchanged to SuMainActivity after a
     * successful send.
     */
    private String suId;
    /**
     * Message code 1 is the request code passed to getOkHttpJsonRequest in sendPush, so the JSON
     * result arrives here as msg.obj; a failed image upload sends it with no obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseBeanModel model = (BaseBeanModel) msg.obj;
                    // On success the loading dialog is closed and the screen is replaced by
                    // SuMainActivity with the same suId. On failure the dialog opened before the
                    // upload is closed and a toast shows.
                    if (!modelIsNull(model)) {
                        dismiss();
                        U.ShowToast("发送成功");
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(SendRewardActivity.this, SuMainActivity.class);
                        intent.putExtra("suId",suId );
                        startActivity(intent);
                        // Posts the plain string "REFMSG" on the default EventBus, so subscribers
                        // taking String events can react to the new prize.
                        EventBus.getDefault().post("REFMSG");
                        finish();
                    } else {
                        dismiss();
                        U.ShowToast("发送失败");
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_reward);
        ButterKnife.bind(this);
        suId=getIntent().getStringExtra("suId");
        tvTitle.setText("发布抽奖信息");
        // tv_right acts as the submit button; its click goes to the tv_right branch of
        // onViewClicked.
        tvRight.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * Builds the two time pickers that feed startTime and endTime; the submit check fails until
     * the user picks both.
     */
    private void initView() {
        mimgShare.setVisibility(View.GONE);
        // selected times are kept as Unix timestamps in seconds
        pvStarTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The field shows formatted text, but submit reads only startTime. For example, a
                // pick at 1500000000123 ms is stored as "1500000000" because integer division
                // drops the milliseconds.
                etStar.setText(DateUtil.getDate(date.getTime() / 1000 + "", "yyyy-MM-dd hh-mm"));
                startTime = date.getTime() / 1000 + "";
            }

        })
                .setLabel(" 年", "月 ", "日 ", "时 ", "分 ", "秒")
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        pvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etEnd.setText(DateUtil.getDate(date.getTime() / 1000 + "", "yyyy-MM-dd hh-mm"));
                endTime = date.getTime() / 1000 + "";
            }

        })
                .setLabel(" 年", "月 ", "日 ", "时 ", "分 ", "秒")
                .setType(new boolean[]{true, true, true, true, true, false}).build();
    }



    /**
     * The last decoded gallery image, kept so it can be recycled before the next pick replaces it.
     */
    Bitmap bitmap;
    /**
     * File path from the MediaStore DATA column; it stays null when the cursor has no row or lacks
     * that column, and the submit check then rejects it.
     */
    String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to startActivityForResult in the img_photo branch.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                imagePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                c.close();
                // Frees the old bitmap's pixel memory before the new image is decoded, so only one
                // picked image is held at a time.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = BitmapFactory.decodeFile(imagePath);
                imgPhoto.setImageBitmap(bitmap);
            }
        }
    }

    String title;
    String content;
    private String prizeName;
    /**
     * Changed in steps by the plus and minus buttons, and overwritten from the tv_num text on
     * submit.
     */
    private int prizeNumber;
    /**
     * Both times are Unix seconds as strings, set only by the pickers' callbacks.
     */
    private String startTime;
    private String endTime;


    TimePickerView pvStarTime;
    TimePickerView pvEndTime;


    /**
     * One handler for all six clickable views, chosen by the view's id.
     */
    @OnClick({R.id.img_del, R.id.et_star, R.id.et_end, R.id.img_add, R.id.img_photo, R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_right:
                title = etTitle.getText().toString();
                content = etContent.getText().toString();
                prizeName = etName.getText().toString();
                // The tv_num text must parse as an integer, or Integer.valueOf throws before any
                // check runs.
                prizeNumber = Integer.valueOf(tvNum.getText().toString());
                // Checks stop at the first empty value in this order: title, content, prize name,
                // start time, end time, image.
                if (isNull(title, "标题不能为空"))
                    return;
                if (isNull(content, "内容不能为空"))
                    return;
                if (isNull(prizeName, "奖品名称不能为空"))
                    return;
                if (isNull(startTime, "开始时间不能为空"))
                    return;
                if (isNull(endTime, "结束时间不能为空"))
                    return;
                if (isNull(imagePath, "图片不能为空"))
                    return;
                showDialog();
                // the image is uploaded first; the prize is published once its URL is known
                upLoadImg(new File(imagePath));
                break;
            case R.id.img_photo:
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1001);
                break;
            case R.id.img_add:
                // Keeps the count within 0..99. From 98 a tap shows 99. From 99 the count goes to
                // 100, is set back to 99, and the break skips setText.
                prizeNumber++;
                if (prizeNumber > 99) {
                    prizeNumber = 99;
                    break;
                }
                tvNum.setText(prizeNumber + "");
                break;
            case R.id.et_end:
                pvEndTime.show();
                Utils.keyBoard(this);
                break;
            case R.id.et_star:
                pvStarTime.show();
                Utils.keyBoard(this);
                break;
            case R.id.img_del:
                // Mirror of the plus branch: at 0 a tap goes to -1, is set back to 0, and the
                // label is left unchanged.
                prizeNumber--;
                if (prizeNumber < 0) {
                    prizeNumber = 0;
                    break;
                }
                tvNum.setText(prizeNumber + "");
                break;
        }
    }

    /**
     * Set by the upload callback just before sendPush reads it as headImage.
     */
    String imgUrl;

    /**
     * Runs on the upload's callback thread once imgUrl is known. It sends nine form values,
     * including uid and token, and the result returns to the handler as message 1.
     */
    private void sendPush() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("title", title);
        map.put("headImage", imgUrl);
        map.put("content", content);
        map.put("prizeName", prizeName);
        map.put("prizeNumber", "" + prizeNumber);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        getOkHttpJsonRequest(Constant.PUTPUSHPRIZE, map, new BaseBeanModel(), handler, 1);

    }

    /**
     * Every upload is labelled image/jpg and named sys.jpg, whatever the picked file's format.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    Gson gson = new Gson();

    /**
     * The call is enqueued, so OkHttp runs both callbacks on a background thread, and outcomes
     * reach the UI only through the handler.
     */
    private void upLoadImg(File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("uid", uid);
        multipartBodyBuilder.addFormDataPart("token", token);
        multipartBodyBuilder.addFormDataPart("image", "sys.jpg", RequestBody.create(MEDIA_TYPE_JPG, file));
        MultipartBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url(Constant.UPLOADIMAGES)
                .post(requestBody)
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
                // An empty message carries no obj, so the handler's model is null and the failure
                // toast shows.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the first entry of the reply's data list is used, for its image URL; an
                // error or empty list ends as a failed send.
                ImageModel model = gson.fromJson(response.body().string(), ImageModel.class);
                if (model == null || dataIsNull(model, model.getData())) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                imgUrl = model.getData().get(0).getImage();
                sendPush();
            }
        });
    }
}
