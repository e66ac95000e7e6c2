/*
 * Turns a TextView into a countdown button. Each tick shows the remaining seconds and greys out
 * and disables the view, and on finish the view returns to the clickable yellow style with retry
 * text.
 */
package com.dw.urgentpoinner2user.tool;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;    //初始化传递过来的View

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {        //计时过程
        mTextView.setClickable(false); //防止重复点击
        // The extra 100 ms lets a tick that arrives a few milliseconds late still show the full
        // second. For example, 59,985 ms gives 60,085 / 1000 = 60. A last tick near 50 ms would
        // give 0, so the display is clamped to 1.
        long seconds = (millisUntilFinished + 100) / 1000;
        mTextView.setText((seconds >= 1 ? seconds : 1) + "秒"); //设置倒计时时间
        //设置按钮为灰色，这时是不能点击的
        mTextView.setBackgroundResource(R.drawable.shape_soild_btn_gary_light);
        mTextView.setTextColor(Color.parseColor("#9A9A9A"));
    }

    @Override
    public void onFinish() {//计时完毕时触发
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        //恢复为可点击的样式
        mTextView.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
        mTextView.setTextColor(Color.parseColor("#464646"));
    }

}
