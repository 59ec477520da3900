// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a SmartRefreshLayout shows above its content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
