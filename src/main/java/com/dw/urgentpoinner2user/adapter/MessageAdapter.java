/*
 * Shows MessageInfo entries with a title, a formatted time, an unread dot and a delete control,
 * and passes user actions to a single OnHandlerListener. Taps on the title or time report onClick,
 * and taps on delete report onRemove. The adapter changes no data itself, so removing the row is
 * up to the listener. Each click checks the listener for null at tap time, so setOnHandlerListener
 * may be called after rows are bound.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.MessageInfo;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageAdapter extends RecyclerArrayAdapter<MessageInfo> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MessageInfo> {
        private TextView title;
        private TextView time;
        private TextView delete;
        private ImageView isNew;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_messgae);
            title = $(R.id.item_message_title);
            time = $(R.id.item_message_time);
            delete = $(R.id.item_message_delete);
            isNew = $(R.id.item_message_dian);
        }

        @Override
        public void setData(final MessageInfo data) {
            title.setText(data.getTitle());
            // add_time is parsed as seconds and multiplied by 1000 to get milliseconds, e.g. "60"
            // becomes 60000 before formatting; a non-numeric value throws NumberFormatException.
            time.setText(HUtil.time2Date(Long.parseLong(data.getAdd_time()) * 1000, "yyyy-MM-dd HH:mm"));
            // TextUtils.equals is null-safe: only "1" hides the dot, and null or any other value
            // shows it.
            if (TextUtils.equals(data.getIs_read(), "1")) {
                isNew.setVisibility(View.GONE);
            } else {
                isNew.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind, so a recycled holder reports the message
            // bound now, not an earlier one.
            title.setOnClickListener(onClick(data));
            time.setOnClickListener(onClick(data));
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onRemove(data);
                    }
                }
            });
        }
    }

    /**
     * Each call makes a new listener that captures the message; the title and the time each get
     * their own instance.
     */
    private View.OnClickListener onClick(final MessageInfo messageInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerListener != null) {
                    onHandlerListener.onClick(messageInfo);
                }
            }
        };
    }

    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(MessageInfo messageInfo);

        void onRemove(MessageInfo messageInfo);
    }
}
