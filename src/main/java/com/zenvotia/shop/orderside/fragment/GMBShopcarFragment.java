/*
 * Shows the shopping cart as shop groups, each holding cart goods, and lets the user tick goods,
 * whole shops or everything, change quantities and specs, delete goods and start settlement.
 * refresh() clears the totals and the select-all box, then reloads both the cart list and the cart
 * count. Each successful quantity, delete or spec request calls refresh() again. Checked state
 * lives on the beans held in list, so reloading the list brings back unchecked items. getPrice()
 * rebuilds the selected quantity and the total from those flags whenever a checkbox changes.
 */
package com.zenvotia.shop.orderside.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.OrderSide_MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.orderside.shopcar.adapter.ShopcarAtyAdapter_B;
import com.zenvotia.shop.orderside.shopcar.bean.ShopcarBean_B;
import com.zenvotia.shop.orderside.shopcar.model.ShopcarFragmentMode_B;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.userterminal.dialog.Attr_Select_Dialog;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.orderside.order.activity.GMBConfirmeActivity;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row clicks reach this fragment through two paths: MyOnItemClickListener for goods inside a shop
 * (group and child index) and BaseQuickAdapter child clicks for the shop row (adapter position =
 * group index).
 */
public class GMBShopcarFragment extends BFagment {
    @BindView(R.id.shoppage_edit)
    TextView tvEdit;
    @BindView(R.id.shoppage_delete)
    TextView tvDelete;
    @BindView(R.id.shoppage_ll_amount)
    LinearLayout shoppage_ll_amount;
    @BindView(R.id.shopcar_title_num)
    TextView tvTitleNum;
    @BindView(R.id.fg_shopcar_allselect)
    CheckBox tv_allSelect;
    @BindView(R.id.fg_shopcar_settlement)
    TextView tvSettlement;
    @BindView(R.id.fg_shopcar_price)
    TextView tvTotalPrice;
    @BindView(R.id.shopcar_goods)
    RecyclerView rlv_goods;     //商品列表展示
    @BindView(R.id.rl_shopcar_Redeem)
    RelativeLayout rlRedeem;
    /**
     * Sum of the quantities of checked goods, not the number of checked lines; getPrice()
     * recomputes it from scratch.
     */
    int checkedNum = 0;
    /**
     * Running total of the checked goods, kept as a float and shown as price + "".
     */
    float price = 0;
    private boolean isEdit = false;


    /**
     * These views are looked up inside the most recently clicked row view on each goods click;
     * tvAttr later receives the chosen spec text.
     */
    TextView tvAttr;
    TextView tvPrice;
    EditText editNum;
    AttrBean attrBean;
    private ShopcarAtyAdapter_B adapter;
    private List<ShopcarBean_B> list;
    /**
     * Comma-joined goods ids and cart ids built by deleteGoods(); cartids stays in this field
     * until del() runs after the delete prompt is confirmed.
     */
    String ids = "";
    String cartids = "";
    String good_attr = "";
    /**
     * Spec combination id picked in the spec dialog and sent by update_attr(); it keeps its
     * previous value when a selection matches no combination.
     */
    String sign_id = "";
    /**
     * Price and least-buy count of the goods whose spec is being edited, captured before
     * getAttrList() and handed to the spec dialog.
     */
    String original_price = "0.00";
    int lastBuy = 0;



    @Override
    protected int getLayout() {
        return R.layout.fragment_shopcar_b;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        adapter = new ShopcarAtyAdapter_B(R.layout.item_shopcar_list_b, list, getActivity());
        rlv_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_goods.setAdapter(adapter);
        //设置商品点击监听事件
        adapter.setMyOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int groupPosition, int childPosition) {
                // Clicks are dropped whenever CommonUtil.isFastClick() returns false, so the rest
                // of the handler runs only when it returns true.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                UtilBox.hintKeyboard(getActivity());
                // View.findViewById matches the view itself as well as its descendants, so for a
                // click on the spec label tvAttr is the clicked TextView.
                tvAttr = v.findViewById(R.id.item_shopcar_attr);
                tvPrice = v.findViewById(R.id.item_shopcar_price);
                editNum = v.findViewById(R.id.item_shopcar_num);
                switch (v.getId()) {
                    case R.id.item_shopcar_attr:
                        // The least-buy count arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not a whole number.
                        lastBuy = Integer.parseInt(list.get(groupPosition).getGoods().get(childPosition).getLeastBuyCount());
                        original_price = list.get(groupPosition).getGoods().get(childPosition).getPrice();
                        getAttrList(list.get(groupPosition).getGoods().get(childPosition).getId(), list.get(groupPosition).getGoods().get(childPosition).getGoodsId(), list.get(groupPosition).getShopId() + "");
                        break;
                    case R.id.item_shopcar_checkbox:
                        // Flip the goods flag, then let isSelectShop() sync its shop box and
                        // isSelectAll() sync the global box; both of them call getPrice().
                        list.get(groupPosition).getGoods().get(childPosition).setCheck(!list.get(groupPosition).getGoods().get(childPosition).isCheck());
                        isSelectShop(groupPosition);
                        isSelectAll();
                        break;
                    case R.id.item_shopcar_plus:
                        // Only the server is asked for num + 1; the local bean is not changed, and
                        // the refresh() after success reloads the list, which also drops any
                        // ticks.
                        setNum(list.get(groupPosition).getGoods().get(childPosition).getGoodsId() + "", list.get(groupPosition).getGoods().get(childPosition).getId() + "",
                                Integer.parseInt(list.get(groupPosition).getGoods().get(childPosition).getNum()) + 1);
                        break;
                    case R.id.item_shopcart_reduce:
                        // Decreasing is refused at the minimum: with num 3 and least-buy 3 a toast
                        // is shown and no request is sent, while num 4 sends 3.
                        if (Integer.parseInt(list.get(groupPosition).getGoods().get(childPosition).getNum()) <= Integer.parseInt(list.get(groupPosition).getGoods().get(childPosition).getLeastBuyCount())) {
                            ToastUtils.s(getActivity(), "已到最小购买数量");
                            return;
                        }
                        setNum(list.get(groupPosition).getGoods().get(childPosition).getGoodsId() + "", list.get(groupPosition).getGoods().get(childPosition).getId() + "",
                                Integer.parseInt(list.get(groupPosition).getGoods().get(childPosition).getNum()) - 1);
                        break;
                    case R.id.item_shopcar_delete:
                        // Deleting from a row removes just that goods item (one = true), whatever
                        // else is ticked.
                        deleteGoods(2, true, groupPosition, childPosition);
                        break;
                }

            }

            @Override
            public void onItemEditChangeListener(int groupPosition, int childPosition, String number) {
                // The typed text is parsed directly, so an empty or non-numeric entry throws
                // NumberFormatException before any request is made.
                setNum(list.get(groupPosition).getGoods().get(childPosition).getGoodsId() + "", list.get(groupPosition).getGoods().get(childPosition).getId() + "",
                        Integer.parseInt(number));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UtilBox.hintKeyboard(getActivity());
                switch (view.getId()) {
                    // Shop-level checkbox: the shop flag is flipped and copied onto every goods
                    // item in that shop, then the global box is re-evaluated.
                    case R.id.item_shopcar_checkbox:
                        //商家多选框，是否被选中
                        list.get(position).setCheck(!list.get(position).isCheck());
                        //如果商家多选框被选中，商家的每个商品就选中
                        for (int i = 0; i < list.get(position).getGoods().size(); i++) {
                            list.get(position).getGoods().get(i).setCheck(list.get(position).isCheck());
                        }
                        //如果商家多选框和商品多选框都选中，全选框就选中
                        isSelectAll();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again the select-all flag and box are cleared; the
        // beans' check flags and the shown totals are left as they are.
        if (!hidden) {
            initData();
            isSelectAll = false;
            tv_allSelect.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is created in initView(), so the null check keeps onResume from loading before
        // the view is set up.
        if (adapter != null) {
            refresh();
        }

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        setViewStatus(rlv_goods);
    }

    public void refresh() {
        // The counters and labels are reset here because the reload replaces every bean, and the
        // new beans start with their check flags as the server returns them.
        checkedNum = 0;
        price = 0;
        tvSettlement.setText("结算(" + 0 + ")");
        tvTotalPrice.setText("0");
        isSelectAll = false;
        tv_allSelect.setChecked(false);
        getList();
        getCartNum();
    }

    @OnClick({R.id.shoppage_edit, R.id.shoppage_delete, R.id.fg_shopcar_settlement, R.id.fg_shopcar_allselect})
    public void OnClick(View view) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.shoppage_edit:
                // Edit mode swaps the settlement button and amount area for the delete button;
                // leaving it restores them.
                isEdit = !isEdit;
                if (isEdit) {
                    tvEdit.setText("完成");
                    tvDelete.setVisibility(View.VISIBLE);
                    tvSettlement.setVisibility(View.GONE);
                    shoppage_ll_amount.setVisibility(View.GONE);
                } else {
                    tvEdit.setText("编辑");
                    tvSettlement.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    shoppage_ll_amount.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shoppage_delete:
                // One = false makes deleteGoods() collect every checked goods item, so the group
                // and child arguments are ignored.
                deleteGoods(2, false, 0, 0);
                break;
            case R.id.fg_shopcar_settlement:
                // Settlement takes the same collection path as delete but with type 1.
                deleteGoods(1, false, 0, 0);
                break;
            case R.id.fg_shopcar_allselect:
                selectAll();
                break;
        }
    }

    private void getList() {

        // The list is emptied before the request, so a failed request leaves the cart showing no
        // goods.
        list.clear();
        adapter.notifyDataSetChanged();
        showLoadingDialog();
        ShopcarFragmentMode_B.getShopCartList(new HashMap<>(), new BaseObserver<BaseEntry<List<ShopcarBean_B>>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<List<ShopcarBean_B>> baseEntry) throws Exception {
                dismissLoadingDialog();
                statusLayoutManager.showSuccessLayout();
                // Status 0 is treated as success here and in every other callback of this class.
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null) {
                        return;
                    }
                    if (baseEntry.getData().size() > 0) {
                        List<ShopcarBean_B> newsList = baseEntry.getData();
                        if (newsList.size() > 0) {
                            list.addAll(newsList);
                        }
                        // setNewData receives the same list instance the adapter was built with,
                        // after the new groups have been appended.
                        adapter.setNewData(list);
                    }
                    // The empty layout is shown only for a successful response with non-null data;
                    // null data returns earlier and leaves the success layout showing.
                    if (list.size() == 0) {
                        statusLayoutManager.showEmptyLayout();
                    }

                } else {
                    Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                dismissLoadingDialog();

            }
        });
    }

    private void getCartNum() {
        ShopcarFragmentMode_B.cart_num(new HashMap<>(), new BaseObserver<BaseEntry<ShoppingNumBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<ShoppingNumBean> baseEntry) throws Exception {
                LogUtil.e("购物车商品种类：" + baseEntry.getMsg());
                if (baseEntry.getStatus() == 0) {
                    if (baseEntry.getData() == null) {
                        return;
                    }
                    // The goods count arrives as a string and is parsed for the host activity
                    // badge; the cast requires the host to be an OrderSide_MainActivity.
                    tvTitleNum.setText("购物车" + "(" + baseEntry.getData().getGoodsNum() + ")");
                    ((OrderSide_MainActivity) getActivity()).setNum(Integer.parseInt(baseEntry.getData().getGoodsNum()));
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    /**
     * Sends the new absolute quantity for one cart line. The server message is toasted whatever
     * the status, and only success triggers a reload.
     */
    private void setNum(String gooodsID, String cartID, int num) {
        Map map = new HashMap();
        map.put("goods_id", gooodsID + "");
        map.put("num", num + "");
        map.put("id", cartID);
        UtilBox.Log("num" + num);
        ShopcarFragmentMode_B.goods_cart_shopnum(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    refresh();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();

            }
        });
    }

    /**
     * type 1 starts settlement and type 2 asks before deleting. When one is true only
     * list[group].goods[child] is used, and otherwise every checked goods item is used.
     */
    private void deleteGoods(int type, boolean one, int group, int child) {
        ids = "";
        cartids = "";
        if (one) {
            ids += list.get(group).getGoods().get(child).getGoodsId() + ",";
            cartids += list.get(group).getGoods().get(child).getId() + ",";
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                    if (list.get(i).getGoods().get(j).isCheck()) {
                        ids += list.get(i).getGoods().get(j).getGoodsId() + ",";
                        cartids += list.get(i).getGoods().get(j).getId() + ",";
                    }
                }
            }
        }
        // This check must come before the trimming below, because substring(0, -1) on an empty
        // string would throw.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.s(getActivity(), type == 1 ? "请选择要结算的宝贝" : "请选择要删除的宝贝");
            return;
        }
        // Strip the trailing comma: with goods 5 and 9 ticked, "5,9," becomes "5,9".
        ids = ids.substring(0, ids.length() - 1);
        cartids = cartids.substring(0, cartids.length() - 1);
        switch (type) {
            case 1:
                // Settlement passes only goods ids, to the purchase confirm screen. The cart ids are
                // used only by the delete path.
                startActivity(new Intent(getActivity(), GMBConfirmeActivity.class)
                        .putExtra("goodsId", ids)
                        .putExtra("type", "结算"));
                break;
            case 2:
                // Nothing is deleted yet; del() runs only from the prompt's confirm callback and
                // reads cartids from the field.
                new PwPrompt(getActivity(), "确认将宝贝删除？", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        del();
                    }
                });
                break;

        }

    }

    private void del() {
        Map<String, String> map = new HashMap<>();
        // The server receives all selected cart ids in one comma-joined "id" value.
        map.put("id", cartids);
        ShopcarFragmentMode_B.goods_cart_delete(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                ToastUtils.s(getActivity(), baseEntry.getMsg());
                if (baseEntry.getStatus() == 0) {
                    refresh();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();

            }
        });
    }

    /**
     * Moves a cart line to the spec combination in sign_id and reloads the cart on success.
     */
    private void update_attr(String cartid, String good_id, String shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("cart_id", cartid);
        map.put("goods_id", good_id);
        map.put("shop_id", shop_id);
        map.put("sign_id", sign_id);
        ShopcarFragmentMode_B.update_attr(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("修改购物车规格：" + baseEntry);
                Toasty.normal(getActivity(), baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    refresh();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();

            }
        });
    }

    /**
     * Loads the spec data for one goods item in its shop and opens the spec dialog. Only null data
     * stops it; the response status is not checked here.
     */
    private void getAttrList(String cartid, String good_id, String shop_id) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", good_id);
        map.put("shop_id", shop_id);
        HomeFragmentMode.getAttrList(map, new BaseObserver<BaseEntry<AttrBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<AttrBean> baseEntry) throws Exception {
                LogUtil.e("商品规格：" + baseEntry.getMsg());
                if (baseEntry.getData() == null) {
                    return;
                }
                attrBean = baseEntry.getData();
                Attr_Select_Dialog dialog = new Attr_Select_Dialog();
                dialog.setData(true, attrBean, new Attr_Select_Dialog.OnSelectItemListener() {
                    @Override
                    public void onSelect(String attr, String attr_id, int position) {
                        Log.i("TAG", "onSelect: " + attr);
                        Log.i("TAG", "onSelect: " + attr_id);
                        // attr holds the chosen names joined by commas, one per attribute
                        // dimension in dimension order; attrs[k] is compared by equals() against
                        // the k-th name of each combination. For example, "Red,L" splits to
                        // ["Red", "L"], and a combination named Red and L supplies sign_id.
                        // Combinations whose getNum() is not positive are skipped. If nothing
                        // matches, sign_id keeps the value from the previous selection.
                        String[] attrs = attr.split(",");
                        for (int i = 0; i < attrBean.getAttrList().size(); i++) {
                            if (attrBean.getAttrList().get(i).getNum() > 0) {
                                // The branch depends on how many attribute dimensions exist. With
                                // more than two, only the first three names are compared and the
                                // loop does not break, so the last matching combination wins; the
                                // other branches stop at the first match.
                                if (attrBean.getAttr().size() > 2) {
                                    if (attrs[2].equals(attrBean.getAttrList().get(i).getAttr().get(2).getAttrName()) && attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName()) && attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                        sign_id = attrBean.getAttrList().get(i).getSignId();
                                    }
                                } else if (attrBean.getAttr().size() > 1) {
                                    if (attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName()) && attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                        sign_id = attrBean.getAttrList().get(i).getSignId();
                                        break;
                                    }
                                } else {
                                    if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())) {
                                        sign_id = attrBean.getAttrList().get(i).getSignId();
                                        break;
                                    }
                                }
                            }
                        }
                        // The label and update_attr() run after the loop even when no combination
                        // matched.
                        good_attr = attr;
                        tvAttr.setText("规格：" + good_attr);
                        update_attr(cartid, good_id, shop_id);
                    }
                }, getActivity());
                // Price and minimum quantity are passed to the dialog after setData and before it
                // is shown.
                dialog.setOriginal_price(original_price);
                dialog.setLastNum(lastBuy);
                dialog.show(getChildFragmentManager(), "attr");
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                LogUtil.e("");
            }
        });
    }

    /**
     * 判断商铺下面的商品是否全部被选中
     *
     * @param groupPosition
     */
    private void isSelectShop(int groupPosition) {
        // A shop counts as checked only when all its goods are checked; a shop with no goods ends
        // up checked.
        boolean isShop = true;
        for (int i = 0; i < list.get(groupPosition).getGoods().size(); i++) {
            if (!list.get(groupPosition).getGoods().get(i).isCheck()) {
                isShop = false;
            }
        }
        list.get(groupPosition).setCheck(isShop);
        //刷新商品列表的复选框状态
        adapter.notifyDataSetChanged();
        //计算购物车中需要结算的商品数目和商品价格的总和
        getPrice();
    }

    /**
     * Mirrors the select-all box; selectAll() flips this field rather than reading the CheckBox,
     * whose own toggle is overwritten by setChecked.
     */
    boolean isSelectAll = false;

    /**
     * 判断商铺和商品是否全部被选中
     * 如果商铺和商品全部被选中的话，全选框就被选中
     */
    private void isSelectAll() {
        // Only goods flags decide the result, not shop flags; an empty cart therefore checks the
        // select-all box.
        isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                if (!list.get(i).getGoods().get(j).isCheck()) {
                    isSelectAll = false;
                }
            }
        }
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            // The orange color marks the box as checked and the dark gray color as unchecked, in
            // this method and in selectAll().
            tv_allSelect.setTextColor(color_FF6600);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        //计算购物车中需要结算的商品数目和商品价格的总和
        getPrice();
    }

    /**
     * Colors are bound from resources and used only for the select-all text.
     */
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindColor(R.color.color_2A2929)
    int color_2A2929;

    /**
     * 全选框点击，切换所有商品的选中状态
     */
    private void selectAll() {
        // The new state is applied to every shop and goods item, so ticks set one by one are
        // overwritten.
        checkedNum = 0;
        isSelectAll = !isSelectAll;
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            tv_allSelect.setTextColor(color_FF6600);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        //将所有商品设为全选框的状态
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isSelectAll);
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                list.get(i).getGoods().get(j).setCheck(isSelectAll);
            }
        }
        //刷新商品列表的复选框状态
        adapter.notifyDataSetChanged();
        //计算购物车中需要结算的商品数目和商品价格的总和
        getPrice();
    }

    /**
     * 计算购物车中需要结算的商品数目和商品价格的总和
     */
    private void getPrice() {
        // Example: ticked goods with quantities 2 and 3 give 结算(5). Each line total comes from
        // CommonUtil.multiply on the price and quantity strings.
        checkedNum = 0;
        price = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
                if (list.get(i).getGoods().get(j).isCheck()) {
                    checkedNum += Integer.parseInt(list.get(i).getGoods().get(j).getNum());
                    String string = CommonUtil.multiply(list.get(i).getGoods().get(j).getPrice(), list.get(i).getGoods().get(j).getNum());
                    LogUtil.e("string:" + string);
                    // The sum is turned back into a float after each addition, so the running
                    // total goes through float at every step.
                    price = Float.parseFloat(CommonUtil.add(price + "", string));
                }
            }
        }
        tvSettlement.setText("结算(" + checkedNum + ")");
        // The float is shown as it converts to text, without fixed decimals.
        tvTotalPrice.setText(price + "");
    }


}
