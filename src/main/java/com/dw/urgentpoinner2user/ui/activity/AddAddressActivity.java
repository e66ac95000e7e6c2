/*
 * A form for creating or editing a delivery address. initData reads an optional "address" extra,
 * and when it is present initView fills the form from it; this relies on initData running first.
 * Area picking is a loop: each province or city tap in the AreaSelector calls the presenter's
 * changeCheck, and the reply comes back through getAreaList, which either fills the next tab or
 * ends the selection. A map pick from BaiduMapActivity supplies the street text and coordinates.
 * Submit sends everything to addAddress, and handlerSuccess("add") returns NEED_REFRESH to the
 * caller.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.base.BaseDialogActivity;
import com.dw.urgentpoinner2user.bdaddress.BaiduMapActivity;
import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.dw.urgentpoinner2user.bean.AreaInfo;
import com.dw.urgentpoinner2user.customview.AreaSelector;
import com.dw.urgentpoinner2user.iview.AddressView;
import com.dw.urgentpoinner2user.presenter.AddressPresenter;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.util.List;

/**
 *  添加地址
 */
public class AddAddressActivity extends BaseDialogActivity implements AddressView {
    /**
     * Result code set after a successful save so the calling screen knows to reload its list.
     */
    public static final int NEED_REFRESH = 1122;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.addAddress_edit_name)
    EditText editName;
    @BindView(R.id.addAddress_edit_phone)
    EditText editPhone;
    @BindView(R.id.addAddress_tv_area)
    TextView tv_area;
    @BindView(R.id.addAddress_tv_address)
    TextView tvAddress;
    @BindView(R.id.addAddress_edit_address)
    EditText editDoorNumner;
    @BindView(R.id.addAddress_btn_submit)
    Button btnSubmit;
    @BindView(R.id.addAddress_linear_area)
    LinearLayout linearArea;
    @BindView(R.id.addAddress_linear_address)
    LinearLayout linearAddress;

    private Context mContext;
    private AreaSelector areaSelector;
    private ArrayAdapter poiAdapter;
    /**
     * Address being edited, or null when adding; null picks the title and the "0" id sent on
     * submit.
     */
    private AddressInfo addressInfo;
    private AddressPresenter mPresenter;
    /**
     * Coordinates of the chosen spot, taken from the edited address or the map picker; they stay
     * 0.0 until one of these sets them.
     */
    private double lat,lng;
    /**
     * Currently chosen region levels; each starts as an empty AreaInfo so submit can read region
     * ids before any pick is made.
     */
    private AreaInfo province,city,district;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        mContext=this;
        mPresenter = AddressPresenter.newInstance(this,mContext);
        areaSelector=AreaSelector.init(this);
        poiAdapter=new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line);
        // An absent "address" extra gives null, which is add mode.
        addressInfo= (AddressInfo) getIntent().getSerializableExtra("address");
        province=new AreaInfo();city=new AreaInfo();
        district=new AreaInfo();
    }

    @Override
    protected void initView() {
        if (addressInfo==null)
        titleName.setText("添加地址");
        else
            titleName.setText("编辑地址");
        if (addressInfo!=null){
            editName.setText(addressInfo.getConsignee());
            editPhone.setText(addressInfo.getMobile());
            // Region names are joined by single spaces, for example "A B C".
            tv_area.setText(addressInfo.getProvince_name()+" "+addressInfo.getCity_name()+" "+addressInfo.getDistrict_name());
            tvAddress.setText(addressInfo.getAddress());
            editDoorNumner.setText(addressInfo.getDoor_number());
            // Only region ids are copied, not names, so these ids reach submit unchanged unless
            // the user picks the area again.
            province.setRegion_id(addressInfo.getProvince());
            city.setRegion_id(addressInfo.getCity());
            district.setRegion_id(addressInfo.getDistrict());
            // Stored coordinates arrive as strings; parsing them here keeps them on resubmit when
            // the map is never opened.
            lat=Double.parseDouble(addressInfo.getLat());
            lng=Double.parseDouble(addressInfo.getLng());
        }
    }

    @Override
    protected void initListener() {
        areaSelector.setListener(new AreaSelector.OnAreaSelectorListener() {
            @Override
            public void onProvince(AreaInfo provinceInfo) {
                // A new province replaces city and district with empty holders, so lower-level ids
                // from an earlier pick are not submitted with it.
                province=new AreaInfo();
                city=new AreaInfo();
                district=new AreaInfo();
                province=provinceInfo;
                // Asks for the children of the picked region; the list arrives in getAreaList.
                mPresenter.changeCheck(provinceInfo.getRegion_type(),provinceInfo.getRegion_id());
                tv_area.setText(province.getRegion_name());
            }

            @Override
            public void onCity(AreaInfo cityInfo) {
                city=cityInfo;
                mPresenter.changeCheck(cityInfo.getRegion_type(),cityInfo.getRegion_id());
                tv_area.setText(province.getRegion_name()+" "+city.getRegion_name());
            }

            @Override
            public void onDistrict(AreaInfo districtInfo) {
                district=districtInfo;
                tv_area.setText(province.getRegion_name()+ " " +city.getRegion_name() + " " + district.getRegion_name());
                // District is the last level, so the selector is closed without another request.
                areaSelector.clear();
            }
        });

        areaSelector.setOnTabListener(new AreaSelector.OnTabListener() {
            @Override
            public void onClick(int pos) {
                // Tab 0 repeats the empty-argument request made when the selector opens, tab 1
                // reloads the current province's children and tab 2 the current city's children.
                switch (pos){
                    case 0:
                        mPresenter.changeCheck("","");
                        break;
                    case 1:
                        mPresenter.changeCheck(province.getRegion_type(),province.getRegion_id());
                        break;
                    case 2:
                        mPresenter.changeCheck(city.getRegion_type(),city.getRegion_id());
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @OnClick({R.id.title_back,R.id.addAddress_btn_submit,R.id.title_menu,R.id.addAddress_linear_area,R.id.addAddress_linear_address})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.addAddress_linear_area:
                areaSelector.show(v);
                // Loads the selector's first level with empty type and id.
                mPresenter.changeCheck("","");
                break;
            case R.id.addAddress_linear_address:
                Intent mIntent=new Intent(mContext, BaiduMapActivity.class);
                // Request code 0; onActivityResult checks only the result code.
                startActivityForResult(mIntent,0);
                break;
            case R.id.addAddress_btn_submit:
                super.hideSoftInput();
                // Existing addresses keep their id and new ones send "0"; coordinates go as
                // decimal text, for example "0.0" when none was ever set.
                mPresenter.addAddress(addressInfo==null?"0":addressInfo.getAddress_id(),
                        HUtil.ValueOf(editName),HUtil.ValueOf(editPhone), HUtil.ValueOf(tvAddress),
                        HUtil.ValueOf(editDoorNumner),province.getRegion_id(),city.getRegion_id(),
                        district.getRegion_id(),lat+"",lng+"");
                break;


        }
    }

    @Override
    public void getAddressList(List<AddressInfo> addressList) {

    }

    @Override
    public void getAreaList(List<AreaInfo> areaList) {
        // The first entry's region type, parsed as an int, tells the selector which tab this list
        // fills.
        if (areaList.size()>0){
            areaSelector.setData(Integer.parseInt(areaList.get(0).getRegion_type()),areaList);
        } else {
            // An empty reply means the picked region has no children; without both province and
            // city names the area cannot be completed, so only a toast is shown and the selector
            // stays open.
            if (TextUtils.isEmpty(province.getRegion_name())||TextUtils.isEmpty(city.getRegion_name())){
                showVToast("抱歉，该区域地址信息不完整");
            } else {
                // A city with no district sends district id "0" and shows only two names.
                if (TextUtils.isEmpty(district.getRegion_id())){
                    district.setRegion_id("0");
                    tv_area.setText(province.getRegion_name()+" "+city.getRegion_name());
                } else
                    tv_area.setText(province.getRegion_name()+ " " +city.getRegion_name() + " " + district.getRegion_name());
                areaSelector.clear();
            }
        }
    }

    @Override
    public void handlerSuccess(String type) {
        // Only the "add" type closes the screen; other type strings are ignored here.
        if (type.equals("add")){
            setResult(NEED_REFRESH);
            finish();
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
    public void showVToast(String s) {
        super.showShortToast(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selector when the screen is destroyed.
        areaSelector.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // location picked on the map
        if (resultCode==BaiduMapActivity.RESULT_PICKED){
            // A missing extra leaves the coordinate at 0.0.
            lat=data.getDoubleExtra("latitude",0.0);
            lng=data.getDoubleExtra("longitude",0.0);
            tvAddress.setText(data.getStringExtra("name"));
        }
    }
}
