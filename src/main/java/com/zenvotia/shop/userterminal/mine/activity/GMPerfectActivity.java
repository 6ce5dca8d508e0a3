/*
 * Lets the user enter a mobile number, a province/city/district choice and a detailed address,
 * then submits them to the server. On start it fetches the user's stored info. If an address is
 * already stored, the fields are filled in and locked; otherwise it loads the area tree, turns it
 * into a three-wheel OptionsPickerView and shows the submit button. Choosing in the picker writes
 * the three names and their ids into shared fields, which sendUserInfo later reads as they stand.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.userterminal.mine.bean.ProvienceBean;
import com.zenvotia.shop.userterminal.mine.model.MineModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息填写
 * */
public class GMPerfectActivity extends BActivity {

    @BindView(R.id.edit_perfect_mobile)
    EditText editMobile;
    @BindView(R.id.tv_perfect_province)
    TextView tvProvince;
    @BindView(R.id.edit_perfect_addr)
    EditText editAddr;
    @BindView(R.id.btn_perfect_submit)
    Button btnSubmit;
    /**
     * Created in initData before any data exists; initPickerView fills it once the area list
     * arrives.
     */
    OptionsPickerView pvOptions;
    /**
     * Parallel lists for the wheels: options1Items[p] is a province name, options2Items[p] holds
     * its city names, and options3Items[p][c] holds the district names of city c. hasJsonData
     * appends one entry to each list per province, so their indices match.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String StrProvince = "", StrCity="", StrDistricts="";//省，市，区
    /**
     * These stay empty until a picker selection is made; sendUserInfo sends them whether or not
     * they are set.
     */
    private String ProvinceId = "", CityId="", DistrictsId="";//省，市，区ID
    /**
     * Raw area tree in the same province order as the wheel lists, so the selection listener can
     * look ids up by wheel position.
     */
    private List<ProvienceBean> datas = new ArrayList<>();
    private String use_is_check= "";

    @Override
    protected int getLayout() {
        return R.layout.activity_perfect;
    }

    @Override
    protected void initView() {
        setTitle("信息填写", true, true);
    }

    @Override
    protected void initData() {
        /**
         * 创建选择器，带一，二，三级联动
         */
        pvOptions = new OptionsPickerView<String>(this);
        // Runs after the picker exists, because the response may lead through getArea to
        // initPickerView, which fills pvOptions.
        getUserInfo();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * GMPerfectActivity_ViewBinding wires this up. The checks run in order and stop at the first
     * empty field; tvProvince is only non-empty after a picker selection or after stored info
     * filled it.
     */
    @OnClick({R.id.tv_perfect_province,R.id.btn_perfect_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_perfect_province://选择省市区
                pvOptions.show();
                break;
            case R.id.btn_perfect_submit://提交
                if(TextUtils.isEmpty(editMobile.getText().toString())){
                    Toasty.normal(this, "请填写手机号").show();
                }else if(TextUtils.isEmpty(tvProvince.getText().toString())){
                    Toasty.normal(this, "请选择地址").show();
                }else if(TextUtils.isEmpty(editAddr.getText().toString())){
                    Toasty.normal(this, "请填写详细地址").show();
                }else {
                    sendUserInfo();
                }
                break;
        }
    }

    //提交用户信息
    private void sendUserInfo(){
        // Names and ids come from the fields the selection listener sets, not from the tvProvince
        // label.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", editMobile.getText().toString()); //手机号
        params.put("address", editAddr.getText().toString()); //详细地址
        params.put("province", StrProvince); //省
        params.put("province_id", ProvinceId); //省ID
        params.put("city", StrCity); //市
        params.put("city_id", CityId); //市ID
        params.put("districts", StrDistricts); //区
        params.put("districts_id", DistrictsId); //区ID
        MineModel.sendUserInfo(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry result) throws Exception {
                LogUtil.e("填写信息" + result.getMsg());
                // Status 0 is the success case: result code 1 is set for the caller before MyQuit
                // is constructed with this activity; any other status only shows the server
                // message.
                if (result.getStatus() == 0) {
                    GMPerfectActivity.this.setResult(1);
                    new MyQuit(GMPerfectActivity.this);
                } else {
                    Toasty.normal(GMPerfectActivity.this, result.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
            }
        });
    }

    //获取用户信息
    private void getUserInfo(){
        Map<String, String> params = new HashMap<>();
        MainModel.getUserInfo(params, new BaseObserver<BaseEntry<UserInfoBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<UserInfoBean> result) throws Exception {
                LogUtil.e("个人信息" + result.getMsg());
                // Only status 0 with non-null data changes the screen; a stored non-empty address
                // is taken to mean the info was already filled in.
                if (result.getStatus() == 0) {
                    if(result.getData()!=null){
                        if(!TextUtils.isEmpty(result.getData().getAddress())){
                            editMobile.setText(""+result.getData().getMobile());
                            editAddr.setText(result.getData().getAddress());
                            // The label is the three names joined with no separator, the same form
                            // the picker listener writes.
                            tvProvince.setText(result.getData().getProvince()+result.getData().getCity()+
                                    result.getData().getDistricts());
                            if(!TextUtils.isEmpty(result.getData().getIsCheck())){
                                use_is_check = result.getData().getIsCheck();
                            }
                            // Clearing both the enabled and focusable flags stops the stored
                            // values from being edited and stops the disabled label from opening
                            // the picker.
                            editMobile.setEnabled(false);
                            editMobile.setFocusable(false);
                            editAddr.setEnabled(false);
                            editAddr.setFocusable(false);
                            tvProvince.setEnabled(false);
                            tvProvince.setFocusable(false);
                        }else{
                            // With no stored address, the area tree is loaded for the picker and
                            // the submit button is shown.
                            getArea();
                            btnSubmit.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toasty.normal(GMPerfectActivity.this, result.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
            }
        });
    }

    //获取省市区
    private void getArea(){
        // The dialog is dismissed in both callbacks; a non-zero status dismisses it too, because
        // the dismiss call comes before the status check.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        MineModel.getArea(params, new BaseObserver<BaseEntry<List<ProvienceBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<ProvienceBean>> result) throws Exception {
                LogUtil.e("获取省市县" + result.getMsg());
                GMPerfectActivity.this.dismissLoadingDialog();
                if (result.getStatus() == 0) {
                    // A null list leaves the wheel lists empty and datas unchanged.
                    if(result.getData()==null){
                        return;
                    }
                    // datas is assigned after the wheels are built; the listener reads it only
                    // when a selection is made, which comes later.
                    hasJsonData(result.getData());
                    datas = result.getData();
                } else {
                    Toasty.normal(GMPerfectActivity.this, result.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                GMPerfectActivity.this.dismissLoadingDialog();
                ex.printStackTrace();
            }
        });
    }

    /**
     * Flattens the area tree into the three parallel wheel lists, one entry per province in list
     * order, then configures the picker. An exception is printed and ends the loop, so
     * initPickerView is not called and the lists keep only the provinces added so far.
     */
    private void hasJsonData(List<ProvienceBean> data) {
        try {
            for (ProvienceBean provienceBean:data){
                String province = provienceBean.getName();
                List<ProvienceBean.CityDTO> city = provienceBean.getpId();
                options1Items.add(province);

                /**
                 * 添加城市数据
                 */
                ArrayList<ArrayList<String>> options2Items_02 = new ArrayList<>();
                // options2Items_01 holds this province's city names and options2Items_02 holds one
                // district-name list per city, in the same order.
                ArrayList<String> options2Items_01 = new ArrayList<>();
                if (city!=null) {
                    for (ProvienceBean.CityDTO cityDTO : city) {
                        options2Items_01.add(cityDTO.getName());

                    /**
                     * 添加地区数据
                     */
                        List<ProvienceBean.CityDTO.DistrictDTO> district = cityDTO.getpId();
                        ArrayList<String> districtList = new ArrayList<>();
                        if (district != null) {
                            for (ProvienceBean.CityDTO.DistrictDTO districtDTO : district) {
                                districtList.add(districtDTO.getName());
                            }
                            options2Items_02.add(districtList);
                        } else {
                            districtList.add("");// 添加一个空的数据，防止空指针异常
                            options2Items_02.add(districtList);
                        }
                    }
                }else {
                    options2Items_01.add(""); // 添加一个空的数据，防止空指针异常
                }
                // Both lists are added even when they hold only the placeholder, so index p in
                // every wheel list refers to the same province.
                options2Items.add(options2Items_01);
                options3Items.add(options2Items_02);
                // One more list holding a single empty string is appended to the district lists.
                // Because options2Items_02 is already in options3Items by reference, it appears
                // there too. For a province with no cities this gives cities [""] and districts
                // [[""]], so position (p,0,0) resolves to an empty city and district.
                ArrayList<String> emptyDistrict = new ArrayList<>();
                emptyDistrict.add("");
                options2Items_02.add(emptyDistrict);
            }
            initPickerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPickerView() {
        // With no provinces the picker gets no data and the listener is never attached.
        if (options1Items.size() == 0) {
            return;
        }
        // The final true turns on linkage, so the city and district wheels follow the chosen
        // province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        // None of the three wheels wraps around.
        pvOptions.setCyclic(false, false, false);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                String tx = options1Items.get(options1);
                StrProvince = options1Items.get(options1);
                StrCity = options2Items.get(options1).get(options2);
                StrDistricts = options3Items.get(options1).get(options2).get(options3);
                tvProvince.setText(StrProvince + StrCity + StrDistricts );
                // Names always update, and ids are cleared before each selection. An empty id at
                // one level leaves that level and the levels below it empty.
                ProvinceId = "";
                CityId = "";
                DistrictsId = "";
                // The id lookups use the same positions in datas. The getpId null checks stop at a
                // province or city whose child list is null, which leaves the lower ids empty.
                if(!TextUtils.isEmpty(datas.get(options1).getId())){
                    ProvinceId = datas.get(options1).getId();
                    if(datas.get(options1).getpId() !=null && !TextUtils.isEmpty(datas.get(options1).getpId().get(options2).getId())){
                        CityId = datas.get(options1).getpId().get(options2).getId();
                        if(datas.get(options1).getpId().get(options2).getpId()!=null && !TextUtils.isEmpty(
                                datas.get(options1).getpId().get(options2).getpId().get(options3).getId())){
                            DistrictsId = datas.get(options1).getpId().get(options2).getpId().get(options3).getId();
                        }
                    }
                }
                LogUtil.e("省市区："+tx);
            }
        });
    }
}
