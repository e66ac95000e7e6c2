/*
 * Shows the user's profile tab: an avatar, a name, and count badges on the message, free-shipping
 * card, voucher and group-buy ticket views, plus a menu whose entries open other activities.
 * initData creates the presenter and context that initView relies on, so initData has to run
 * first. initView requests fresh user info, builds the badges and fills the views from the cached
 * MyApplication.userInfo when logged in. loginSuccess applies a received UserInfo to the views and
 * saves it under "user". onClick picks an activity and sends logged-out users to login unless the
 * entry allows it. Returning from any started activity asks the presenter for user info again.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.customview.CircleImageView;
import com.dw.urgentpoinner2user.iview.UserView;
import com.dw.urgentpoinner2user.presenter.UserPresenter;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.ShareUtils;
import com.dw.urgentpoinner2user.tool.SharedPreferencesUtils;
import com.dw.urgentpoinner2user.tool.StatusBarUtil;
import com.dw.urgentpoinner2user.ui.activity.CheckVersionActivity;
import com.dw.urgentpoinner2user.ui.activity.FeedBackActivity;
import com.dw.urgentpoinner2user.ui.activity.LoginActivity;
import com.dw.urgentpoinner2user.ui.activity.MessageActivity;
import com.dw.urgentpoinner2user.ui.activity.MyBuyingTicketActivity;
import com.dw.urgentpoinner2user.ui.activity.MyCollectActivity;
import com.dw.urgentpoinner2user.ui.activity.MyInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.MyRedWalletActivity;
import com.dw.urgentpoinner2user.ui.activity.MyVoucherActivity;
import com.dw.urgentpoinner2user.ui.activity.MyWalletActivity;
import com.dw.urgentpoinner2user.ui.activity.ReceiptAddressActivity;
import com.dw.urgentpoinner2user.ui.activity.ShippingFreeActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.jauker.widget.BadgeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyFragment extends BaseUiFragment implements UserView {

    public static final int NEED_REFRESH = 3366;
    /**
     * Set to the hosting activity in initData; it is null until then, and initView and initBadge
     * need it.
     */
    private Context mContext;

    private UserPresenter mPresenter;

    /**
     * Created in initBadge; loginSuccess sets their counts, so they must exist before it runs.
     */
    private BadgeView badgeMessage;
    private BadgeView badgeBYK;
    private BadgeView badgeDJQ;
    private BadgeView badgeTGQ;
    /**
     * Stays empty until user data is read, and it is passed as the "qq" extra to the
     * customer-service page.
     */
    private String web_qq = "";

    @BindView(R.id.title_message)
    ImageView titleMessage;
    @BindView(R.id.my_img_head)
    CircleImageView myImgHead;
    @BindView(R.id.my_txt_name)
    TextView txtName;
    @BindView(R.id.view_perch)
    View viewPerch;
    @BindView(R.id.my_txt_baoyouka)
    TextView myTxtBaoyouka;
    @BindView(R.id.my_txt_tuangouquan)
    TextView myTxtTuangouquan;
    @BindView(R.id.my_txt_daijinquan)
    TextView myTxtDaijinquan;
    @BindView(R.id.my_superText_wallet)
    SuperTextView mySuperTextWallet;
    @BindView(R.id.my_superText_address)
    SuperTextView mySuperTextAddress;
    @BindView(R.id.my_superText_collect)
    SuperTextView mySuperTextCollect;
    @BindView(R.id.my_superText_share)
    SuperTextView mySuperTextShare;
    @BindView(R.id.my_superText_redWallet)
    SuperTextView mySuperTextRedWallet;
    @BindView(R.id.my_superText_fankui)
    SuperTextView mySuperTextFankui;
    @BindView(R.id.my_superText_kefu)
    SuperTextView mySuperTextKefu;
    @BindView(R.id.my_superText_jiameng)
    SuperTextView mySuperTextJiameng;
    @BindView(R.id.my_superText_aboutUs)
    SuperTextView mySuperTextAboutUs;
    @BindView(R.id.my_superText_checkVersion)
    SuperTextView mySuperTextcheckVersion;

    /**
     * Stores content in the fragment arguments under "ARGS", which the framework keeps when it
     * recreates the fragment.
     */
    public static MyFragment newInstance(String content) {

        Bundle args = new Bundle();
        args.putString("ARGS", content);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        // Fills every @BindView field and wires the @OnClick ids. It has to come before initView
        // or initBadge touch those views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTitleHeight(viewPerch, mContext, R.color.Transparent, 0);
        // Requested whether or not the user is logged in; the branch below only shows the cached
        // data in the meantime.
        mPresenter.getUserInfo();
        // Must run before the login branch, because badgeMessage is used inside it.
        initBadge();
        if (MyApplication.isLogin(mContext, this)) {
            web_qq = MyApplication.userInfo.getWEB_QQ();
            // An empty message count shows 0, and "5" shows 5. Integer.parseInt throws
            // NumberFormatException on any other non-numeric text.
            badgeMessage.setBadgeCount(!TextUtils.isEmpty(MyApplication.userInfo.getMsg_num()) ?
                    Integer.parseInt(MyApplication.userInfo.getMsg_num()) : 0);
            GlideImageLoader.Picasso(getActivity(), myImgHead,
                    "http://app.example/" + MyApplication.userInfo.getHead_portrait(),
                    R.mipmap.ic_default_head);
            // An empty nickname falls back to "用户" followed by the mobile number.
            txtName.setText(TextUtils.isEmpty(MyApplication.userInfo.getNickname()) ?
                    "用户"+MyApplication.userInfo.getMobile() :MyApplication.userInfo.getNickname());
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * All sixteen ids share this handler. Each case only chooses a destination and extras, and the
     * block after the switch decides whether login is required.
     */
    @OnClick({R.id.title_message, R.id.my_img_head, R.id.my_txt_name, R.id.my_txt_baoyouka,
            R.id.my_txt_tuangouquan, R.id.my_txt_daijinquan, R.id.my_superText_wallet,
            R.id.my_superText_redWallet, R.id.my_superText_address, R.id.my_superText_collect,
            R.id.my_superText_share, R.id.my_superText_jiameng, R.id.my_superText_fankui,
            R.id.my_superText_kefu, R.id.my_superText_aboutUs, R.id.my_superText_checkVersion})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        // Stays null for the share entry, so no activity is started for it.
        Class jump = null;
        // Set only for about-us and version check, the two entries that open without login.
        boolean isCanUnLogin = false;
        switch (view.getId()) {
            case R.id.title_message:
                jump = MessageActivity.class;
                break;
            case R.id.my_img_head:
            // The avatar and the name both open the profile editor.
            case R.id.my_txt_name:
                jump = MyInfoActivity.class;
                break;
            case R.id.my_txt_baoyouka:
                jump = ShippingFreeActivity.class;
                break;
            case R.id.my_txt_tuangouquan:
                jump = MyBuyingTicketActivity.class;
                break;
            case R.id.my_txt_daijinquan:
                jump = MyVoucherActivity.class;
                break;
            case R.id.my_superText_wallet:
                jump = MyWalletActivity.class;
                break;
            case R.id.my_superText_redWallet:
                jump = MyRedWalletActivity.class;
                break;
            case R.id.my_superText_address:
                jump = ReceiptAddressActivity.class;
                break;
            case R.id.my_superText_collect:
                jump = MyCollectActivity.class;
                break;
            case R.id.my_superText_share:
                // Share starts only when this login check passes. It puts the user's id as pid in
                // the registration link and leaves jump null.
                if (MyApplication.isLogin(mContext, this))
                    ShareUtils.share(getActivity(),
                            "http://app.example/userside.php/index/register/?pid=" + MyApplication.userInfo.getId(),
                            "快送外卖红包相送",
                            "分享得红包哟！", new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    // Only a failed share is reported to the user; start, success
                                    // and cancel do nothing.
                                    showVToast("分享失败:" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                break;
            case R.id.my_superText_jiameng:
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://app.example/userside.php/users/join_us/");
                break;
            case R.id.my_superText_fankui:
                jump = FeedBackActivity.class;
                break;
            case R.id.my_superText_kefu:
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://app.example/userside.php/users/service_tel/");
                // Empty if no user data was ever loaded into web_qq.
                mIntent.putExtra("qq",web_qq);
                break;
            case R.id.my_superText_aboutUs:
                jump = WebActivity.class;
                mIntent.putExtra("url", "http://app.example/userside.php/users/aboutUs/");
                isCanUnLogin = true;
                break;
            case R.id.my_superText_checkVersion:
                jump = CheckVersionActivity.class;
                isCanUnLogin = true;
                break;

        }
        // Logged in: open jump. Logged out: open jump only when isCanUnLogin is set, otherwise
        // LoginActivity. For example, wallet while logged out opens login, but version check opens
        // CheckVersionActivity.
        if (jump != null) {
            if (MyApplication.isLogin) {
                mIntent.setClass(mContext, jump);
            } else {
                if (isCanUnLogin)
                    mIntent.setClass(mContext, jump);
                else
                    mIntent.setClass(mContext, LoginActivity.class);
            }
            // Every entry uses request code 0, and onActivityResult does not look at the code.
            startActivityForResult(mIntent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after any return, including back or cancel, so a new login or profile edit
        // shows up on this tab.
        mPresenter.getUserInfo();
    }


    @Override
    public void showNext(boolean isNext) {

    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        web_qq = userInfo.getWEB_QQ();
        // Unlike initView, the counts are parsed with no empty check, so an empty or non-numeric
        // count throws NumberFormatException and stops the rest of this update.
        badgeMessage.setBadgeCount(Integer.parseInt(userInfo.getMsg_num()));
        badgeBYK.setBadgeCount(Integer.parseInt(userInfo.getFree_number()));
        badgeDJQ.setBadgeCount(Integer.parseInt(userInfo.getCash_number()));
        badgeTGQ.setBadgeCount(Integer.parseInt(userInfo.getGroup_number()));
        GlideImageLoader.Picasso(getActivity(), myImgHead,
                "http://app.example/" + userInfo.getHead_portrait(),
                R.mipmap.ic_default_head);

        txtName.setText(TextUtils.isEmpty(userInfo.getNickname()) ?
                "用户"+userInfo.getMobile() : userInfo.getNickname());
        // Overwrites the id and key in the incoming object with those from MyApplication.userInfo,
        // so the saved "user" keeps the current session's values. This needs
        // MyApplication.userInfo to be non-null.
        userInfo.setId(MyApplication.userInfo.getId());
        userInfo.setKey(MyApplication.userInfo.getKey());
        SharedPreferencesUtils.saveObject(mContext, "user", userInfo);
    }

    @Override
    public void HandleSuccess(String act) {

    }

    @Override
    public void showVIndeterminate() {

    }

    @Override
    public void dismissVIndeterminate() {

    }

    @Override
    public void showVToast(String msg) {
        // Sends presenter messages to the base fragment's toast.
        super.showToast(msg);
    }

    /**
     * Attaches one badge to each target view, with a red background of radius 8, 8-size text and a
     * count of 0. It needs the bound views, so it must follow ButterKnife.bind.
     */
    private void initBadge() {
        //消息
        badgeMessage = new BadgeView(mContext);
        badgeMessage.setTargetView(titleMessage);
        badgeMessage.setBackground(8, Color.parseColor("#FF3737"));
        badgeMessage.setBadgeCount(0);
        badgeMessage.setTextSize(8.0f);
        //包邮卡
        badgeBYK = new BadgeView(mContext);
        badgeBYK.setTargetView(myTxtBaoyouka);
        badgeBYK.setBackground(8, Color.parseColor("#FF3737"));
        badgeBYK.setTextSize(8.0f);
        badgeBYK.setBadgeCount(0);
        //代金券
        badgeDJQ = new BadgeView(mContext);
        badgeDJQ.setTargetView(myTxtDaijinquan);
        badgeDJQ.setBackground(8, Color.parseColor("#FF3737"));
        badgeDJQ.setBadgeCount(0);
        badgeDJQ.setTextSize(8.0f);
        //团购券
        badgeTGQ = new BadgeView(mContext);
        badgeTGQ.setTargetView(myTxtTuangouquan);
        badgeTGQ.setBackground(8, Color.parseColor("#FF3737"));
        badgeTGQ.setBadgeCount(0);
        badgeTGQ.setTextSize(8.0f);

    }
}
