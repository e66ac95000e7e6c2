/*
 * Shows the page from the "url" extra in a WebView, with pull-to-refresh, a load timeout, an error
 * view and optional share and chat buttons. loadUrl checks the network, clears the error state and
 * starts the load. The WebViewClient sends tapped links to a shop screen, a new WebActivity or a
 * call dialog. The WebChromeClient sets the title and reveals the WebView at 100% progress unless
 * onReceivedError has set isError. A 15-second MyCountDownTimer starts in onPageStarted and is
 * cancelled past 50% progress, on page finish or on destroy; if it runs out, it pauses the WebView
 * and shows the error view.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.customview.ExceptionView;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.RTUtils;
import com.dw.urgentpoinner2user.tool.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebActivity extends BaseDialogActivity {

    /**
     * Request code used for child WebActivity screens; onActivityResult reloads this page when
     * such a child returns Activity.RESULT_OK.
     */
    public static final int REFRESH = 666;
    public static final int RESULT_OK = 999;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.web_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.web_webview)
    WebView webview;
    @BindView(R.id.web_web_qq)
    LinearLayout webQq;
    @BindView(R.id.web_exceptionview)
    ExceptionView exceptionview;
    private Context mContext;
    private String url;
    private String web_qq;
    private boolean isError = false; //加载webview是否出现错误
    private long timeout = 15000; //设置webview加载超时时长
    /**
     * The interval equals the duration, so the timer is used only for its onFinish, 15000 ms after
     * start().
     */
    private MyCountDownTimer countDownTimer = new MyCountDownTimer(timeout, timeout);
    /**
     * Read from the "share" extra; when true, onPageFinished shows the share icon in the title
     * menu.
     */
    private boolean share = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        mContext = this;
        url = getIntent().getStringExtra("url");
        web_qq = getIntent().getStringExtra("qq");
        share = getIntent().getBooleanExtra("share", false);
        Log.e("web_url", url);
    }

    @Override
    protected void initView() {
        titleName.setFocusable(true);
        titleName.setText(getResources().getString(R.string.app_name));
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMyBlack), getResources().getColor(R.color.colorYellow));
        // Stays hidden until onProgressChanged reaches 100 with no error, so a half-loaded or
        // failed page is never shown.
        webview.setVisibility(View.GONE);
        WebSettings settings = webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with overview mode lets pages laid out for a wider viewport fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.requestFocus();
        loadUrl();
    }

    @Override
    protected void initListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("this_url", url);
                // Links with this prefix carry a numeric shop id as the rest of the URL; the
                // prefix followed by 42 opens ShopDetailsActivity with id 42.
                if (url.startsWith("http://app-host.example/WEB")) {
                    int id;
                    try {
                        // A non-numeric or empty suffix throws NumberFormatException, which the
                        // catch below turns into a toast without navigating.
                        id = Integer.parseInt(url.substring("http://app-host.example/WEB".length(), url.length()));
                    } catch (Exception e) {
                        showShortToast("系统出错，请反馈该信息，谢谢");
                        return true;
                    }
                    Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                    mIntent.putExtra("id", id);
                    startActivity(mIntent);
                } else if (url.startsWith("http")) {
                    webviewLoadNewUrl(url, true);
                } else if (url.startsWith("tel://")) {
                    AlertDialogUtils.Cell(mContext, "拨打电话", url.substring("tel://".length(), url.length()));
                }
                // Returning true for every URL means the WebView never navigates by itself on a
                // tap; only the branches above act.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Keeps the WebView hidden when this load's progress reaches 100; loadUrl() clears it.
                isError = true;
                exceptionview.setVisibility(View.VISIBLE);
                exceptionview.setDataExceptionType(exceptionview.NO_NETWORK);
                titleName.setText(getResources().getString(R.string.app_name));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The chat button appears only when a "qq" extra was supplied.
                webQq.setVisibility(TextUtils.isEmpty(web_qq) ? View.GONE : View.VISIBLE);
                if (share) {
                    titleMenu.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleMenu.setCompoundDrawables(drawable, null, null, null);
                } else {
                    titleMenu.setVisibility(View.INVISIBLE);
                }
                // A finished load stops the timeout, so onFinish cannot show the error view
                // afterwards.
                countDownTimer.cancel();
                dismissIndeterminate();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start arms the 15-second timeout.
                countDownTimer.start();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page carrying the not-found title falls back to the app name.
                if (title.equals("找不到网页")) {
                    titleName.setText(getResources().getString(R.string.app_name));
                } else {
                    titleName.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Past 50% the load counts as alive and the timeout is cancelled, so a page stuck
                // at 60% never brings up the error view.
                if (newProgress > 50) {
                    Log.i("mylog", "onProgressChanged >50");
                    countDownTimer.cancel();
                }
                if (newProgress == 100) {
                    Log.i("mylog", "onProgressChanged 100");
                    dismissIndeterminate();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // isError keeps a failed load hidden behind the exception view.
                    if (!isError) {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the url field, not whatever page the WebView currently
                // shows.
                loadUrl();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.web_web_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.web_web_qq:
                AlertDialogUtils.choice(mContext, "在线QQ客服将跳转至QQ界面，您确认要离开此界面？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Chat opens only if the package named here is installed; otherwise a
                        // toast asks the user to install it.
                        if (HUtil.checkApkExist(mContext, "com.tencent.mobileqq"))
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + web_qq + "&version=1")));
                        else
                            showShortToast("请先安装QQ应用");
                    }
                });
                break;
            case R.id.title_menu:
                // Shares the url field with "&app=2" appended, plus a fixed title and description;
                // of the listener callbacks, only onError reports anything to the user.
                ShareUtils.share(WebActivity.this, url + "&app=2", "急先蜂外卖", "海南人自己的外卖平台", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showShortToast("分享失败:" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share library can finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only a child opened through webviewLoadNewUrl with request code REFRESH that returns
        // Activity.RESULT_OK triggers a reload.
        if (requestCode == REFRESH && resultCode == Activity.RESULT_OK) {
            loadUrl();
        }
    }

    /**
     * WebView 加载URL
     *
     * @param url
     * @param isNewWebViewActivity 是否为新Activity
     */
    private void webviewLoadNewUrl(String url, boolean isNewWebViewActivity) {
        if (isNewWebViewActivity) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("flg", 3);
            startActivityForResult(intent, REFRESH);
        } else {
            // An in-place load shows the progress dialog, which onPageFinished, or
            // onProgressChanged at 100, dismisses.
            showIndeterminate();

            webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timeout so onFinish cannot touch the views after the activity is destroyed.
        countDownTimer.cancel();
    }

    /**
     * webview-加载网页
     */
    private void loadUrl() {
        // Reset first so that a retry after a failure can reveal the WebView again at 100%.
        isError = false;
        // Resumes the JavaScript timers paused by an earlier timeout.
        webview.resumeTimers();
        exceptionview.setVisibility(View.GONE);
        // When offline, no load is attempted: the error view appears at once, and any progress
        // dialog or refresh indicator is cleared.
        if (RTUtils.isNetworkAvailable(this)) {
            webview.loadUrl(url);
            showIndeterminate();
        } else {
            titleName.setText(getResources().getString(R.string.app_name));
            exceptionview.setVisibility(View.VISIBLE);
            exceptionview.setDataExceptionType(exceptionview.NO_NETWORK);
            dismissIndeterminate();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Load timeout for the WebView: only onFinish acts, clearing the progress indicators and
     * showing the error view if 15 seconds pass without a cancel.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {

            dismissIndeterminate();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one; the next loadUrl() resumes them.
            webview.pauseTimers();
            titleName.setText(getResources().getString(R.string.app_name));
            // Unlike onReceivedError, this does not set isError, so a load that still reaches 100%
            // later makes the WebView visible.
            exceptionview.setVisibility(View.VISIBLE);
        }
    }
}
