/*
 * Shows a shop's details on a tab hosted by ShopDetailsActivity: name, address, delivery method,
 * phone, opening hours, notice, two licence images and a grid of shop photos. initData takes the
 * host activity and creates the StorePresenter. initView then asks that presenter for the store
 * info by the activity's id, and this depends on initData having run first. The StoreView callback
 * setStoreInfo fills the views. Of the StoreView callbacks, only setStoreInfo does work here, and
 * the progress and toast calls are passed to BaseUiFragment.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.StoreImageAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.MyGridView;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.ui.activity.ImageViewerActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;

import java.util.List;

public class ShopInfoFragment extends BaseUiFragment implements StoreView {

    @BindView(R.id.shopInfo_tv_main)                    TextView tvMain;
    @BindView(R.id.shopInfo_tv_time)                    TextView tvTime;
    @BindView(R.id.shopInfo_tv_distribution)            TextView tvDistribution;
    @BindView(R.id.shopInfo_tv_address)                 TextView tvAddress;
    @BindView(R.id.shopInfo_tv_phone)                   TextView tvPhone;
    @BindView(R.id.shopInfo_tv_remark)                  TextView tvRemark;
    @BindView(R.id.shopInfo_img_food_license)           ImageView imgFoodLicense;
    @BindView(R.id.shopInfo_img_business_license)       ImageView imgBusinessLicense;

    @BindView(R.id.shopInfo_myGridView_image)           MyGridView gridView;
    @BindView(R.id.shopInfo_textview_dianpu)           TextView txtStore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // Binding must happen before any init method uses the annotated views; a missing id in
        // fragment_shop_info fails here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static ShopInfoFragment newInstance(String content){
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", content);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * presenter
     */
    private StorePresenter mPresenter;

    private Context mContext;

    private ShopDetailsActivity mActivity;

    @Override
    protected void initData() {
        mContext = getActivity();
        // The cast requires the host to be ShopDetailsActivity, otherwise a ClassCastException is
        // thrown; its getId supplies the store to load.
        mActivity = (ShopDetailsActivity) getActivity();
        mPresenter = StorePresenter.newInstance(this, mContext);
    }

    private StoreImageAdapter imageAdapter;

    @Override
    protected void initView() {
        // The request goes out before the adapter is created, so setStoreInfo would hit a null
        // imageAdapter if the presenter replied synchronously.
        mPresenter.getStoreInfo(mActivity.getId());
        // Keeping the grid unfocusable stops it from taking focus when it becomes visible.
        gridView.setFocusable(false);
        gridView.setAdapter(imageAdapter = new StoreImageAdapter(mContext));

        // The photo header and grid stay hidden until setStoreInfo finds at least one image.
        txtStore.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, ImageViewerActivity.class);
                // The tapped position indexes the adapter's full data list, and that entry is
                // passed as the "url" extra for the viewer.
                mIntent.putExtra("url",imageAdapter.getAllData().get(position));
                startActivity(mIntent);
            }
        });
    }

    // Colours the three-character label at the start of the text
    private CharSequence setTextBlack(String content) {
        // Content must have at least three characters, or setSpan throws. For example, "地址："
        // followed by an address colours indexes 0 to 2, the label with its colon. For the
        // five-character opening-hours label, only the first three characters are coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // getResources needs the fragment to be attached, so this is only safe while a response
        // arrives with the view still alive.
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorTextBlack));
        builder.setSpan(blackSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void setStoreList(List<StoreListInfo> infoList) {

    }

    @Override
    public void setStoreDetails(StoreDetailsInfo detailsInfo) {

    }

    @Override
    public void setStoreInfo(final StoreMsgInfo msgInfo) {
        tvAddress.setText(setTextBlack("地址：" + msgInfo.getStore().getAddress()));
        tvDistribution.setText(setTextBlack("配送：" + msgInfo.getShipping().getShipping_name()));
        tvMain.setText(setTextBlack("店名：" + msgInfo.getStore().getShang_name()));
        tvPhone.setText(setTextBlack("电话：" + msgInfo.getStore().getTel()));

        GlideImageLoader.load(getActivity(), imgFoodLicense,
                msgInfo.getStore().getFood_license(), R.mipmap.ic_default_ad);
        GlideImageLoader.load(getActivity(), imgBusinessLicense,
                msgInfo.getStore().getBusiness_license(), R.mipmap.ic_default_ad);

        // The images are appended to whatever the adapter already holds, so a second callback
        // would add them again.
        imageAdapter.addAll(msgInfo.getStore().getImgs());

        tvRemark.setText(msgInfo.getStore().getNotice());
        // Opening hours have three cases. An empty or null value shows the not-set text. Exactly
        // "00:00-00:00" shows the all-day text. Any other value, such as "08:00-22:00", is shown
        // as it is.
        if (TextUtils.isEmpty(msgInfo.getStore().getOpen_time())){
            tvTime.setText(setTextBlack("营业时间：" + "未设置"));
        } else if (TextUtils.equals("00:00-00:00", msgInfo.getStore().getOpen_time())){
            tvTime.setText(setTextBlack("营业时间：" + "全天"));
        } else {
            tvTime.setText(setTextBlack("营业时间：" + msgInfo.getStore().getOpen_time()));
        }


        // The listener is set again on each callback and replaces the previous one, so a tap uses
        // the latest store's name and phone.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogUtils.Cell(mContext, msgInfo.getStore().getShang_name(),
                        msgInfo.getStore().getTel());
            }
        });

        // The grid and its header are shown only when the image list is non-null and non-empty.
        // Otherwise they stay hidden, even if the adapter kept images from an earlier call.
        if (msgInfo.getStore().getImgs()!=null &&
                msgInfo.getStore().getImgs().size()>0){
            txtStore.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            txtStore.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCategory(List<CategoryInfo> infoList) {

    }

    @Override
    public void setDoneInfo(OrderDoneInfo doneInfo) {

    }

    @Override
    public void setCommentInfo(StoreCommentInfo commentInfo) {

    }

    @Override
    public void collectStatus(int status) {

    }

    @Override
    public void setGoodsImage(GoodsImageInfo imageInfo) {

    }

    /**
     * These three StoreView callbacks only pass the presenter's progress and message requests to
     * the base fragment.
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
    public void showVToast(String text) {
        super.showToast(text);
    }
}
