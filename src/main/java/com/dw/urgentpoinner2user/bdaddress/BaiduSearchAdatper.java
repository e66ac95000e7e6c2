/*
 * Adapter that shows each suggestion's key text in rows inflated from the given layout id, and
 * reuses recycled rows. datas is the caller's own list object, so the caller refreshes the rows by
 * changing that list and calling notifyDataSetChanged.
 */
package com.dw.urgentpoinner2user.bdaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * 地址搜索结果，列表由调用方持有
 */
public class BaiduSearchAdatper extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.SuggestionInfo> datas;
    private int resource;

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> datas, int resource) {
        this.context = context;
        this.datas = datas;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // suggestion itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so layout_* attributes on the row's root are ignored; a
            // recycled view is reused as it is.
            view = LayoutInflater.from(context).inflate(resource, null);
        }
        // 行布局的根是TextView，或含 @android:id/text1
        TextView name = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
        name.setText(datas.get(i).key);
        return view;
    }
}
