/*
 * Runs the order-side main screen: four bottom tabs switch four fragments in one container, which
 * are hidden and shown rather than replaced. initView stores the instance in main, rebuilds the
 * fragments and copies a stored token and type into HttpHeadParm. initData fetches public config
 * and, for a logged-in user, the cart count. Each focus gain retries a coupon request and a
 * version check until their flags record completion, with loading flags preventing duplicate
 * requests. Error events switch to the first fragment or refresh the cart badge, and two back
 * presses within two seconds end the process.
 */
package com.zenvotia.shop;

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
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.bean.configBean;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.login.activity.GMLoginActivity;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.orderside.fragment.GMBHomeFragment;
import com.zenvotia.shop.orderside.fragment.GMBInstockFragment;
import com.zenvotia.shop.orderside.fragment.GMBMineFragment;
import com.zenvotia.shop.orderside.fragment.GMBShopcarFragment;
import com.zenvotia.shop.orderside.home.bean.HomeNewCouponBean_B;
import com.zenvotia.shop.orderside.model.HomeModel_B;
import com.zenvotia.shop.orderside.popwindow.Dialog_newcoupon_Home;
import com.zenvotia.shop.userterminal.mine.bean.VersionBean;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;
import com.zenvotia.shop.userterminal.shopcar.model.ShopcarFragmentMode;
import com.zenvotia.shop.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSide_MainActivity extends BActivity implements View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroy, so it is null before the screen is built and after
     * it is destroyed.
     */
    public static OrderSide_MainActivity main;
    GMBHomeFragment mHomeFragment;
    GMBInstockFragment mInStockFragment;
    GMBShopcarFragment mShoppcarFragment;
    GMBMineFragment mMineFragment;
    @BindColor(R.color.colorAccent)
    int colorAccent;
    /**
     * Index 0 holds mHomeFragment, 1 mInStockFragment, 2 mShoppcarFragment and 3 mMineFragment;
     * these are the positions that onClick and onEventMsg pass to changeFragment.
     */
    private Fragment[] fragment;
    @BindView(R.id.rl_first_layout)
    RelativeLayout mRlFirstLayout;
    @BindView(R.id.rl_second_layout)
    RelativeLayout mRlSecondLayout;
    @BindView(R.id.rl_third_layout)
    RelativeLayout mRlThirdLayout;
    @BindView(R.id.rl_four_layout)
    RelativeLayout mRlFourLayout;
    @BindView(R.id.iv_first_home)
    ImageView mIvFirstHome;
    @BindView(R.id.iv_second_match)
    ImageView mIvSecondMatch;
    @BindView(R.id.iv_third_recommend)
    ImageView mIvThirdRecommend;
    @BindView(R.id.iv_four_mine)
    ImageView mIvFourMine;
    @BindView(R.id.tv_first_home)
    TextView mTvFirstHome;
    @BindView(R.id.tv_second_match)
    TextView mTvSecondMatch;
    @BindView(R.id.tv_third_recommend)
    TextView mTvThirdRecommend;
    @BindView(R.id.tv_four_mine)
    TextView mTvFourMine;
    @BindView(R.id.fl)
    FrameLayout mFlFragmentContent;
    @BindView(R.id.tv_msg_num)
    TextView tv_num;

    // 之前显示的fragment position
    private int prePosition = -1;
    /**
     * Becomes true when the server answers is_update "0", or when the update is forced or has no
     * URL. While it is false, every focus gain repeats the version check.
     */
    private boolean isCheckVersion = false;
    /**
     * Set when the coupon request returns status 0, so after one such answer this instance sends
     * no further coupon request.
     */
    private boolean isShow = false;
    private boolean isBack=true;
    /**
     * Both loading flags are set just before their request and cleared in its success and error
     * callbacks, so a focus gain during a pending request does not send another one.
     */
    private boolean isCouponLoading = false;
    private boolean isVersionLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_orderside;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // 状态栏透明
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        //设置title
        setTitle("", false, false);
        main = this;
        setDefaultFragment();
        // The stored token is cast to String, so it must have been saved as one; an empty token
        // leaves HttpHeadParm untouched.
        if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            HttpHeadParm.setTOKEN(PreferenceUtil.getInstance().getData("token", "").toString());
            HttpHeadParm.setTYPE(PreferenceUtil.getInstance().getData("type", "").toString());

        }
    }


    private void setDefaultFragment() {

        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // Fragments already attached to the container, such as those the FragmentManager restores
        // after recreation, are removed so that the fresh instances created below do not stack on
        // top of them.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl) {
                restored.remove(f);
            }
        }
        // This removal is committed before the add transaction from changeFragment, so it is
        // executed first.
        restored.commitAllowingStateLoss();
        mHomeFragment = new GMBHomeFragment();
        mInStockFragment = new GMBInstockFragment();
        mShoppcarFragment = new GMBShopcarFragment();
        mMineFragment = new GMBMineFragment();


        mRlFirstLayout.setOnClickListener(this);
        mRlSecondLayout.setOnClickListener(this);
        mRlThirdLayout.setOnClickListener(this);
        mRlFourLayout.setOnClickListener(this);
        fragment = new Fragment[]{mHomeFragment,
                mInStockFragment,
                mShoppcarFragment,
                mMineFragment};
        // On the first call prePosition is -1, so nothing is hidden and the home fragment is added
        // and shown.
        changeFragment(0);
        mRlFirstLayout.setSelected(true);

    }

    @Override
    protected void initData() {
        getPublicConfig();
        // The public config is always requested, but the cart count is fetched only for a
        // logged-in user.
        if (CommonUtil.isLogin(this)) {
            getCartNum();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }

        // Example: on the first focus gain both requests go out. If the coupon call fails,
        // isCouponLoading returns to false while isShow stays false, so the next focus gain, such
        // as returning from another screen, tries again.
        if (!isShow && !isCouponLoading && !TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            newCoupon();
        }
        if (!isCheckVersion && !isVersionLoading) {
            getNewVersion();
        }
    }

    //处理错误码消息，401时切回首页
    public void onEventMsg(ErrorMessage event) {

        // Only the shown fragment switches on "401". The tab layouts keep their selected state.
        // "4" (goods added to the cart) refreshes the cart badge; every other code changes nothing.
        switch (event.getErrorCode()) {
            case "401":
                changeFragment(0);
                break;
            case "4":
                getCartNum();
                break;
        }
    }

    /**
     * Example: 0 or -3 hides the badge, 7 shows 7, and 150 shows 99+.
     */
    public void setNum(int num) {

        if (num <= 0) {
            tv_num.setVisibility(View.GONE);
        } else if (num > 99) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("99+");
        } else {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(num + "");
        }
    }

    private void getPublicConfig() {
        Map<String, String> params = new HashMap<>();
        MainModel.getPublicConfig(params, new BaseObserver<BaseEntry<configBean>>(OrderSide_MainActivity.this) {

            @Override
            protected void onSuccess(BaseEntry<configBean> baseEntry) throws Exception {
                if (baseEntry.getStatus() == 0) {

                    // Each text field is saved only when it is non-empty, so an empty value from
                    // the server keeps whatever was stored before under that key.
                    if (!TextUtils.isEmpty(baseEntry.getData().getCustomerPhone())) {
                        PreferenceUtil.getInstance().saveData("customer_phone", baseEntry.getData().getCustomerPhone());
                    }
                    if (!TextUtils.isEmpty(baseEntry.getData().getPrivacy())) {
                        PreferenceUtil.getInstance().saveData("privacy", baseEntry.getData().getPrivacy());
                    }
                    if (!TextUtils.isEmpty(baseEntry.getData().getProblem())) {
                        PreferenceUtil.getInstance().saveData("problem", baseEntry.getData().getProblem());
                    }

                    if (!TextUtils.isEmpty(baseEntry.getData().getService())) {
                        PreferenceUtil.getInstance().saveData("service_protocol", baseEntry.getData().getService());
                    }

                    if (!TextUtils.isEmpty(baseEntry.getData().getRegister())) {
                        PreferenceUtil.getInstance().saveData("register_protocol", baseEntry.getData().getRegister());
                    }

                    if (!TextUtils.isEmpty(baseEntry.getData().getBusiness())) {
                        PreferenceUtil.getInstance().saveData("business", baseEntry.getData().getBusiness());
                    }

                    // Unlike the fields above, the invitation value has no emptiness check, so an
                    // empty value overwrites the stored one.
                    PreferenceUtil.getInstance().saveData("invitation", baseEntry.getData().getPurchaserInvite());

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Failures are only logged, and the values saved by earlier successful calls stay
                // stored.
                LogUtil.i(e.getMessage());
            }
        });
    }

    private void newCoupon() {
        isCouponLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("display_location", "0");
        HomeModel_B.getNewCoupon(params, new BaseObserver<BaseEntry<HomeNewCouponBean_B>>(OrderSide_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<HomeNewCouponBean_B> baseEntry) throws Exception {
                isCouponLoading = false;
                LogUtil.e("新人活动：" + baseEntry.getMsg());
                if (baseEntry.getStatus() == 0) {
                    // isShow is set before the data check, so a status-0 answer with no data also
                    // ends coupon requests for this instance.
                    isShow = true;
                    if (baseEntry.getData() == null) {
                        return;
                    }

                    String imgUrl = baseEntry.getData().getImg();
                    String href = baseEntry.getData().getAndroidHref();
                    List<HomeNewCouponBean_B> list = new ArrayList<>();
                    list.add(baseEntry.getData());
                    // The single coupon is wrapped in a one-item list for the dialog. A click
                    // opens that item's Android link in WebViewActivity with a fixed title.
                    Dialog_newcoupon_Home dialog_newcoupon_home = new Dialog_newcoupon_Home(OrderSide_MainActivity.this, list, new Dialog_newcoupon_Home.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // position indexes the one-item list, so only 0 can be read without an
                            // exception.
                            String androidHref = list.get(position).getAndroidHref();

                            WebViewActivity.getInstance(OrderSide_MainActivity.this, androidHref, "优惠券");

                        }
                    });

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // isShow stays false here, so the next focus gain requests the coupon again.
                isCouponLoading = false;
            }
        });
    }

    /**
     * 升级管理
     */
    private void getNewVersion() {
        isVersionLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        // application_id comes from HttpHeadParm.TYPE, which initView fills from the stored type
        // only when a token exists; otherwise it is whatever HttpHeadParm held before.
        map.put("application_id", HttpHeadParm.TYPE);
        map.put("internal_version", CommonUtil.getVersionCode(OrderSide_MainActivity.this) + "");
        MainModel.getVersion(map, new BaseObserver<BaseEntry<VersionBean>>(OrderSide_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<VersionBean> baseEntry) throws Exception {
                isVersionLoading = false;

                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null) {
                        return;
                    } else {
                        // There are three outcomes. An optional update with a URL and is_update
                        // "0" shows the download dialog once and marks the check as done. An
                        // optional update with a URL and any other is_update shows the dialog but
                        // leaves isCheckVersion false, so it appears again on later focus gains. A
                        // forced update or an empty URL shows nothing and marks the check as done.
                        if (!baseEntry.getData().isIs_force_update() && !TextUtils.isEmpty(baseEntry.getData().getUrl())) {
                            if (baseEntry.getData().getIs_update().equals("0")) {
                                isCheckVersion = true;
                            } else {
                                isBack=false;
                            }
                            //构建参数
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(
                                            UIData.create()
                                                    .setTitle(getResources().getString(R.string.app_name))
                                                    .setContent(baseEntry.getMsg())
                                                    .setDownloadUrl(baseEntry.getData().getUrl())
                                    )
                                    .setForceRedownload(true).setForceUpdateListener(new ForceUpdateListener() {
                                @Override
                                public void onShouldForceUpdate() {
                                }
                            }).executeMission(OrderSide_MainActivity.this);
                        } else {
                            isCheckVersion = true;


                        }
                    }

                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                // isCheckVersion is left untouched, so a failed check is retried on the next focus
                // gain.
                isVersionLoading = false;
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum() {

        Map<String, String> params = new HashMap<>();

        ShopcarFragmentMode.cart_num(params, new BaseObserver<BaseEntry<ShoppingNumBean>>(OrderSide_MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<ShoppingNumBean> baseEntry) throws Exception {

                LogUtil.e("购物车商品种类：" + baseEntry.getMsg());

                if (baseEntry.getStatus() == 0) {

                    if (baseEntry.getData() == null) {
                        return;
                    } else {
                        // getGoodsNum must be a numeric string, or parsing throws inside
                        // onSuccess. A count of 0 calls setNum, which hides the badge.
                        if (Integer.parseInt(baseEntry.getData().getGoodsNum()) >= 0) {
                            TextBadgeItem textBadgeItem = new TextBadgeItem().setText(baseEntry.getData().getGoodsNum());
                            // A negative count skips this call and leaves the badge as it was; a
                            // count of 120, for example, shows 99+.
                            setNum(Integer.parseInt(baseEntry.getData().getGoodsNum()));
                        }
                    }

                }
            }

            // Errors are ignored, so the badge keeps its previous state.
            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    @Override
    protected void setOnEmptyChildClick(View childView) {
        super.setOnEmptyChildClick(childView);
    }

    /**
     * 双击退出系统应用
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: with firstTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 ms is 1500 ms later and exits. A press at 12500 ms would instead be 2500 ms
        // later and restart the cycle. A gap of exactly 2000 ms also exits.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(OrderSide_MainActivity.this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                } else {                                                    //两次按键小于2秒时，退出应用
                    finish();
                    // After finish, System.exit(0) ends the whole process rather than only this
                    // activity.
                    System.exit(0);
                }
                // Returning true consumes the back key-up, so the superclass never handles it;
                // other keys fall through to the superclass.
                return true;

        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed only to the mine fragment; the other three fragments do not receive
        // them here.
        if (mMineFragment != null) {
            mMineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed later, from clearing a reference
        // that a newer instance has already set.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }

    /**
     * Clears all four tab layouts; each caller then selects exactly one.
     */
    private void seleted() {
        mRlFirstLayout.setSelected(false);
        mRlSecondLayout.setSelected(false);
        mRlThirdLayout.setSelected(false);
        mRlFourLayout.setSelected(false);

    }

    /**
     * Repeating the current position returns at once. Otherwise the previous fragment is hidden
     * rather than removed, so its state survives, and the target is added to R.id.fl on its first
     * visit and only shown on later visits. Example: going from 0 to 2 for the first time hides
     * fragment[0], adds and shows fragment[2], then sets prePosition to 2.
     */
    private void changeFragment(int position) {
        if (position == prePosition) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏之前的Fragment
        if (prePosition != -1) {
            ft.hide(fragment[prePosition]);
        }
        // 显示当前选中的Fragment
        if (fragment[position].isAdded()) {
            ft.show(fragment[position]);
        } else {
            ft.add(R.id.fl, fragment[position]).show(fragment[position]);
        }
        ft.commitAllowingStateLoss();
        prePosition = position;
    }

    @Override
    public void onClick(View v) {

        // Each branch clears the selection, switches the fragment and then marks its own layout,
        // in that order, so exactly one tab stays selected.
        switch (v.getId()) {
            case R.id.rl_first_layout:
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);
                break;
            case R.id.rl_second_layout:
                seleted();
                changeFragment(1);
                mRlSecondLayout.setSelected(true);

                break;
            case R.id.rl_third_layout:
                // The cart tab needs CommonUtil.isLogin, which opens the login screen when logged
                // out; the mine tab opens it itself.
                if (CommonUtil.isLogin(OrderSide_MainActivity.this)) {
                    // Reached only when isLogin returns true; otherwise the selection and the
                    // shown fragment stay as they were.
                    seleted();
                    changeFragment(2);
                    mRlThirdLayout.setSelected(true);

                }
                break;
            case R.id.rl_four_layout:
                // The mine tab checks the stored token directly instead of calling
                // CommonUtil.isLogin. Without a token it opens GMLoginActivity and keeps the
                // current tab.
                if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
                    seleted();
                    changeFragment(3);
                    mRlFourLayout.setSelected(true);
                } else {

                    new MyIntent(OrderSide_MainActivity.this, GMLoginActivity.class);
                }

                break;
            default:
                break;
        }
    }
}
