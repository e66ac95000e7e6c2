/*
 * Lets the user pick an address, either from the device's current position or from keyword
 * suggestions, and returns it to the caller. initView starts a BDLocationUtil fix whose callback
 * shows the first nearby point of interest, stores the fix in MyApplication.bdLocation and
 * this.bdLocation, and then stops the client. Typed text queries SuggestionSearch within the fix's
 * city, and the results refill the list. Either choice ends with setResult(7648) carrying the
 * chosen name under "str".
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.LocationAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.tool.BDLocationUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 选择附近地址
 */
public class SelectLocationActivity extends BaseDialogActivity implements BaseView {

    private Context mContext;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.location_edit)
    EditText edit;
    @BindView(R.id.location_location)
    TextView tv_location;
    @BindView(R.id.location_address)
    ImageView location;
    @BindView(R.id.location_EasyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private LocationAdapter locationAdapter;

    private BDLocationUtil bdLocationUtil;
    /**
     * Last fix from the callback; while it is null, the location buttons return nothing.
     */
    private BDLocation bdLocation;

    /**
     * Created in initData, given its listener in initListener, and released in onDestroy.
     */
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Created on the thread that runs initData, so runnables posted from the worker thread run
     * there and may touch the views.
     */
    private Handler handler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void initData() {
        mContext = this;
        handler = new Handler();

        mSuggestionSearch = SuggestionSearch.newInstance();
    }

    @Override
    protected void initView() {
        titleName.setText("选择附近地址");

        bdLocationUtil = new BDLocationUtil(getApplicationContext(), new BDLocationUtil.LocationListener() {
            @Override
            public void getLocation(final BDLocation location) {
                // Only the label update goes through handler; the shared location fields below are
                // written directly from the callback.
                new Thread() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Shows only the first POI name; with a null or empty list the
                                // label keeps its old text.
                                if (location.getPoiList() != null && location.getPoiList().size() > 0)
                                    tv_location.setText("" + location.getPoiList().get(0).getName());
                            }
                        });
                    }
                }.start();

                MyApplication.bdLocation = location;
                bdLocation = location;

                // Stopping after each fix means the start() call in onClick asks for a fresh one.
                bdLocationUtil.getmLocationClient().stop();

                dismissIndeterminate();
            }

            @Override
            public void error(String msg) {
                showVToast(msg);

                dismissIndeterminate();
            }
        });
        bdLocationUtil.start();

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        easyRecyclerView.setAdapter(locationAdapter = new LocationAdapter(mContext));
    }

    @Override
    protected void initListener() {
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or null list leaves the current rows; otherwise the rows are
                // replaced, not appended.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    return;
                }

                locationAdapter.clear();
                locationAdapter.addAll(suggestionResult.getAllSuggestions());
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field sends no request, so the last suggestions stay listed. The
                // city filter reads MyApplication.bdLocation, which must hold a location before
                // the user types.
                if (charSequence.length() > 0) {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(charSequence.toString()).city(MyApplication.bdLocation.getCity()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        locationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SuggestionResult.SuggestionInfo info = locationAdapter.getAllData().get(position);
                // A suggestion is accepted only with a point whose latitude is above zero: a null
                // pt or a latitude of 0.0 shows the invalid-address toast, while 31.2 is written
                // through.
                if (info != null && info.pt != null && info.pt.latitude > 0) {

                    // Mutates the shared location object in place, so every other reader of
                    // MyApplication.bdLocation now sees the chosen point and key.
                    MyApplication.bdLocation.setLatitude(info.pt.latitude);
                    MyApplication.bdLocation.setLongitude(info.pt.longitude);
                    MyApplication.bdLocation.setAddrStr(info.key);

                    hideSoftInput();
                    // The result reuses the Intent that started this activity, so the caller gets
                    // its own extras back plus "str".
                    Intent mIntent = getIntent();
                    mIntent.putExtra("str", info.key);
                    setResult(7648, mIntent);
                    finish();
                } else {
                    showVToast("选中地址无效，请重新选择");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuggestionSearch.destroy();
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.location_address, R.id.location_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.location_address:
            case R.id.location_location:
                // A new fix is requested, but the check below uses the previous one; with no fix
                // yet, the click only starts locating and the screen stays open.
                bdLocationUtil.start();
                if (bdLocation != null && bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    hideSoftInput();
                    Intent mIntent = getIntent();
                    mIntent.putExtra("str", bdLocation.getPoiList().get(0).getName());
                    setResult(7648, mIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The BaseView methods forward to the base activity's progress and toast helpers.
     */
    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }
}
