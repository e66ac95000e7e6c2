/*
 * Shows a delivery rider's profile: avatar, name, rating stars and counted tags, plus a call
 * action. initView locks the star bar and asks OrderPresenter for the rider whose id came in the
 * "run_id" extra. The presenter answers through setRunDetailsInfo, which fills the views and only
 * then wires up the call link. The other OrderView callbacks have empty bodies, since this screen
 * only calls getRunInfo.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.bean.RunDetailsInfo;
import com.dw.urgentpoinner2user.customview.CircleImageView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.customview.TagView;
import com.dw.urgentpoinner2user.iview.OrderView;
import com.dw.urgentpoinner2user.presenter.OrderPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

public class DiliverymanInfoActivity extends BaseDialogActivity implements OrderView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.diliverymaon_img_head)
    CircleImageView imgHead;
    @BindView(R.id.diliverymaon_tv_name)
    TextView tvName;
    @BindView(R.id.diliverymaon_TagContainerLayout)
    TagView tagContainerLayout;
    @BindView(R.id.diliverymaon_starBar)
    StarBar starBar;
    @BindView(R.id.diliverymaon_tv_call)
    TextView tvCall;
    private OrderPresenter mPresenter;
    private Context mContext;
    /**
     * Rider id from the "run_id" extra, or 0 when the extra is absent.
     */
    private int runId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_diliveryman_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        runId = getIntent().getIntExtra("run_id", 0);
        mPresenter = OrderPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("配送员信息");
        // Display only: the rating shown cannot be changed by touch.
        starBar.setIsCanChange(false);
        mPresenter.getRunInfo(runId);
    }

    @Override
    protected void initListener() {
        // All three callbacks are empty, so tapping, long-pressing or removing a tag does nothing.
        tagContainerLayout.setOnTagClickListener(new co.lujun.androidtagview.TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * title_menu has no case, so tapping it is ignored.
     */
    @OnClick({R.id.title_back, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }

    @Override
    public void setOrderList(OrderParentInfo orderList) {

    }

    @Override
    public void HandleSuccess(int type, OrderListInfo data) {

    }

    @Override
    public void setOrderDetails(OrderDetailsInfo details) {

    }

    @Override
    public void setPayMent(GroupPayInfo groupPayInfo) {

    }

    @Override
    public void setRunDetailsInfo(final RunDetailsInfo run) {
        // Each tag label is its name, a space and its count, so a tag "Fast" with number 12 shows
        // as "Fast 12".
        String[] tags = new String[run.getTags().size()];
        for (int i = 0; i < run.getTags().size(); i++) {
            tags[i] = run.getTags().get(i).getTag_name() + " " + run.getTags().get(i).getNumber();
        }
        tagContainerLayout.setTags(tags);
        tvName.setText(run.getNickname());
        // A null or empty average shows 0 stars, and "4.5" shows 4.5.
        starBar.setStarMark(TextUtils.isEmpty(run.getAvg()) ? 0.0 : Double.parseDouble(run.getAvg()));
        // Loads the avatar URL into imgHead, with ic_default_head as the fallback image.
        GlideImageLoader.Picasso(mContext, imgHead, run.getHead_portrait(), R.mipmap.ic_default_head);
        // The call action is attached only once rider data has arrived, and it uses the nickname
        // and mobile from that response.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogUtils.Cell(mContext,run.getNickname(),run.getMobile());
            }
        });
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
}
