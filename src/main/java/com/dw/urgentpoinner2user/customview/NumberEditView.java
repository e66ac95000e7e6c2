/*
 * Quantity stepper with minus and plus buttons around a number field; the count is held in num.
 * Taps change num within minnum and maxnum, report it through NumAddOrCutListener and write it
 * back to the field. Every text change, whether typed or set by show(), is parsed into num and
 * reported through OnTddTextChangedListener. A count of zero hides both the number and the minus
 * button.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dw.urgentpoinner2user.R;

public class NumberEditView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private LinearLayout linear_bg;
    private ImageView txt_add,txt_cut;
    private EditText edit_num;

    private TextWatcher textWatcher = null;

    public NumberEditView(Context context) {
        super(context);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Field initializers run before this method, so num is 0 and textWatcher is null here. Typing
     * stays off until isPermitInput(true) is called.
     */
    private void initView(Context mContext) {

        this.mContext = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_add_or_cut, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        addView(mView);

        linear_bg = mView.findViewById(R.id.addOrCut_linear_bg);
        txt_add = mView.findViewById(R.id.addOrCut_txt_add);
        txt_cut = mView.findViewById(R.id.addOrCut_txt_cut);
        edit_num = mView.findViewById(R.id.addOrCut_txt_num);

        txt_add.setOnClickListener(this);
        txt_cut.setOnClickListener(this);

        isPermitInput(false);
        show(num);

        if (textWatcher == null) {
            edit_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Blank text counts as 0. Other text goes untrimmed to Integer.parseInt, which
                    // throws on anything that is not an integer string.
                    if(edit_num.getText().toString().trim().equals("")){
                        num = 0;
                    }else{
                        num = Integer.parseInt(edit_num.getText().toString());
                    }
                    if (onTddTextChangedListener != null) {
                        onTddTextChangedListener.onChanged(num);
                    }
                }
            });
        } else {
            edit_num.addTextChangedListener(textWatcher);
        }
    }

    private int num = 0;
    private int maxnum = 999999;
    private int minnum = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.addOrCut_txt_cut:
                // The callbacks fire even when the bound blocks the change; for example, num 0
                // with minnum 0 reports 0 again.
                if (num > minnum) {
                    num--;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getcutNowNum(num);
                }
                break;

            case R.id.addOrCut_txt_add:
                // A maxnum of zero or less blocks every increment.
                if (maxnum > 0 && num < maxnum) {
                    num++;
                }
                if (numAddOrCutListener != null) {
                    numAddOrCutListener.getAddNowNum(num);
                }
                break;
        }

        // Writing the text also triggers the watcher, so each tap ends with onChanged after the
        // add or cut callback.
        show(num);

    }

    private void show(int num) {
        edit_num.setText(num + "");

        // INVISIBLE keeps the hidden views' space in the layout.
        if (num == 0) {
            edit_num.setVisibility(View.INVISIBLE);
            txt_cut.setVisibility(View.INVISIBLE);
        } else {
            edit_num.setVisibility(View.VISIBLE);
            txt_cut.setVisibility(View.VISIBLE);
        }
    }

    public int getNum() {
        return num;
    }

    /**
     * The value is not clamped to minnum or maxnum, and the text update also fires onChanged.
     */
    public void setNum(int num) {
        this.num = num;
        show(this.num);
    }

    public EditText getEdit_num() {
        return edit_num;
    }

    /**
     * Swaps only the reference: show(), isPermitInput and getEdit_num then use the given EditText,
     * which has no built-in watcher.
     */
    public void setEdit_num(EditText edit_num) {
        this.edit_num = edit_num;
    }

    private NumAddOrCutListener numAddOrCutListener;

    public interface NumAddOrCutListener {
        void getAddNowNum(int num);

        void getcutNowNum(int num);
    }

    public void setNumAddOrCutListener(NumAddOrCutListener numAddOrCutListener) {
        this.numAddOrCutListener = numAddOrCutListener;
    }

    private OnTddTextChangedListener onTddTextChangedListener;

    public interface OnTddTextChangedListener {
        void onChanged(int num);
    }

    public void setOnTddTextChangedListener(OnTddTextChangedListener onTddTextChangedListener) {
        this.onTddTextChangedListener = onTddTextChangedListener;
    }

    public void isPermitInput(boolean bool) {
        edit_num.setEnabled(bool);
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    /**
     * Added alongside the built-in watcher; neither one replaces the other.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        edit_num.addTextChangedListener(textWatcher);
    }

}
