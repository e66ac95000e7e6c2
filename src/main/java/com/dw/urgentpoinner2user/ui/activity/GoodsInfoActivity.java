/*
 * Shows one goods item passed in the intent under "goods". The name and price are set at once from
 * that object, then StorePresenter is asked for the item's detail text and images, which come back
 * through setGoodsImage. The activity implements the whole StoreView interface, but only the
 * goods-image, progress and toast callbacks do anything here; the store, category, order, comment
 * and collect callbacks are empty. An ExceptionView shows a loading message until the reply
 * arrives, and a no-data message if the reply is empty. Tapping a detail image opens
 * ImageViewerActivity with that image's URL.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.GoodsImageAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.CatAndGoodsInfo;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.ExceptionView;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;

import java.util.List;

public class GoodsInfoActivity extends BaseDialogActivity implements StoreView {

    @BindView(R.id.goodsInfo_back)
    TextView back;
    @BindView(R.id.goodsInfo_name)
    TextView goodsInfoName;
    @BindView(R.id.goodsInfo_price)
    TextView goodsInfoPrice;
    @BindView(R.id.goodsInfo_exceptionView)
    ExceptionView exceptionView;
    @BindView(R.id.goodsInfo_desc)
    TextView desc;
    @BindView(R.id.goodsInfo_listView)
    MyListView listView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    private Context mContext;
    private StorePresenter mPresenter;
    /**
     * Read from the intent in initData. It stays null if no "goods" extra was sent, and then no
     * request is made and the name and price stay unset.
     */
    private CatAndGoodsInfo goodsInfo;
    private GoodsImageAdapter imageAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        mPresenter = StorePresenter.newInstance(this, mContext);
        goodsInfo = (CatAndGoodsInfo) getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void initView() {
        titleName.setText("商品信息");

        listView.setFocusable(false);
        listView.setAdapter(imageAdapter = new GoodsImageAdapter(mContext));

        exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "正在加载请稍等...");

        if (goodsInfo != null) {
            goodsInfoName.setText(goodsInfo.getTitle());
            goodsInfoPrice.setText("￥" + goodsInfo.getPrices());
            // getId() must hold a decimal integer string, or Integer.parseInt throws
            // NumberFormatException before any request is sent.
            mPresenter.getGoodsInfo(Integer.parseInt(goodsInfo.getId()));
        }
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, ImageViewerActivity.class);
                // position indexes the adapter's data directly, so it follows the order in which
                // setGoodsImage added the images.
                mIntent.putExtra("url", imageAdapter.getAllData().get(position).getUrl());
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * title_menu is wired here but has no case, so clicks on it do nothing; both back controls
     * close the activity.
     */
    @OnClick({R.id.goodsInfo_back, R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goodsInfo_back:
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void setStoreList(List<StoreListInfo> storeList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo details) {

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

    @Override
    public void collectStatus(int type) {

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

    @Override
    public void setGoodsImage(GoodsImageInfo goodsImages) {
        // The no-data branch runs only when both parts are missing: with no images and empty
        // content, the no-data message replaces the loading one and both the text and the list are
        // hidden. getList() must not be null, since size() is called on it.
        if (goodsImages.getList().size() <= 0 && TextUtils.isEmpty(goodsImages.getContent())) {
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "该商品暂无详情描述哟");

            desc.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            return;
        }
        exceptionView.hide();

        // For example, with three images and empty content the description is hidden, the list is
        // shown and three rows are appended.
        if (TextUtils.isEmpty(goodsImages.getContent())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(goodsImages.getContent());
        }

        listView.setVisibility(View.VISIBLE);
        // addAll appends to what the adapter already holds; the only request in this class is the
        // one sent from initView.
        imageAdapter.addAll(goodsImages.getList());
    }
}
