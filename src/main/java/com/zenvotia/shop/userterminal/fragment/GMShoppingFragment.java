/*
 * Shows the signed-in user's shopping cart as shops that hold goods. It keeps each good's check
 * flag, each shop's check flag and the all-select box in step, and it totals the quantity and
 * price of the checked goods. Each change made from the list (quantity, spec or delete) is sent to
 * the server first, and a reply with status 0 calls initData. initData resets the totals and, when
 * a token is stored, reloads the list and the cart count. beanList is the one shared model: the
 * adapter draws it, the click handlers flip its flags and getPrice reads it.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.other.itemclick.MyOnItemClickListener;
import com.zenvotia.shop.userterminal.dialog.Attr_Select_Dialog;
import com.zenvotia.shop.userterminal.fragment.adapter.ShopCartAdapter;
import com.zenvotia.shop.userterminal.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.model.HomeFragmentMode;
import com.zenvotia.shop.userterminal.order.activity.GMConfirmeOrderActivity;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;
import com.zenvotia.shop.userterminal.shopcar.model.ShopcarFragmentMode;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.UtilBox;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields mix views bound by ButterKnife with cart state that the click handlers and request
 * callbacks write; statusLayoutManager, used to switch between the empty and loaded layouts, comes
 * from BFagment.
 */
public class GMShoppingFragment extends BFagment {

    @BindView(R.id.fg_shopcar_commodity)
    RecyclerView rlv_commodity;
    @BindView(R.id.fg_shopcar_allselect)
    CheckBox tv_allSelect;

    @BindView(R.id.fg_shopcar_price)
    TextView fg_shopcar_price;
    @BindView(R.id.fg_shopcar_settlement)
    TextView tv_settlement;
    @BindView(R.id.tv_shoppage_goodsnum)
    TextView tvGoodsNum;


    ShopCartAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so reloads clear and refill it in place
     * and then call notifyDataSetChanged instead of replacing it.
     */
    List<GoodCartsBean> beanList = new ArrayList<>();
    @BindView(R.id.shoppage_edit)
    TextView tv_edit;
    @BindView(R.id.shoppage_delete)
    TextView tv_Delete;
    @BindView(R.id.shoppage_ll_amount)
    LinearLayout ll_amount;
    private boolean isEdit = false;
    /**
     * Comma-joined cart ids built by deleteGoods and read by del once the delete prompt is
     * confirmed; for example, ids 7 and 9 give "7,9".
     */
    String ids = "";
    /**
     * Totals of the checked goods, rebuilt from scratch by getPrice; checkedNum sums quantities,
     * not lines, so two of one good and one of another give 3.
     */
    float price = 0;
    int checkedNum = 0;
    int allNum=0;
    /**
     * Number of goods lines across all shops, summed after each load and passed to the main
     * activity as its cart count.
     */
    int allGoodClassNum=0;
    /**
     * State carried from a spec click into the spec dialog and then into update_attr: lastBuy and
     * original_price come from the clicked item, attrBean from the spec request and sign_id from
     * matching the chosen spec.
     */
    AttrBean attrBean;
    int lastBuy=0;
    String good_attr = "";
    String sign_id = "";
    String original_price = "0.00";
    @BindDrawable(R.mipmap.icon_select_shopcar)
    Drawable regist_icon_select;
    @BindDrawable(R.mipmap.regist_icon_unselect)
    Drawable regist_icon_unselect;
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindColor(R.color.color_2A2929)
    int color_2A2929;
    @BindView(R.id.layout_shop_cart)
    RelativeLayout layout_shop_cart;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Creates the adapter over beanList; the load callback calls adapter.notifyDataSetChanged,
        // which needs the adapter to exist.
        initLayout();
        setViewStatus(layout_shop_cart);
    }

    @Override
    protected void initData() {
        // Clears the totals and the selection display before any reload; when a loaded list
        // arrives, isSelectAll and getPrice compute them again.
        price = 0;
        checkedNum = 0;
        isSelectAll = false;
        tv_allSelect.setChecked(false);
        tv_settlement.setText("结算("+checkedNum+")");
        fg_shopcar_price.setText("0.00");
        setViewStatus(rlv_commodity);
        // Cart requests are made only when a non-empty token is stored; without one the list keeps
        // what it held and only the totals are reset.
        if (!TextUtils.isEmpty(PreferenceUtil.getInstance().getData("token", "").toString())) {
            initDatas();
            getCartNum();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows the server's cart each time the fragment
        // comes back.
        initData();
        isSelectAll = false;
        tv_allSelect.setChecked(false);
        tv_settlement.setText("结算("+checkedNum+")");
        fg_shopcar_price.setText("0.00");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again after being hidden, as happens when fragments
        // are switched by show and hide.
        if (!hidden) {//加载数据
            initData();
            isSelectAll = false;
            tv_allSelect.setChecked(false);
            tv_settlement.setText("结算(0)");
            fg_shopcar_price.setText("0.0");
        }
    }

    @Override
    protected void setOnEmptyChildClick(View view) {
        super.setOnEmptyChildClick(view);
        // Retrying from the empty layout runs the full reset and reload again.
        initData();
    }

    private void initLayout() {
        adapter = new ShopCartAdapter(R.layout.item_shopcar_list, beanList, getActivity());
        rlv_commodity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_commodity.setAdapter(adapter);
        adapter.setMyOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int groupPosition, int childPosition) {
                // The click is handled only when CommonUtil.isFastClick returns true; otherwise it
                // is dropped.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                UtilBox.hintKeyboard(getActivity());
                // Views of the clicked row are looked up inside v; tvAttr is kept in a field so
                // the spec dialog's callback can later write the new spec into this row.
                tvAttr = v.findViewById(R.id.item_product_attr);
                tvPrice = v.findViewById(R.id.item_product_price);
                editNum = v.findViewById(R.id.item_product_num);

                switch (v.getId()) {
                    case R.id.item_cart_checkBox:
                        // Toggles the good, then takes the shop's flag from its goods and the
                        // all-select box from every good; both helpers end by calling getPrice.
                        beanList.get(groupPosition).getGoods().get(childPosition).setCheck(!beanList.get(groupPosition).getGoods().get(childPosition).isCheck());
                        isSelectShop(groupPosition);
                        isSelectAll();
                        break;
                    case R.id.item_product_reduce:
                        // Quantities arrive as strings and are parsed each time; reduce is refused
                        // once num is at or below leastBuyCount. For example, num 2 with a least
                        // count of 2 stops here, while num 3 sends 2.
                        if (Integer.parseInt(beanList.get(groupPosition).getGoods().get(childPosition).getNum()) <=Integer.parseInt(beanList.get(groupPosition).getGoods().get(childPosition).getLeastBuyCount())){
                            ToastUtils.s(getActivity(), "已到最小购买数量");
                            return;
                        }
                        // Only the server is told the new quantity; the local list is left as it
                        // is, and the row changes after the reload that a successful reply
                        // triggers.
                        setNum(beanList.get(groupPosition).getGoods().get(childPosition).getGoodsId()+"",(beanList.get(groupPosition).getGoods().get(childPosition).getId()+""),Integer.parseInt(beanList.get(groupPosition).getGoods().get(childPosition).getNum())-1);
                        break;
                    case R.id.item_product_plus:
                        // Sends num + 1; as with reduce, the row updates only after the reload on
                        // success.
                        setNum((beanList.get(groupPosition).getGoods().get(childPosition).getGoodsId()+""),(beanList.get(groupPosition).getGoods().get(childPosition).getId()+""),Integer.parseInt(beanList.get(groupPosition).getGoods().get(childPosition).getNum())+1);
                        break;
                    case R.id.item_product_attr:
                        // Stores the item's minimum quantity and original price in fields that
                        // getAttrList's callback passes to the dialog.
                        lastBuy=Integer.parseInt(beanList.get(groupPosition).getGoods().get(childPosition).getLeastBuyCount());
                        original_price=beanList.get(groupPosition).getGoods().get(childPosition).getOriginalPrice();
                        // Arguments are the cart id, the goods id and the shop id, in that order.
                        getAttrList(beanList.get(groupPosition).getGoods().get(childPosition).getId(),beanList.get(groupPosition).getGoods().get(childPosition).getGoodsId(),beanList.get(groupPosition).getShopId()+"");
                        break;
                    // Deletes only this item: isAll true makes deleteGoods take this item's id
                    // instead of the checked ones.
                    case R.id.item_cart_delete:
                        //删除商品
                        deleteGoods(2, true, groupPosition, childPosition);
                        break;
                }
            }

            @Override
            public void onItemEditChangeListener(int groupPosition, int childPosition, String num) {
                // The typed text goes straight to setNum and must parse as an int, or
                // Integer.parseInt throws NumberFormatException.
                setNum((beanList.get(groupPosition).getGoods().get(childPosition).getGoodsId()+""),(beanList.get(groupPosition).getGoods().get(childPosition).getId()+""),Integer.parseInt(num));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UtilBox.hintKeyboard(getActivity());
                // A shop checkbox copies the shop's new flag onto all of its goods, then
                // isSelectAll updates the all-select box and the totals.
                if (view.getId() == R.id.item_shopcar_checkbox) {
                    beanList.get(position).setCheck(!beanList.get(position).isCheck());
                    for (int i = 0; i < beanList.get(position).getGoods().size(); i++) {
                        beanList.get(position).getGoods().get(i).setCheck(beanList.get(position).isCheck());
                    }
                    isSelectAll();
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Views of the last clicked row, set in the item click handler and read by the spec dialog's
     * callback.
     */
    EditText editNum;
    TextView tvPrice, tvAttr;

    /*
     * @description 获取商品sku
     */
    private void getAttrList(String cartid,String good_id,String shop_id) {
        // Requests the spec list for the goods in its shop. When data comes back, it opens
        // Attr_Select_Dialog, finds the variant that matches the chosen spec, shows the spec in
        // the row and sends it with update_attr for this cart line. A null data field ends the
        // callback without opening the dialog.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id",good_id);
        map.put("shop_id", shop_id);
        HomeFragmentMode.getAttrList(map, new BaseObserver<BaseEntry<AttrBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<AttrBean> o) throws Exception {
                LogUtil.e("商品规格：" + o.getMsg());
                if (o.getData() == null) return;
                attrBean = o.getData();
                Attr_Select_Dialog dialog = new Attr_Select_Dialog();
                dialog.setData(true, attrBean, new Attr_Select_Dialog.OnSelectItemListener() {
                    @Override
                    public void onSelect(String attr, String price, int pos) {
                        Log.i("TAG", "onSelect: "+attr);
                        Log.i("TAG", "onSelect: "+price);
                        // attr is split on commas, one part per attribute group. It needs at least
                        // as many parts as attrBean.getAttr() has groups, or indexing attrs
                        // throws. Only variants with num > 0 can match, and parts are matched by
                        // equals.
                        String[] attrs=attr.split(",");
                        // Walks the variants and keeps the sign id of one whose attribute names
                        // equal the chosen parts position by position; for example, with two
                        // groups "Red,XL" matches a variant whose attrs are named Red and then XL.
                        for (int i = 0; i < attrBean.getAttrList().size(); i++) {
                            if (attrBean.getAttrList().get(i).getNum()>0){
                                // The branch depends on how many groups attrBean.getAttr() has.
                                // With more than two groups only the first three parts are
                                // compared, and the loop keeps going after a match, so the last
                                // matching variant wins.
                                if (attrBean.getAttr().size()>2){
                                    if (attrs[2].equals(attrBean.getAttrList().get(i).getAttr().get(2).getAttrName())&&attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName())&&attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())){
                                        sign_id=attrBean.getAttrList().get(i).getSignId();
                                    }
                                }else if (attrBean.getAttr().size()>1){
                                    if (attrs[1].equals(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName())&&attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())){
                                        sign_id=attrBean.getAttrList().get(i).getSignId();
                                        break;
                                    }
                                }else {
                                    if (attrs[0].equals(attrBean.getAttrList().get(i).getAttr().get(0).getAttrName())){
                                        sign_id=attrBean.getAttrList().get(i).getSignId();
                                        break;
                                    }
                                }
                            }
                        }
                        // The row's spec text changes at once, before update_attr replies; a
                        // successful reply then reloads the whole list.
                        good_attr=attr;
                        tvAttr.setText("规格："+good_attr);
                        update_attr(cartid,good_id,shop_id);
                    }
                },getActivity());
                // The price and minimum quantity come from the fields set by the item click just
                // before this request.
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

    /*
     * @description 修改购物车产品数量
     */
    private void setNum(String goodId, String cartId, long num) {
        // Shows the loading view for the request, and both onSuccess and onError dismiss it.
        // onSuccess toasts the server message whatever the status and reloads only on status 0.
        LoadingUtil.show(this);
        Map map = new HashMap<>();
        map.put("goods_id", "" + goodId);
        // The long quantity is sent as its decimal string.
        map.put("num", "" + num);
        map.put("cart_id", cartId);
        UtilBox.Log("num" + num);
        ShopcarFragmentMode.goods_cart_shopnum(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry o) throws Exception {
                Toasty.normal(getActivity(), o.getMsg()).show();
                if (o.getStatus() == 0) {
                    initData();
                }
                LoadingUtil.dismiss();
            }

            @Override
            protected void onError(Exception e) throws Exception {
                LoadingUtil.dismiss();
            }
        });
    }

    /*
     * @description 修改购物车产品规格
     */
    private void update_attr(String cartId, String goodId,String shop) {
        // Sends the cart line, goods, shop and the sign_id picked in the spec dialog, with no
        // loading view. The server message is always toasted, and only status 0 reloads.
        Map<String,String> map=new HashMap<>();
        map.put("cart_id",cartId);
        map.put("goods_id",goodId);
        map.put("shop_id",shop);
        map.put("sign_id",sign_id);
        ShopcarFragmentMode.update_attr(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry o) throws Exception {
                LogUtil.e("修改购物车规格：" + o);
                Toasty.normal(getActivity(), o.getMsg()).show();
                if (o.getStatus()==0){
                    initData();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    private void initDatas() {
        //固定的定位坐标
        Map<String, String> map = new HashMap<>();
        map.put("latitude", "38.042646");
        map.put("longitude", "114.549326");
        // On status 0 the returned shops replace beanList. An empty result shows the empty layout
        // with zero totals; otherwise the list is shown, goods lines are counted and the selection
        // state is computed again. Other statuses leave the list unchanged.
        ShopcarFragmentMode.getShopCartList(map, new BaseObserver<BaseEntry<List<GoodCartsBean>>>(getActivity()) {

            @Override
            protected void onSuccess(BaseEntry<List<GoodCartsBean>> o) throws Exception {
                if (o.getStatus() == 0) {
                    allNum=0;
                    allGoodClassNum=0;
                    beanList.clear();
                    // o.getData() must be non-null here, since ArrayList.addAll(null) throws
                    // NullPointerException.
                    beanList.addAll(o.getData());
                    adapter.notifyDataSetChanged();
                    if (beanList.size() <= 0) {
                        statusLayoutManager.showEmptyLayout();
                        isSelectAll = false;
                        tv_allSelect.setChecked(false);
                        tv_settlement.setText("结算(0)");
                        fg_shopcar_price.setText("0.00");
                    } else {
                        statusLayoutManager.showSuccessLayout();
                        for (int i = 0; i < beanList.size(); i++) {
                            // Counts goods lines per shop; for example, shops with 2 and 3 goods
                            // give 5.
                            allGoodClassNum=allGoodClassNum+(beanList.get(i).getGoods().size());
                            for (int j = 0; j < beanList.get(i).getGoods().size(); j++) {
                            }
                        }
                        // isSelectAll sets the box from the loaded items' check flags and then
                        // calls getPrice for the totals.
                        isSelectAll();
                        getPrice();
                    }
                    ((User_MainActivity)getActivity()).setNum(allGoodClassNum);//设置购物车商品数量
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });

    }

    private void getCartNum() {
        // Fetches the cart count on its own and writes it to the header and, through the static
        // User_MainActivity.main, to the activity. initDatas also sets that count, so whichever
        // reply arrives last decides the shown number.
        ShopcarFragmentMode.cart_num(new HashMap<>(), new BaseObserver<BaseEntry<ShoppingNumBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<ShoppingNumBean> o) throws Exception {
                LogUtil.e("购物车商品种类：" + o.getMsg());
                if (o.getStatus() == 0) {
                    if (o.getData() == null) return;
                    tvGoodsNum.setText("购物车(" + o.getData().getGoodsNum() + ")");
                    // goodsNum is a string and must parse as an int.
                    User_MainActivity.main.setNum(Integer.parseInt(o.getData().getGoodsNum()));

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    @OnClick({R.id.fg_shopcar_settlement, R.id.shoppage_delete, R.id.shoppage_edit, R.id.fg_shopcar_allselect})
    public void OnClick(View v) {
        // As in the list handler, the click is handled only when isFastClick returns true.
        if (!CommonUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fg_shopcar_allselect:
                //全选
                selectAll();
                break;
            case R.id.fg_shopcar_settlement:
                //结算
                deleteGoods(1, false, 0, 0);
                break;
            case R.id.shoppage_delete:
                deleteGoods(2, false, 0, 0);
                break;
            case R.id.shoppage_edit:
                // Edit mode swaps the total and the settle button for the delete button. Both
                // modes share the same check flags, so delete acts on the goods that are checked.
                isEdit = !isEdit;
                if (isEdit) {
                    tv_edit.setText("完成");
                    ll_amount.setVisibility(View.GONE);
                    tv_settlement.setVisibility(View.GONE);
                    tv_Delete.setVisibility(View.VISIBLE);
                } else {
                    tv_edit.setText("管理");
                    ll_amount.setVisibility(View.VISIBLE);
                    tv_settlement.setVisibility(View.VISIBLE);
                    tv_Delete.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * @description 结算或删除商品
     * @param type
     *          1、结算选中的商品，2、从购物车删除商品
     */
    private void deleteGoods(int type, boolean isAll, int shopPosition, int goodClickPosition) {
        // ids is rebuilt on each call. With isAll true only the good at the given positions is
        // taken; otherwise every checked good in every shop is taken. Each id is followed by a
        // comma, and the last comma is cut after the empty check; for example, ids 4 and 8 give
        // "4,8".
        ids = "";
        if (isAll) {
            ids += (beanList.get(shopPosition).getGoods().get(goodClickPosition).getId() + ",");
        } else {
            for (int i = 0; i < beanList.size(); i++) {
                for (int j = 0; j < beanList.get(i).getGoods().size(); j++) {
                    if (beanList.get(i).getGoods().get(j).isCheck()) {
                        ids += (beanList.get(i).getGoods().get(j).getId() + ",");
                    }
                }
            }
        }

        // When nothing is picked, a toast that depends on type (settle or delete) is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.s(getActivity(), type == 1 ? "请选择要结算的宝贝" : "请选择要删除的宝贝");
            return;
        }
        ids = ids.substring(0, ids.length() - 1);
        // Type 2 asks for confirmation in a PwPrompt and deletes only on confirm. Type 1 opens
        // order confirmation with the ids and from set to 1. Any other type does nothing after
        // building ids.
        if (type != 1) {
            if (type == 2) {//删除
                new PwPrompt(getActivity(), "确认将宝贝删除？", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        del();
                    }
                });
            }
        } else {//结算
            startActivity(new Intent(getActivity(), GMConfirmeOrderActivity.class)
                    .putExtra("from", 1)
                    .putExtra("ids", ids)
                    .putExtra("type", "结算"));
        }
    }


    private void del() {
        // Deletes the cart lines listed in ids, the field set by the deleteGoods call that opened
        // the prompt; status 0 reloads the cart.
        Map<String, String> map = new HashMap<>();
        map.put("id", ids);

        ShopcarFragmentMode.goods_cart_delete(map, new BaseObserver<BaseEntry>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry o) throws Exception {
                ToastUtils.s(getActivity(), o.getMsg());
                if (o.getStatus() == 0) {
                    initData();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }


    //根据商品选中状态更新店铺选中状态
    private void isSelectShop(int shopPosition) {
        // A shop is checked only when each of its goods is checked; a shop with no goods ends up
        // checked because the flag starts true.
        boolean isSelectShop = true;
        for (int i = 0; i < beanList.get(shopPosition).getGoods().size(); i++) {
            if (!beanList.get(shopPosition).getGoods().get(i).isCheck()) {
                isSelectShop = false;
            }
        }
        beanList.get(shopPosition).setCheck(isSelectShop);
        // Redraws so the shop checkbox follows its goods, then rebuilds the totals.
        adapter.notifyDataSetChanged();

        getPrice();

    }

    /**
     * Mirrors the all-select box; selectAll flips this field, so it must match the box's shown
     * state or a tap would apply the opposite.
     */
    boolean isSelectAll = false;

    //是否已经全选
    private void isSelectAll() {
        // True only if every good in every shop is checked; with no goods at all the result is
        // true.
        isSelectAll = true;
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getGoods().size(); j++) {
                if (!beanList.get(i).getGoods().get(j).isCheck()) {
                    isSelectAll = false;
                }
            }
        }
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            tv_allSelect.setTextColor(color_FF6600);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        getPrice();

    }

    //全选 取消全选
    private void selectAll() {
        // Flips isSelectAll and writes it onto every shop and good, so a partial selection with
        // the box unchecked becomes fully checked.
        checkedNum = 0;
        isSelectAll = !isSelectAll;
        tv_allSelect.setChecked(isSelectAll);
        if (isSelectAll) {
            tv_allSelect.setTextColor(color_FF6600);
        } else {
            tv_allSelect.setTextColor(color_2A2929);
        }
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setCheck(isSelectAll);
            for (int j = 0; j < beanList.get(i).getGoods().size(); j++) {
                beanList.get(i).getGoods().get(j).setCheck(isSelectAll);
            }
        }
        adapter.notifyDataSetChanged();
        getPrice();

    }

    //计算价格
    private void getPrice() {
        // Rebuilds both totals from the checked goods on each call. Each line's price is
        // CommonUtil.multiply of the retail price and quantity, and the running sum goes through
        // CommonUtil.add and is parsed back to a float at each step. For example, two of one good
        // and one of another make checkedNum 3.
        checkedNum = 0;
        price = 0;
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getGoods().size(); j++) {
                if (beanList.get(i).getGoods().get(j).isCheck()) {
                    checkedNum = checkedNum + (Integer.parseInt(beanList.get(i).getGoods().get(j).getNum()));
                    String num = CommonUtil.multiply(beanList.get(i).getGoods().get(j).getRetailPrice(), beanList.get(i).getGoods().get(j).getNum());
                    price = Float.parseFloat(CommonUtil.add("" + price, num));
                }
            }
        }
        tv_settlement.setText("结算(" + checkedNum + ")");
        // The float is printed with Java's own formatting, so a sum parsed from "8.20" shows as
        // 8.2 rather than 8.20.
        fg_shopcar_price.setText("" + price);

    }


}
