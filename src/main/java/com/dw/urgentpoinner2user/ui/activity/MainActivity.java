/*
 * Main screen with three bottom tabs that switch fragments in R.id.main_frame, plus a startup
 * update check and a runtime permission request. The fields now and fragments track which of the
 * three fragments is shown, and each tab click sets the tab highlights and calls setFragment with
 * its index. When a user is logged in and no push alias is recorded yet, initData posts a message
 * to a Handler, which registers the user's id as the JPush alias and the user's rank as a tag. The
 * callback records success in MyApplication or schedules a retry after a timeout. Activity results
 * are forwarded to the UMeng share API.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.customview.BottmTabView;
import com.dw.urgentpoinner2user.tool.StatusBarUtil;
import com.dw.urgentpoinner2user.ui.fragment.HomeFragment;
import com.dw.urgentpoinner2user.ui.fragment.MyFragment;
import com.dw.urgentpoinner2user.ui.fragment.OrderFragment;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseDialogActivity {

    @BindView(R.id.main_tab_home)
    BottmTabView tabHome;
    @BindView(R.id.main_tab_order)
    BottmTabView tabOrder;
    @BindView(R.id.main_tab_my)
    BottmTabView tabMy;
    @BindView(R.id.main_linear_view)
    LinearLayout linear_view;
    @BindView(R.id.daohanglan)
    View daohanglan;

    /**
     * Index of the fragment now shown in R.id.main_frame, or -1 before the first one is set.
     */
    private int now = -1;

    /**
     * Fixed order: 0 home, 1 order, 2 my, matching the indexes that the tab listeners pass.
     */
    private ArrayList<Fragment> fragments;

    private Context context;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        fragments = getFragments();
        context = this;
        setAlias();
    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        StatusBarUtil.setParentMargin(linear_view, this, false, daohanglan);


        tabHome.setResource(R.mipmap.ic_main_home_normal, R.mipmap.ic_main_home_focus, "主页");
        tabOrder.setResource(R.mipmap.ic_main_order_normal, R.mipmap.ic_main_order_focus, "订单");
        tabMy.setResource(R.mipmap.ic_main_my_normal, R.mipmap.ic_main_my_focus, "我的");

        // Only the home tab is highlighted at start, matching fragment 0, which is shown next.
        tabHome.setStatus(true);
        setFragment(0);

        // Runs UpdateBuilder's check with its default configuration each time this screen is
        // built.
        UpdateBuilder.create().check();

        //权限申请
        Acp.getInstance(this).request(
                new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {}

                    // The denied permission names are shown as a list in one toast; onGranted does
                    // nothing.
                    @Override
                    public void onDenied(List<String> permissions) {
                        showShortToast(permissions.toString() + "权限被拒绝");
                    }
                });
    }

    @Override
    protected void initListener() {
        //主页
        tabHome.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {
                // Each listener clears the other two tabs before showing its fragment, so exactly
                // one tab stays highlighted.
                tabHome.setStatus(true);
                tabOrder.setStatus(false);
                tabMy.setStatus(false);

                setFragment(0);

            }
        });
        //订单
        tabOrder.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {

                tabHome.setStatus(false);
                tabOrder.setStatus(true);
                tabMy.setStatus(false);

                setFragment(1);

            }
        });
        //我的
        tabMy.setOnClickListener(new BottmTabView.OnClickListener() {
            @Override
            public void OnClick() {

                tabHome.setStatus(false);
                tabOrder.setStatus(false);
                tabMy.setStatus(true);

                setFragment(2);

            }
        });
    }

    /**
     * The first call passes null as the outgoing fragment because nothing is shown yet; later
     * calls pass the fragment at now. The tag is the index as a string, so setFragment(2) uses tag
     * "2". now is updated last so that the next call knows which fragment to replace.
     */
    public void setFragment(int postion) {
        if (now == -1) {
            replaceFragment(null, fragments.get(postion), R.id.main_frame, "" + postion, false);
        } else {
            replaceFragment(fragments.get(now), fragments.get(postion), R.id.main_frame, "" + postion, false);
        }
        now = postion;
    }

    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance("首页"));
        fragments.add(OrderFragment.newInstance("订单"));
        fragments.add(MyFragment.newInstance("我的"));
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to UMShareAPI so the UMeng SDK receives results of screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * The what value of the message that triggers alias registration in mHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;
    String TAG = "JPush";


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;

            // Code 0 marks the alias as set in MyApplication, so setAlias skips it next time. 6002
            // is the timeout case named in its log message, and it reposts the message after 1000
            // * 60 = 60,000 ms. Any other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success" + "      info:alias-"+ alias + ";tags-"+ tags.iterator().next();
                    MyApplication.JPushAliasIsExist = true;
                    Log.i(TAG,logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG,logs);

                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG,logs);
            }
        }
    };


    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The tag set and alias are rebuilt from MyApplication.userInfo on each message, so
            // msg.obj is not read; userInfo must be non-null when a message arrives.
            final Set<String> tags = new HashSet<>();
            tags.add(MyApplication.userInfo.getUser_rank());
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");

                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            MyApplication.userInfo.getId(), tags, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private void setAlias() {
        // Runs only when logged in and no alias has been recorded, so once registration succeeds
        // it is not queued again.
        if (MyApplication.isLogin && !MyApplication.JPushAliasIsExist) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));
        }
    }

}
