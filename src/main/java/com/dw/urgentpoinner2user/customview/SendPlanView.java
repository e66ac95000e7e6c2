/*
 * Shows an order's progress as four steps: pay, dispose, planing and finished. Each step is drawn
 * by a top label, a top image, a bottom label and a dot image from an inflated layout. setStatus
 * first resets every step to its plain look and then marks at most one step as current, so
 * repeated calls never leave two steps highlighted. The view starts in the NONE state, where no
 * step is marked.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

/**
 * 配送规划
 */
public class SendPlanView extends LinearLayout {

    /**
     * setStatus matches on these values; NONE and any value outside 1 to 4 leave every step in its
     * reset look.
     */
    public static final int NONE = 0;
    public static final int PAY = 1;        //待支付
    public static final int DISPOSE = 2;    //商家接单
    public static final int PLANING = 3;    //配送中
    public static final int FINISHED = 4;   //已完成
    private Context mContext;
    private View mView;
    private TextView top_pay, top_dispose, top_planing, top_finished;
    private TextView bottom_pay, bottom_dispose, bottom_planing, bottom_finished;
    private ImageView che_pay, che_dispose, che_planing, che_finished;
    private ImageView dian_pay, dian_dispose, dian_planing, dian_finished;

    public SendPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SendPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendPlanView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Inflating with a null root drops the layout root's own layout parameters, so full width
        // and wrapped height are set explicitly before adding the view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_send_plan_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        addView(mView);

        top_pay = mView.findViewById(R.id.plan_tv_t_pay);
        top_dispose = mView.findViewById(R.id.plan_tv_t_dispose);
        top_planing = mView.findViewById(R.id.plan_tv_t_planing);
        top_finished = mView.findViewById(R.id.plan_tv_t_finished);

        bottom_pay = mView.findViewById(R.id.plan_tv_b_pay);
        bottom_dispose = mView.findViewById(R.id.plan_tv_b_dispose);
        bottom_planing = mView.findViewById(R.id.plan_tv_b_planing);
        bottom_finished = mView.findViewById(R.id.plan_tv_b_finished);

        che_pay = mView.findViewById(R.id.plan_iv_t_pay);
        che_dispose = mView.findViewById(R.id.plan_iv_t_dispose);
        che_planing = mView.findViewById(R.id.plan_iv_t_planing);
        che_finished = mView.findViewById(R.id.plan_iv_t_finished);

        dian_pay = mView.findViewById(R.id.plan_iv_b_pay);
        dian_dispose = mView.findViewById(R.id.plan_iv_b_dispose);
        dian_planing = mView.findViewById(R.id.plan_iv_b_planing);
        dian_finished = mView.findViewById(R.id.plan_iv_b_finished);

        // A fresh view shows every step in the reset look before any caller sets a status.
        setStatus(NONE);
    }

    public void setStatus(int status) {

        // Top labels start visible, while bottom labels and top images are INVISIBLE rather than
        // GONE, so hidden views keep their space and the row does not shift when a step is marked.
        top_pay.setVisibility(VISIBLE);
        top_dispose.setVisibility(VISIBLE);
        top_planing.setVisibility(VISIBLE);
        top_finished.setVisibility(VISIBLE);

        bottom_pay.setVisibility(INVISIBLE);
        bottom_dispose.setVisibility(INVISIBLE);
        bottom_planing.setVisibility(INVISIBLE);
        bottom_finished.setVisibility(INVISIBLE);

        che_pay.setVisibility(INVISIBLE);
        che_dispose.setVisibility(INVISIBLE);
        che_planing.setVisibility(INVISIBLE);
        che_finished.setVisibility(INVISIBLE);

        // Every dot goes back to the normal icon, so only the matching case below sets a focus
        // icon.
        dian_pay.setImageResource(R.mipmap.ic_plan_normal);
        dian_dispose.setImageResource(R.mipmap.ic_plan_normal);
        dian_planing.setImageResource(R.mipmap.ic_plan_normal);
        dian_finished.setImageResource(R.mipmap.ic_plan_normal);

        // For example, DISPOSE hides the dispose top label, shows its top image and bottom label,
        // and gives its dot the focus icon; pay, planing and finished keep visible top labels and
        // normal dots.
        switch (status) {
            case NONE:
                break;
            case PAY:
                top_pay.setVisibility(INVISIBLE);
                che_pay.setVisibility(VISIBLE);

                // Each marked case rewrites the three top labels because FINISHED gives
                // top_planing a different text, which a later call must restore. top_finished's
                // text is never set here, and NONE leaves all texts as they were.
                top_pay.setText("订单提交");
                top_dispose.setText("商家接单");
                top_planing.setText("配送中");

                dian_pay.setImageResource(R.mipmap.ic_plan_focus);
                bottom_pay.setVisibility(VISIBLE);

                break;
            case DISPOSE:
                top_pay.setText("订单提交");
                top_dispose.setText("商家接单");
                top_planing.setText("配送中");


                top_dispose.setVisibility(INVISIBLE);
                che_dispose.setVisibility(VISIBLE);

                dian_dispose.setImageResource(R.mipmap.ic_plan_focus);
                bottom_dispose.setVisibility(VISIBLE);

                break;
            case PLANING:
                top_pay.setText("订单提交");
                top_dispose.setText("商家接单");
                top_planing.setText("配送中");

                top_planing.setVisibility(INVISIBLE);
                che_planing.setVisibility(VISIBLE);

                dian_planing.setImageResource(R.mipmap.ic_plan_focus);
                bottom_planing.setVisibility(VISIBLE);
                break;
            case FINISHED:
                top_pay.setText("订单提交");
                top_dispose.setText("商家接单");
                // In the finished state the planing step's label shows a different text than in
                // the other states.
                top_planing.setText("已收货");

                top_finished.setVisibility(INVISIBLE);
                che_finished.setVisibility(VISIBLE);

                dian_finished.setImageResource(R.mipmap.ic_plan_focus);
                bottom_finished.setVisibility(VISIBLE);
                break;

        }
    }

}
