/*
 * Base screen for the library's activities: it wraps each subclass's layout in a shared frame that
 * has a top bar, and manages the state that comes with it. onCreate scales the screen, fixes
 * portrait mode and a white status bar, and inflates the subclass layout into that frame. It then
 * looks up the top-bar views that setTitle and the getters use. Lifecycle callbacks register with
 * EventBus in onStart, then unregister and clear the shared CompositeDisposable and loading dialog
 * in onDestroy. Subclasses can add a loading/empty/error overlay with setViewStatus and handle its
 * clicks by overriding setOnEmptyChildClick.
 */
package com.zenvotia.library.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvotia.library.R;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.util.SreenUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.disposables.CompositeDisposable;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private LinearLayout base_linearlayout;
    /**
     * The subclass's own layout, inflated in init and placed inside baselayout.
     */
    public View mView;
    public StatusLayoutManager statusLayoutManager;
    private FrameLayout baselayout;
    /**
     * Created in onCreate and cleared in onDestroy, so subscriptions added here end with the
     * activity.
     */
    public
    CompositeDisposable mCompositeDisposable = null;
    private Dialog dialog;
    private Context mContext;
    private QMUITopBar qmuit_toobar;
    private ImageView toolbar_iv_back;
    private TextView toolbar_tv_title;
    private TextView toolbar_tv_menu;
    /**
     * True from onStart until onPause, false after that.
     */
    private boolean isMain;

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the base layout is inflated under the adjusted screen
        // setting, and it is paired with resetScreen in onDestroy.
        SreenUtil.INSTANCE.adapterScreen(this, 375, false);
        setContentView(R.layout.activity_base);
        mContext = this;//获取上下文
        mCompositeDisposable = new CompositeDisposable();
        StatusBarUtil.setStatusBarWrite(BaseActivity.this);
        StatusBarUtil.setColor(BaseActivity.this,getResources().getColor(R.color.white), 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run after setContentView, because init looks up the frame views that exist only in
        // activity_base, and before the top-bar lookups below.
        init();
        qmuit_toobar=(QMUITopBar) findViewById(R.id.qmuit_toobar);
        toolbar_iv_back=(ImageView) findViewById(R.id.toolbar_iv_back);
        toolbar_tv_title=(TextView) findViewById(R.id.toolbar_tv_title);
        toolbar_tv_menu=(TextView) findViewById(R.id.toolbar_tv_menu);
    
        
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        isMain = true;
        // onStart can run many times for one instance, so this check keeps a second start from
        // registering the same activity again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        
        
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
        isMain = false;
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SreenUtil.INSTANCE.resetScreen(this);
        dismissLoadingDialog();
        // Registration in onStart is undone only here, not in onStop, so a stopped activity still
        // receives events until it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mCompositeDisposable != null) {
            // clear disposes every subscription but leaves the container usable, unlike dispose.
            mCompositeDisposable.clear();
        }
    }
    
    
    private void init() {
        base_linearlayout = (LinearLayout) findViewById(R.id.base_linearlayout);
        baselayout = (FrameLayout) findViewById(R.id.baselayout);
        // Inflating with a null parent drops the layout_* attributes on the root of the subclass
        // layout; addView then gives it the frame's default params.
        mView = getLayoutInflater().inflate(getLayout(), null);
        baselayout.addView(mView);
    }
    
    
    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration, for example fontScale
        // 1, so sizes ignore the user's system font setting; the colour lookup in onCreate already
        // goes through this path.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    
    
    /**
     * Wraps the given view with loading, empty and error layouts; call it after the view exists
     * and drive the shown state through statusLayoutManager.
     */
    public void setViewStatus(View mtargetView) {
        statusLayoutManager = new StatusLayoutManager.Builder(mtargetView)
                .setLoadingLayout(R.layout.layout_loading_indicator)
                .setEmptyLayout(R.layout.layout_no_content)
                .setErrorLayout(R.layout.layout_no_error)
                .setErrorClickViewID(R.id.tv_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Empty, error and custom child clicks all call the same hook, so one
                        // override handles every retry tap.
                        setOnEmptyChildClick(view);
                        
                    }
                    
                    
                    @Override
                    public void onErrorChildClick(View view) {
                        setOnEmptyChildClick(view);
                    }
                    
                    
                    @Override
                    public void onCustomerChildClick(View view) {
                        setOnEmptyChildClick(view);
                        
                    }
                })
                .build();
        
    }
    
    
    /**
     * Hook with no body; subclasses override it to reload when a status-layout child is tapped.
     */
    protected void setOnEmptyChildClick(View view) {
    
    }


    /**
     * isTitle false hides the whole bar (GONE) and ignores the other flags; with isBack false the
     * back icon is INVISIBLE, so it keeps its space and the title does not shift.
     */
    public void setTitle(String  title,boolean isBack,boolean isTitle) {
        if(isTitle){
            qmuit_toobar.setVisibility(View.VISIBLE);
            toolbar_tv_title.setText(title);
            if(isBack){
                toolbar_iv_back.setVisibility(View.VISIBLE);
                toolbar_iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }else {
                toolbar_iv_back.setVisibility(View.INVISIBLE);
            }
        }else {
            qmuit_toobar.setVisibility(View.GONE);
        }
    }

    public void setTitleBarColor(int color) {
        qmuit_toobar.setBackgroundColor(color);

    }
    /**
     * Colours the outer container of activity_base, which shows wherever the top bar and subclass
     * layout leave gaps.
     */
    public void setbgColor(int color) {
        base_linearlayout .setBackgroundColor(color);

    }

    public View getTitles(){
        return qmuit_toobar;
        
    }
    public TextView getTitleRight(){
        return toolbar_tv_menu;
        
    }

    public void showToast(String msg){
        Toasty.normalShort(this, msg);

    }
    
    /**
     * 显示默认加载样式的Dialog
     *
     */
    public void showLoadingDialog() {
        // The dialog is created once and reused, so its layout and style are set only on first
        // use.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.QMUI_Dialog);
            dialog.setContentView(R.layout.dialog_loading_indicator_view);
        }
        // This variant does not touch cancelability, so it keeps whatever
        // showLoadingDialog(boolean) last set, e.g. false after showLoadingDialog(false).
        dialog.show();
    }
    
    /**
     * 显示默认加载样式的Dialog
     * cancelable 点击外部Dialog是否消失
     */
    public void showLoadingDialog(boolean cancelable) {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.QMUI_Dialog);
            dialog.setContentView(R.layout.dialog_loading_indicator_view);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }
    
    
    /**
     * 取消显示加载样式的Dialog
     */
    public void dismissLoadingDialog() {
        // Returns at once when no loading dialog was ever created, so onDestroy can call this
        // unconditionally.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaseObserver(BaseEntry baseEntry) {

    }
    
    
}
