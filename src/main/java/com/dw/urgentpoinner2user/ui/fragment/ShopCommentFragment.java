/*
 * Shows a store's comment summary (average grade, two star ratings, tag counts) and a paged list
 * of comments inside the host ShopDetailsActivity. initView sends the first page request through
 * StorePresenter, and the presenter answers through the StoreView callbacks, of which only
 * setCommentInfo and the progress and toast methods do anything here. The page counter and the
 * isRefresh flag are shared between the pull listeners and setCommentInfo: a header pull asks for
 * page 1 and replaces everything, while a footer pull asks for the next page and appends. initView
 * uses mPresenter and mActivity, so initData has to run before it.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ShopCommentListAdapter;
import com.dw.urgentpoinner2user.base.BaseUiFragment;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.customview.ExceptionView;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.customview.PullToRefreshView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.iview.StoreView;
import com.dw.urgentpoinner2user.presenter.StorePresenter;
import com.dw.urgentpoinner2user.ui.activity.ShopDetailsActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopCommentFragment extends BaseUiFragment implements StoreView {
    @BindView(R.id.shopComment_tv_grade)
    TextView tvGrade;   //评分
    @BindView(R.id.shopComment_starBar_dishes)
    StarBar starBarDishes;  //菜品评分
    @BindView(R.id.shopComment_starBar_flavor)
    StarBar starBarFlavor;  //口味评分
    @BindView(R.id.shopComment_listView)
    MyListView listView;    //评论
    @BindView(R.id.comment_pull_refresh_view)
    PullToRefreshView refreshView;  //刷新
    @BindView(R.id.comment_tagView)
    TagFlowLayout tagView;  //标签
    @BindView(R.id.shopComment_ExceptionView)
    ExceptionView exceptionView;    //提示

    private ShopDetailsActivity mActivity;
    private Context mContext;
    private ShopCommentListAdapter commentListAdapter;
    /**
     * One-based number of the last page requested.
     */
    private int page = 1;
    private StorePresenter mPresenter;
    /**
     * True means the next response replaces the summary and the list, and false means it is
     * appended; whichever pull listener fired last sets it.
     */
    private boolean isRefresh = true;

    /**
     * The text is stored under the key "ARGS".
     */
    public static ShopCommentFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", content);

        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_comment, container, false);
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
        // This cast fails with a ClassCastException if the fragment is hosted by any other
        // activity; its getId value selects the store whose comments are loaded.
        mActivity = (ShopDetailsActivity) getActivity();
        mPresenter = StorePresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        listView.setFocusable(false);
        starBarDishes.setIsCanChange(false);
        starBarFlavor.setIsCanChange(false);
        // This loading text stays until the first response reaches setCommentInfo, which hides the
        // view.
        exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "正在加载请稍候...");
        mPresenter.getStoreComment(mActivity.getId(), page);
        commentListAdapter = new ShopCommentListAdapter(mContext);
        listView.setAdapter(commentListAdapter);
        refreshView.setLastUpdated(new Date().toLocaleString());
    }

    @Override
    protected void initListener() {
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                isRefresh = true;
                // The assignment inside the argument resets the counter and sends 1 in one step.
                mPresenter.getStoreComment(mActivity.getId(), page = 1);
            }
        });

        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                isRefresh = false;
                // Pre-increment advances the counter before it is sent, so after the first page,
                // page becomes 2 and page 2 is requested.
                mPresenter.getStoreComment(mActivity.getId(), ++page);
            }
        });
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
        exceptionView.hide();
        // The listener gets every response, from both refresh and load-more, before this fragment
        // updates its own views.
        if (null != onNetSuccess) {
            onNetSuccess.success(commentInfo);
        }
        // Only a refresh rebuilds the summary and clears the list, so the addAll below starts from
        // empty; a load-more only ends the footer animation and keeps earlier rows.
        if (isRefresh) {
            refreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
            refreshView.onHeaderRefreshComplete();
            commentListAdapter.clear();
            // Concatenating with an empty string turns the average into text whatever numeric type
            // it has.
            tvGrade.setText("" + commentInfo.getTotal_avg());
            starBarDishes.setStarMark(commentInfo.getStore_score());
            starBarFlavor.setStarMark(commentInfo.getFood_score());

            // Tags are read without a null check, so the response must carry a list, even an empty
            // one, which hides the tag area.
            if (commentInfo.getTags().size() > 0) {
                tagView.setAdapter(new TagAdapter<StoreCommentInfo.TagsBean>(commentInfo.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, StoreCommentInfo.TagsBean tagsBean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_layout_tv_unclick, tagView, false);
                        // Each tag reads as its name, an "x", and its count; for example, a tag
                        // named Fast with number 3 shows "Fastx3".
                        tv.setText(tagsBean.getTag_name() + "x" + tagsBean.getNumber());
                        return tv;
                    }
                });
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else {
            refreshView.onFooterRefreshComplete();
        }
        commentListAdapter.addAll(commentInfo.getComment());
        // The empty-state text appears only when the adapter holds no rows after the append, for
        // example when a refresh returns zero comments.
        if (commentListAdapter.getAll() == null || commentListAdapter.getAll().size() <= 0) {
            exceptionView.setDataExceptionType(ExceptionView.NO_DATA, "暂无评论哟");
        }
    }

    @Override
    public void collectStatus(int type) {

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
        super.showToast(msg);
    }

    /**
     * This lets another component react to each comment response, for example to show the totals
     * elsewhere.
     */
    public interface onNetSuccess {
        void success(StoreCommentInfo commentInfo);
    }

    private onNetSuccess onNetSuccess;

    /**
     * Only one listener is held, so a new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void setOnNetSuccess(ShopCommentFragment.onNetSuccess onNetSuccess) {
        this.onNetSuccess = onNetSuccess;
    }
}
