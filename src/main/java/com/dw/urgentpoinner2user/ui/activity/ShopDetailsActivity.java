/*
 * Shows one store's page: a header with logo, name, group-buy remark, collect and share icons and
 * a rotating ad line, above three tabs whose fragments swap in one frame. initData builds the
 * fragments and presenter and reads the store id from the intent. initView adds the tabs, shows
 * the first fragment, hides the header and asks the presenter for the store index. The presenter
 * answers through the StoreView callbacks: setStoreDetails fills and reveals the header and
 * forwards the details to any NetHandleListener, and collectStatus flips the collect icon after a
 * collect or uncollect call. The ad line is driven by a Handler that reschedules itself until
 * onDestroy.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.FilletImageView;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.ShareUtils;
import com.dw.urgentpoinner2user.ui.fragment.ShopCommentFragment;
import com.dw.urgentpoinner2user.ui.fragment.ShopGoodsFragment;
import com.dw.urgentpoinner2user.ui.fragment.ShopInfoFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsActivity extends BaseDialogActivity implements StoreView{

    @BindView(R.id.shopDetails_img_back)
    ImageView imgBack;
    @BindView(R.id.shopDetails_img_concern)
    ImageView imgConcern;
    @BindView(R.id.shopDetails_img_logo)
    FilletImageView imgLogo;
    @BindView(R.id.shopDetails_tv_name)
    TextView tvName;
    @BindView(R.id.shopDetails_tv_remark)
    TextView tvRemark;
    @BindView(R.id.shopDetails_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.shopDetails_frame)
    FrameLayout frame;
    @BindView(R.id.shopDetails_img_share)
    ImageView imgShare;
    @BindView(R.id.shopDetails_switcher_ad)
    TextSwitcher switcherAd;
    @BindView(R.id.shopDetails_linear_ad)
    LinearLayout linear_ad;

    private Context mContext;

    private StorePresenter mPresenter;

    /**
     * Goods, store info and comment fragments, in the same order as the tabs, so a tab position
     * indexes this list directly.
     */
    private ArrayList<Fragment> fragments;
    private List<String> text_contents = new ArrayList<>();
    /**
     * Set in onDestroy; TextHandler checks it before each tick and stops rescheduling once it is
     * true.
     */
    private Boolean isStopTextSwitcher = false;
    private TextHandler textHandler;
    /**
     * Position in text_contents of the next ad line to show; wraps to 0 after the last entry.
     */
    private int index_text;
    /**
     * Store id from the "id" intent extra, 0 when the extra is absent; used for loading and
     * collecting, and returned by getId.
     */
    private int id = 0;
    /**
     * collect_type is the value the next tap on the collect icon sends to collect(): COLLECT while
     * the store is not collected, UNCOLLECT once it is. setStoreDetails and collectStatus recompute it.
     */
    private int collect_type = StorePresenter.COLLECT,collect_num = 0;
    /**
     * Tab position of the fragment now shown, or -1 before the first setFragment call, when there
     * is nothing to replace.
     */
    private int now = -1;

    /**
     * Assigned inside getFragments, so it stays null until initData has run.
     */
    ShopCommentFragment commentFragment;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initData() {
        mContext = this;
        fragments = getFragments();

        mPresenter = StorePresenter.newInstance(this, mContext);

        id = getIntent().getIntExtra("id",0);
    }

    @Override
    protected void initView() {
        super.transparentBar(true);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("商品"));
        tabLayout.addTab(tabLayout.newTab().setText("商家"));
        tabLayout.addTab(tabLayout.newTab().setText("评论"));
        setFragment(0);
        // Header views stay invisible until setStoreDetails makes them visible, so the collect and
        // share icons are not shown before details is set.
        contentIsShow(View.INVISIBLE);

        // Starts the load; the result comes back through setStoreDetails.
        mPresenter.getStoreIndex(id);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Relies on commentFragment having been created by getFragments during initData.
        commentFragment.setOnNetSuccess(new ShopCommentFragment.onNetSuccess() {
            @Override
            public void success(StoreCommentInfo commentInfo) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在此绑定
        ButterKnife.bind(this);
    }

    @OnClick({R.id.shopDetails_img_back,R.id.shopDetails_img_concern,R.id.shopDetails_img_share})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.shopDetails_img_back:
                finish();
                break;
            case R.id.shopDetails_img_concern:
                // collect_type holds the action for this tap; collectStatus swaps it once the
                // presenter reports the result.
                mPresenter.collect(id,collect_type);
                break;
            case R.id.shopDetails_img_share:
                // Reads details, which setStoreDetails fills; the share icon is only made visible
                // there.
                ShareUtils.share2wx(ShopDetailsActivity.this,"http://shop-server.example/"+details.getStore().getHead_portrait(),
                        "http://shop-server.example/wap.php?s=/index/store/id/"+details.getStore().getId(),details.getStore().getShang_name(),
                        "这家店铺很不错，快来试试吧！", new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showVToast("分享失败:"+throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any pending TextHandler message still arrives, but handleMessage returns without showing
        // text or posting again, which ends the loop.
        isStopTextSwitcher = true;
    }

    /**
     * Swaps the fragment in the frame, tagged with its position as a string; e.g. choosing tab 2
     * after tab 0 passes fragments 0 and 2 with tag "2", then records 2 in now.
     */
    public void setFragment(int postion){
        if (now == -1)
            replaceFragment(null, fragments.get(postion), R.id.shopDetails_frame, ""+postion, false);
        else
            replaceFragment(fragments.get(now), fragments.get(postion), R.id.shopDetails_frame, ""+postion, false);
        now = postion;
    }

    private ArrayList<Fragment> getFragments(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopGoodsFragment.newInstance("商品"));
        fragments.add(ShopInfoFragment.newInstance("商铺"));
        fragments.add(commentFragment = ShopCommentFragment.newInstance("评论"));
        return fragments;
    }

    private StoreDetailsInfo details;

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {
        this.details = details;
        // Integer.parseInt throws NumberFormatException when the collect count is not a plain
        // integer.
        collect_num = Integer.parseInt(details.getStore().getCollect());
        // The comment tab title gets the count appended, e.g. a count of 12 gives 评论（12）.
        tabLayout.getTabAt(2).setText("评论（"+details.getStore().getComment()+"）");
        contentIsShow(View.VISIBLE);
        tvName.setText(details.getStore().getShang_name());
        GlideImageLoader.Picasso(mContext,imgLogo, "http://shop-server.example/"+details.getStore().getHead_portrait(),R.mipmap.default_shop_img);
        if(TextUtils.equals(details.getStore().getIs_collect(),"1")){
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        }else {
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        // A store that is not yet collected ("0") makes the next tap collect; any other value
        // makes it uncollect.
        collect_type = TextUtils.equals(details.getStore().getIs_collect(),"0") ? StorePresenter.COLLECT : StorePresenter.UNCOLLECT;
        // An empty group-buy text falls back to a fixed notice, so the remark line is shown either
        // way.
        if(TextUtils.isEmpty(details.getStore().getGroup_buy())){
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("暂不支持团购券优惠");
        }else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(details.getStore().getGroup_buy());
        }
        // contentIsShow has just made the ad row visible; it is hidden again when there are no ad
        // lines.
        if (details.getStore().getGundong().size() > 0){
            // The switcher loop reads text_contents on every tick, so replacing the list changes
            // what later ticks show.
            text_contents = details.getStore().getGundong();
            setTextSwitcher();
        }else{
            linear_ad.setVisibility(View.GONE);
        }
        // Only one listener is kept; it receives the same details object after the header is
        // filled.
        if(netHandleListener!=null) netHandleListener.netSuccess(details);
    }

    @Override
    public void setStoreInfo(StoreMsgInfo msgInfo) {

    }

    @Override
    public void setCategory(List<CategoryInfo> categoryList) {

    }

    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {

    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {

    }

    /**
     * type is the action the presenter just completed: after COLLECT the icon shows collected and
     * the next tap will UNCOLLECT, and the reverse after UNCOLLECT.
     */
    @Override
    public void collectStatus(int type) {
        if(type == StorePresenter.COLLECT){
            imgConcern.setImageResource(R.mipmap.ic_collect_focus);
        }else {
            imgConcern.setImageResource(R.mipmap.ic_collect_normal);
        }
        collect_type = type == StorePresenter.COLLECT ? StorePresenter.UNCOLLECT : StorePresenter.COLLECT;
        // Sets the same result code after either action.
        setResult(7648);
        if(type == StorePresenter.COLLECT){
            showVToast("收藏成功");
        }else {
            showVToast("取消收藏成功");
        }
    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showShortToast(msg);
    }

    /**
     * Applies one visibility to every header view at once; used with INVISIBLE before loading and
     * VISIBLE after.
     */
    private void contentIsShow(int type){
        imgConcern.setVisibility(type);
        imgLogo.setVisibility(type);
        tvName.setVisibility(type);
        switcherAd.setVisibility(type);
        tvRemark.setVisibility(type);
        imgShare.setVisibility(type);
        linear_ad.setVisibility(type);
    }

    /**
     * Set by whoever wants the loaded details; while null, setStoreDetails notifies nobody.
     */
    NetHandleListener netHandleListener;

    public void setNetHandleListener(NetHandleListener netHandleListener) {
        this.netHandleListener = netHandleListener;
    }

    public int getId() {
        return id;
    }

    public interface NetHandleListener{
        void netSuccess(StoreDetailsInfo details);
    }

    /**
     * Only the first call installs the factory and starts the loop; later calls find textHandler
     * set and leave the running loop to pick up the new text_contents.
     */
    private void setTextSwitcher() {
        if (textHandler == null) {
            // 1. 初始化TextSwitcher的ViewFactory
            switcherAd.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // Each view the switcher creates is a single-line, 12sp white label cut off
                    // with an ellipsis, aligned left and centred vertically.
                    TextView tv = new TextView(mContext);
                    tv.setSingleLine();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(lp);
                    return tv;
                }
            });
            textHandler = new TextHandler();
            // Message 0 shows the first line at once; each tick then posts the next one.
            textHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created on the UI thread, so its messages run there and may touch switcherAd.
     */
    class TextHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStopTextSwitcher) {
                return;
            }
            // 2. 设置要显示的内容
            switcherAd.setText(text_contents.get(index_text));
            index_text++;
            if (index_text == text_contents.size()) {
                index_text = 0;
            }
            textHandler.sendEmptyMessageDelayed(0, 2500);
        }
    }

}
