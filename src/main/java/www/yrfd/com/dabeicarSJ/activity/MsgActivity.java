/*
 * Shows unread messages in a RecyclerView inside a SmartRefreshLayout. initParms creates the HTTP
 * helper and an empty list. doBusiness sets up the list and the pull handlers, then requests
 * unread messages with the shared HttpService.accessToken. result takes the msg object from each
 * returned entry, appends it to this activity's list and hands that list to the adapter.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.adapter.MsgAdapter;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.FindUnreadMessagesResult;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

public class MsgActivity extends BaseActivity implements HttpUsage.ForResult {

  private HttpUsage httpUsage;
  /**
   * Gates the refresh handler: until the first reply arrives, pulling to refresh does not clear the
   * adapter.
   */
  private boolean isFreshFirst = false;
  @BindView(R.id.fresh_msg) SmartRefreshLayout freshMsg;
  @BindView(R.id.list_msg) RecyclerView listMsg;

  private MsgAdapter adapter;

  /**
   * Emptied only by a pull to refresh, so entries from every result call since then build up here.
   */
  private List<FindUnreadMessagesResult.ListBean.MsgBean> list;

  @Override
  protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public int bindLayout() {
    return R.layout.activity_message;
  }

  @Override public void initParms(Bundle parms) {
    setTopTitle("消息", R.color.black);

    httpUsage = new HttpUsage(this);

    list = new ArrayList<>();
  }

  @Override public void doBusiness(Context mContext) {
    // initView must run before the request so that the adapter exists when result adds data.
    initView();
    findUnreadMessages();
  }

  private void findUnreadMessages() {
    Map<String, String> map = new HashMap<>();
    map.put("accessToken", HttpService.accessToken);
    httpUsage.findUnreadMessages(map, this);
  }

  private void initView() {
    adapter = new MsgAdapter(this);
    listMsg.setLayoutManager(new LinearLayoutManager(this));
    listMsg.setNestedScrollingEnabled(false);
    listMsg.setAdapter(adapter);

    freshMsg.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        if (isFreshFirst) {
          adapter.clearData();
          list.clear();
          // Resets the finished flag so that load-more can fire again after the data is cleared.
          freshMsg.setLoadmoreFinished(false);
        }
        findUnreadMessages();
      }

      @Override public void onLoadmore(RefreshLayout refreshlayout) {

      }
    });
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void result(Object result) {
    freshMsg.finishRefresh();
    if (result instanceof FindUnreadMessagesResult) {
      isFreshFirst = true;
      FindUnreadMessagesResult findUnreadMessagesResult = (FindUnreadMessagesResult) result;
      if (findUnreadMessagesResult != null) {
        // A null or empty list leaves the adapter untouched, and no notify is made.
        if (findUnreadMessagesResult.getList() != null && findUnreadMessagesResult.getList().size() > 0) {
          for (int i = 0; i < findUnreadMessagesResult.getList().size(); i++) {
            list.add(findUnreadMessagesResult.getList().get(i).getMsg());
          }

          // The whole accumulated list is passed on each call, not just the entries from this
          // response.
          adapter.addData(list);
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

}
