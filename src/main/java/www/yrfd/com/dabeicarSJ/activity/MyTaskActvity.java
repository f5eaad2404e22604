/*
 * Shows the driver's rank and a list of invited friends, and lets the driver share an invitation
 * aimed at either drivers or passengers. initParms sets the title from the "flog" extra and
 * requests the invitation list, and doBusiness requests the task data. Both replies arrive in
 * result, which tells them apart by type: a MyTaskBean sets the rank text and a FriendsBean is
 * added to FriendAdapter. Tapping an invite button sets content and url; goShare then opens
 * ShareDialog, whose buttons pass a platform key to goShare(String), which builds a OnekeyShare
 * with the app icon saved as an image file.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.adapter.FriendAdapter;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.FriendsBean;
import www.yrfd.com.dabeicarSJ.bean.MyTaskBean;
import www.yrfd.com.dabeicarSJ.customview.ShareDialog;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;
import www.yrfd.com.dabeicarSJ.util.SPUtils;

/**
 * 司机我的任务
 */
public class MyTaskActvity extends BaseActivity implements HttpUsage.ForResult {

    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.list_friend)
    RecyclerView listFriend;
    private HttpUsage httpUsage;
    /**
     * Request parameters used by doBusiness; getInvitationList builds its own local map instead.
     */
    private Map<String, String> map;
    private FriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the friend list with nested scrolling turned off, so the RecyclerView scrolls
        // along with its parent instead of on its own.
        adapter = new FriendAdapter(MyTaskActvity.this);
        listFriend.setLayoutManager(new LinearLayoutManager(this));
        listFriend.setNestedScrollingEnabled(false);
        listFriend.setAdapter(adapter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initParms(Bundle parms) {
        // The title comes from the "flog" intent extra; if that extra is absent, getStringExtra
        // returns null.
        setTopTitle(getIntent().getStringExtra("flog"), R.color.black);
        httpUsage = new HttpUsage(this);
        map = new HashMap<>();
        getInvitationList();
    }

    private void getInvitationList() {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", HttpService.accessToken);
        httpUsage.getInvitationList(map, this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Needs map and httpUsage, which initParms creates, to exist already.
        map.put("accessToken", HttpService.accessToken);
        httpUsage.myTask(map, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.driver_task, R.id.task_passenger})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Each case sets the share text and an invitation link ending in the saved user id,
            // then opens the dialog. goShare reads these two fields, so they must be set first.
            case R.id.driver_task:   //邀请司机
                content = "真正零佣金的本地网约车平台，让每一位辛勤劳作的司机朋友都能找到一个属于自己的家";
                url = "http://invitation.rides.example/dbH5-share/#/?refereesid=" + SPUtils.getInstance().getString("id");
                goShare();
                break;
            case R.id.task_passenger:   //邀请乘客
                content = "星途网车，为您提供最优质的出行服务，一个可以赚钱的出行APP\u00a0";
                url = "http://invitation.rides.example/dbH5-share/#/invite/" + SPUtils.getInstance().getString("id");
                goShare();
                break;
        }
    }

    private ShareDialog dialog;
    String url;
    String content = "";

    /**
     * Creates a new dialog on every tap; the callbacks below refer to this field, which holds the
     * dialog just created.
     */
    private void goShare() {
        dialog = new ShareDialog(this,url);
        dialog.setClickListenerInterface(new ShareDialog.ClickListenerInterface() {

            @Override
            public void wechat() {
                // The key must match one of the strings checked in goShare(String); an unknown key
                // leaves the share platform unset.
                goShare("wechat");
                dialog.dismiss();
            }

            @Override
            public void wechatSpace() {
                goShare("wechatSpace");
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void qqShare() {
                dialog.dismiss();
                goShare("qq");
            }

            @Override
            public void qqSpace() {
                dialog.dismiss();
                goShare("qqSpace");
            }

            @Override
            public void weiBo() {
                goShare("weiBo");
                dialog.dismiss();
            }

        });
        // The width is changed after show to the display width minus 80 pixels; on a
        // 1080-pixel-wide display, for example, the dialog becomes 1000 pixels wide.
        dialog.show();
        //获取当前Activity所在的窗体
        Display display = getWindowManager().getDefaultDisplay();
        //调用getAttributes获得系统为这个窗体分配的属性
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //设置宽度
        p.width = display.getWidth() - 80;
        dialog.getWindow().setAttributes(p);
    }

    private void goShare(String type) {
        OnekeyShare oks = new OnekeyShare();
        // Decodes the launcher icon and writes it compressed to share.png in the external cache
        // directory on every share, because the share is given an image file path rather than a
        // bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        File file = new File(getExternalCacheDir(), "share.png");
        NativeUtil.compressBitmap(bitmap, file.getAbsolutePath());
        oks.setTitleUrl(url); // 标题的超链接
        oks.setText(content);
        oks.setTitle("星途邀约");
        oks.setImagePath(file.getAbsolutePath());
        oks.setUrl(url);
        // Maps each dialog key to the matching ShareSDK platform name.
        if (type.equals("qq")) {
            oks.setPlatform(QQ.NAME);
        } else if (type.equals("qqSpace")) {
            oks.setPlatform(QZone.NAME);
        } else if (type.equals("wechat")) {
            oks.setPlatform(Wechat.NAME);
        } else if (type.equals("wechatSpace")) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (type.equals("weiBo")) {
            oks.setPlatform(SinaWeibo.NAME);
        }
        oks.show(this);
    }


    @Override
    public void result(Object result) {
        // Replies are told apart by their class, because both requests use this activity as the
        // callback.
        if (result instanceof MyTaskBean) {
            MyTaskBean myTaskBean = (MyTaskBean) result;
            if (myTaskBean != null) {
                // Rank ids 0, 1 and 2 map to levels A, B and C; any other value, negative ones
                // included, shows D.
                if (myTaskBean.getData().getRankId() == 0) {
                    gradeTv.setText("你当前的等级为A级，赶紧去做任务吧！");
                } else if (myTaskBean.getData().getRankId() == 1) {
                    gradeTv.setText("你当前的等级为B级，赶紧去做任务吧！");
                } else if (myTaskBean.getData().getRankId() == 2) {
                    gradeTv.setText("你当前的等级为C级，赶紧去做任务吧！");
                } else {
                    gradeTv.setText("你当前的等级为D级，赶紧去做任务吧！");
                }
            }

        } else if (result instanceof FriendsBean) {
            FriendsBean bean = (FriendsBean) result;
            // Skips a missing bean or a missing list, otherwise copies the friends into a new list
            // and hands it to the adapter's addData.
            if (bean != null&&bean.getDatas()!=null) {
                List data = new ArrayList<>();
                for (int i = 0; i < bean.getDatas().size(); i++) {
                    data.add(bean.getDatas().get(i));
                }
                adapter.addData(data);
                adapter.notifyDataSetChanged();
            }

        }

    }
}
