// Stand-in for the SwipeToLoadLayout library (not served by a registry): its refresh listener.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
