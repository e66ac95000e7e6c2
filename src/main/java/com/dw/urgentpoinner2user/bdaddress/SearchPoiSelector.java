/*
 * Turns a search box into a list of place suggestions and reports the one the user taps. Each
 * non-empty edit of the text field sends a suggestion request for that keyword, limited to the
 * city given in show(). Each non-null answer replaces the rows held in datas, and the adapter is
 * then told to redraw. Tapping a row passes that SuggestionInfo to the OnhandleListener and hides
 * the view. The cancel button only hides it, and the search object is destroyed when the view is
 * detached from its window.
 */
package com.dw.urgentpoinner2user.bdaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.urgentpoinner2user.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout {

    private TextView cancel;
    private EditText edit;
    private ListView listView;
    private List<SuggestionResult.SuggestionInfo> datas;
    private BaiduSearchAdatper mapAdatper;
    private Context mContext;
    private OnhandleListener onhandleListener;
    /**
     * Starts empty, so requests sent before show() carry an empty city; show(city) replaces it for
     * all later requests.
     */
    private String cityName="";

    public SearchPoiSelector(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }
    /**
     * Every constructor goes through init(), so each instance creates its own search object there;
     * onDetachedFromWindow releases it.
     */
    private SuggestionSearch mSuggestionSearch = null;
    private void init() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        datas=new ArrayList<>();
        // Inflating with a null parent gives the root view no layout params, so explicit
        // MATCH_PARENT params are set before it is added to this frame.
        View view= LayoutInflater.from(mContext).inflate(R.layout.popup_search,null);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);
        cancel=(TextView)view.findViewById(R.id.popSearch_cancel);
        edit=(EditText)view.findViewById(R.id.popSearch_edit);
        listView=(ListView)view.findViewById(R.id.popSearch_listView);
        // The adapter is built over datas, and the row click handler reads datas by position, so
        // datas must be kept in the same order as the rows shown.
        listView.setAdapter(mapAdatper=new BaiduSearchAdatper(mContext,datas,R.layout.adapter_baidumap_item));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request, so clearing the field leaves the last suggestions
                // on screen.
                if (s.length()>0){
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(s.toString())
                            .city(cityName));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a null suggestion list leaves the current rows alone; otherwise
                // the rows are replaced rather than appended: clearAll, then addAll.
                if (suggestionResult!=null&&suggestionResult.getAllSuggestions()!=null){
                    clearAll();
                    addAll(suggestionResult.getAllSuggestions());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With no listener set, a tap neither reports the row nor hides the view.
                if (onhandleListener!=null){
                    onhandleListener.onChoice(datas.get(i));
                    hide();
                }
            }
        });
    }
    /**
     * Only stores the city and shows the view; the text field and the earlier suggestion rows stay
     * as they were.
     */
    public void show(String cityname){
        this.cityName=cityname;
        setVisibility(VISIBLE);
    }
    public boolean showing(){
        return getVisibility()==VISIBLE;
    }
    public void hide(){
        setVisibility(GONE);
    }
    /**
     * Appends to the existing rows; the result callback calls clearAll first so that each answer
     * replaces the previous one.
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> list){
        datas.addAll(list);
        mapAdatper.notifyDataSetChanged();
    }
    public void clearAll(){
        datas.clear();
        mapAdatper.notifyDataSetChanged();
    }
    public interface OnhandleListener{
        void onChoice(SuggestionResult.SuggestionInfo info);
    }
    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the search object once the view leaves its window; no result can come back
        // through this view after this point.
        mSuggestionSearch.destroy();
    }
}
