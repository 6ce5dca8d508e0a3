/*
 * Base for the library's fragments: it inflates the subclass layout and holds the shared state
 * that fragments use. onCreateView scales the screen, inflates getLayout(), and creates the
 * CompositeDisposable and context used later. The loading dialog and the status-layout helpers
 * work as in the activity base: one lazily built dialog, with empty, error and custom clicks
 * routed to setOnEmptyChildClick. onHiddenChanged turns hide/show transactions into
 * onVisible/onInvisible hooks for subclasses.
 */
package com.zenvotia.library.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvotia.library.R;
import com.zenvotia.library.util.SreenUtil;
import com.zenvotia.library.util.Toasty;

import io.reactivex.disposables.CompositeDisposable;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class BaseFragment extends Fragment {

    public StatusLayoutManager statusLayoutManager;
    /**
     * Public page counter that starts at 1 for subclasses that load data in pages.
     */
    public int mPage = 1;
    private Dialog dialog;
    /**
     * Set in onCreateView; showLoadingDialog before then builds the dialog with a null context.
     */
    protected Context mContext;
    private View mView;
    /**
     * A new instance is made on every onCreateView, so a view recreated from the back stack gets a
     * fresh container.
     */
    public CompositeDisposable mCompositeDisposable;
    protected abstract void initData();


    protected abstract void initEvent();

    protected abstract int getLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called on each view creation and paired with resetScreen on the activity in onDestroy.
        SreenUtil.INSTANCE.adapterScreen(getActivity(), 375, false);
        // A null parent means the root's layout_* attributes are not applied until the container
        // adds the view.
        mView = inflater.inflate(getLayout(), null);
        mCompositeDisposable = new CompositeDisposable();
        mContext = getContext();



        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only for hide/show transactions, not for first display or for the host pausing, so
        // the hooks miss those cases.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    protected void onVisible(){

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends subscriptions tied to the view when it is torn down, and onDestroy clears again for
        // any added after that.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        SreenUtil.INSTANCE.resetScreen(getActivity());
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 设置一个加载状态布局页面
     *
     * @param mtargetView View
     */
    public void setViewStatus(View mtargetView) {

        // Call after the view exists; the result is kept in statusLayoutManager for switching
        // between loading, empty, error and content states.
        statusLayoutManager = new StatusLayoutManager.Builder(mtargetView)
                .setLoadingLayout(R.layout.layout_loading_indicator)
                .setEmptyLayout(R.layout.layout_no_content)
                .setErrorLayout(R.layout.layout_no_error)
                .setErrorClickViewID(R.id.tv_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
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

    protected void setOnEmptyChildClick(View view) {

    }

    /**
     * 显示默认加载样式的Dialog
     */
    public void showLoadingDialog() {
        // Lazily built once per fragment and reused; the no-argument variant keeps any cancelable
        // flag set earlier.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.QMUI_Dialog);
            dialog.setContentView(R.layout.dialog_loading_indicator_view);
        }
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
        // Returns at once if no loading dialog was ever shown, so onDestroy can always call it.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String msg){
        // Uses getContext(), which is null once the fragment is detached.
        Toasty.normalShort(getContext(), msg);

    }


}
