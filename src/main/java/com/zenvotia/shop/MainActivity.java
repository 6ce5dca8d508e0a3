/*
 * Hosts the shop's five bottom tabs (home, commodities, cart, mine, promotion) as fragments in one
 * container and switches between them on tab clicks, on ErrorMessage event codes, or on a "toCart"
 * intent extra. At startup it fetches the cart count, a splash advertisement and the public
 * configuration, storing the results in PreferenceUtil for other screens. The first window-focus
 * change shows a home advertisement dialog and a notification-permission prompt. Each focus change
 * then re-runs the version check until an update is found to be optional or absent. Login state is
 * read each time from a non-empty "token" preference rather than cached.
 */
package com.zenvotia.shop;

import android.content.Intent;
import android.os.Bundle;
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

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.HttpHeadParm;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.StatusBarUtil;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.IntentUtil;
import com.zenvotia.shop.Util.NotificationUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.bean.configBean;
import com.zenvotia.shop.dialog.Dialog_Advertisement_Home;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.fragment.CommoditypageFragment;
import com.zenvotia.shop.fragment.HomepageNewFragment;
import com.zenvotia.shop.fragment.MinepageFragment;
import com.zenvotia.shop.fragment.PromotionPageFragment;
import com.zenvotia.shop.fragment.ShopCarPageFragment;
import com.zenvotia.shop.fragment.mode.FragmentMode;
import com.zenvotia.shop.home.bean.AdvertisementBean;
import com.zenvotia.shop.home.bean.HomeAdverisementBean;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.mine.activity.LoginMobileActivity;
import com.zenvotia.shop.mine.bean.VersionBean;
import com.zenvotia.shop.mine.model.MineModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BActivity implements View.OnClickListener {
    @BindView(R.id.fl_fragment_content)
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

    /**
     * Indexed by tab position: 0 home, 1 commodities, 2 cart, 3 mine, 4 promotion; it stays null
     * until initLayout runs, so changeFragment must not be called before that.
     */
    private Fragment fragment[];
    /**
     * Kept in final fields so onActivityResult can forward results to these two fragments
     * directly.
     */
    private final HomepageNewFragment homepageNewFragment = new HomepageNewFragment();
    private final PromotionPageFragment promotionPageFragment = new PromotionPageFragment();
    /**
     * -1 means no fragment has been shown yet, so changeFragment has nothing to hide on its first
     * call.
     */
    private int prePosition = -1;

    @BindView(R.id.tv_msg_num)
    TextView tv_num;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        try {
            // The cast assumes "token" is stored as a String; a different type throws, and the
            // catch below swallows it along with anything else, skipping the cart count.
            if (!TextUtils.isEmpty(((String) PreferenceUtil.getInstance()
                    .getData("token", "")))) {
                // The cart count is fetched only when logged in and this flag equals "1"; any
                // other value, including empty, skips it.
                String shop_is_review = CommonUtil.isEmptyStr(PreferenceUtil.getInstance()
                        .getData("shop_is_review", "").toString());
                if (shop_is_review.equals("1")) {
                    getCartNum();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both requests start from one background thread; whichever success callback runs second
        // interrupts this thread and clears the field through the shared isend flag.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getAdvertisement();
                getPublicConfig();
            }
        });
        thread.start();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Turns true after the first focus-change pass, so the advertisement dialog and notification
     * prompt run only once; opening with "toCart" sets it early and skips both.
     */
    private boolean isShow = false;
    /**
     * Stays false until the version check finds no update or an optional one, so a required update
     * repeats the check on every focus change.
     */
    private boolean isCheckVersion = false;
    /**
     * Cleared when a required update is found, which makes onKeyUp swallow the back key.
     */
    private boolean isBack = true;

    @Override
    protected void initView() {
        // Static reference to the current instance, reassigned each time a MainActivity
        // initialises its views.
        main = this;
        setTitle("首页", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        UtilBox.Log("token--" + PreferenceUtil.getInstance().getData("token", ""));

        mRlFirstLayout.setOnClickListener(this);
        mRlSecondLayout.setOnClickListener(this);
        mRlThirdLayout.setOnClickListener(this);
        mRlFourLayout.setOnClickListener(this);
        mRlFiveLayout.setOnClickListener(this);

        //已登录时初始化推送
        if (!TextUtils.isEmpty(((String) PreferenceUtil.getInstance()
                .getData("token", "")))) {
            // Push is configured only when a token is present; logging in later does not pass
            // through here again.
            JPushUtils.setBuilder(this);
        }

        // Must run before the toCart branch below, because changeFragment indexes the array it
        // creates.
        initLayout();
        // Any non-empty "toCart" extra opens the cart tab directly, without the login check a cart
        // tab click goes through.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("toCart"))) {
            isShow = true;
            seleted();
            changeFragment(2);
            mRlThirdLayout.setSelected(true);//采购车
        }
    }

    private void initLayout() {
        fragment = new Fragment[]{
                homepageNewFragment,
                new CommoditypageFragment(),
                new ShopCarPageFragment(),
                new MinepageFragment(),
                promotionPageFragment};
        changeFragment(0);
        mRlFirstLayout.setSelected(true);//首页
    }

    /**
     * Example: 0 or -3 hides the badge, 7 shows "7", and 150 shows "99+".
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

    @Override
    protected void setOnEmptyChildClick(View v) {
        super.setOnEmptyChildClick(v);
    }


    public static MainActivity main;

    @BindColor(R.color.colorAccent)
    int colorAccent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any version-check download mission started by getNewVersion.
        AllenChecker.cancelMission();
        // Only when logging is on is this activity handed to the application's ref watcher after
        // destruction.
        if (LogUtil.logOn)
            baseApplication.getRefWatcher(this).watch(this);
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With a required update pending, back is consumed and does nothing.
                if (!isBack) {
                    return true;
                }
                long secondTime = System.currentTimeMillis();
                // Example: a press at 10,000 ms shows the toast and stores 10,000; a second press
                // at 11,500 ms is 1,500 ms later, at most 2,000, so the app finishes and the
                // process exits. Because firstTime starts at 0, the first press always shows the
                // toast.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                } else {
                    finish();
                    System.exit(0);
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_first_layout://首页
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);
                break;
            case R.id.rl_second_layout://商品
                seleted();
                changeFragment(1);
                mRlSecondLayout.setSelected(true);
                break;
            case R.id.rl_third_layout://采购车
                // The cart tab switches only when CommonUtil.isLogin returns true; otherwise the
                // current tab and selection are left unchanged.
                if (CommonUtil.isLogin(this)) {
                    seleted();
                    changeFragment(2);
                    mRlThirdLayout.setSelected(true);
                }
                break;
            case R.id.rl_four_layout://我的
                // Without a token the tab stays unchanged and the mobile login screen opens
                // instead.
                if (!TextUtils.isEmpty(((String) PreferenceUtil.getInstance()
                        .getData("token", "")))) {//判断是否登录
                    seleted();
                    changeFragment(3);
                    mRlFourLayout.setSelected(true);
                } else {
                    new MyIntent(this, LoginMobileActivity.class);
                }
                break;
            case R.id.rl_five_layout://推广
                seleted();
                changeFragment(4);
                mRlFiveLayout.setSelected(true);
                break;
        }
    }

    //all  no selected
    private void seleted() {
        // Clears every tab's selected state so that the caller can then mark exactly one tab.
        mRlFirstLayout.setSelected(false);
        mRlSecondLayout.setSelected(false);
        mRlThirdLayout.setSelected(false);
        mRlFourLayout.setSelected(false);
        mRlFiveLayout.setSelected(false);
    }

    /**
     * Fragments are added to the container once and afterwards only hidden or shown, so each keeps
     * its state across tab switches.
     */
    private void changeFragment(int position) {
        // Re-selecting the current tab returns here without starting a transaction.
        if (position == prePosition) {
            return;
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (prePosition != -1) {
            trans.hide(fragment[prePosition]);
        }
        // The first visit adds the fragment to fl_fragment_content; later visits only show it
        // again.
        if (fragment[position].isAdded()) {
            trans.show(fragment[position]);
        } else {
            trans.add(R.id.fl_fragment_content, fragment[position]).show(fragment[position]);
        }
        // Commits even if the activity state has already been saved, so switches driven by events
        // or results do not throw at that point.
        trans.commitAllowingStateLoss();
        prePosition = position;
    }

    //按事件码切换页面或更新采购车数量
    public void onEventMsg(ErrorMessage message) {
        // Codes other than "0", "3", "4" and "401" are ignored.
        switch (message.getErrorCode()) {
            case "0"://回到首页
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);
                break;
            case "3"://跳转采购车
                seleted();
                changeFragment(2);
                mRlThirdLayout.setSelected(true);
                break;
            case "4"://更新采购车数量
                getCartNum();
                break;
            case "401"://回到首页并打开登录页
                seleted();
                changeFragment(0);
                mRlFirstLayout.setSelected(true);

                // status 0 is passed to the login screen in the extras bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                new MyIntent(this, LoginMobileActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two fragments receive activity results; the other three do not.
        homepageNewFragment.onActivityResult(requestCode, resultCode, data);
        promotionPageFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on the first focus change only; onWindowFocusChanged fires again every time focus
        // returns.
        if (!isShow) {
            if (!TextUtils.isEmpty(((String) PreferenceUtil.getInstance()
                    .getData("token", "")))) {//判断是否登录
                initAdvertisement();
            }

            //通知栏
            long time = (long) PreferenceUtil.getInstance().getData("last_show_notification", 0L);
            // The interval is 1000 * 60 * 24 * 7 = 10,080,000 ms since the stored time, which
            // starts at 0, so the first check always passes.
            long sys = System.currentTimeMillis();
            if (sys - time > 1000 * 60 * 24 * 7) {
                if (!NotificationUtil.isNotificationEnabled(this)) {
                    // The timestamp is saved only when the prompt is shown, i.e. when
                    // notifications are disabled; with them enabled it stays unchanged.
                    PreferenceUtil.getInstance().saveData("last_show_notification", sys);
                    new PwPrompt(this, "为了您更好的体验,请打开通知", "去打开", "取消", v -> {
                        NotificationUtil.toSetNotification(this);
                    });
                }
            }
            // Set even when no token was present, so a login later does not bring the
            // advertisement dialog.
            isShow = true;
        }

        // Repeats on every focus change until getNewVersion sets isCheckVersion.
        if (!isCheckVersion) {
            getNewVersion();
        }
    }

    //获取采购车商品数量
    private void getCartNum() {
        // Returns without a request when logged out, leaving the badge as it was.
        if (TextUtils.isEmpty((String) PreferenceUtil.getInstance()
                .getData("token", ""))) {
            return;
        }
        FragmentMode.getShopCarNum(new BaseObserver<BaseEntry<String>>(this) {
            @Override
            protected void onSuccess(BaseEntry<String> o) {
                if (o.getStatus() == 0) {
                    String data = o.getData();
                    // data must be a plain decimal string such as "12"; setNum then decides
                    // whether the badge shows.
                    setNum(Integer.parseInt(data));
                }
            }

            @Override
            protected void onError(Exception e) {

            }
        });
    }

    //获取广告
    private void initAdvertisement() {
        FragmentMode.getHomeAdverisement(new BaseObserver<BaseEntry<List<HomeAdverisementBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<HomeAdverisementBean>> o) {
                if (o.getStatus() == 0) {//成功
                    if (o.getData() != null) {
                        List<HomeAdverisementBean> data = o.getData();
                        if (data.size() > 0) {
                            // The dialog appears only for a successful response with a non-empty
                            // list.
                            new Dialog_Advertisement_Home(MainActivity.this, data,
                                    (view, position) -> {
                                        // The href is read by the clicked position from the same
                                        // response list; an empty href makes the click do nothing.
                                        String href = o.getData().get(position).getHref();
                                        if (!TextUtils.isEmpty(href)) {
                                            IntentUtil.next(MainActivity.this, href);
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private Thread thread;
    /**
     * Shared by the two startup callbacks: the first success sets it, and the second sees it true
     * and interrupts the thread; failures never touch it.
     */
    private boolean isend = false;

    private void getPublicConfig() {
        Map<String, Object> map = new HashMap<>();
        MainModel.getPublicConfig(map, new BaseObserver<BaseEntry<configBean>>(MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<configBean> configBeanBaseEntry) {
                if (configBeanBaseEntry.getStatus() == 0) {
                    // Each of the seven config values is stored under its own key, with an empty
                    // string replacing a null or empty field.
                    PreferenceUtil.getInstance().saveData("privacy", TextUtils.isEmpty(configBeanBaseEntry.getData().getPrivacy_agreement()) ? "" : configBeanBaseEntry.getData().getPrivacy_agreement());
                    PreferenceUtil.getInstance().saveData("protocol", TextUtils.isEmpty(configBeanBaseEntry.getData().getUser_privacy()) ? "" : configBeanBaseEntry.getData().getUser_privacy());
                    PreferenceUtil.getInstance().saveData("regist", TextUtils.isEmpty(configBeanBaseEntry.getData().getRegister_privacy()) ? "" : configBeanBaseEntry.getData().getRegister_privacy());
                    PreferenceUtil.getInstance().saveData("problem", TextUtils.isEmpty(configBeanBaseEntry.getData().getProblem()) ? "" : configBeanBaseEntry.getData().getProblem());
                    PreferenceUtil.getInstance().saveData("customer_phone", TextUtils.isEmpty(configBeanBaseEntry.getData().getCustomerPhone()) ? "" : configBeanBaseEntry.getData().getCustomerPhone());
                    PreferenceUtil.getInstance().saveData("invitation", TextUtils.isEmpty(configBeanBaseEntry.getData().getPurchaserInvite()) ? "" : configBeanBaseEntry.getData().getPurchaserInvite());
                    PreferenceUtil.getInstance().saveData("activity_rule", TextUtils.isEmpty(configBeanBaseEntry.getData().getActivity()) ? "" : configBeanBaseEntry.getData().getActivity());
                }
                // Same hand-off as in getAdvertisement: whichever success arrives second
                // interrupts the startup thread and clears the field.
                if (isend) {
                    if (thread != null) {
                        if (!(thread.isInterrupted())) {
                            thread.interrupt();
                            thread = null;
                        }
                    }
                } else {
                    isend = true;
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LogUtil.i(e.getMessage());
            }
        });
    }

    private void getAdvertisement() {
        FragmentMode.getAdvertisement(new BaseObserver<BaseEntry<AdvertisementBean>>(MainActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<AdvertisementBean> o) {
                if (o.getStatus() == 0) {//成功
                    // A successful response without an image clears both keys; a non-zero status
                    // leaves the previously stored values in place.
                    if (o.getData() != null && !TextUtils.isEmpty(o.getData().getImage())) {
                        PreferenceUtil.getInstance().saveData("App_Advertisement", o.getData().getImage());
                        PreferenceUtil.getInstance().saveData("App_Advertisement_Uri", o.getData().getHref());
                    } else {
                        PreferenceUtil.getInstance().saveData("App_Advertisement", "");
                        PreferenceUtil.getInstance().saveData("App_Advertisement_Uri", "");
                    }
                }
                if (isend) {
                    if (thread != null) {
                        if (!(thread.isInterrupted())) {
                            thread.interrupt();
                            thread = null;
                        }
                    }
                } else {
                    isend = true;
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
                // On failure both keys are cleared, so no advertisement image remains stored.
                PreferenceUtil.getInstance().saveData("App_Advertisement", "");
                PreferenceUtil.getInstance().saveData("App_Advertisement_Uri", "");
            }
        });
    }

    //检查版本
    private void getNewVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("application_id", HttpHeadParm.TYPE);
        // The installed version code goes to the server, which decides whether an update exists.
        map.put("internal_version", CommonUtil.getVersionCode(this));

        MineModel.getVersion(map, new BaseObserver<BaseEntry<VersionBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<VersionBean> versionBeanBaseEntry) {
                if (versionBeanBaseEntry.getStatus() == 0) {//成功
                    if (versionBeanBaseEntry.getData() != null) {
                        // A dialog appears only when is_force_update is false and a URL is given;
                        // otherwise the else branch marks the check done without one.
                        if (!versionBeanBaseEntry.getData().isIs_force_update() && !TextUtils.isEmpty(versionBeanBaseEntry.getData().getUrl())) {
                            // "0" marks the update optional and stops further checks; any other
                            // value keeps checking and disables back.
                            if (versionBeanBaseEntry.getData().getIs_update().equals("0")) {//0不强制更新
                                isCheckVersion = true;
                            } else {
                                isBack = false;
                            }
                            // Downloads from the server URL with the app name as title and the
                            // response message as content, re-downloading even if a file was
                            // fetched before.
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(UIData
                                            .create()
                                            .setTitle(getResources().getString(R.string.app_name))
                                            .setContent(versionBeanBaseEntry.getMsg())
                                            .setDownloadUrl(versionBeanBaseEntry.getData().getUrl()))
                                    .setForceRedownload(true)
                                    .setForceUpdateListener(() -> {
                                    })
                                    .executeMission(MainActivity.this);

                        } else {
                            // Reached when is_force_update is true or the URL is empty; no dialog
                            // is shown and checking stops.
                            isCheckVersion = true;
                        }

                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
