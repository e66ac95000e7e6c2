/*
 * Collects a rating for one order and passes it to CommentPresenter for the order id in the
 * intent. The rating is made of three star scores, tags picked from two tag groups, free text and
 * picked photos. initView asks the presenter for tags, and the presenter answers through setTag,
 * which fills both tag layouts and keeps the tag lists that the selection listeners index into.
 * Each listener rebuilds a comma-joined tag string, and onActivityResult appends picked photos to
 * the shared showImages list. The submit click reads all of this at once, and on success a dialog
 * lets the user leave with a result code.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.MyGridViewImgAdapter;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.CommentTagInfo;
import com.dw.urgentpoinner2user.bean.ShowImage;
import com.dw.urgentpoinner2user.customview.MyGridView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.iview.CommentView;
import com.dw.urgentpoinner2user.presenter.CommentPresenter;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.ImageUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommentActivity extends BaseDialogActivity implements CommentView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.comment_starBar_store)
    StarBar barStore;
    @BindView(R.id.comment_starBar_goods)
    StarBar barGoods;
    @BindView(R.id.comment_starBar_run)
    StarBar barRun;
    @BindView(R.id.comment_tv_grade)
    TextView tvGrade;
    @BindView(R.id.comment_tagView_store)
    TagFlowLayout tagView_store;
    @BindView(R.id.comment_tagView_run)
    TagFlowLayout tagView_run;
    @BindView(R.id.comment_edit_comment)
    EditText editComment;
    @BindView(R.id.comment_btn_submit)
    Button btnSubmit;
    @BindView(R.id.comment_myGridView)
    MyGridView ImgGridView;
    private CommentPresenter mPresenter;
    private Context mContext;
    /**
     * Set in setTag; the selection listeners look tags up in it by position, which works because
     * the tag layouts only get adapters, and so selectable tags, inside setTag.
     */
    private CommentTagInfo commentTagInfo;
    /**
     * Selected run tags joined with commas, always ending in a comma; empty means none is
     * selected. storeTag follows the same rule for the store group.
     */
    private String runTag = "";
    private String storeTag = "";
    /**
     * Order id from the "oid" extra, or 0 when the extra is absent.
     */
    private int oid;
    private MyGridViewImgAdapter imgAdapter;
    /**
     * Every photo picked so far, across all picker rounds; the same list goes to the grid adapter
     * and to the presenter on submit.
     */
    private List<ShowImage> showImages;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initData() {
        mContext = this;
        oid = getIntent().getIntExtra("oid", 0);
        mPresenter = CommentPresenter.newInstance(this, mContext);
        showImages = new ArrayList<>();
    }

    @Override
    protected void initView() {
        titleName.setText(getIntent().getStringExtra("title") == null ? "评价" : getIntent().getStringExtra("title"));
        // The adapter is given this activity, and picker results come back to onActivityResult
        // under MyGridViewImgAdapter.IMAGE_PICKER.
        ImgGridView.setAdapter(imgAdapter = new MyGridViewImgAdapter(mContext, this));
        // Asynchronous request; the tags arrive later through setTag.
        mPresenter.getTag();
    }

    @Override
    protected void initListener() {
        tagView_store.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the whole selected set on every change, in the set's iteration
                // order. For example, selecting positions 0 and 2 of ["A","B","C"] gives "A,C,".
                storeTag = "";
                for (Integer position : selectPosSet) {
                    storeTag = storeTag + commentTagInfo.getStore_tags().get(position) + ",";
                }
            }
        });
        tagView_run.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                runTag = "";
                for (Integer position : selectPosSet) {
                    runTag = runTag + commentTagInfo.getRun_tags().get(position) + ",";
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.comment_btn_submit, R.id.title_menu, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_menu:

                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.comment_btn_submit:
                // Star marks are cast to int, so 3.5 becomes 3. The trailing comma is cut from
                // each tag string, so "A,C," is sent as "A,C", and an empty string stays empty.
                mPresenter.comment(oid,
                        (int) barStore.getStarMark(),
                        (int) barGoods.getStarMark(),
                        (int) barRun.getStarMark(),
                        storeTag.length() > 0 ? storeTag.substring(0, storeTag.length() - 1) : "",
                        runTag.length() > 0 ? runTag.substring(0, runTag.length() - 1) : "",
                        HUtil.ValueOf(editComment),showImages);
                break;
        }
    }


    @Override
    public void setTag(final CommentTagInfo tagInfo) {
        commentTagInfo = tagInfo;
        // Each tag is drawn by inflating item_layout_tv and setting its text; the run group below
        // does the same.
        tagView_store.setAdapter(new TagAdapter<String>(tagInfo.getStore_tags()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_layout_tv, tagView_store, false);
                tv.setText(s);
                return tv;
            }

        });
        tagView_run.setAdapter(new TagAdapter<String>(tagInfo.getRun_tags()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_layout_tv, tagView_run, false);
                tv.setText(s);
                return tv;
            }
        });

    }

    @Override
    public void commentSuccess() {
        // The activity stays open until the dialog's back action, which returns result code 7648
        // to the caller and finishes.
        AlertDialogUtils.commentSuccess(mContext, new AlertDialogUtils.CommentSuccessHandleListener() {
            @Override
            public void onBack() {
                setResult(7648);
                finish();
            }
        });
    }

    /**
     * The CommentView progress and toast calls are forwarded unchanged to BaseDialogActivity.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result that is RESULT_OK and carries data is handled; anything else leaves
        // showImages as it was.
        if (requestCode == MyGridViewImgAdapter.IMAGE_PICKER) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> pathList = data.getStringArrayListExtra("result");
                    for (String s : pathList
                            ) {
                        Bitmap zipImg = ImageUtils.getImage(s);
                        // Each picked path is loaded through ImageUtils.getImage and saved again
                        // under a name made of "jxf_" plus the original path. The saved file, not
                        // the original, is what gets uploaded.
                        String filePath = ImageUtils.saveCroppedImage(zipImg,"jxf_"+s);
                        File file = new File(filePath);
                        showImages.add(new ShowImage(ShowImage.NATIVE, file.getPath(), file));
                    }
                    // The whole accumulated list is handed over, so earlier picks stay in the
                    // grid.
                    imgAdapter.setImgs(showImages);
                }
            }
        }
    }
}
