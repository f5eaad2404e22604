// Stand-in for SmartRefreshLayout 1.0's RefreshLayout interface (the members the app calls).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout finishRefresh();
}
