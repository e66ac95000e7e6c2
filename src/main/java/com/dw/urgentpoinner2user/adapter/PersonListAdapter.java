package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用餐人数，选中项高亮
 */
public class PersonListAdapter extends BaseAdapter {
    private Context context;
    private List<String> personList = new ArrayList<>();
    private int choice = -1;

    public PersonListAdapter(Context context) {
        this.context = context;
    }

    public List<String> getAllData() {
        return personList;
    }

    public void addAll(List<String> list) {
        this.personList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        personList = new ArrayList<>();
        choice = -1;
        notifyDataSetChanged();
    }

    public void setChoice(int position) {
        choice = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return personList == null ? 0 : personList.size();
    }

    @Override
    public Object getItem(int i) {
        return personList == null ? null : personList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_person_list, null);
        }
        TextView name = (TextView) view.findViewById(R.id.item_personList_name);
        name.setText(personList.get(i));
        name.setTextColor(choice == i ? Color.parseColor("#ff9900") : Color.parseColor("#333333"));
        return view;
    }
}
