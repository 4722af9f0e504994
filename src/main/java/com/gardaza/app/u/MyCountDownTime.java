/*
 * Drives a TextView as a countdown. While ticking, the view cannot be clicked and shows the
 * remaining whole seconds. On finish it becomes clickable again and shows the message given to the
 * constructor.
 */
package com.gardaza.app.u;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTime extends CountDownTimer {

    private TextView text;

    private String message;

    public MyCountDownTime(long millisInFuture, long countDownInterval, TextView tv, String successMessage) {

        super(millisInFuture , countDownInterval) ;

        text = tv ;

        message = successMessage ;

    }

    @Override

    public void onFinish() {

        text.setClickable(true);

        text.setText(message);

    }

    @Override

    public void onTick(long millisUntilFinished) {

        text.setClickable(false);

        // Integer division truncates, so 59,500 ms remaining shows 倒计时:59.
        text.setText("倒计时:" + millisUntilFinished / 1000);

    }

}
