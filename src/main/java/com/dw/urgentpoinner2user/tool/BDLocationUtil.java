/*
 * Wraps a Baidu LocationClient that reports the device position to one LocationListener every five
 * seconds. The constructor creates the client, registers the inner MyLocationListener, applies the
 * options and initialises the map SDK, but nothing is located until start() is called. Each result
 * is sorted by its location type into either getLocation with the BDLocation or error with a
 * message.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

/**
 * 百度定位   定位工具类
 */
public class BDLocationUtil {
    public LocationClient mLocationClient = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private LocationListener locationListener;
    private Context mContext;

    /**
     * mListener receives every result and is not null-checked, so a null one fails on the first
     * callback.
     */
    public BDLocationUtil(Context context, LocationListener mListener) {
        locationListener = mListener;
        mContext = context;
        mLocationClient = new LocationClient(mContext);     //声明LocationClient类

        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initLocation();
        SDKInitializer.initialize(context);
    }

    /**
     * Returns this so construction and start can be chained; the client is reachable through
     * getmLocationClient, which is how it can be stopped.
     */
    public BDLocationUtil start() {
        mLocationClient.start();
        return this;
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);//设置定位模式：高精度
//bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        // With a 5000 ms span the client keeps delivering results, each one going through
        // onReceiveLocation.
        option.setScanSpan(5000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
//GPS有效时按照1S/1次频率输出GPS定位结果
        option.setIsNeedLocationDescribe(true);
//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);
//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
//定位SDK在stop的时候杀死其所在进程
        option.SetIgnoreCacheException(false);
//收集CRASH信息
        option.setEnableSimulateGps(false);
//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    public interface LocationListener {
        void getLocation(BDLocation location);

        void error(String mes);
    }

    /**
     * An inner, non-static class so it can reach the outer locationListener.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        /**
         * 接收定位结果
         */
        public void onReceiveLocation(BDLocation location) {

            // GPS, network and offline fixes all go to getLocation; server, network and criteria
            // errors go to error; any other location type is dropped with no callback.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                locationListener.getLocation(location);
                MLog.e(getClass(), location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                locationListener.getLocation(location);
                MLog.e(getClass(), location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                locationListener.getLocation(location);
                MLog.e(getClass(), location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                locationListener.error("服务端网络定位失败");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }


}
