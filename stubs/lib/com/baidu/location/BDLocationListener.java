// Plain stand-in of the Baidu location SDK's listener interface; LocationClient calls it on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
