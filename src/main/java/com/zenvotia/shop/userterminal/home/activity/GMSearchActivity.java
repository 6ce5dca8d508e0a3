/*
 * Search entry screen that loads search history and hot terms from MainModel.getSearchHistory and
 * shows each list in its own tag flow layout. Tapping a tag puts its text in the edit field and
 * calls searchData. searchData opens the result screen with the field's text, using request code
 * 1. Returning from any launched screen calls onActivityResult, which reloads both lists. Deleting
 * history calls the server and reloads only on status 0.
 */
package com.zenvotia.shop.userterminal.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.userterminal.home.bean.SearchHotBean;
import com.zenvotia.shop.userterminal.mine.adapter.TagAdapterHot;
import com.zenvotia.shop.view.TabFlowLayoutCustom;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class GMSearchActivity extends BActivity {
    @BindView(R.id.search_hot)
    TabFlowLayoutCustom tfl_hot;
    @BindView(R.id.search_history)
    TagFlowLayout tfl_history;
    /**
     * This field is static, so its value outlives this activity. searchData reads the edit field
     * rather than this value.
     */
    public static String StrSearch = "";
    @BindView(R.id.search_record_content)
    EditText edit_content;
    @BindView(R.id.search_record_rl)
    RelativeLayout rl_history;
    /**
     * Both lists are replaced by the server's lists on each successful load.
     */
    List<SearchHotBean.HistorysDTO> historyList = new ArrayList<>();
    List<SearchHotBean.HotDTO> hotlist = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    protected void initData() {
        initDatasHistory();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * One handler serves the back, search and delete-history buttons, chosen by view id.
     */
    @OnClick({R.id.search_record, R.id.search_record_back, R.id.search_record_delete})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.search_record_back:
                new MyQuit(GMSearchActivity.this);
                break;
            case R.id.search_record:
                searchData();
                break;
            case R.id.search_record_delete://清除历史记录
                clearHistory();
                break;
        }
    }

    /**
     * Loads both lists in one request. A null payload changes nothing, and a non-zero status shows
     * the server message.
     */
    private void initDatasHistory() {
        Map<String, String> map = new HashMap<>();
        MainModel.getSearchHistory(map, new BaseObserver<BaseEntry<SearchHotBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<SearchHotBean> searchBean) throws Exception {
                if (searchBean.getStatus() == 0) {
                    if (searchBean.getData() == null) {
                        return;
                    } else {
                        historyList = searchBean.getData().getHistorys();
                        hotlist = searchBean.getData().getHot();
                        initHistory(historyList);
                        initHot(hotlist);
                    }
                } else {
                    showToast(searchBean.getMsg());
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void initHistory(List<SearchHotBean.HistorysDTO> strDataList) {
        // An empty history hides both the tag layout and its header row; any entries show both.
        if (strDataList.size() > 0) {
            tfl_history.setVisibility(View.VISIBLE);
            rl_history.setVisibility(View.VISIBLE);
        } else {
            tfl_history.setVisibility(View.GONE);
            rl_history.setVisibility(View.GONE);
        }
        LayoutInflater mInflaterHistory = LayoutInflater.from(this);
        tfl_history.setAdapter(new TagAdapter<SearchHotBean.HistorysDTO>(strDataList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotBean.HistorysDTO s) {
                // The tag view is inflated with attachToRoot false, so the flow layout adds it
                // itself.
                TextView tv = (TextView) mInflaterHistory.inflate(R.layout.item_history_search, tfl_history, false);
                tv.setText(s.getName());
                return tv;
            }
        });
        // The tag text fills the field with the cursor at its end, and the search starts at once.
        // Returning true marks the click as handled.
        tfl_history.setOnTagClickListener((TagFlowLayout.OnTagClickListener) (view, position, parent) -> {
            edit_content.setText(strDataList.get(position).getName());
            StrSearch = strDataList.get(position).getName();
            edit_content.setText(StrSearch);
            edit_content.setSelection(StrSearch.length());
            searchData();
            return true;
        });

        // selectPosSet prints as a set of positions, so choosing tag 1 gives the title
        // "choose:[1]". StrSearch then holds that text, not a tag name.
        tfl_history.setOnSelectListener(selectPosSet -> {
            setTitle("choose:" + selectPosSet.toString());
            StrSearch = selectPosSet.toString();
        });
    }

    //搜索热点
    private void initHot(List<SearchHotBean.HotDTO> strDataList) {
        LayoutInflater mInflaterHot = LayoutInflater.from(this);
        // Each hot tag uses a layout with an icon, and the icon is always made visible.
        tfl_hot.setAdapter(new TagAdapterHot<SearchHotBean.HotDTO>(strDataList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotBean.HotDTO s) {
                View inflate = mInflaterHot.inflate(R.layout.item_hot_search, tfl_hot, false);
                TextView tv = inflate.findViewById(R.id.flowlayout_hot);
                ImageView iview = inflate.findViewById(R.id.search_hot_iv);
                tv.setText(s.getName());
                iview.setVisibility(View.VISIBLE);
                return inflate;
            }
        });
        // Works like the history tag click: it fills the field and searches at once.
        tfl_hot.setOnTagClickListener((TagFlowLayout.OnTagClickListener) (view, position, parent) -> {
            edit_content.setText(strDataList.get(position).getName());
            StrSearch = strDataList.get(position).getName();
            edit_content.setText(StrSearch);
            edit_content.setSelection(StrSearch.length());
            searchData();
            return true;
        });
        // As for history tags, a selection only sets the title and StrSearch; the tag click above
        // searches.
        tfl_hot.setOnSelectListener(selectPosSet -> {
            setTitle("choose:" + selectPosSet.toString());
            StrSearch = selectPosSet.toString();
        });
    }

    //清除历史记录
    private void clearHistory() {
        Map<String, String> map = new HashMap<>();
        // The server message is shown for every reply, whether it reports success or failure.
        MainModel.deleteSearchHistory(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry stringBaseEntry) throws Exception {
                Toasty.normal(GMSearchActivity.this, stringBaseEntry.getMsg()).show();
                if (stringBaseEntry.getStatus() == 0) {
                    //删除成功，刷新数据
                    initDatasHistory();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only a non-empty field starts a search; an empty one shows a prompt asking for text instead.
     */
    private void searchData() {
        //跳转搜索结果界面
        if (!TextUtils.isEmpty(edit_content.getText().toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", edit_content.getText().toString());
            // Request code 1 sends control back through onActivityResult when the result screen
            // closes.
            new MyIntent(GMSearchActivity.this, GMSearchResultActivity.class, bundle, 1);
        } else {
            Toasty.normal(GMSearchActivity.this, "请填写搜索内容").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads history for every request code and result code, so a search made on the result
        // screen can appear in the list.
        initDatasHistory();
    }
}
