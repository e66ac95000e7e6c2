/*
 * Fills its parent with a status panel that shows an icon and message for a no-data, no-network or
 * other state and forwards taps to an optional listener. The constructors inflate the layout and
 * start in the no-data state. Each setDataExceptionType call makes the panel visible, and hide()
 * sets it to GONE. The one-argument call turns tap forwarding on for NO_NETWORK and off otherwise,
 * and onClick passes taps to the listener.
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

public class ExceptionView extends LinearLayout implements View.OnClickListener{

    /**
     * The type keys are compared with equals, and any other string is shown the same as NO_DATA.
     */
    public static String NO_DATA = "no_data";

    public static String NO_NETWORK = "no_network";

    public static String OTHER_EXCEPTION = "other_exception";

    private Context mContext;
    private View mView;
    private ImageView img;
    private TextView txt;
    private LinearLayout linearLayout;

    private OnClickListener onClickListener;

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExceptionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext){
        this.mContext = mContext;

        mView = LayoutInflater.from(mContext).inflate(R.layout.view_data_exception_layout,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        addView(mView);

        img = mView.findViewById(R.id.dataException_img);
        txt = mView.findViewById(R.id.dataException_txt);
        linearLayout = mView.findViewById(R.id.dataException_linear);

        setDataExceptionType(NO_DATA);
    }

    /**
     * exception must be non-null, because equals is called on it. Unlike the two-argument form,
     * each branch here also sets whether taps are forwarded.
     */
    public void setDataExceptionType(String exception){
        setVisibility(VISIBLE);
        if(exception.equals(NO_DATA)){
            img.setImageResource(R.mipmap.nodata);
            setOnclick(false);
            txt.setText("暂时没有相关数据");
        }else if(exception.equals(NO_NETWORK)){
            img.setImageResource(R.mipmap.no_networking);
            txt.setText("当前没有网络，请设置网络");
            setOnclick(true);
        }else {
            img.setImageResource(R.mipmap.nodata);
            txt.setText("暂时没有相关数据");
            setOnclick(false);
        }
    }

    public void hide(){
        setVisibility(GONE);
    }

    /**
     * Same icon choice with a message from the caller. Tap forwarding stays as the last
     * one-argument call or setOnclick left it.
     */
    public void setDataExceptionType(String exception,String msg){
        setVisibility(VISIBLE);
        if(exception.equals(NO_DATA)){
            img.setImageResource(R.mipmap.nodata);
            txt.setText(msg);
        }else if(exception.equals(NO_NETWORK)){
            img.setImageResource(R.mipmap.no_networking);
            txt.setText(msg);
        }else {
            img.setImageResource(R.mipmap.nodata);
            txt.setText(msg);
        }
    }

    /**
     * Attaches or detaches this view as the click handler on the icon, the text and the container
     * together.
     */
    public void setOnclick(boolean b){
        if(b){
            img.setOnClickListener(this);
            txt.setOnClickListener(this);
            linearLayout.setOnClickListener(this);
        }else{
            img.setOnClickListener(null);
            txt.setOnClickListener(null);
            linearLayout.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dataException_linear:
            case R.id.dataException_img:
            case R.id.dataException_txt:
                if(onClickListener != null){
                    onClickListener.OnClick();
                }
                break;
        }
    }

    /**
     * Takes this class's own OnClickListener, which inside the class hides View.OnClickListener.
     * This method therefore overloads View.setOnClickListener rather than replacing it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void OnClick();
    }
}
