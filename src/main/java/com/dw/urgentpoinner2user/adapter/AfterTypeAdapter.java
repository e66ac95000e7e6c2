/*
 * A single-choice list of after-sale reasons, where each row is a label plus a radio button.
 * Tapping a row records its index and redraws every row, so only the tapped row's radio stays
 * checked. getChoice turns the index back into the reason string. Loading a new list clears the
 * choice.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

import java.util.List;

/**
 * 售后原因，单选
 */
public class AfterTypeAdapter extends BaseAdapter {
    private Context context;
    private List<String> typeList;
    /**
     * Index into typeList; -1 means nothing is chosen.
     */
    private int choice = -1;

    public AfterTypeAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<String> list) {
        this.typeList = list;
        // The old index would point into the replaced list, so the choice is reset.
        choice = -1;
        notifyDataSetChanged();
    }

    /**
     * 选中的原因，未选为null
     */
    public String getChoice() {
        return choice < 0 ? null : typeList.get(choice);
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public Object getItem(int i) {
        return typeList == null ? null : typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The holder is created only for newly inflated rows; recycled rows reuse the one
            // stored in their tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_after_type, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.item_afterType_name);
            holder.radio = (RadioButton) view.findViewById(R.id.item_afterType_radio);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(typeList.get(i));
        // Checked state is recomputed on every bind, because recycled rows keep the previous row's
        // state.
        holder.radio.setChecked(choice == i);
        // The whole row reacts to taps, not only the radio. The captured position i is the value
        // stored into choice.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = i;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView name;
        RadioButton radio;
    }
}
