/*
 * Shows the signed-in user's shopping cart as a list of shops, each holding goods, and keeps the
 * selection, quantities and checkout footer in step with it. initDatas loads the cart into
 * beanList. Adapter clicks toggle goods or whole shops, or change quantities locally before
 * confirming them with setNum. Each change runs through isSelectShop, isSelectAll and getPrice,
 * which recompute the footer. The settle and delete buttons both gather checked goods ids in
 * deleteGoods, then open order confirmation or, after a prompt, call del. Cart events and the tab
 * becoming visible reload the list and reset the footer.
 */
package com.zenvotia.shop.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.bean.FullReduceBean;
import com.zenvotia.shop.dialog.PwCartNum;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.event.EventShopCar;
import com.zenvotia.shop.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.fragment.mode.FragmentMode;
import com.zenvotia.shop.home.activity.GoodDetailActivity;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.order.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.shopcart.activity.ConfirmeOrderActivity;
import com.zenvotia.shop.shopcart.adapter.ShopCartAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarPageFragment extends BFagment {
    @BindView(R.id.fg_shopcar_commodity)
    RecyclerView rlv_commodity;
    @BindView(R.id.fg_shopcar_allselect)
    CheckBox tv_allSelect;
    @BindView(R.id.fg_shopcar_reduction)
    TextView tv_shopcar_reduction;
    @BindView(R.id.fg_shopcar_price)
    TextView fg_shopcar_price;
    @BindView(R.id.fg_shopcar_settlement)
    TextView tv_settlement;

    @BindView(R.id.shoppage_edit)
    TextView tv_edit;//编辑
    @BindView(R.id.shoppage_delete)
    TextView tv_Delete;//删除
    @BindView(R.id.shoppage_ll_amount)
    LinearLayout ll_amount;

    @BindView(R.id.layout_shop_cart)
    RelativeLayout layout_shop_cart;


    @BindColor(R.color.color_E52212)
    int color_E52212;
    @BindColor(R.color.color_2A2929)
    int color_2A2929;
    @BindDrawable(R.mipmap.regist_icon_select)
    Drawable regist_icon_select;
    @BindDrawable(R.mipmap.regist_icon_unselect)
    Drawable regist_icon_unselect;

    /**
     * Shop entries backing the adapter; this same list object is handed to ShopCartAdapter in
     * initLayout, so reloads clear and refill it in place rather than assigning a new list.
     */
    List<GoodCartsBean.ItemsDTO> beanList = new ArrayList<>();
    ShopCartAdapter adapter;
    FullReduceBean fullReduceBean;
    /**
     * Toggled by the edit button; true hides the amount and settle views and shows the delete
     * button.
     */
    private boolean isEdit = false;
    /**
     * Comma-joined ids of checked goods built by deleteGoods and read later by del when the
     * confirm dialog fires.
     */
    String ids = "";
    /**
     * Sum of price times num over checked goods before any reduction; getPrice rebuilds it from
     * zero on every call.
     */
    double price = 0;
    /**
     * Total units of checked goods, not the number of checked lines, shown in the settle label.
     */
    int checkedNum = 0;
    /**
     * Sum of num over every goods entry in the cart, checked or not.
     */
    int allNum = 0;//总数
    /**
     * Count of goods entries across all shops; this is the value passed to MainActivity.setNum
     * after a load.
     */
    int allGoodClassNum = 0;//商品种类数
    /**
     * Mirrors the last hidden flag from onHiddenChanged; it starts true, so onResume skips
     * reloading until the page has been reported visible.
     */
    boolean isPageHint = true;
    /**
     * Sum of the full-reduction amounts won by each shop, rebuilt by getPrice.
     */
    double reduction_price = 0;//优惠价

    @Override
    protected int getLayout() {
        return R.layout.fg_shopcar;
    }


    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives cart
        // refresh events.
        EventBus.getDefault().register(this);
        initLayout();
        setViewStatus(layout_shop_cart);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on a background thread because of ThreadMode.ASYNC; only the cart action triggers
     * a reload, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(EventShopCar event) {
        switch (event.action) {
            case "购物车":
                initDatas();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //清除选择状态
        if (!isPageHint) {
            if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
                showLoadingDialog();
                initDatas();
            }
            // Footer back to a settle count of 0, a price of 0.00 and no discount label; the check
            // flags in beanList are replaced when the reload response arrives.
            isSelectAll = false;
            tv_allSelect.setChecked(false);
            tv_settlement.setText("结算(0)");
            fg_shopcar_price.setText("0.00");
            tv_shopcar_reduction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records visibility so onResume can tell whether this tab is the one on screen.
        isPageHint = hidden;
        // Each time the tab is shown, reload without the token check used in initData and
        // onResume, then reset the footer.
        if (!hidden) {
            //清除选择状态
            showLoadingDialog();
            initDatas();
            isSelectAll = false;
            tv_allSelect.setChecked(false);
            tv_settlement.setText("结算(0)");
            fg_shopcar_price.setText("0.00");
            tv_shopcar_reduction.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setOnEmptyChildClick(View view) {
        super.setOnEmptyChildClick(view);
        showLoadingDialog();
        initData();
    }

    private void initLayout() {
        adapter = new ShopCartAdapter(R.layout.item_shopcar_list, beanList, getActivity());
        rlv_commodity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_commodity.setAdapter(adapter);
        // The listener reports pos as the shop index in beanList and longPos as the goods index
        // inside that shop's goods list.
        adapter.setMyOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos, int longPos) {
                UtilBox.hintKeyboard(getActivity());
                switch (view.getId()) {
                    case R.id.item_cart_checkBox:
                        // Flip one goods' check flag; isSelectShop then syncs the shop flag and
                        // isSelectAll syncs the footer, and both end in getPrice.
                        beanList.get(pos).getGoods().get(longPos).setCheck(!beanList.get(pos).getGoods().get(longPos).isCheck());
                        //判断当前店铺的所有宝贝是否已全部选择
                        isSelectShop(pos);
                        //判断当前是否已全部选择
                        isSelectAll();
                        break;
                    case R.id.item_cart_linear://商品详情
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class)
                                .putExtra("id", "" + beanList.get(pos).getGoods().get(longPos).getId()));
                        break;
                    case R.id.item_product_reduce:
                        // Decrement is refused at or below least_buy_count, or at 1: least 3 with
                        // num 3 shows the toast and stays 3; least 0 with num 1 is also refused.
                        if (beanList.get(pos).getGoods().get(longPos).getNum() <= beanList.get(pos).getGoods().get(longPos).getLeast_buy_count() || beanList.get(pos).getGoods().get(longPos).getNum() == 1) {
                            //数量已到最小购买数量则提示
                            Toasty.normal(getActivity(), "已到最小购买数量").show();
                            return;
                        }
                        // Quantity changes locally before the request so the list responds at
                        // once; oldNum is kept so setNum can roll back.
                        long oldNum = beanList.get(pos).getGoods().get(longPos).getNum();
                        long newNum = beanList.get(pos).getGoods().get(longPos).getNum() - 1;
                        beanList.get(pos).getGoods().get(longPos).setNum(newNum);
                        adapter.notifyDataSetChanged();
                        // Recounts totals, selection state and price from the new quantity.
                        onRefresh();
                        //调接口，失败时恢复原数量
                        setNum("" + beanList.get(pos).getGoods().get(longPos).getId(), oldNum, newNum, pos, longPos);
                        break;
                    case R.id.item_product_plus:
                        // Increment is refused once num reaches stock_count, e.g. stock 5 with num
                        // 5 shows the toast.
                        if (beanList.get(pos).getGoods().get(longPos).getNum() >= beanList.get(pos).getGoods().get(longPos).getStock_count()) {
                            //数量达到库存数则提示
                            Toasty.normal(getActivity(), "已达到库存上限").show();
                            return;
                        }
                        long oldNum2 = beanList.get(pos).getGoods().get(longPos).getNum();
                        long newNum2 = beanList.get(pos).getGoods().get(longPos).getNum() + 1;
                        beanList.get(pos).getGoods().get(longPos).setNum(newNum2);
                        adapter.notifyDataSetChanged();
                        onRefresh();
                        //调接口，失败时恢复原数量
                        setNum("" + beanList.get(pos).getGoods().get(longPos).getId(), oldNum2, newNum2, pos, longPos);
                        break;
                    case R.id.item_product_num:
                        // The PwCartNum dialog gets the current num, stock and least count; its
                        // callback applies the chosen number the same optimistic way as the plus
                        // and minus buttons.
                        new PwCartNum(getActivity(), beanList.get(pos).getGoods().get(longPos).getNum(), beanList.get(pos).getGoods().get(longPos).getStock_count(), beanList.get(pos).getGoods().get(longPos).getLeast_buy_count()
                                , new PwCartNum.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view, int num) {
                                long oldNum = beanList.get(pos).getGoods().get(longPos).getNum();
                                long newNum = num;
                                beanList.get(pos).getGoods().get(longPos).setNum(newNum);
                                adapter.notifyDataSetChanged();
                                onRefresh();
                                //调接口，失败时恢复原数量
                                setNum("" + beanList.get(pos).getGoods().get(longPos).getId(), oldNum, newNum, pos, longPos);
                            }
                        });
                        break;
                }
            }
        });
        // Shop checkbox: toggles the shop flag and copies it to each of its goods, then
        // isSelectAll recomputes the footer and price.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UtilBox.hintKeyboard(getActivity());
                /**
                 * 设置子控件的点击事件
                 */
                if (view.getId() == R.id.item_shopcar_checkbox) {//选择整个店铺
                    beanList.get(position).setCheck(!beanList.get(position).isCheck());
                    //将店铺下所有商品都选中
                    for (int m = 0; m < beanList.get(position).getGoods().size(); m++) {
                        beanList.get(position).getGoods().get(m).setCheck(beanList.get(position).isCheck());
                    }
                    //判断当前是否已全部选择
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置商品数量
     *
     * @param goodsId
     * @param oldNum
     * @param newNum
     */
    private void setNum(String goodsId, long oldNum, long newNum, int pos, int longPos) {
        // Sends goods_id and the new num; a non-zero status or a request error puts the goods back
        // to oldNum and recounts, while status 0 keeps the local value.
        LoadingUtil.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", "" + goodsId);
        map.put("num", "" + newNum);
        UtilBox.Log("num" + newNum);
        FragmentMode.goods_cart_shopnum(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry model) throws Exception {
                Toasty.normal(getActivity(), model.getMsg()).show();
                // Status 0 means accepted; any other status restores the old quantity. The server
                // message is toasted in both cases.
                if (model.getStatus() != 0) {//失败才恢复
                    beanList.get(pos).getGoods().get(longPos).setNum(oldNum);
                    adapter.notifyDataSetChanged();
                    onRefresh();
                }
                LoadingUtil.dismiss();
            }

            @Override
            protected void onError(Exception ex) {
                // A failed request also rolls back, so the list never keeps an unconfirmed
                // quantity.
                LoadingUtil.dismiss();
                beanList.get(pos).getGoods().get(longPos).setNum(oldNum);
                adapter.notifyDataSetChanged();
                onRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches only when a non-empty token is saved, so without one no cart request is made.
        if (!TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            showLoadingDialog();
            initDatas();
        }
    }

    @OnClick({R.id.fg_shopcar_allselect, R.id.fg_shopcar_settlement, R.id.shoppage_delete, R.id.shoppage_edit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fg_shopcar_allselect://全选
                selectAll();
                break;
            case R.id.fg_shopcar_settlement://结算
                // Settle and delete share deleteGoods: type 1 settles and type 2 deletes, and both
                // need at least one checked goods.
                deleteGoods(1);
                break;
            case R.id.shoppage_delete://删除
                deleteGoods(2);
                break;
            case R.id.shoppage_edit://编辑
                // The assignment inside the condition flips isEdit first and then branches on the
                // new value: false becomes true and enters edit mode, hiding the totals and the
                // settle button and showing delete.
                if (isEdit = !isEdit) {//编辑
                    tv_edit.setText("完成");
                    ll_amount.setVisibility(View.GONE);
                    tv_settlement.setVisibility(View.GONE);
                    tv_Delete.setVisibility(View.VISIBLE);
                } else {//完成
                    tv_edit.setText("编辑");
                    ll_amount.setVisibility(View.VISIBLE);
                    tv_settlement.setVisibility(View.VISIBLE);
                    tv_Delete.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        FragmentMode.shop_goods_cart(map, new BaseObserver<BaseEntry<GoodCartsBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<GoodCartsBean> model) {
                dismissLoadingDialog();
                // Only status 0 replaces the list; any other status leaves beanList and the totals
                // as they were, though the loading dialog is still dismissed.
                if (model.getStatus() == 0) {
                    //总数应该初始化，不然又会叠加
                    allNum = 0;
                    allGoodClassNum = 0;
                    beanList.clear();
                    beanList.addAll(model.getData().getItems());
                    adapter.notifyDataSetChanged();
                    // An empty cart shows the empty layout and resets the footer directly;
                    // getPrice is not called on this path.
                    if (beanList.size() <= 0) {
                        statusLayoutManager.showEmptyLayout();
                        isSelectAll = false;
                        tv_allSelect.setChecked(false);
                        tv_settlement.setText("结算(0)");
                        fg_shopcar_price.setText("0.00");
                        tv_shopcar_reduction.setVisibility(View.GONE);
                    } else {
                        statusLayoutManager.showSuccessLayout();
                        // Example: two shops with 2 and 3 goods give allGoodClassNum 5, and allNum
                        // is the sum of those five nums.
                        for (int i = 0; i < beanList.size(); i++) {
                            //计算商品种类数
                            allGoodClassNum = allGoodClassNum + beanList.get(i).getGoods().size();
                            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {
                                //获取商品总数
                                allNum += beanList.get(i).getGoods().get(m).getNum();
                            }
                        }
                        //判断当前是否已全部选择
                        isSelectAll();
                        getPrice();
                    }
                    //刷新总数量
                    ((MainActivity) getActivity()).setNum(allGoodClassNum);
                }
            }

            @Override
            protected void onError(Exception ex) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 结算或删除已选商品
     *
     * @param type，1：结算，2：删除
     */
    private void deleteGoods(int type) {
        // Rebuilt from the check flags each time: checked ids 12 and 40 give "12,40," and the
        // trailing comma is trimmed below to "12,40".
        ids = "";
        for (int i = 0; i < beanList.size(); i++) {
            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {//判断子集
                if (beanList.get(i).getGoods().get(m).isCheck()) {
                    ids = ids + beanList.get(i).getGoods().get(m).getId() + ",";
                }
            }
        }
        // An empty string here means no goods are checked, so a type-specific toast is shown
        // instead.
        if (TextUtils.isEmpty(ids)) {
            Toasty.normal(getActivity(), type == 1 ? "请选择要结算的宝贝" : "请选择要删除的宝贝").show();
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        switch (type) {
            case 1://结算
                // Order confirmation receives from=1 and the joined ids.
                startActivity(new Intent(getActivity(), ConfirmeOrderActivity.class)
                        .putExtra("from", 1).putExtra("ids", ids));
                break;
            case 2://删除
                // Deletion waits for confirmation in PwPrompt, and del then reads the ids field
                // set above.
                new PwPrompt(getActivity(), "确认将宝贝删除？", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        del();
                    }
                });
                break;
        }
    }

    /**
     * Sends the joined ids as goods_id; on status 0 it reloads through initData, which rebuilds
     * the list, totals and badge.
     */
    private void del() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", ids);
        FragmentMode.goods_cart_delete(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry model) throws Exception {
                Toasty.normal(getActivity(), model.getMsg()).show();
                if (model.getStatus() == 0) {
                    //重新刷新列表
                    initData();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
            }
        });
    }

    /**
     * 判断当前店铺下的商品是否选择
     */
    private void isSelectShop(int pos) {
        // A shop counts as checked only if every one of its goods is checked; a shop with no goods
        // comes out checked.
        boolean isSelect = true;
        for (int m = 0; m < beanList.get(pos).getGoods().size(); m++) {//判断子集
            if (!beanList.get(pos).getGoods().get(m).isCheck()) {//没选择
                isSelect = false;
            }
        }
        beanList.get(pos).setCheck(isSelect);
        adapter.notifyDataSetChanged();
        getPrice();
    }

    /**
     * 是否全选购物车
     */
    boolean isSelectAll = false;

    /**
     * True only if every goods in every shop is checked, while shop flags are not consulted; with
     * no goods at all the flag stays true.
     */
    private void isSelectAll() {
        isSelectAll = true;
        for (int i = 0; i < beanList.size(); i++) {
            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {//判断子集
                if (!beanList.get(i).getGoods().get(m).isCheck()) {//没选择
                    isSelectAll = false;
                }
            }
        }
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            tv_allSelect.setTextColor(color_E52212);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        getPrice();
    }

    /**
     * 刷新列表之后重新计算总数
     */
    private void onRefresh() {
        // Same counting as in initDatas but over the locally edited list; isSelectAll already ends
        // in getPrice, so the price is computed twice.
        allNum = 0;
        allGoodClassNum = 0;
        for (int i = 0; i < beanList.size(); i++) {
            //计算商品种类数
            allGoodClassNum = allGoodClassNum + beanList.get(i).getGoods().size();
            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {
                //获取商品总数
                allNum += beanList.get(i).getGoods().get(m).getNum();
            }
        }
        isSelectAll();
        getPrice();
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Flips the field instead of reading the checkbox state, then writes that value to every
        // shop and every goods.
        checkedNum = 0;
        isSelectAll = !isSelectAll;
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            tv_allSelect.setTextColor(color_E52212);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setCheck(isSelectAll);
            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {//判断子集
                beanList.get(i).getGoods().get(m).setCheck(isSelectAll);
            }
        }
        adapter.notifyDataSetChanged();
        getPrice();
    }

    /**
     * 计算价格
     */
    private void getPrice() {
        // All accumulators start at zero each call, so repeated calls never add up.
        checkedNum = 0;
        price = 0;
        reduction_price = 0;
        for (int i = 0; i < beanList.size(); i++) {
            // Per-shop subtotal of checked goods whose is_shop_activity is "1"; only this amount
            // is tested against the shop's reduction tiers.
            double event_price = 0;
            for (int m = 0; m < beanList.get(i).getGoods().size(); m++) {//判断子集
                if (beanList.get(i).getGoods().get(m).isCheck()) {//已选择
                    //更新已选总数
                    checkedNum += beanList.get(i).getGoods().get(m).getNum();
                    //更新总价
                    price += beanList.get(i).getGoods().get(m).getPrice() * beanList.get(i).getGoods().get(m).getNum();
                    //参与优惠价格相加
                    if (!TextUtils.isEmpty(beanList.get(i).getGoods().get(m).getIs_shop_activity())) {
                        if (beanList.get(i).getGoods().get(m).getIs_shop_activity().equals("1")) {
                            event_price += beanList.get(i).getGoods().get(m).getPrice() * beanList.get(i).getGoods().get(m).getNum();
                        }

                    }
                }
            }
            // Tiers apply only when the shop itself has is_shop_activity "1".
            if (!TextUtils.isEmpty(beanList.get(i).getIs_shop_activity())) {
                if (TextUtils.equals(beanList.get(i).getIs_shop_activity(), "1")) {
                    //反转满减档位顺序后查找
                    List<FullReduceBean.LevelDTO> levelDTOList = new ArrayList<>();
                    levelDTOList.addAll(beanList.get(i).getFullreduce().getLevel());
                    // The reversed list is scanned and the first tier whose full_amount is at most
                    // event_price wins. For example, tiers 100→10 and 200→30 become 200, 100; a
                    // subtotal of 150 fails 200, meets 100 and adds 10. Each shop adds at most one
                    // tier.
                    Collections.reverse(levelDTOList);
                    for (int m = 0; m < levelDTOList.size(); m++) {
                        if (event_price >= Double.valueOf(levelDTOList.get(m).getFull_amount())) {
                            // reduce_amout is added through CommonUtil.add on string forms, and
                            // the result is parsed back to a double.
                            reduction_price = Double.valueOf(CommonUtil.add(reduction_price + "", levelDTOList.get(m).getReduce_amout()));
                            break;//找到满足的档位则中断循环
                        }
                    }
                }
            }

        }
        tv_settlement.setText("结算(" + checkedNum + ")");
        // With no reduction the plain price is shown; otherwise CommonUtil.subtract gives the net,
        // e.g. price 150 with reduction 10 shows 140 with a discount label of 10.
        if (reduction_price == 0) {
            fg_shopcar_price.setText(UtilBox.moneyFormat(price + ""));
            //清除优惠价格
            tv_shopcar_reduction.setVisibility(View.GONE);
        } else {
            //有优惠价格显示
            fg_shopcar_price.setText(UtilBox.moneyFormat(CommonUtil.subtract(price + "", reduction_price + "")));
            tv_shopcar_reduction.setVisibility(View.VISIBLE);
            tv_shopcar_reduction.setText("(优惠" + UtilBox.moneyFormat(reduction_price + "") + "元)");
        }
    }
}
