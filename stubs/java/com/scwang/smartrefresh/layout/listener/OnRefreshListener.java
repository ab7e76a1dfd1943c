/* Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout), which can't be had here: told when a refresh starts. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
