/*
 * Lets the user pick an address on a map and returns it through a Bundle. Location updates feed
 * the map's location layer. Each time the camera stops moving, the new centre becomes the selected
 * point and is reverse-geocoded to fill province, city, district, codes and the address shown in
 * the search box. Typing in the search box requests suggestions, which reach the list through a
 * weak-referenced Handler. Picking a suggestion or pressing search moves the camera. isSearch
 * makes the next reverse geocode skip its update, so a searched title is kept. Location setup
 * waits until the permission request's callback fires.
 */
package com.zenvotia.shop.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BActivity implements LocationSource,
        TencentLocationListener, TencentMap.OnMapLongClickListener,
        RadioGroup.OnCheckedChangeListener, TencentMap.OnCameraChangeListener, TencentMap.OnMapClickListener {

    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.recyclerView_addr)
    ListView lvSuggesion;
    @BindView(R.id.edit_search_addr)
    EditText etSearch;

    protected TencentMap tencentMap;
    /**
     * Latest suggestion results. The item-click listener indexes this list by row position, so
     * showAutoComplete assigns it the same list it hands to the adapter.
     */
    List<SuggestionResultObject.SuggestionData> lists = new ArrayList<>();
    private SuggestionAdapter suggestionAdapter;

    /**
     * Position of the first successful location fix only. It stays 0 until then, which is why the
     * current-location button checks isFirst first.
     */
    private double current_latitude = 0;
    private double current_longitude = 0;
    // 标识经纬度,定位到的当前经纬度
    private double latitude = 0;
    /**
     * Together with latitude, this is the selected point. It is written by camera-change end,
     * suggestion click and search success, sent in the result Bundle and used as the search
     * centre.
     */
    private double longitude = 0;
    /**
     * The address fields below start empty and are overwritten by geoPoi only with non-empty
     * values. A blank response therefore keeps the previous value, and confirming before any
     * geocode sends empty strings.
     */
    private String province = "";
    private String city = "";
    private String disticts = "";
    private String address = "";
    private String city_code = "";
    private String ad_code = "";

    private final int MSG_SUGGESTION = 101;

    /**
     * Created during field initialisation on the activity's thread, so its messages are handled on
     * that looper. handleMessage touches views there.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * True until the first successful location fix. While true, the current-location button does
     * nothing. The first fix also writes its address into the search box.
     */
    private boolean isFirst = true;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private OnLocationChangedListener locationChangedListener;
    private MyLocationStyle locationStyle;

    /**
     * Rebuilt and logged on every camera change; nothing else reads it.
     */
    private String info = "";
    /**
     * One-shot flag that tells geoPoi to skip its next update. Both search callbacks reset it, and
     * a successful search sets it again before moving the camera.
     */
    private boolean isSearch =false;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        setTitle("选择地址", true, true);
        // The right title button confirms the selection.
        getTitleRight().setText("确定");
        getTitleRight().setVisibility(View.VISIBLE);
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Packs whatever the fields hold at click time, possibly the empty or zero
                // defaults. The key "disticts" is spelled as shown.
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("disticts", disticts);
                bundle.putString("address", address);
                bundle.putString("city_code", city_code);
                bundle.putString("ad_code", ad_code);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                // Passes the Bundle with the value 101 to MyQuit.
                new MyQuit(SelectAddressActivity.this,  101,bundle);
            }
        });
        // 初始化 TencentMap 对象
        tencentMap = mapView.getMap();
        tencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });

        // The permission request is asynchronous. initLocation runs from its result callback.
        initPermission();
        // Clicks on the location marker return true and trigger nothing else.
        tencentMap.setMyLocationClickListener(new TencentMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClicked(LatLng latLng) {
                return true;
            }
        });
    }

    @OnClick({R.id.tv_search_addr,R.id.iv_location_current})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_addr:
                isSearch =true;
                searchPoi();
                break;
            case R.id.iv_location_current://定位到当前位置
                // 当前位置
                if (isFirst) {
                    break;
                }
                LatLng latLng = new LatLng(current_latitude, current_longitude);
                // Zoom 15 with zero tilt and rotation. When the move finishes,
                // onCameraChangeFinished reverse-geocodes the new centre.
                tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
                break;
        }
    }

    @Override
    protected void initEvent() {
        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the suggestion list once the search box loses focus.
                if (!etSearch.hasFocus()) {//判断View失去焦点
                    lvSuggesion.setVisibility(View.GONE);
                }
            }
        });
        // 点击联想结果
        lvSuggesion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text listener is removed so that the setText below does not start another
                // suggestion request. It is re-added once the text and cursor are set.
                etSearch.removeTextChangedListener(textWatcher);
                // The picked suggestion sets the coordinates and moves the camera there, so the
                // reverse geocode that follows updates province, city and codes.
                SelectAddressActivity.this.latitude=lists.get(position).latLng.latitude ;
                SelectAddressActivity.this.longitude=lists.get(position).latLng.longitude ;
                tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lists.get(position).latLng, 15, 0, 0)));
                // The row's label holds the suggestion title set by SuggestionAdapter.getView.
                TextView textView = view.findViewById(R.id.label);
                CharSequence text = textView.getText();
                etSearch.setText(text);
                etSearch.setSelection(text.length());
                lvSuggesion.setVisibility(View.GONE);
                etSearch.addTextChangedListener(textWatcher);
            }
        });
    }

    /**
     * Requests suggestions on every text change, including setText calls from geoPoi and
     * onLocationChanged. Only the item-click path detaches it first.
     */
    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            suggestion(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 移动地图，经纬度已改变时调用
     * @param cameraPosition 改变后的地图状态
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly while the camera moves; it only logs and does not change the
        // selection.
        info = "经纬度：" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude
                + ";zoom：" + cameraPosition.zoom;
        LogUtil.e("定位经纬度：" + info);
    }

    /**
     * 改变地图状态完成后会调用
     * @param cameraPosition 改变后的地图状态
     */
    @Override
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        info = "经纬度：" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude
                + ";zoom：" + cameraPosition.zoom;
        LogUtil.e("定位经纬度：" + info);
        // The selection follows the finished camera position. Then a reverse geocode is started
        // whose response may update the address fields.
        this.latitude=cameraPosition.target.latitude ;
        this.longitude=cameraPosition.target.longitude ;
        geoPoi(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Recentres on the tapped point at zoom 15, which leads to a reverse geocode through
        // onCameraChangeFinished.
        tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    // 权限申请
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Asynchronous: initLocation, and with it camera listening and reverse geocoding, starts only
     * when the result callback fires.
     */
    private void initPermission() {

        PermissionX.init(this)
                .permissions(perms)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The result is only logged. Denial does not stop location updates from
                        // being requested once the result has arrived.
                        LogUtil.e("权限申请结果");
                        initLocation();
                    }
                });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The manager and request must exist before setMyLocationEnabled, because the map then
        // calls activate, which reads locationManager and locationRequest.
        locationManager = TencentLocationManager.getInstance(this);

        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

        locationRequest = TencentLocationRequest.create();
        // Integer.MAX_VALUE ms is 2147483647 ms, about 24.8 days, so a session gets essentially
        // one periodic fix.
        locationRequest.setInterval(Integer.MAX_VALUE);//(单位:ms)，定位周期

        tencentMap.setLocationSource(this);
        // 启用定位图层
        tencentMap.setMyLocationEnabled(true);
        // 设置定位标注
        setLocMarkerStyle();
        // locationStyle is assigned by setLocMarkerStyle just above; calling it later would pass
        // null here.
        tencentMap.setMyLocationStyle(locationStyle);

        // Registered only here, so no camera-driven selection or reverse geocode happens before
        // the permission callback.
        tencentMap.setOnCameraChangeListener(this);

    }

    // 设置定位的小蓝点
    private void setLocMarkerStyle() {
        // 设置定位指定图标
        locationStyle = new MyLocationStyle();
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(getBitMap(R.mipmap.icon_detail_addr));
        locationStyle.icon(bitmapDescriptor);
        // 设置精度圆的边框宽度
        locationStyle.strokeWidth(3);
        // 设置精度圆的填充颜色
        locationStyle.fillColor(ContextCompat.getColor(this, R.color.line_color));
    }


    // drawable 转 Bitmap
    private Bitmap getBitMap(int res_id) {
        // Scales the resource to 55×55 px whatever its aspect ratio. For example, 110×80 gives
        // factors 0.5 and 0.6875, which both land on 55 px. Filtering is on.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res_id);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = 55;
        int newHeight = 55;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / bw;
        float scaleHeight = ((float) newHeight) / bh;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
    }

    /**
     * 搜索地点
     */
    protected void searchPoi() {
        // Searches the trimmed keyword inside the current city field, without extending beyond it,
        // centred on the selected point. Only the first result is used.
        TencentSearch tencentSearch = new TencentSearch(this);
        String kewWord = etSearch.getText().toString().trim();
        LatLng locationObject = new LatLng(latitude, longitude);

        SearchParam.Region region = new SearchParam.Region(city).autoExtend(false);

        region.center( locationObject);
        SearchParam searchParam = new SearchParam(kewWord, region);

        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                isSearch = false;
            }

            @Override
            public void onSuccess(int statusCode, BaseObject result) {
                isSearch = false;
                if (result != null) {
                    SearchResultObject obj = (SearchResultObject) result;
                    if (obj.data == null || obj.data.isEmpty()) {
                        return;
                    }
                    // The first result sets the selection and its title becomes the address.
                    latitude = obj.data.get(0).latLng.latitude;

                    longitude = obj.data.get(0).latLng.longitude;

                    address = obj.data.get(0).title;
                    // Re-armed so that the reverse geocode from the camera move below is skipped.
                    // This keeps the search title as address, while province, city and codes keep
                    // their previous values.
                    isSearch = true;
                    if (obj.data.size() > 0) {
                        tencentMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition
                                (obj.data.get(0).latLng, 15, 0, 0)));
                    }
                }
            }


        });
    }

    /**
     * 逆地址解析
     *
     * @param latitude
     * @param longitude
     */
    private void geoPoi(double latitude, double longitude) {
        // Reverse-geocodes the point and asks for nearby POIs, so the address can come from the
        // first POI title.
        TencentSearch tencentSearch = new TencentSearch(this);
        LatLng locationObject = new LatLng(latitude, longitude);
        Geo2AddressParam params = new Geo2AddressParam(locationObject).getPoi(true);
        tencentSearch.geo2address(params, new HttpResponseListener() {

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Object result) {
                LogUtil.e("dsdfsdfssssssssss");
                // A null result, null body, or null or empty POI list leaves every field
                // unchanged.
                if (result == null) {
                    return;
                }
                Geo2AddressResultObject obj = (Geo2AddressResultObject) result;
                if (obj.result == null) {
                    return;
                }
                if (obj.result.pois == null) {
                    return;
                }
                if (obj.result.pois.size() == 0) {
                    return;
                }


                // Consumes the flag set by searchPoi, dropping this one response.
                if (isSearch){
                    isSearch = false;
                    return;
                }
                // Each field below is replaced only by a non-empty value, so a partial response
                // keeps the earlier values.
                if (!TextUtils.isEmpty(obj.result.ad_info.province)) {
                    province = obj.result.ad_info.province;
                }

                if (!TextUtils.isEmpty(obj.result.ad_info.city)) {
                    city = obj.result.ad_info.city;
                }

                if (!TextUtils.isEmpty(obj.result.ad_info.district)) {
                    disticts = obj.result.ad_info.district;
                }

                if (!TextUtils.isEmpty(obj.result.ad_info.city_code)) {
                    city_code = obj.result.ad_info.city_code;
                }
                if (!TextUtils.isEmpty(obj.result.ad_info.adcode)) {
                    ad_code = obj.result.ad_info.adcode;
                }

                // Setting the box text fires textWatcher, so a suggestion request follows for this
                // title.
                if (!TextUtils.isEmpty(obj.result.pois.get(0).title)) {
                    address = obj.result.pois.get(0).title;
                    etSearch.setText(address);
                    etSearch.setSelection(address.length());
                }

                LogUtil.e("逆地址解析：  " + obj.result.pois.get(0).address);
                LogUtil.e("逆地址解析：  " + obj.result.pois.get(0).title);

                LogUtil.e("逆地址解析：  " + obj.result.ad_info.province);
                LogUtil.e("逆地址解析：  " + obj.result.ad_info.city);
                LogUtil.e("逆地址解析：  " + obj.result.ad_info.district);
                LogUtil.e("逆地址解析：city_code  " + obj.result.ad_info.city_code);
                LogUtil.e("逆地址解析：adcode  " + obj.result.ad_info.adcode);

                LogUtil.e("逆地址解析：address_component.city  " + obj.result.address_component.city);
            }

        });
    }

    // updateUI
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUGGESTION:
                SuggestionResultObject suggestionResultObject = (SuggestionResultObject) msg.obj;
                showAutoComplete(suggestionResultObject);
                break;
        }
    }

    protected void showAutoComplete(SuggestionResultObject obj) {
        // An empty result hides the list and leaves lists and the adapter as they were.
        if (obj.data.size() == 0) {
            lvSuggesion.setVisibility(View.GONE);
            return;
        }
        // lists and the adapter get the same list, keeping click positions aligned with the rows
        // shown.
        lists = obj.data;
        LogUtil.e("lists.size():  " + lists.size());
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(obj.data);
            lvSuggesion.setAdapter(suggestionAdapter);
        } else {
            suggestionAdapter.setDatas(obj.data);
            suggestionAdapter.notifyDataSetChanged();
        }
        lvSuggesion.setVisibility(View.VISIBLE);
    }

    /**
     * 自动补全
     *
     * @param curkeyword 输入的关键字
     */
    protected void suggestion(String curkeyword) {
        // Blank or whitespace-only input hides the list without a request.
        if (curkeyword.trim().length() == 0) {
            lvSuggesion.setVisibility(View.GONE);
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        // The suggestion region is a fixed string, not the city field used by searchPoi.
        SuggestionParam suggestionParam = new SuggestionParam(curkeyword, "石家庄");
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject result) {
                // The text is checked again on arrival, because the box may have been cleared
                // while the request was pending. An empty box hides the list instead.
                if (result != null && etSearch.getText().toString().trim().length() != 0) {
                    Message msg = new Message();
                    msg.what = MSG_SUGGESTION;
                    msg.obj = result;
                    // Posted as MSG_SUGGESTION so showAutoComplete runs through the handler.
                    handler.sendMessage(msg);
                } else {
                    lvSuggesion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {

            }

        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        // Only successful fixes are forwarded, and only after activate has stored the map's
        // listener.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The copy carries just provider, coordinates and accuracy for the map layer.
            Location location = new Location(tencentLocation.getProvider());//设定定位数据只包含经纬度和精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());

            // 将位置信息返回地图组件
            locationChangedListener.onLocationChanged(location);

            // Runs once: it records the current position for the location button and shows the
            // fix's address. That setText also starts a suggestion request.
            if (isFirst) {
                isFirst = false;
                current_latitude = tencentLocation.getLatitude();
                current_longitude = tencentLocation.getLongitude();
                LogUtil.e("初次定位：" + this.latitude + "=======" + this.longitude);

                if (tencentLocation.getAddress() != null) {
                    etSearch.setText(tencentLocation.getAddress());
                    etSearch.setSelection(tencentLocation.getAddress().length());
                }

            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Log.v("State changed", name + "===" + desc);
    }

    /**
     * Called by the map once the location layer is enabled. Updates arrive on the calling thread's
     * looper. Return codes 1 to 3 each show a toast; any other value is silent.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        int err = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (err) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Clears manager, request and listener. Because activate reads the first two, initLocation
     * must run again before the map activates once more.
     */
    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    // 地图长按
    @Override
    public void onMapLongClick(LatLng latLng) {
        // Pushes a synthetic point with 20 m accuracy into the map's location layer. This needs
        // activate to have set locationChangedListener.
        Location location = new Location("LongPressLocationProvider");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        location.setAccuracy(20);
        locationChangedListener.onLocationChanged(location);
        String locationStr = new Gson().toJson(latLng);
        Log.i("long click", locationStr);
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows title and address per suggestion. It holds the caller's list by reference, so setDatas
     * must be followed by notifyDataSetChanged.
     */
    class SuggestionAdapter extends BaseAdapter {


        List<SuggestionResultObject.SuggestionData> mSuggestionDatas;

        public SuggestionAdapter(List<SuggestionResultObject.SuggestionData> datas) {
            super();
            setDatas(datas);
        }

        public void setDatas(List<SuggestionResultObject.SuggestionData> datas) {
            this.mSuggestionDatas = datas;
        }

        @Override
        public int getCount() {
            return mSuggestionDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mSuggestionDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(SelectAddressActivity.this, R.layout.suggestion_list_item, null);
                holder = new ViewHolder();
                holder.tvTitle = convertView.findViewById(R.id.label);
                holder.tvAddress = convertView.findViewById(R.id.desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(mSuggestionDatas.get(position).title);
            holder.tvAddress.setText(mSuggestionDatas.get(position).address);
            return convertView;
        }

        private class ViewHolder {
            TextView tvTitle;
            TextView tvAddress;
        }

    }

    /**
     * Each lifecycle callback below forwards to the map view after the superclass call, skipping
     * it if the view was never bound.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mapView != null) {
            mapView.onRestart();
        }
    }

    /**
     * Holds the activity weakly so pending messages do not keep it alive. A message is dropped
     * once the activity is collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SelectAddressActivity> mActivity;

        public MyHandler(SelectAddressActivity activity) {
            mActivity = new WeakReference<SelectAddressActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectAddressActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

}
