package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bean.UserInfo;
import com.dw.urgentpoinner2user.customview.CircleImageView;
import com.dw.urgentpoinner2user.iview.UserView;
import com.dw.urgentpoinner2user.presenter.UserPresenter;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.ImageUtils;
import com.dw.urgentpoinner2user.tool.ImgSelConfigTool;
import com.dw.urgentpoinner2user.ui.fragment.MyFragment;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.util.List;

/**
 * Profile screen. It first shows the cached MyApplication.userInfo, then asks the presenter for
 * fresh data. Result NEED_REFRESH is set whenever a child screen returns or an edit succeeds.
 */
public class MyInfoActivity extends BaseDialogActivity implements UserView {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;

    @BindView(R.id.info_circleImage_head)
    CircleImageView imageHead;
    @BindView(R.id.info_tv_name)
    TextView tvName;
    @BindView(R.id.info_tv_phone)
    TextView tvPhone;
    @BindView(R.id.info_text_sex)
    TextView tvSex;
    @BindView(R.id.info_superTextView_updatePwd)
    SuperTextView superTextViewUpdatePwd;
    @BindView(R.id.info_text_loginOut)
    TextView textLoginOut;

    private Context mContext;
    private UserPresenter mPresenter;
    private MyApplication myApplication;

    public static final int REQUEST_CODE = 3300;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        mContext = this;
        myApplication = (MyApplication) getApplication();
        // Must be set before initView, which calls mPresenter.getUserInfo().
        mPresenter = UserPresenter.newInstance(this, mContext);
    }

    @Override
    protected void initView() {
        titleName.setText("个人资料");

        //显示用户信息
        GlideImageLoader.Picasso(mContext, imageHead, MyApplication.userInfo.getHead_portrait(), R.mipmap.ic_default_head);
        tvName.setText(MyApplication.userInfo.getNickname());
        tvPhone.setText(MyApplication.userInfo.getMobile());
        // Sex code mapping: 0 is not set, 2 is male, and any other value is female. The same
        // mapping is used in onActivityResult and loginSuccess, so keep all three in step.
        tvSex.setText(MyApplication.userInfo.getSex() == 0 ? "未设置" : MyApplication.userInfo.getSex() == 2 ? "男" : "女");
        //刷新身份资料
        mPresenter.getUserInfo();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler. The views stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.info_circleImage_head, R.id.info_tv_name, R.id.info_text_sex,
            R.id.info_superTextView_updatePwd, R.id.info_text_loginOut, R.id.title_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.info_circleImage_head:
                // REQUEST_CODE 3300 identifies the picker's reply in onActivityResult.
                ImgSelActivity.startActivity(this, ImgSelConfigTool.radio(mContext), REQUEST_CODE);
                break;
            case R.id.info_tv_name: //跳转页面，填写用户姓名
                Intent mIntent = new Intent(mContext, EditInfoActivity.class);
                // "type" selects the field EditInfoActivity edits (0 name, 1 sex), and "value"
                // carries the current text. Both edits use request code 0, so replies are told
                // apart by resultCode RESULT_NAME or RESULT_SEX.
                mIntent.putExtra("type", 0); //用户姓名
                mIntent.putExtra("value", HUtil.ValueOf(tvName));
                startActivityForResult(mIntent, 0);
                break;
            case R.id.info_text_sex:
                Intent mSexIntent = new Intent(mContext, EditInfoActivity.class);
                mSexIntent.putExtra("type", 1); //用户性别
                // Sends the shown label (for example "男"), but the reply in onActivityResult comes
                // back as a code string ("0", "2", ...).
                mSexIntent.putExtra("value", HUtil.ValueOf(tvSex));
                startActivityForResult(mSexIntent, 0);
                break;
            case R.id.info_superTextView_updatePwd:
                super.startActivity(UpdatePwdActivity.class);
                break;
            case R.id.info_text_loginOut:
                super.startActivity(LoginActivity.class);
                myApplication.exitApp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理图片回调
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // "result" holds the picked file paths, and only the first one is used.
            List<String> pathList = data.getStringArrayListExtra("result");
            //裁剪图片并保存为新文件
            File head = new File(ImageUtils.saveCroppedImage(ImageUtils.getImage(pathList.get(0)), "jxf_" + pathList.get(0)));
            //显示并上传
            GlideImageLoader.PicassoLoadFile(mContext,imageHead,head, R.mipmap.ic_default_head);
            // The preview above shows the local file before the upload answers. "head_portrait"
            // names the profile field being changed.
            mPresenter.profileInfo("head_portrait",head);
        }
        //处理修改信息回调
        //处理姓名回调
        if (resultCode == EditInfoActivity.RESULT_NAME) {
            // RESULT_NAME is the name-edit reply, and its "value" is the new name as plain text.
            tvName.setText(data.getStringExtra("value"));
        }
        //处理性别回调
        if (resultCode == EditInfoActivity.RESULT_SEX) {
            // Converts the returned code string with the same mapping as initView, so "2" becomes
            // "男" and "0" becomes "未设置".
            tvSex.setText(data.getStringExtra("value").equals("0") ? "未设置" : data.getStringExtra("value").equals("2") ? "男" : "女");
        }
        // Runs on every return, cancelled ones included, so the caller always sees NEED_REFRESH
        // after this screen opened a child.
        setResult(MyFragment.NEED_REFRESH);
    }

    @Override
    public void showNext(boolean isNext) {

    }

    @Override
    public void getCodeSuccess(String code) {

    }

    @Override
    public void registerSuccess(String tel) {

    }

    /**
     * Redraws all fields from a fresh UserInfo. The sex mapping must match initView.
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {
        //显示用户信息
        GlideImageLoader.Picasso(mContext, imageHead, userInfo.getHead_portrait(), R.mipmap.ic_default_head);
        tvName.setText(userInfo.getNickname());
        tvPhone.setText(userInfo.getMobile());
        tvSex.setText(userInfo.getSex() == 0 ? "未设置" : userInfo.getSex() == 2 ? "男" : "女");
    }

    /**
     * act names the finished request. Only "profileInfo" gets a toast and result NEED_REFRESH,
     * and other values are ignored.
     */
    @Override
    public void HandleSuccess(String act) {
        //修改资料成功
        if (act.equals("profileInfo")){
            showVToast("修改成功");
            setResult(MyFragment.NEED_REFRESH);
        }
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
