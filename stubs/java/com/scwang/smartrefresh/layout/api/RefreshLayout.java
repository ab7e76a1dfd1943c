/* Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout), which can't be had here: what a refresh listener is handed. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
