/*
 * Home screen fragment: it finds the device location once, asks HomePresenter for the home-page
 * data with those coordinates, and fills the banner, category grid, promo images and shop list
 * when the presenter calls getIndexData back. MyApplication.bdLocation holds the location fix and
 * indexInfo holds the last usable response. Both fields decide whether taps and pull-to-refresh do
 * anything. initView and initListener use mContext, handler and mPresenter, which initData sets,
 * so initData has to run before them. Screens opened with startActivityForResult can return result
 * code 7648, which reloads the data and replaces the address text.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.HomeShopListAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.ChannelInfoBean;
import com.dw.urgentpoinner2user.bean.HomeIndexInfo;
import com.dw.urgentpoinner2user.customview.GradationScrollView;
import com.dw.urgentpoinner2user.customview.GridViewGallery;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.iview.HomeView;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.presenter.HomePresenter;
import com.dw.urgentpoinner2user.tool.BDLocationUtil;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.MLog;
import com.dw.urgentpoinner2user.tool.ShareUtils;
import com.dw.urgentpoinner2user.tool.StatusBarUtil;
import com.dw.urgentpoinner2user.ui.activity.GroupBuyActivity;
import com.dw.urgentpoinner2user.ui.activity.NearShopActivity;
import com.dw.urgentpoinner2user.ui.activity.SearchActivity;
import com.dw.urgentpoinner2user.ui.activity.SelectLocationActivity;
import com.dw.urgentpoinner2user.ui.activity.ShippingFreeActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;
import com.dw.urgentpoinner2user.ui.activity.WebActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseUiFragment implements GradationScrollView.ScrollViewListener , HomeView {
    @BindView(R.id.home_banner)
    BGABanner banner;
    @BindView(R.id.home_gradationScrollView)
    GradationScrollView gradationScrollView;
    @BindView(R.id.home_tv_shengxian)
    TextView tvShengxian;
    @BindView(R.id.home_tv_waimai)
    TextView tvWaimai;
    @BindView(R.id.home_img_shop_more)
    ImageView imgShopMore;
    @BindView(R.id.home_img_food)
    ImageView imgFood;
    @BindView(R.id.home_img_shipping)
    ImageView imgShipping;
    @BindView(R.id.home_img_bonus)
    ImageView imgBonus;
    @BindView(R.id.home_img_package)
    ImageView imgPackage;
    @BindView(R.id.home_tv_tiyanquan)
    TextView tvTiyanquan;
    @BindView(R.id.home_listView)
    MyListView listView;
    @BindView(R.id.home_gridViewGallery)
    GridViewGallery gridViewGallery;
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_lable)
    View lable;
    @BindView(R.id.home_title)
    LinearLayout linear_title;
    @BindView(R.id.home_tv_address)
    TextView tvAddress;
    @BindView(R.id.home_tv_search)
    TextView tvSearch;
    /**
     * Category ids for the two fixed category labels, found by exact title match in getIndexData;
     * they stay 0 if no title matches.
     */
    private int shengxain_id, waimai_id;
    private BDLocationUtil bdLocationUtil;
    private HomePresenter mPresenter;
    /**
     * Last response whose category list was non-empty; null until then, and onClick refuses every
     * tap while it is null.
     */
    private HomeIndexInfo indexInfo;
    private HomeShopListAdapter shopListAdapter;
    /**
     * Rebuilt on every getData call, so it only holds the channels of the latest response.
     */
    private List<ChannelInfoBean> Channellist;
    private Context mContext;
    private Handler handler;

    /**
     * The string is stored under "ARGS", but nothing in this class reads it back.
     */
    public static HomeFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field from the inflated layout; any use of those fields before
        // this point would find them null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        handler = new Handler();
        mPresenter = HomePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        // Placeholder address text, shown until the location callback replaces it with a place or
        // street name.
        tvAddress.setText("千里之外...");
        // Spinner stays up until the location callback or its error path dismisses it.
        showVIndeterminate();
        // 解除ListView焦点
        listView.setFocusable(false);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorMyBlack), getResources().getColor(R.color.colorYellow));
        StatusBarUtil.setTitleHeight(lable, mContext, R.color.Transparent, 0);
        listView.setAdapter(shopListAdapter = new HomeShopListAdapter(mContext));
        // Starts one location lookup. On success the fix is saved app-wide and the client is
        // stopped, so later refreshes reuse the first fix rather than a fresh one.
        bdLocationUtil = new BDLocationUtil(getActivity().getApplicationContext(), new BDLocationUtil.LocationListener() {
            @Override
            public void getLocation(final BDLocation location) {
                new Thread() {
                    @Override
                    public void run() {
                        // View updates are posted through the handler made in initData, so
                        // tvAddress is changed from the thread that created that handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The first POI name is preferred; the street is the fallback when
                                // the POI list is null or empty.
                                if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                                    tvAddress.setText("" + location.getPoiList().get(0).getName());
                                } else {
                                    tvAddress.setText(location.getStreet());
                                }
                            }
                        });
                    }
                }.start();
                MyApplication.bdLocation = location;
                bdLocationUtil.getmLocationClient().stop();
                dismissIndeterminate();
                // Coordinates are sent to the presenter as decimal strings, for example "31.2" and
                // "121.4".
                mPresenter.getIndexData("" + location.getLatitude(), "" + location.getLongitude());
            }

            @Override
            public void error(String msg) {
                showVToast(msg);
                dismissIndeterminate();
                // With no fix the data is still requested, using "0","0" as coordinates.
                // MyApplication.bdLocation stays null, so onClick and pull-to-refresh stay
                // blocked.
                mPresenter.getIndexData("0", "0");
            }
        }).start();
    }

    @Override
    protected void initListener() {
        // 图片加载器
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                // Banner image paths are relative and are prefixed with the app host;
                // R.mipmap.img_test1 is the placeholder image.
                GlideImageLoader.load(mContext, (ImageView) view, "http://app-host.example/" + ((HomeIndexInfo.BannerBean) model).getImg(), R.mipmap.img_test1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                // The shop id arrives as a string and is parsed to int; a non-numeric id would
                // throw NumberFormatException here.
                mIntent.putExtra("id", Integer.parseInt(shopListAdapter.getAllData().get(position).getId()));
                startActivity(mIntent);
            }
        });

        banner.setDelegate(new BGABanner.Delegate<ImageView, Object>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Object model, int position) {
                if (!TextUtils.isEmpty(((HomeIndexInfo.BannerBean) model).getUrl())) {
                    String url = ((HomeIndexInfo.BannerBean) model).getUrl();
                    // A url beginning with "WEB" carries a shop id after the prefix. For example
                    // "WEB123" gives substring(3) = "123", so the shop details screen opens with
                    // id 123.
                    if (url.startsWith("WEB")) {
                        Intent mIntent = new Intent(mContext, ShopDetailsActivity.class);
                        mIntent.putExtra("id", Integer.parseInt(url.substring(("WEB").length(), url.length())));
                        startActivity(mIntent);
                    } else {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // Any other url is a path on the app host, with RUrl.LATLNG() appended.
                        intent.putExtra("url", "http://app-host.example/" + ((HomeIndexInfo.BannerBean) model).getUrl() + RUrl.LATLNG());
                        intent.putExtra("share", true);
                        startActivity(intent);
                    }
                }
            }
        });
        gradationScrollView.setScrollViewListener(this);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no stored location no request is sent, so the spinner is stopped here;
                // otherwise dismissVIndeterminate stops it when the presenter responds.
                if (MyApplication.bdLocation == null) {
                    refreshLayout.setRefreshing(false);
                } else {
                    mPresenter.getIndexData("" + MyApplication.bdLocation.getLatitude(), "" + MyApplication.bdLocation.getLongitude());
                }
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title bar fades in over the first 100dp of scroll. At or above the top it is fully
        // transparent and loses its click listener.
        if (y <= 0) {
            linear_title.setBackgroundColor(Color.argb(0, 57, 58, 63));
            linear_title.setOnClickListener(null);
        } else if (y > 0 && y <= DisplayUtil.dip2px(mContext, 100)) {
            // Alpha grows linearly with scroll. If dip2px gives 300 px for 100dp, then y = 150
            // gives scale 0.5 and alpha 127.5, which is truncated to 127.
            float scale = (float) y / DisplayUtil.dip2px(mContext, 100);
            float alpha = (255 * scale);
            linear_title.setBackgroundColor(Color.argb((int) alpha, 57, 58, 63));
        } else {
            linear_title.setBackgroundColor(Color.argb(255, 57, 58, 63));
            linear_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @OnClick({R.id.home_tv_shengxian, R.id.home_tv_waimai, R.id.home_img_shop_more,
            R.id.home_img_food, R.id.home_img_shipping, R.id.home_img_bonus, R.id.home_img_package,
            R.id.home_tv_tiyanquan, R.id.home_tv_address, R.id.home_tv_search})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        Class clazz = null;
        // Every target below needs loaded data and a location fix, so with either one missing the
        // tap only shows a toast.
        if (indexInfo == null) {
            showVToast("网络无连接，请刷新重试");
            return;
        }
        if (MyApplication.bdLocation == null) {
            showVToast("定位失败，开启定位权限我们将更好的为您服务");
            return;
        }
        switch (view.getId()) {
            case R.id.home_tv_address:
                clazz = SelectLocationActivity.class;
                break;
            case R.id.home_tv_search:
                clazz = SearchActivity.class;
                break;
            case R.id.home_tv_shengxian:
                // This label needs at least one category and the next one needs at least two. The
                // extra sent is the id matched by title, not the list entry at that index.
                if (indexInfo == null || indexInfo.getCat_list() == null || indexInfo.getCat_list().size() <= 0)
                    return;
                clazz = NearShopActivity.class;
                mIntent.putExtra("cat_id", shengxain_id);
                mIntent.putExtra("cat_name", HUtil.ValueOf(tvShengxian));
                break;
            case R.id.home_tv_waimai:
                if (indexInfo == null || indexInfo.getCat_list() == null || indexInfo.getCat_list().size() <= 1)
                    return;
                clazz = NearShopActivity.class;
                mIntent.putExtra("cat_id", waimai_id);
                mIntent.putExtra("cat_name", HUtil.ValueOf(tvWaimai));
                break;
            case R.id.home_img_shop_more:
                clazz = NearShopActivity.class;
                break;
            case R.id.home_img_food:
                clazz = WebActivity.class;
                mIntent.putExtra("url", "http://app-host.example/" + indexInfo.getSpe_food().getUrl() + RUrl.LATLNG());
                mIntent.putExtra("share", true);
                break;
            case R.id.home_img_shipping:
                // Sharing happens only when isLogin returns true. clazz stays null, so no activity
                // is started afterwards. The share link carries the user's id as the pid query
                // value.
                if (MyApplication.isLogin(mContext, this))
                    ShareUtils.share(getActivity(), "http://app-host.example/userside.php/index/register/?pid=" + MyApplication.userInfo.getId(), "示例外卖红包相送", "分享得红包哟！", new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            showVToast("分享失败:" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                break;
            case R.id.home_img_bonus:
                clazz = ShippingFreeActivity.class;
                break;
            case R.id.home_img_package:
                clazz = WebActivity.class;
                mIntent.putExtra("url", "http://app-host.example/" + indexInfo.getSpe_package().getUrl() + RUrl.LATLNG());
                MLog.e(getClass(), "http://app-host.example/" + indexInfo.getSpe_package().getUrl() + RUrl.LATLNG());
                mIntent.putExtra("share", true);
                break;
            case R.id.home_tv_tiyanquan:
                clazz = GroupBuyActivity.class;
                break;
            default:
                break;
        }
        // clazz is only null for the share case and the default branch. Every target is opened
        // with request code 0, and onActivityResult checks only the result code.
        if (clazz != null) {
            mIntent.setClass(mContext, clazz);
            startActivityForResult(mIntent, 0);
        }
    }

    @Override
    public void showVIndeterminate() {
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
        // Also ends a pull-to-refresh started in onRefresh, so the same presenter callback clears
        // both kinds of progress.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void showVToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void getIndexData(HomeIndexInfo indexInfo) {
        // A response with an empty category list is ignored apart from stopping the refresh
        // spinner. indexInfo then keeps its previous value, or stays null.
        refreshLayout.setRefreshing(false);
        if (indexInfo.getCat_list().size() > 0) {
            this.indexInfo = indexInfo;
            banner.setData(indexInfo.getBanner(), null);
            // Categories become grid channels through getData, which also wires each channel's tap
            // to the nearby-shops screen.
            gridViewGallery.setList(getData(indexInfo.getCat_list()));
            GlideImageLoader.load(mContext, imgFood, indexInfo.getSpe_food().getImg(), R.mipmap.ic_default_img);
            GlideImageLoader.load(mContext, imgShipping, indexInfo.getSpe_bonus().getImg(), R.mipmap.ic_default_img);
            GlideImageLoader.load(mContext, imgBonus, indexInfo.getSpe_shipping().getImg(), R.mipmap.ic_default_img);
            GlideImageLoader.load(mContext, imgPackage, indexInfo.getSpe_package().getImg(), R.mipmap.ic_default_img);
            shopListAdapter.addAll(indexInfo.getStore());
            // indexInfo is already non-null with a non-empty list at this point, because it passed
            // the size check above.
            if (indexInfo == null || indexInfo.getCat_list() == null || indexInfo.getCat_list().size() <= 0)
                return;
            // If two categories share a matching title, the later one wins, because each match
            // overwrites the id and label.
            for (int i = 0; i < indexInfo.getCat_list().size(); i++) {
                if (indexInfo.getCat_list().get(i).getTitle().equals("生鲜食材")) {
                    shengxain_id = Integer.parseInt(indexInfo.getCat_list().get(i).getId());
                    tvShengxian.setText(indexInfo.getCat_list().get(i).getTitle());
                }
                if (indexInfo.getCat_list().get(i).getTitle().equals("餐饮外卖")) {
                    tvWaimai.setText(indexInfo.getCat_list().get(i).getTitle());
                    waimai_id = Integer.parseInt(indexInfo.getCat_list().get(i).getId());

                }
            }
        }
    }

    /**
     * Converts each category into a ChannelInfoBean with its parsed int id, title and logo. A
     * non-numeric id throws NumberFormatException and stops the conversion.
     */
    public List<ChannelInfoBean> getData(final List<HomeIndexInfo.CatListBean> catList) {
        Channellist = new ArrayList<>();
        for (HomeIndexInfo.CatListBean data : catList) {
            ChannelInfoBean channelInfoBean = new ChannelInfoBean(Integer.parseInt(data.getId()), data.getTitle(), data.getLogo());
            Channellist.add(channelInfoBean);
            channelInfoBean.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    Intent mIntent = new Intent(mContext, NearShopActivity.class);
                    // The click position indexes catList, the list captured by this closure. The
                    // grid must report positions in the same order as the returned list, which
                    // mirrors catList.
                    mIntent.putExtra("cat_id", Integer.parseInt(catList.get(position).getId()));
                    mIntent.putExtra("cat_name", catList.get(position).getTitle());
                    startActivity(mIntent);
                }
            });
        }
        return Channellist;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 7648 the home data is reloaded with the stored location and the address
        // label takes the "str" extra from the returned intent.
        if (resultCode == 7648) {
            mPresenter.getIndexData("" + MyApplication.bdLocation.getLatitude(), "" + MyApplication.bdLocation.getLongitude());
            tvAddress.setText(data.getStringExtra("str"));
        }
    }
}
