/*
 * Hosts the user-side main screen: a bottom bar of five tab layouts that switch between five
 * fragments kept in one array, plus background requests for public config, app version and cart
 * count. Tab clicks and toClassFragment both clear every tab's selected state with seleted, swap
 * fragments through changeFragment, then mark one tab as selected. The tabs that map to indexes 2
 * to 4 open only when CommonUtil.isLogin passes. changeFragment relies on prePosition to know
 * which fragment to hide. The version check is driven by window focus and guarded by two flags,
 * and the cart count feeds the tv_num badge through setNum.
 */
package com.zenvotia.shop;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.configBean;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMClassificationFragment;
import com.zenvotia.shop.userterminal.fragment.GMHomeFragment;
import com.zenvotia.shop.userterminal.fragment.GMInStockFragment;
import com.zenvotia.shop.userterminal.fragment.GMMineFragment;
import com.zenvotia.shop.userterminal.fragment.GMShoppingFragment;
import com.zenvotia.shop.userterminal.mine.bean.VersionBean;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;
import com.zenvotia.shop.userterminal.shopcar.model.ShopcarFragmentMode;
import com.zenvotia.shop.util.CommonUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User_MainActivity extends BActivity implements View.OnClickListener {

    /**
     * Filled in setDefaultFragment in the order home, in-stock, classification, shopping, mine;
     * the indexes 0 to 4 passed to changeFragment select from it.
     */
    private Fragment[] fragment;

    @BindView(R.id.fl)
    FrameLayout mFlFragmentContent;
    @BindView(R.id.rl_first_layout)
    RelativeLayout mRlFirstLayout;
    @BindView(R.id.rl_second_layout)
    RelativeLayout mRlSecondLayout;
    @BindView(R.id.rl_third_layout)
    RelativeLayout mRlThirdLayout;
    @BindView(R.id.rl_four_layout)
    RelativeLayout mRlFourLayout;
    @BindView(R.id.rl_five_layout)
    RelativeLayout mRlFiveLayout;
    @BindView(R.id.iv_first_home)
    ImageView mIvFirstHome;
    @BindView(R.id.tv_first_home)
    TextView mTvFirstHome;
    @BindView(R.id.iv_second_match)
    ImageView mIvSecondMatch;
    @BindView(R.id.tv_second_match)
    TextView mTvSecondMatch;
    @BindView(R.id.iv_third_recommend)
    ImageView mIvThirdRecommend;
    @BindView(R.id.tv_third_recommend)
    TextView mTvThirdRecommend;
    @BindView(R.id.iv_four_mine)
    ImageView mIvFourMine;
    @BindView(R.id.tv_four_mine)
    TextView mTvFourMine;
    @BindView(R.id.iv_five_promotion)
    ImageView mIvFivePromotion;
    @BindView(R.id.tv_five_promotion)
    TextView mTvFivePromotion;
    @BindView(R.id.tv_msg_num)
    TextView tv_num;

    /**
     * Assigned in initView and cleared in onDestroy.
     */
    public static User_MainActivity main;

    /**
     * A value of -1 means no fragment has been shown yet, so the first changeFragment call skips
     * the hide step.
     */
    private int prePosition = -1;//上个选择位置
    /**
     * Becomes true once a version response ends checking; while it stays false, each focus gain
     * can start another request.
     */
    private boolean isCheckVersion = false;
    /**
     * True only while a version request is in flight, so overlapping focus changes do not send
     * duplicate requests.
     */
    private boolean isVersionLoading = false;
    private boolean isShow = false;

    GMHomeFragment mHomeFragment;
    GMInStockFragment mInStockFragment;
    GMClassificationFragment mClassificationFragment;
    GMShoppingFragment mShoppingFragment;
    GMMineFragment mMineFragment;
    /**
     * Passed to setForceRedownload; it is true when the server's is_update value is anything other
     * than "0".
     */
    private boolean isBack = false;

    @BindColor(R.color.colorAccent)
    int colorAccent;

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(User_MainActivity.this, null);
        StatusBarUtil.setStatusBarWrite(User_MainActivity.this);
        setTitle("", false, false);//不显示标题栏
        main = this;
        // Runs before the token check, so the fragments and tab listeners are set up whether or
        // not a user is logged in.
        setDefaultFragment();
        //等于空说明没有登录进来
        if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            //设置请求头
            HttpHeadParm.setTOKEN(PreferenceUtil.getInstance().getData("token", "").toString());
            // The headers are set only when a token is stored; otherwise HttpHeadParm keeps its
            // previous values, and getNewVersion later reads TYPE from it.
            HttpHeadParm.setTYPE(PreferenceUtil.getInstance().getData("type", "").toString());
        }
    }

    //默认界面
    private void setDefaultFragment() {
        mHomeFragment = new GMHomeFragment();//首页
        mInStockFragment = new GMInStockFragment();//入库
        mClassificationFragment = new GMClassificationFragment(true, "");//分类
        mShoppingFragment = new GMShoppingFragment();//购物车
        mMineFragment = new GMMineFragment();//我的

        mRlFirstLayout.setOnClickListener(this);
        mRlSecondLayout.setOnClickListener(this);
        mRlThirdLayout.setOnClickListener(this);
        mRlFourLayout.setOnClickListener(this);
        mRlFiveLayout.setOnClickListener(this);

        // The array order must match the index that each click branch and toClassFragment passes
        // to changeFragment.
        fragment = new Fragment[]{mHomeFragment, mInStockFragment, mClassificationFragment, mShoppingFragment, mMineFragment};
        // With prePosition still -1, this adds the home fragment to R.id.fl without hiding
        // anything.
        changeFragment(0);

        mRlFirstLayout.setSelected(true);
    }

    @Override
    protected void initData() {
        getPublicConfig();
        // The cart count needs a login, so it is fetched only when a token is stored; the public
        // config and the location request run either way.
        if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            getCartNum();
        }
        initLocation();
    }

    //窗口获得焦点时检查版本
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain until isCheckVersion becomes true, one request at a time.
        if (hasFocus && !isCheckVersion && !isVersionLoading) {
            getNewVersion();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each branch clears all tabs first and selects its own tab after switching, so only
            // one tab is left selected.
            case R.id.rl_first_layout://首页
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);
                break;
            case R.id.rl_second_layout://入库
                seleted();
                changeFragment(1);
                mRlSecondLayout.setSelected(true);
                break;
            case R.id.rl_third_layout://分类
                // When isLogin returns false, nothing is cleared or switched, so the current tab
                // stays selected.
                if (CommonUtil.isLogin(User_MainActivity.this)) {
                    seleted();
                    changeFragment(2);
                    mRlThirdLayout.setSelected(true);
                }
                break;
            case R.id.rl_four_layout://购物车
                if (CommonUtil.isLogin(User_MainActivity.this)) {
                    seleted();
                    changeFragment(3);

                    mRlFourLayout.setSelected(true);

                }
                break;
            case R.id.rl_five_layout://我的

                if (CommonUtil.isLogin(User_MainActivity.this)) {
                    seleted();
                    changeFragment(4);
                    mRlFiveLayout.setSelected(true);
                }

                break;
        }
    }

    @Override
    protected void setOnEmptyChildClick(View view) {
        super.setOnEmptyChildClick(view);

    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points at this instance, so a newer instance's
        // reference is not wiped when an older one is destroyed later.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }

    //双击退出系统
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // ms (gap 1500) exits; a press at 12500 ms (gap 2500) shows the toast again.
                long secondTime = System.currentTimeMillis();
                // firstTime starts at 0, so the first back press always shows the toast.
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(User_MainActivity.this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {//两次按键小于2秒时，退出应用
                    // finish runs before System.exit, so the process ends right after the activity
                    // is told to close.
                    finish();
                    System.exit(0);
                }
                return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    //处理事件消息
    public void onEventMsg(final ErrorMessage message) {
        // Codes other than "2", "4" and "401" are ignored.
        switch (message.getErrorCode()) {
            case "2":
                // Passes OrderSide_MainActivity to MyIntent, then this activity to MyQuit.
                new MyIntent(User_MainActivity.this, OrderSide_MainActivity.class);
                new MyQuit(User_MainActivity.this);
                break;
            case "4":
                //更新购物车数量
                getCartNum();
                break;
            //登陆状态过期
            case "401":
                // Resets the tab bar and fragment to home before handing off to SplashAty.
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);

                new MyIntent(User_MainActivity.this, SplashAty.class);
                new MyQuit(User_MainActivity.this);
                break;
        }

    }

    /**
     * Clears the selected state of all five tab layouts; callers then select the one they want.
     */
    private void seleted() {
        mRlFirstLayout.setSelected(false);
        mRlSecondLayout.setSelected(false);
        mRlThirdLayout.setSelected(false);
        mRlFourLayout.setSelected(false);
        mRlFiveLayout.setSelected(false);
    }

    //切换至指定界面
    public void toClassFragment(int flag) {
        // flag must be from 0 to 4 or the array lookup throws; only 1 and 4 re-select a tab, so
        // flag 3, for example, shows the shopping fragment with no tab selected.
        seleted();
        changeFragment(flag);
        if (flag == 4) {
            mRlFiveLayout.setSelected(true);
        }else if (flag == 1){
            mRlSecondLayout.setSelected(true);
        }
    }

    //切换Fragment
    private void changeFragment(int position) {
        // Re-selecting the current tab returns here, and callers restore its selected state right
        // after, so the bar looks unchanged.
        if (position == prePosition) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (prePosition != -1) {
            transaction.hide(fragment[prePosition]);
        }
        // Fragments that were already added are only shown again, so each keeps its state across
        // switches; only the first visit adds it to R.id.fl.
        if (fragment[position].isAdded()) {
            transaction.show(fragment[position]);
        } else {
            transaction.add(R.id.fl, fragment[position]).show(fragment[position]);

        }
        // commitAllowingStateLoss does not throw if the state is already saved, but in that case
        // the switch can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        prePosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the mine, home and classification fragments only; the null checks cover
        // any call before setDefaultFragment has run.
        if (mMineFragment != null) {
            mMineFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mHomeFragment != null) {
            mHomeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mClassificationFragment != null) {
            mClassificationFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is logged; the other codes get just the default handling.
        if (100 == requestCode) {
            LogUtil.e("获取权限结果：" + grantResults.length);
            LogUtil.e("获取权限结果：" + grantResults[0]);
        }

    }

    private void initLocation() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                        // A location lookup starts only when both location permissions are
                        // granted; any denial is silent.
                        if (allGranted) {
                            CommonUtil.getLocation(User_MainActivity.this);
                        }

                    }
                });
    }

    public void setNum(int num) {

        TextBadgeItem badgeItem = new TextBadgeItem()
                .setText(num + "");

        // Example: 0 or less hides the badge, 5 shows "5", and 150 shows "99+".
        if (num <= 0) {
            tv_num.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText("99+");
            } else {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText(num + "");
            }
        }
    }

    //获取公共信息配置
    private void getPublicConfig() {

        // The config request sends no parameters.
        Map<String, String> map = new HashMap<>();
        MainModel.getPublicConfig(map, new BaseObserver<BaseEntry<configBean>>(User_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<configBean> baseEntry) throws Exception {
                // Only status 0 stores values; any other status leaves the previously saved
                // preferences untouched for later readers.
                if (baseEntry.getStatus() == 0) {
                    PreferenceUtil.getInstance().saveData("service_protocol",baseEntry.getData().getService());
                    PreferenceUtil.getInstance().saveData("register_protocol",baseEntry.getData().getRegister());// 注册协议
                    PreferenceUtil.getInstance().saveData("business",baseEntry.getData().getBusiness());// 商务合作
                    PreferenceUtil.getInstance().saveData("customer_phone",baseEntry.getData().getCustomerPhone());// 客服电话
                    PreferenceUtil.getInstance().saveData("privacy",baseEntry.getData().getPrivacy());// 隐私政策

                    PreferenceUtil.getInstance().saveData("invitation",baseEntry.getData().getPurchaserInvite());
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Failures are only logged, so any config values saved earlier stay in effect.
                LogUtil.i(e.getMessage());
            }
        });
    }

    //获取版本信息
    private void getNewVersion() {
        // Set before the request, so focus changes during the request do not start another.
        isVersionLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("application_id", HttpHeadParm.TYPE);
        // The version code is sent as a string so the server can compare it with the latest build.
        map.put("internal_version", CommonUtil.getVersionCode(User_MainActivity.this) + "");
        MainModel.getVersion(map, new BaseObserver<BaseEntry<VersionBean>>(User_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<VersionBean> baseEntry) throws Exception {
                // Cleared first, so every success path allows later checks.
                isVersionLoading = false;
                if (baseEntry.getStatus() == 0 && baseEntry.getData() != null) {
                    // A true force-update flag or an empty URL ends checking without showing a
                    // dialog.
                    if (baseEntry.getData().isIs_force_update() || TextUtils.isEmpty(baseEntry.getData().getUrl())) {
                        isCheckVersion = true;
                        return;
                    } else {

                        //是否强制更新
                        if (baseEntry.getData().getIs_update().equals("0")) {//不强制更新
                            isCheckVersion = true;
                            isBack = false;
                        } else {
                            isBack = true;
                        }

                        // The dialog uses the app name as its title, the response message as its
                        // content and the returned URL for the download.
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create()
                                                .setTitle(getResources().getString(R.string.app_name))
                                                .setContent(baseEntry.getMsg())
                                                .setDownloadUrl(baseEntry.getData().getUrl())
                                )
                                .setForceRedownload(isBack)//是否强制重新下载
                                .setForceUpdateListener(new ForceUpdateListener() {
                                    // The force-update callback has no body, so nothing extra
                                    // happens when the library reports a forced update.
                                    @Override
                                    public void onShouldForceUpdate() {
                                    }
                                }).executeMission(User_MainActivity.this);
                    }
                }


            }

            @Override
            protected void onError(Exception e) throws Exception {
                // isCheckVersion is left unchanged, so the next focus gain retries the request.
                isVersionLoading = false;
                e.printStackTrace();
            }
        });
    }


    //查询购物车数量
    private void getCartNum() {
        Map<String, String> map = new HashMap<>();
        ShopcarFragmentMode.cart_num(map, new BaseObserver<BaseEntry<ShoppingNumBean>>(User_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<ShoppingNumBean> baseEntry) throws Exception {
                LogUtil.e("购物车商品种类：" + baseEntry.getMsg());
                if (baseEntry.getStatus() == 0) {
                    // A null payload leaves the badge as it is.
                    if (baseEntry.getData() == null) {
                        return;
                    }
                    // Example: "3" sets the badge to 3. "0" calls setNum, which hides the badge.
                    // A non-numeric value makes parseInt throw inside onSuccess.
                    if (Integer.parseInt(baseEntry.getData().getGoodsNum()) >= 0) {
                        setNum(Integer.parseInt(baseEntry.getData().getGoodsNum()));
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

}
