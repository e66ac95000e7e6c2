/*
 * Shows a paged list of stores near the device's current position, sortable by distance, sales or
 * price and filterable by category. Every query goes through StorePresenter.getStoreList with the
 * latitude and longitude from MyApplication.bdLocation plus the shared fields cat_id, order,
 * search, page and cid, and results come back through the StoreView callback setStoreList. The
 * isRefresh flag, set just before each request, tells setStoreList whether to replace the
 * adapter's rows or append to them. Category data is fetched only when the category tab needs it
 * and is shown in a CategorySelector, and a choice there restarts the list from page one.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.NearShopAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.CategorySelector;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class NearShopActivity extends BaseDialogActivity implements StoreView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.nearShop_img_distance)
    ImageView imgDistance;
    @BindView(R.id.nearShop_img_sales)
    ImageView imgSales;
    @BindView(R.id.nearShop_img_price)
    ImageView imgPrice;
    @BindView(R.id.nearShop_img_classify)
    ImageView imgClassify;
    @BindView(R.id.nearShop_easyRecyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.nearShop_linear_distance)
    LinearLayout linearDistance;
    @BindView(R.id.nearShop_linear_sales)
    LinearLayout linearSales;
    @BindView(R.id.nearShop_linear_price)
    LinearLayout linearPrice;
    @BindView(R.id.nearShop_linear_classify)
    LinearLayout linearClassify;
    @BindView(R.id.nearShop_tv_distance)
    TextView tvDistance;

    @BindView(R.id.nearShop_tv_sales)
    TextView tvSales;
    @BindView(R.id.nearShop_tv_price)
    TextView tvPrice;
    @BindView(R.id.nearShop_tv_classify)
    TextView tvClassify;
    @BindView(R.id.near_shop_linear_option)
    LinearLayout linear_option;
    private NearShopAdapter nearShopAdapter;
    private CategorySelector categorySelector;

    /**
     * Search text sent with every list request; initData replaces this default with the "search"
     * intent extra.
     */
    private String search = "";
    /**
     * One-based page number, reset to 1 by each refresh, sort change or category change, and
     * advanced by one on each load-more tap.
     */
    private int page = 1;
    private int cat_id = 0;//分类id
    /**
     * cat_id and cid are sent as separate filters, and each selector callback sets one and zeroes
     * the other; the initial cid comes from the "cat_id" intent extra while cat_id starts at 0.
     */
    private int cid = 0;
    /**
     * Sort code sent to the presenter: 0 until a sort tab is tapped, then one of the pairs 5/6,
     * 3/4 or 1/2 chosen in getOrderType.
     */
    private int order = 0;
    /**
     * True when the next setStoreList result should replace the list rather than append to it.
     */
    private boolean isRefresh = true;
    /**
     * Tab id from the previous getOrderType call (1 distance, 2 sales, 3 price, 0 none), used to
     * tell a first tap from a repeat tap.
     */
    private int last_click = 0;
    private Context mContext;
    private StorePresenter mPresenter;
    private String title = "";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_near_shop;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = StorePresenter.newInstance(this, mContext);
        categorySelector = CategorySelector.init(this);
        // The incoming "cat_id" extra fills cid, not cat_id, so the first request filters by cid;
        // it is 0 when the extra is absent.
        cid = getIntent().getIntExtra("cat_id", 0);
        search = getIntent().getStringExtra("search");
        title = getIntent().getStringExtra("cat_name");
    }

    @Override
    protected void initView() {
        // A null or empty title falls back to the default heading and tab label.
        titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
        tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshingColorResources(R.color.colorMyBlack, R.color.colorYellow);
        // The adapter is created here, and initListener attaches its load-more and item listeners
        // to this same instance, so it must exist before those listeners are set.
        recyclerView.setAdapter(nearShopAdapter = new NearShopAdapter(mContext));
        // First request: page 1 with order 0 and the intent's filters; the coordinates are turned
        // into strings by concatenating them with an empty string.
        mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page, cid);
    }

    @Override
    protected void initListener() {
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // The assignment page = 1 both resets the field and passes 1, so a later load-more
                // asks for page 2.
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
            }
        });

        nearShopAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                isRefresh = false;
                // Pre-increment stores and sends the next page, e.g. page 1 becomes 2 before the
                // call; isRefresh is false so the result is appended.
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, ++page, cid);
            }
        });

        nearShopAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                // The row's string id is parsed to an int for the detail screen, so a non-numeric
                // id throws NumberFormatException here.
                mIntent.putExtra("id", Integer.parseInt(nearShopAdapter.getAllData().get(position).getId()));
                startActivity(mIntent);
            }
        });

        //点击分类二级菜单栏
        categorySelector.setOnSelectorListener(new CategorySelector.OnSelectorListener() {
            @Override
            public void onChildSelector(int id, String name) {
                // A child choice filters by cat_id and zeroes cid, then reloads from page 1 with
                // the new title.
                title = name;
                titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
                tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
                cat_id = id;
                cid = 0;
                isRefresh = true;
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
            }

            @Override
            public void onParentSelector(int cid_p, String name) {
                // A parent choice does the reverse: cat_id is zeroed and cid_p becomes cid;
                // passing cid_p is the same as passing the cid just stored.
                title = name;
                titleName.setText(TextUtils.isEmpty(title) ? "附近商家" : title);
                tvClassify.setText(TextUtils.isEmpty(title) ? "分类" : title);
                cat_id = 0;
                cid = cid_p;
                isRefresh = true;
                mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid_p);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.title_menu, R.id.nearShop_linear_distance, R.id.nearShop_linear_sales, R.id.nearShop_linear_price, R.id.nearShop_linear_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_menu:
                break;
            case R.id.nearShop_linear_distance:
                //距离
                getOrderType(1);
                break;
            case R.id.nearShop_linear_sales:
                //销量
                getOrderType(2);
                break;
            case R.id.nearShop_linear_price:
                //价格
                getOrderType(3);
                break;
            case R.id.nearShop_linear_classify:
                //分类
                if (categorySelector.isExist()) {
                    categorySelector.show(linear_option);
                } else {
                    mPresenter.getCategory();
                }
                break;
        }
    }

    //初始化全部距离销量、价格视图
    private void getOrderType(int id) {
        // All three sort icons and labels are reset first so only the tapped tab ends up with an
        // arrow icon.
        imgPrice.setImageResource(R.mipmap.ic_saixuan_empty);
        imgSales.setImageResource(R.mipmap.ic_saixuan_empty);
        imgDistance.setImageResource(R.mipmap.ic_saixuan_empty);
        tvDistance.setTextColor(getResources().getColor(R.color.colorTextGary));
        tvSales.setTextColor(getResources().getColor(R.color.colorTextGary));
        tvPrice.setTextColor(getResources().getColor(R.color.colorTextGary));
        switch (id) {
            case 1:
                //距离
                if (last_click != id) {
                    imgDistance.setImageResource(R.mipmap.ic_shaixuan_xia);
                    order = 5;
                } else {
                    if (order == 5) {
                        imgDistance.setImageResource(R.mipmap.ic_shaixuan_shang);
                        order = 6;
                    } else if (order == 6) {
                        imgDistance.setImageResource(R.mipmap.ic_shaixuan_xia);
                        order = 5;
                    }
                }
                break;
            case 2:
                //销量
                if (last_click != id) {
                    imgSales.setImageResource(R.mipmap.ic_shaixuan_xia);
                    order = 3;
                } else {
                    if (order == 3) {
                        imgSales.setImageResource(R.mipmap.ic_shaixuan_shang);
                        order = 4;
                    } else if (order == 4) {
                        imgSales.setImageResource(R.mipmap.ic_shaixuan_xia);
                        order = 3;
                    }
                }
                break;
            case 3:
                //价格
                if (last_click != id) {
                    order = 1;
                    imgPrice.setImageResource(R.mipmap.ic_shaixuan_xia);
                } else {
                    if (order == 1) {
                        order = 2;
                        imgPrice.setImageResource(R.mipmap.ic_shaixuan_shang);
                    } else if (order == 2) {
                        order = 1;
                        imgPrice.setImageResource(R.mipmap.ic_shaixuan_xia);
                    }
                }
                break;
        }
        // Stored after the switch so the next tap can compare against it; page is reset because
        // any sort change restarts the list from its first page.
        last_click = id;
        isRefresh = true;
        mPresenter.getStoreList(MyApplication.bdLocation.getLatitude() + "", MyApplication.bdLocation.getLongitude() + "", cat_id, order, search, page = 1, cid);
    }

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {
        // Clearing only on refresh keeps earlier pages when a load-more result arrives; an empty
        // list on refresh leaves the adapter empty.
        if (isRefresh) {
            nearShopAdapter.clear();
        }
        nearShopAdapter.addAll(storeList);
    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {

    }

    @Override
    public void setStoreInfo(StoreMsgInfo msgInfo) {

    }


    @Override
    public void setCategory(List<CategoryInfo> categoryList) {
        // The selector is shown under linear_option before its data is filled in from the
        // presenter's result.
        categorySelector.show(linear_option);
        categorySelector.setData(categoryList);
    }

    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {

    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {
    }

    @Override
    public void collectStatus(int type) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {

    }

    /**
     * These three bridge the StoreView progress and message callbacks to the matching helpers of
     * BaseDialogActivity.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the selector created in initData once the activity's own teardown has run.
        categorySelector.clear();
    }
}
