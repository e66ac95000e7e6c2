/*
 * Shows one store's goods as a category column beside a pinned-section goods list, and drives the
 * cart bar at the bottom. The host ShopDetailsActivity delivers store data to netSuccess, which
 * flattens categories and their goods into catAndGoodsInfos and attaches the goods adapter. The
 * adapter's add and cut callbacks change ShoppingCart, and the cart's change callback recounts
 * rows and redraws the bar through setShowType. Checkout calls StorePresenter.checkOut, whose
 * answer arrives in setDoneInfo and opens the order screen; an OK result clears the cart. initView
 * and initListener use the objects that initData creates.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ShopGoodsAdapter;
import com.dw.urgentpoinner2user.adapter.ShopGoodsCatAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.CatAndGoodsInfo;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.ExceptionView;
import com.dw.urgentpoinner2user.customview.GoodsSpecSelector;
import com.dw.urgentpoinner2user.customview.MoveImageView;
import com.dw.urgentpoinner2user.customview.ShoppingCart;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.ui.activity.GoodsInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.OrderInfoActivity;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺-商品
 */

public class ShopGoodsFragment extends BaseUiFragment implements StoreView, ShopDetailsActivity.NetHandleListener {

    /**
     * Bottom cart bar; tapping it opens the cart popup, but only while the cart holds goods.
     */
    @BindView(R.id.shopGoods_relative_car)
    RelativeLayout relativeCar;

    /**
     * Count badge on the cart icon, driven by setShowCartNum.
     */
    @BindView(R.id.shopGoods_tv_carNum)
    TextView tvCarNum;
    /**
     * Extra-fee line for lunch box and shipping fee; setShowType shows it only when the cart is
     * non-empty and store details are loaded.
     */
    @BindView(R.id.shopGoods_free)
    TextView tv_free;
    @BindView(R.id.shopGoods_tv_priceSum)
    TextView tvPriceSum;
    /**
     * Serves both as the checkout button and as the minimum-order label; setShowType decides its
     * text and enabled state.
     */
    @BindView(R.id.shopGoods_tv_submit)
    TextView tvSubmit;
    @BindView(R.id.shopGoods_exceptionView)
    ExceptionView exceptionView;
    @BindView(R.id.shopGoods_cat)
    ListView listView_Cat;
    /**
     * Rows of this list are the positions of catAndGoodsInfos, so category header rows and goods
     * rows share one index space.
     */
    @BindView(R.id.shopGoods_goodsListView)
    PinnedSectionListView listView_goods;
    /**
     * Cart icon: grey when the cart is empty, coloured otherwise, and the landing point of the add
     * animation.
     */
    @BindView(R.id.gouwuche)
    ImageView gouwuche;
    /**
     * Container that temporarily hosts the flying image; animation coordinates are relative to its
     * top-left corner.
     */
    @BindView(R.id.shopGoods_parent)
    RelativeLayout linear_parent;


    private ShopGoodsCatAdapter catAdapter;
    private ShopGoodsAdapter goodsAdapter;
    private ShoppingCart shoppingCart;
    private GoodsSpecSelector specSelector;
    private StorePresenter mPresenter;
    private Context mContext;
    private ShopDetailsActivity mActivity;
    private StoreDetailsInfo storeDetailsInfo;

    /**
     * Flattened goods list: each category entry is followed by its goods. Because its indices
     * equal goods-list positions, it is what maps between the two lists.
     */
    private List<CatAndGoodsInfo> catAndGoodsInfos = new ArrayList<>();
    /**
     * True while a category tap or the top position should stop onScroll from re-selecting a
     * category; any scroll-state change sets it back to false.
     */
    private boolean isCatClick = false;

    /**
     * Puts the given string into the arguments under the key "ARGS".
     */
    public static ShopGoodsFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("ARGS", content);
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        // Binds the @BindView fields to the inflated layout; they are null until this runs.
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
        // The cast fails with ClassCastException unless the host is ShopDetailsActivity, which
        // initListener needs in order to register for results.
        mActivity = (ShopDetailsActivity) getActivity();
        specSelector = GoodsSpecSelector.init(getActivity());
        shoppingCart = ShoppingCart.init(getActivity());
        mPresenter = StorePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        // The category adapter starts empty; netSuccess fills it.
        listView_Cat.setAdapter(catAdapter = new ShopGoodsCatAdapter(mContext));
        listView_Cat.setBackgroundColor(getResources().getColor(R.color.colorBackGroundGary));
        //关闭阴影
        listView_goods.initShadow(false);

        // storeDetailsInfo is still null here, so the bar shows the empty-cart text and a disabled
        // submit button.
        setShowType(0);

    }


    @Override
    protected void initListener() {

        // From now on, store data loaded by the activity arrives in netSuccess.
        mActivity.setNetHandleListener(this);

        //分类点击
        listView_Cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Raising the flag first keeps the onScroll calls caused by setSelection from
                // moving the highlight to another category. The loop finds the header row with the
                // tapped category's id; for example, with category A holding two goods, B's header
                // sits at index 3 (A at 0, its goods at 1 and 2).
                isCatClick = true;
                catAdapter.select(position);
                for (CatAndGoodsInfo info : catAndGoodsInfos
                        ) {
                    if (info.getId().equals(catAdapter.getAllData().get(position).getId())) {
                        listView_goods.setSelection(catAndGoodsInfos.indexOf(info));
                    }
                }
            }
        });

        //商品滑动监听
        listView_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A drag, fling or stop lets scrolling drive the category highlight again.
                isCatClick = false;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first visible row's id is matched against the category ids. On a match that
                // is not already selected, the category is highlighted, and setSelectionFromTop
                // with half the list height places its row near the vertical middle. The loop
                // stops at the first match.
                if (!isCatClick && catAdapter != null &&
                        catAdapter.getAllData() != null && catAdapter.getAllData().size() > 0) {
                    for (StoreDetailsInfo.CatListBean catListBean : catAdapter.getAllData()
                            ) {
                        if (catListBean.getId().equals(catAndGoodsInfos.get(firstVisibleItem).getId())) {
                            if (catAdapter.getSelect() != catAdapter.getAllData().indexOf(catListBean)) {
                                catAdapter.select(catAdapter.getAllData().indexOf(catListBean));
                                listView_Cat.setSelectionFromTop(catAdapter.getAllData().indexOf(catListBean),
                                        listView_Cat.getHeight() / 2);
                            }
                            break;
                        }
                    }
                }
                // At the very top the flag is raised after the sync, so later onScroll calls skip
                // syncing until the next scroll-state change.
                if (firstVisibleItem == 0) {
                    isCatClick = true;
                }
            }
        });

        //规格选择
        specSelector.setOnHandlerListener(new GoodsSpecSelector.OnHandlerListener() {
            @Override
            public void onChoiceSpec(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
                //选择规格完成后
                StoreDetailsInfo.CatListBean.GoodsListBean good = new StoreDetailsInfo.CatListBean.GoodsListBean(goods);
                // Works on a copy so the cart entry carries its own spec fields. Every chosen spec
                // writes spec, price and spec id, and appends to the title; with one chosen spec,
                // "Tea" and spec "Large" give "Tea（Large）".
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo sp : good.getGoods_spec()
                        ) {
                    if (sp.isChoice()) {
                        good.setSpec(sp.getTitle());
                        good.setPrices(sp.getPrices());
                        good.setTitle(good.getTitle() + "（" + sp.getTitle() + "）");
                        good.setSpecId(sp.getId());
                    }
                }
                // The add is followed by a redraw of the bar, because a spec pick happens outside
                // the adapter's add path.
                shoppingCart.addGoods(good);

                setShowType(shoppingCart.getCrtNum());
            }
        });


        //购物车变化
        shoppingCart.setOnHandlerListener(new ShoppingCart.OnHandlerListener() {
            @Override
            public void onCartChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList) {

                // Each row's count is reset to 0 and then copied from the cart entry with the same
                // id, but only for goods without specs, so rows of goods with specs always show 0.
                setShowType(shoppingCart.getCrtNum());

                for (CatAndGoodsInfo info : catAndGoodsInfos
                        ) {
                    info.setNum(0);
                    for (StoreDetailsInfo.CatListBean.GoodsListBean good : cartList
                            ) {
                        if (info.getId().equals(good.getId()) && info.getGoods_spec().size() < 1) {
                            info.setNum(good.getNum());
                        }
                    }
                }

                goodsAdapter.notifyDataSetChanged();

            }
        });

        shoppingCart.setOnSubmitListener(new ShoppingCart.OnSubmitListener() {
            @Override
            public void onClick() {
                //去结算
                mPresenter.checkOut(Integer.parseInt(storeDetailsInfo.getStore().getId()),
                        shoppingCart.getPriceSum());
            }
        });
    }

    @OnClick({R.id.shopGoods_relative_car,
            R.id.shopGoods_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopGoods_relative_car:
                // An empty cart opens no popup.
                if (shoppingCart.getCrtNum() > 0) {
                    shoppingCart.show(view, storeDetailsInfo);
                }
                break;
            // Reached only when setShowType has enabled the button, since a disabled view gets no
            // clicks.
            case R.id.shopGoods_tv_submit:
                //去结算
                mPresenter.checkOut(Integer.parseInt(storeDetailsInfo.getStore().getId()),
                        shoppingCart.getPriceSum());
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
        // Passes store id, store name, price total, lunch-box fee, a cart snapshot and the
        // presenter's done info. Request code 0 routes the outcome to onActivityResult.
        Intent mIntent = new Intent(mContext,OrderInfoActivity.class);
        mIntent.putExtra("store",Integer.parseInt(storeDetailsInfo.getStore().getId()));
        mIntent.putExtra("storeName",storeDetailsInfo.getStore().getShang_name());
        mIntent.putExtra("price",shoppingCart.getPriceSum());
        mIntent.putExtra("lunch_box",shoppingCart.getLunchBox());
        mIntent.putExtra("cart",(Serializable) shoppingCart.getShoppingCart());
        mIntent.putExtra("doneInfo",doneInfo);
        startActivityForResult(mIntent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A placed order empties the cart; going back from OrderInfoActivity keeps it.
        if(shoppingCart!=null && resultCode == Activity.RESULT_OK){
            shoppingCart.clear();
        }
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

    @Override
    public void showVIndeterminate() {
        // These four overrides forward the presenter's view calls to the base fragment's dialog
        // and toast helpers.
        super.showIndeterminate();
    }

    @Override
    public void dismissVIndeterminate() {
        super.dismissIndeterminate();
    }

    @Override
    public void showVToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void netSuccess(StoreDetailsInfo detailsInfo) {
        // Kept for checkout, the order screen and the minimum-price check in setShowType.
        storeDetailsInfo = detailsInfo;

        exceptionView.setVisibility(View.GONE);

        catAdapter.clear();
        if (detailsInfo.getCat_list() != null && detailsInfo.getCat_list().size() > 0) {
            // A coloured background is set only when there are categories; initView's grey stays
            // otherwise.
            listView_Cat.setBackgroundColor(getResources().getColor(R.color.colorBolder));

            catAdapter.addAll(detailsInfo.getCat_list());

            catAndGoodsInfos.clear();
            for (StoreDetailsInfo.CatListBean cat : detailsInfo.getCat_list()
                    ) {
                // A header entry is built from each category and followed by one entry per goods,
                // giving the flattened order that the scroll and tap sync depend on.
                catAndGoodsInfos.add(new CatAndGoodsInfo(cat));
                for (StoreDetailsInfo.CatListBean.GoodsListBean goods : cat.getGoods_list()
                        ) {
                    catAndGoodsInfos.add(new CatAndGoodsInfo(goods));
                }
            }
            // A new adapter is built on every load, so the handlers below are attached again each
            // time.
            listView_goods.setAdapter(goodsAdapter = new ShopGoodsAdapter(mContext, catAndGoodsInfos));

            // Until goods are added, the submit view shows the store's minimum order price.
            tvSubmit.setText("￥" + storeDetailsInfo.getStore().getStart_price() + "起送");

            goodsAdapter.setOnHandleListener(new ShopGoodsAdapter.OnHandleListener() {
                @Override
                public void add(CatAndGoodsInfo data, boolean isChoose, View add) {

                    // isChoose marks goods with specs: the selector opens and the cart is filled
                    // later in onChoiceSpec. Otherwise a fresh copy goes straight into the cart
                    // and the bar redraws.
                    StoreDetailsInfo.CatListBean.GoodsListBean goods = new StoreDetailsInfo.CatListBean.GoodsListBean(data);

                    if (isChoose) {
                        //有规格
                        specSelector.show(tvSubmit, goods);
                    } else {
                        shoppingCart.addGoods(new StoreDetailsInfo.CatListBean.GoodsListBean(goods));
                        setShowType(shoppingCart.getCrtNum());
                    }
                    // The flying-image animation runs only when the tapped add view is passed in.
                    if (add != null) {
                        // 动画
                        //主布局子 View 的 X/Y 坐标
                        int[] childCoordinate = new int[2];
                        //主布局的 X/Y 坐标
                        int[] parentCoordinate = new int[2];
                        //购物车的 X/Y 坐标
                        int[] shopCoordinate = new int[2];

                        add.getLocationInWindow(childCoordinate);//子 View 的 X/Y 坐标
                        linear_parent.getLocationInWindow(parentCoordinate);//主布局的 X/Y 坐标
                        gouwuche.getLocationInWindow(shopCoordinate);//购物车 图标的 X/Y 坐标
                        //创建动画图片
                        MoveImageView img = new MoveImageView(getActivity());
                        img.setImageResource(R.mipmap.ic_store_add_anim);
                        // Window coordinates minus the parent's origin give positions inside
                        // linear_parent; the +60/+20 shift moves the start off the view's corner.
                        // For example, an add view at (900,1200) in a parent at (0,200) starts at
                        // (960,1020).
                        img.setX(childCoordinate[0] + 60 - parentCoordinate[0]);
                        img.setY(childCoordinate[1] + 20 - parentCoordinate[1]);
                        //添加到主布局中
                        linear_parent.addView(img);
                        //计算位移
                        PointF startP = new PointF();// 起点
                        PointF endP = new PointF();// 终点
                        PointF controlP = new PointF();// 控制点
                        startP.x = childCoordinate[0] + 60 - parentCoordinate[0];
                        startP.y = childCoordinate[1] + 20 - parentCoordinate[1];
                        endP.x = shopCoordinate[0] + 20 - parentCoordinate[0];
                        endP.y = shopCoordinate[1] - parentCoordinate[1];
                        // A control point level with the start and above the cart bends the path
                        // sideways first and then toward the cart.
                        controlP.x = endP.x;
                        controlP.y = startP.y;
                        // ObjectAnimator finds the setter setMPointF on MoveImageView by
                        // reflection from the property name "mPointF", and the evaluator turns
                        // each fraction into a point on the curve.
                        ObjectAnimator animator = ObjectAnimator.ofObject(img, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
                        //开始动画
                        animator.setDuration(500);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The temporary image is removed once it lands, so repeated adds
                                // leave no views behind, and then the cart icon plays a scale
                                // animation.
                                Object target = ((ObjectAnimator) animator).getTarget();
                                linear_parent.removeView((View) target);
                                Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shop_scale);
                                gouwuche.startAnimation(scaleAnim);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        animator.start();
                    }
                }

                @Override
                public void cut(CatAndGoodsInfo data) {
                    // A copy built from the row removes one unit from the cart; the bar is then
                    // redrawn.
                    StoreDetailsInfo.CatListBean.GoodsListBean goods = new StoreDetailsInfo.CatListBean.GoodsListBean(data);
                    shoppingCart.cutGoods(goods);
                    setShowType(shoppingCart.getCrtNum());
                }

                @Override
                public void onClick(CatAndGoodsInfo data) {
                    // Rows with an empty price open no detail screen.
                    if (!TextUtils.isEmpty(data.getPrices())) {
                        //跳转商品详情
                        Intent mIntent = new Intent(mContext, GoodsInfoActivity.class);
                        mIntent.putExtra("goods", data);
                        startActivity(mIntent);
                    }
                }
            });
        } else {
            //暂无商品
            exceptionView.setVisibility(View.VISIBLE);
            // With no categories, the empty-data view stays on top with its message.
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "商品正在补充中");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the cart and spec selector objects that initData obtained, so stale goods do not
        // carry over once this fragment is destroyed.
        shoppingCart.clear();
        specSelector.clear();

    }

    private void setShowCartNum(int num) {
        // Zero or below hides the badge; above 99 it shows "99+".
        if (num <= 0) {
            tvCarNum.setText(0 + "");
            tvCarNum.setVisibility(View.GONE);
        } else if (num > 99) {
            tvCarNum.setText("99+");
            tvCarNum.setVisibility(View.VISIBLE);
        } else {
            tvCarNum.setText("" + num);
            tvCarNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the whole bar from the cart count; it is called after every cart change and once
     * with 0 at start.
     */
    private void setShowType(int num) {
        setShowCartNum(num);
        tv_free.setVisibility(View.GONE);
        if (num > 0) {
            tvPriceSum.setText("￥" + shoppingCart.getPriceSum());
            tvPriceSum.setTextSize(18);
            tvPriceSum.setTextColor(getResources().getColor(R.color.colorWrite));
            gouwuche.setImageResource(R.mipmap.ic_gouwuche);
            // The fee line needs the store's shipping fee, so before details load it stays hidden
            // even with goods in the cart.
            if (storeDetailsInfo != null) {
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText("另需餐盒费" + HUtil.Double2String(shoppingCart.getLunchBox()) + "元，配送费" + storeDetailsInfo.getShipping_fee() + "元");
            } else {
                tv_free.setVisibility(View.GONE);
                tv_free.setText("");
            }
        } else {
            tvPriceSum.setTextSize(14);
            tvPriceSum.setText("您的购物车是空的");
            tvPriceSum.setTextColor(getResources().getColor(R.color.colorTextGary));
            gouwuche.setImageResource(R.mipmap.ic_gouwuche_hui);
            tv_free.setVisibility(View.GONE);
            tv_free.setText("");
        }

        // Before store details arrive, submitting is impossible because there is no store id or
        // minimum price.
        if (storeDetailsInfo == null) {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundColor(Color.parseColor("#50000000"));
            tvSubmit.setTextColor(getResources().getColor(R.color.colorTextGary));
        } else if (Double.parseDouble(storeDetailsInfo.getStore().getStart_price())
                <= Double.parseDouble(shoppingCart.getPriceSum()) && num > 0) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
            tvSubmit.setText("去结算");
            tvSubmit.setTextColor(getResources().getColor(R.color.colorTextBlack));
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundColor(Color.parseColor("#50000000"));
            tvSubmit.setTextColor(getResources().getColor(R.color.colorTextGary));
            tvSubmit.setText("￥" + storeDetailsInfo.getStore().getStart_price() + "起送");
        }
    }


    //自定义的估值器
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * One point object is reused and overwritten on every evaluate call, so a returned value
         * is only valid until the next frame.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF startValue,
                               PointF endValue) {
            return getBezierPoint(startValue, endValue, control, t);

        }

        private PointF getBezierPoint(PointF start, PointF end, PointF control,
                                      float t) {
            // B(t) = (1−t)²·start + 2t(1−t)·control + t²·end. At t = 0.5 the weights are 0.25, 0.5
            // and 0.25, so x for start 960, control 100 and end 100 is 240 + 50 + 25 = 315.
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t)
                    * control.x + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t)
                    * control.y + t * t * end.y;
            return mPointF;
        }

    }

}
