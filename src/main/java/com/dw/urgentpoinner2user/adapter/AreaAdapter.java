package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表
 */
public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<AreaInfo> areaList = new ArrayList<>();

    public AreaAdapter(Context context) {
        this.context = context;
    }

    public List<AreaInfo> getAllData() {
        return areaList;
    }

    public void addAll(List<AreaInfo> list) {
        this.areaList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        areaList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaList == null ? 0 : areaList.size();
    }

    @Override
    public Object getItem(int i) {
        return areaList == null ? null : areaList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
        }
        TextView name = (TextView) view.findViewById(R.id.item_area_name);
        name.setText(areaList.get(i).getRegion_name());
        return view;
    }
}
