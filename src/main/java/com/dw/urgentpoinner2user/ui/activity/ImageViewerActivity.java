/*
 * Full-screen viewer for one image whose URL arrives under the intent extra "url".
 * GlideImageLoader loads it into a PinchImageView together with a default mipmap, and a tap on the
 * image closes the screen.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.customview.PinchImageView;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerActivity extends BaseDialogActivity {

    @BindView(R.id.imageViewer_img)
    PinchImageView img;

    private Context mContext;

    private String imgUrl = "";
    PhotoViewAttacher mAttacher;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initData() {
        mContext = this;
        // getStringExtra returns null when no "url" extra is present, which replaces the empty
        // default.
        imgUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        super.transparentBar(true);

        GlideImageLoader.load(mContext, img, imgUrl, R.mipmap.ic_default_ad);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Any tap on the image finishes the activity, so the image itself acts as the close control.
     */
    @OnClick(R.id.imageViewer_img)
    public void onClick() {
        this.finish();
    }
}
