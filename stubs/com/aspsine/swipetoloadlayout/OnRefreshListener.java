// Stand-in for SwipeToLoadLayout 1.0.4 (com.github.Aspsine:SwipeToLoadLayout), which no registry here
// serves: the refresh callback of SwipeToLoadLayout.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
