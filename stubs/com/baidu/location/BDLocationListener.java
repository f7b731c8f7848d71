/* Stand-in for Baidu's location SDK: receives a fix (see LocationClient). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
