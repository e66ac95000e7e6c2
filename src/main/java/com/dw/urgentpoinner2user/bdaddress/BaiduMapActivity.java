/*
 * Shows the cached application-wide position at once, then starts a fresh location request that
 * replaces it when it arrives. The city from the latest position is handed to the keyword search.
 * Tapping the location line or choosing a valid suggestion ends the activity through pick. While
 * the search panel is open, back closes the panel instead of the activity.
 */
package com.dw.urgentpoinner2user.bdaddress;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.tool.BDLocationUtil;

/**
 * Picks the point of an address: the current position or a place found by keyword in the
 * current city. Returns result 4154 with "latitude", "longitude" and "name".
 */
public class BaiduMapActivity extends BaseDialogActivity {

    /**
     * pick sets this result code instead of RESULT_OK, so callers compare against this value; a
     * plain back press leaves the default canceled result.
     */
    public static final int RESULT_PICKED = 4154;

    private TextView tvLocation;
    private SearchPoiSelector searchPoiSelector;
    private BDLocationUtil bdLocationUtil;
    /**
     * Latest known position: the cached value at start, then the fresh fix. While it is null,
     * tapping the location line does nothing.
     */
    private BDLocation bdLocation;
    /**
     * Stays empty until showLocation runs and is passed as it stands to the search panel.
     */
    private String city = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initData() {
        bdLocation = MyApplication.bdLocation;
    }

    @Override
    protected void initView() {
        tvLocation = (TextView) findViewById(R.id.baiduMap_tv_location);
        searchPoiSelector = (SearchPoiSelector) findViewById(R.id.baiduMap_search);
        // The cached position is shown right away so the line can be tapped before the new fix
        // arrives.
        if (bdLocation != null) {
            showLocation(bdLocation);
        }
        bdLocationUtil = new BDLocationUtil(getApplicationContext(), new BDLocationUtil.LocationListener() {
            @Override
            public void getLocation(BDLocation location) {
                // The client is stopped on the first fix, so later fixes never replace what the
                // user already sees.
                bdLocationUtil.getmLocationClient().stop();
                bdLocation = location;
                showLocation(location);
            }

            @Override
            public void error(String mes) {
                // The failure text appears only when there is no position at all; a cached
                // position stays on screen.
                if (bdLocation == null) {
                    tvLocation.setText("定位失败，请搜索地址");
                }
            }
        });
        bdLocationUtil.start();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.baiduMap_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.baiduMap_tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPoiSelector.show(city);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bdLocation != null) {
                    pick(bdLocation.getLatitude(), bdLocation.getLongitude(), locationName(bdLocation));
                }
            }
        });
        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo info) {
                // Rejects a suggestion that has no point or has a latitude of zero or below. For
                // example, a suggestion with pt null shows the toast and the activity stays open.
                if (info.pt != null && info.pt.latitude > 0) {
                    pick(info.pt.latitude, info.pt.longitude, info.key);
                } else {
                    showShortToast("选中地址无效，请重新选择");
                }
            }
        });
    }

    private void showLocation(BDLocation location) {
        // getCity may return null, so an empty string is stored and search always receives a
        // non-null city.
        city = location.getCity() == null ? "" : location.getCity();
        tvLocation.setText("当前位置：" + locationName(location));
    }

    /**
     * Returns the name of the first nearby POI, so a list of "A" and "B" gives "A". With a null or
     * empty list it falls back to the full address string.
     */
    private String locationName(BDLocation location) {
        if (location.getPoiList() != null && location.getPoiList().size() > 0) {
            return location.getPoiList().get(0).getName();
        }
        return location.getAddrStr();
    }

    /**
     * The result is set before finish so that it is delivered to the caller together with the
     * three extras.
     */
    private void pick(double latitude, double longitude, String name) {
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("name", name);
        setResult(RESULT_PICKED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides an open search panel, and a second press leaves the
        // activity.
        if (searchPoiSelector.showing()) {
            searchPoiSelector.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client so its listener no longer updates views of a destroyed
        // activity.
        bdLocationUtil.getmLocationClient().stop();
        super.onDestroy();
    }
}
