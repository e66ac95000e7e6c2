/*
 * Shows address suggestions from the Baidu suggestion search in a RecyclerArrayAdapter. Each row
 * displays only the suggestion's key text, inside the item_location layout.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.urgentpoinner2user.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 地址联想结果
 */
public class LocationAdapter extends RecyclerArrayAdapter<SuggestionResult.SuggestionInfo> {
    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<SuggestionResult.SuggestionInfo> {
        /**
         * Looked up once when the holder is created, so setData only changes the text.
         */
        TextView name = (TextView) $(R.id.item_location_name);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_location);
        }

        @Override
        public void setData(SuggestionResult.SuggestionInfo data) {
            // Only key is shown; city, district and location from the suggestion are ignored here.
            name.setText(data.key);
        }
    }
}
