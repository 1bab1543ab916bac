package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (not on Maven Central): receives each
 * result of a LocationClient.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
