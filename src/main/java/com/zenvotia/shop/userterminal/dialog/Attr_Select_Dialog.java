/*
 * Shows a bottom sheet for choosing one product variant from up to three attribute groups, plus a
 * quantity, and passes the choice to an OnSelectItemListener. setData stores the AttrBean and its
 * variant entries. onCreateDialog then finds the views and builds one AttrAdapter per group, and
 * showData fills the lists and preselects the first in-stock entry. Clicking a value in an earlier
 * group narrows which values the later groups offer and updates stock and price. All of this runs
 * through shared fields: the chosen positions (index*), the chosen names (Str*), goodsStock and
 * price. Submit sends the chosen names, the chosen positions and the quantity, then dismisses.
 */
package com.zenvotia.shop.userterminal.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.userterminal.home.adapter.AttrAdapter;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class Attr_Select_Dialog extends DialogFragment {
    LinearLayout ll_parent;
    Context context;
    AttrBean attrBean;
    TextView tvColor, tvQuality, tvCapacity;
    RecyclerView rlv_color, rlv_capacity, rlv_quality;
    AttrAdapter adapter_capacity, adapter_color, adapter_quality;
    ImageView ic_close;
    /**
     * Quantity shown in the dialog. The minus button will not take it below lastNum, and the plus
     * button will not take it above goodsStock.
     */
    int goodsNum = 1;
    TextView tvReduce;
    TextView tvAdd;
    TextView tvSubmit;
    TextView tvGoodsNum;
    OnSelectItemListener onSelectItemListener;
    ImageView ivPic;
    TextView tvPrice, tvPriceOriginal;
    /**
     * Stock of the variant entry currently matched, taken from its getNum. It stays 0 until a
     * matching entry is found, and while it is 0 the plus button refuses every press.
     */
    int goodsStock = 0;
    int lastNum = 1;
    String price = "";
    String imgurl = "";
    /**
     * When true, the quantity row is hidden with INVISIBLE, so the row still takes up its space in
     * the layout.
     */
    boolean isCart = false;
    Gson gson = new Gson();
    LinearLayout ll_notifyNum_attr;

    /**
     * Variant entries. For each entry, getNum is its stock and getAttr().get(k) names its value in
     * attribute group k. initData replaces this list with the bean's list.
     */
    List<AttrBean.AttrListDTO> arrtListDTOS = new ArrayList<>();
    /**
     * Makes showData preselect only the first entry with non-zero stock; that entry's values then
     * decide which later values are offered.
     */
    boolean isFirstshow = true;
    /**
     * Names of the values each group currently allows. They are handed to the adapters through
     * updateStatus.
     */
    List<String> selectColor = new ArrayList<>();
    List<String> selectCapacity = new ArrayList<>();
    List<String> selectQuality = new ArrayList<>();

    /**
     * Value lists of attribute groups 0, 1 and 2, in display order. showData replaces them with
     * the bean's lists.
     */
    List<AttrBean.AttrDTO.ValueDTO> beansColor = new ArrayList<>();
    List<AttrBean.AttrDTO.ValueDTO> beansCapacity = new ArrayList<>();
    List<AttrBean.AttrDTO.ValueDTO> beansQuality = new ArrayList<>();

    /**
     * Positions of the chosen values in beansColor, beansCapacity and beansQuality, where -1 means
     * nothing is chosen. They are sent as they are, joined by colons, so a product with two groups
     * gives an id such as "0:2:-1".
     */
    int indexColor = -1;
    int indexCapacity = -1;
    int indexQuality = -1;

    /**
     * Number of values in each group, set in showData.
     */
    int maxSizeColor = 0;
    int maxSizeCapacity = 0;
    int maxQuality = 0;


    /**
     * Names of the chosen values. On submit they are joined with commas, and any that are empty
     * are left out.
     */
    String StrColor = "";

    String StrCapacity = "";

    String StrQuality = "";

    @Override
    public void onStart() {
        // The dialog window exists only once super.onStart has run, so the width can be changed
        // only after that call. The width becomes the full display width while the height keeps
        // the window's current value.
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);//手动设置宽度

    }

    /**
     * setData must run before this, because attrBean and context are read here and in showData.
     * The system makes the dialog anew after a turn without setData, so that one closes at once.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (attrBean == null) {
            // Using dismissAllowingStateLoss avoids the exception that dismiss would throw if the
            // state has already been saved. The default dialog from super is returned only so the
            // method still has a result.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_attr, null);
        // Clicks that no child view handles reach the root view and close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_parent = view.findViewById(R.id.dialog_layout);

        tvColor = view.findViewById(R.id.tv_color);
        tvCapacity = view.findViewById(R.id.tv_capatity);
        tvQuality = view.findViewById(R.id.tv_quality);

        rlv_color = view.findViewById(R.id.rlv_color);
        rlv_capacity = view.findViewById(R.id.rlv_capacity);
        rlv_quality = view.findViewById(R.id.rlv_quality);
        ic_close = view.findViewById(R.id.dialog_attr_close);

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvGoodsNum = view.findViewById(R.id.tv_detail_goods_num);
        tvReduce = view.findViewById(R.id.tv_detail_goods_reduce);
        tvAdd = view.findViewById(R.id.tv_detail_goods_add);
        tvSubmit = view.findViewById(R.id.tv_detail_buy);
        ivPic = view.findViewById(R.id.dialog_attr_pic);
        tvPrice = view.findViewById(R.id.dialog_attr_price);
        tvPriceOriginal = view.findViewById(R.id.dialog_attr_price_original);
        ll_notifyNum_attr = view.findViewById(R.id.ll_notifyNum_attr);

        if (isCart) {
            ll_notifyNum_attr.setVisibility(View.INVISIBLE);
        } else {
            ll_notifyNum_attr.setVisibility(View.VISIBLE);
        }
        // initevent sets listeners on the quantity and submit views, so it must run after those
        // views have been found.
        initevent();
        // The adapters start with the lists and indexes as they are at this moment. showData later
        // passes them the bean's lists through updateData.
        adapter_color = new AttrAdapter(beansColor, context, indexColor);
        adapter_color.setOnItemClick(new AttrAdapter.OnItemClick() {
            @Override
            public void itemClickView(int position) {
                indexColor = position;
                StrColor = beansColor.get(indexColor).getName();
                // Picking a colour jumps to the first in-stock entry with that colour: its stock and
                // price, and its capacity and quality preselected.
                for (int i = 0; i < arrtListDTOS.size(); i++) {
                    if (arrtListDTOS.get(i).getNum() > 0 && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(beansColor.get(indexColor).getName())) {
                        goodsStock = arrtListDTOS.get(i).getNum();
                        if (HttpHeadParm.getTYPE().equals("1")) {
                            price = arrtListDTOS.get(i).getRetailPrice();
                        } else if (HttpHeadParm.getTYPE().equals("2")) {
                            price = arrtListDTOS.get(i).getTradePrice();
                        }
                        tvPrice.setText(price);
                        String strColor = arrtListDTOS.get(i).getAttr().get(0).getAttrName();
                        String strcapacity = "";
                        String strquality = "";
                        if (attrBean.getAttr().size() > 1) {
                            strcapacity = arrtListDTOS.get(i).getAttr().get(1).getAttrName();
                        }
                        if (attrBean.getAttr().size() > 2) {
                            strquality = arrtListDTOS.get(i).getAttr().get(2).getAttrName();
                        }
                        findIndex(strColor, strcapacity, strquality);
                        break;
                    }
                }
                // With only one attribute group there are no later groups to narrow, and the stock
                // and price from the first loop stay in place.
                if (attrBean.getAttr().size() == 1) {
                    return;
                }
                // This second pass rebuilds the offered values. Every in-stock entry with this
                // colour adds its second value, and no duplicate check is made here. Entries that
                // also match the capacity chosen by findIndex set the stock and price and add
                // their third value. When several entries share the colour and capacity, the last
                // one in list order sets the stock and price. For example, entries X/P with 3 in
                // stock and X/Q with 5 give selectQuality [P, Q] and goodsStock 5.
                selectCapacity.clear();
                selectQuality.clear();
                for (int i = 0; i < arrtListDTOS.size(); i++) {
                    if (arrtListDTOS.get(i).getNum() > 0 && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(beansColor.get(indexColor).getName())) {
                        selectCapacity.add(arrtListDTOS.get(i).getAttr().get(1).getAttrName());
                    }
                    if (arrtListDTOS.get(i).getNum() > 0 && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(beansColor.get(indexColor).getName()) &&
                            arrtListDTOS.get(i).getAttr().get(1).getAttrName().equals(beansCapacity.get(indexCapacity).getName())) {
                        goodsStock = arrtListDTOS.get(i).getNum();
                        if (HttpHeadParm.getTYPE().equals("1")) {
                            price = arrtListDTOS.get(i).getRetailPrice();
                        } else if (HttpHeadParm.getTYPE().equals("2")) {
                            price = arrtListDTOS.get(i).getTradePrice();
                        }
                        tvPrice.setText(price);
                        if (attrBean.getAttr().size() > 2) {
                            selectQuality.add(arrtListDTOS.get(i).getAttr().get(2).getAttrName());
                        }
                    }
                }
                StrCapacity = beansCapacity.get(indexCapacity).getName();
                // StrQuality is refreshed only when a third-group value is chosen. Otherwise it
                // keeps its earlier name.
                if (indexQuality != -1) {
                    StrQuality = beansQuality.get(indexQuality).getName();
                }
                adapter_capacity.updateStatus(selectCapacity);
                adapter_quality.updateStatus(selectQuality);
            }
        });
        adapter_capacity = new AttrAdapter(beansCapacity, context, indexCapacity);

        adapter_capacity.setOnItemClick(new AttrAdapter.OnItemClick() {
            @Override
            public void itemClickView(int position) {
                // A capacity click keeps the current colour. It offers the third values of
                // in-stock entries that match both colour and capacity, and sets stock and price
                // from the last such entry.
                indexCapacity = position;
                StrCapacity = beansCapacity.get(indexCapacity).getName();
                adapter_capacity.setIndex(position);
                selectQuality.clear();
                for (int i = 0; i < arrtListDTOS.size(); i++) {
                    if (arrtListDTOS.get(i).getNum() > 0 && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(beansColor.get(indexColor).getName()) &&
                            arrtListDTOS.get(i).getAttr().get(1).getAttrName().equals(beansCapacity.get(indexCapacity).getName())) {
                        goodsStock = arrtListDTOS.get(i).getNum();
                        if (HttpHeadParm.getTYPE().equals("1")) {
                            price = arrtListDTOS.get(i).getRetailPrice();
                        } else if (HttpHeadParm.getTYPE().equals("2")) {
                            price = arrtListDTOS.get(i).getTradePrice();
                        }
                        tvPrice.setText(price);
                        if (attrBean.getAttr().size() > 2) {
                            selectQuality.add(arrtListDTOS.get(i).getAttr().get(2).getAttrName());
                        }
                    }
                }
                adapter_quality.updateStatus(selectQuality);
                // Once the offered list is rebuilt, the first offered third value is selected
                // automatically by finding its position in beansQuality. If nothing is offered,
                // indexQuality and StrQuality keep their previous values.
                if (selectQuality.size() > 0) {
                    for (int i = 0; i < beansQuality.size(); i++) {
                        if (beansQuality.get(i).getName().equals(selectQuality.get(0))) {
                            indexQuality = i;
                            adapter_quality.setIndex(indexQuality);
                            StrQuality = beansQuality.get(indexQuality).getName();
                            break;
                        }
                    }
                }
            }
        });

        adapter_quality = new AttrAdapter(beansQuality, context, indexQuality);
        adapter_quality.setOnItemClick(new AttrAdapter.OnItemClick() {
            @Override
            public void itemClickView(int position) {
                // A quality click only records the choice and its highlight. Stock and price stay
                // as the last colour or capacity click left them.
                indexQuality = position;
                StrQuality = beansQuality.get(indexQuality).getName();
                adapter_quality.setIndex(indexQuality);
            }
        });
        // Each group list scrolls horizontally and needs its own LayoutManager, because
        // RecyclerView does not allow one manager to be attached to two views.
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_color.setLayoutManager(ms);
        rlv_color.setAdapter(adapter_color);

        LinearLayoutManager ms1 = new LinearLayoutManager(context);
        ms1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_capacity.setLayoutManager(ms1);
        rlv_capacity.setAdapter(adapter_capacity);

        LinearLayoutManager ms2 = new LinearLayoutManager(context);
        ms2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_quality.setLayoutManager(ms2);
        rlv_quality.setAdapter(adapter_quality);
        // showData calls updateData and setIndex on the adapters, so it must run after all three
        // adapters have been created.
        showData();
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own drawing is visible, and the
        // sheet slides in with the AnimBottom style.
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height and the root layout height are both set to
        // baseApplication.instance.screenWidth. The sheet spans the full width and sits at the
        // bottom of the screen.
        lp.height = baseApplication.instance.screenWidth;
        ll_parent.getLayoutParams().height = baseApplication.instance.screenWidth;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Points arrtListDTOS at the bean's variant list, which showData and the click handlers read
     * later.
     */
    private void initData() {
        arrtListDTOS = attrBean.getAttrList();
    }

    private void showData() {
        // With no attribute groups, only the quantity is shown. The adapters keep their empty
        // lists and no price or stock is set.
        if (attrBean.getAttr().size() == 0) {
            tvGoodsNum.setText(goodsNum + "");
            return;
        }
        // The picture is the URL of the first value in the first group, so that group must have at
        // least one value.
        imgurl = attrBean.getAttr().get(0).getValue().get(0).getUrl();
        if (!TextUtils.isEmpty(imgurl)) {
            GlideUtil.ShowImage(context, imgurl, ivPic);
        }
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvColor.setText(attrBean.getAttr().get(0).getTitle());
        if (attrBean.getAttr().size() > 1) {
            tvCapacity.setVisibility(View.VISIBLE);
            tvCapacity.setText(attrBean.getAttr().get(1).getTitle());
        }
        if (attrBean.getAttr().size() > 2) {
            tvQuality.setVisibility(View.VISIBLE);
            tvQuality.setText(attrBean.getAttr().get(2).getTitle());
        }

        // The fields are reassigned to the bean's lists. This is why the adapters, which were
        // built with the old empty lists, get them again through updateData below.
        beansColor = attrBean.getAttr().get(0).getValue();
        if (attrBean.getAttr().size() > 1) {
            beansCapacity = attrBean.getAttr().get(1).getValue();
        }
        if (attrBean.getAttr().size() > 2) {
            beansQuality = attrBean.getAttr().get(2).getValue();
        }
        maxSizeColor = attrBean.getAttr().get(0).getValue().size();
        if (attrBean.getAttr().size() > 1) {
            maxSizeCapacity = attrBean.getAttr().get(1).getValue().size();
        }
        if (attrBean.getAttr().size() > 2) {
            maxQuality = attrBean.getAttr().get(2).getValue().size();
        }
        adapter_color.updateData(beansColor);
        adapter_capacity.updateData(beansCapacity);
        adapter_quality.updateData(beansQuality);
        String strColor = "";
        String strcapacity = "";
        String strquality = "";
        // A single pass preselects and collects at once. For example, entries [red/64 stock 0,
        // red/128 stock 2, blue/64 stock 4] give this trace. red/128 is preselected. selectColor
        // becomes [red, blue]. selectCapacity becomes [128], because blue/64 does not match the
        // preselected colour. Entries with stock 0 are skipped entirely.
        for (int i = 0; i < arrtListDTOS.size(); i++) {
            if (attrBean.getAttrList().get(i).getNum() != 0) {

                if (isFirstshow) {

                    goodsStock = arrtListDTOS.get(i).getNum();
                    // If getTYPE returns "1", the entry's retail price and getMemberCprice are
                    // used. If it returns "2", the trade price and getMemberBprice are used. For
                    // any other value neither text is set, and tvPrice shows the earlier price,
                    // which is empty at first.
                    if (HttpHeadParm.getTYPE().equals("1")) {
                        tvPriceOriginal.setText(arrtListDTOS.get(i).getMemberCprice());
                        price = arrtListDTOS.get(i).getRetailPrice();
                    } else if (HttpHeadParm.getTYPE().equals("2")) {
                        price = arrtListDTOS.get(i).getTradePrice();
                        tvPriceOriginal.setText(arrtListDTOS.get(i).getMemberBprice());
                    }
                    tvPrice.setText(price);
                    strColor = arrtListDTOS.get(i).getAttr().get(0).getAttrName();
                    if (attrBean.getAttr().size() > 1) {
                        strcapacity = arrtListDTOS.get(i).getAttr().get(1).getAttrName();
                    }
                    if (attrBean.getAttr().size() > 2) {
                        strquality = arrtListDTOS.get(i).getAttr().get(2).getAttrName();
                    }
                    findIndex(strColor, strcapacity, strquality);
                    isFirstshow = false;
                }
                // The contains checks here keep each offered name to a single copy.
                if (!selectColor.contains(arrtListDTOS.get(i).getAttr().get(0).getAttrName())) {
                    selectColor.add(arrtListDTOS.get(i).getAttr().get(0).getAttrName());
                }
                if (attrBean.getAttr().size() > 1) {
                    if (!selectCapacity.contains(arrtListDTOS.get(i).getAttr().get(1).getAttrName()) && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(strColor)) {
                        selectCapacity.add(attrBean.getAttrList().get(i).getAttr().get(1).getAttrName());
                    }
                }
                if (attrBean.getAttr().size() > 2) {
                    if (!selectQuality.contains(arrtListDTOS.get(i).getAttr().get(2).getAttrName()) && arrtListDTOS.get(i).getAttr().get(0).getAttrName().equals(strColor)
                            && arrtListDTOS.get(i).getAttr().get(1).getAttrName().equals(strcapacity)) {
                        selectQuality.add(attrBean.getAttrList().get(i).getAttr().get(2).getAttrName());
                    }

                }

            }
        }
        Log.i("TAG", "initData:adapter_color " + selectColor.size());
        adapter_color.updateStatus(selectColor);
        Log.i("TAG", "initData:adapter_capacity " + selectColor.size());
        adapter_capacity.updateStatus(selectCapacity);
        Log.i("TAG", "initData:adapter_quality " + selectColor.size());
        adapter_quality.updateStatus(selectQuality);
        tvGoodsNum.setText(goodsNum + "");
    }

    /**
     * Turns value names back into positions in each group list, taking the first name that
     * matches. It sets the adapter highlight and the chosen name for each group. If a name is not
     * found, that group's index and name keep their earlier values. Groups past the bean's
     * attribute count are skipped.
     */
    private void findIndex(String strColor, String strcapacity, String strquality) {
        for (int i = 0; i < beansColor.size(); i++) {
            if (beansColor.get(i).getName().equals(strColor)) {
                indexColor = i;
                adapter_color.setIndex(indexColor);
                StrColor = beansColor.get(indexColor).getName();
                break;
            }
        }
        if (attrBean.getAttr().size() > 1) {
            for (int i = 0; i < beansCapacity.size(); i++) {
                if (beansCapacity.get(i).getName().equals(strcapacity)) {
                    indexCapacity = i;
                    adapter_capacity.setIndex(indexCapacity);
                    StrCapacity = beansCapacity.get(indexCapacity).getName();
                    break;
                }
            }
        }
        if (attrBean.getAttr().size() > 2) {
            for (int i = 0; i < beansQuality.size(); i++) {
                if (beansQuality.get(i).getName().equals(strquality)) {
                    indexQuality = i;
                    adapter_quality.setIndex(indexQuality);
                    StrQuality = beansQuality.get(indexQuality).getName();
                    break;
                }
            }
        }

    }

    /**
     * Must run before the dialog is created. When the bean has no attribute groups, initData is
     * skipped and arrtListDTOS stays empty.
     */
    public void setData(boolean isCart, AttrBean attrBean, OnSelectItemListener onSelectItemListener, Context context) {
        this.isCart = isCart;
        this.onSelectItemListener = onSelectItemListener;
        this.context = context;
        this.attrBean = attrBean;
        if (attrBean.getAttr().size() == 0) {
            return;
        }
        initData();
    }

    private void initevent() {
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With lastNum 1 and goodsNum 1, the minus button only shows a toast. With
                // goodsNum 3, it lowers the quantity to 2.
                if (goodsNum <= lastNum) {
                    Toasty.normal(context, "最低购买不能少于数量为：" + lastNum).show();
                    return;
                }
                goodsNum--;
                tvGoodsNum.setText(goodsNum + "");
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses of the plus button are refused once the quantity reaches goodsStock, the
                // stock of the matched variant entry.
                if (goodsNum >= goodsStock) {
                    Toasty.normal(context, "已经到达库存上限" + lastNum).show();
                    return;
                }
                goodsNum++;
                tvGoodsNum.setText(goodsNum + "");
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, positions 1, 0 and -1 with names "Red" and "64G" and an empty third
                // name give an id of "1:0:-1" and names of "Red,64G".
                String indexname = indexColor + ":" + indexCapacity + ":" + indexQuality;
                StringBuilder names = new StringBuilder();
                if (!TextUtils.isEmpty(StrColor)) {
                    names.append(StrColor);
                }
                if (!TextUtils.isEmpty(StrCapacity)) {
                    names.append("," + StrCapacity);
                }
                if (!TextUtils.isEmpty(StrQuality)) {
                    names.append("," + StrQuality);
                }
                onSelectItemListener.onSelect(names.toString(), indexname, goodsNum);
                dismiss();
            }
        });
    }

    /**
     * When getTYPE returns "2", the quantity also starts at this minimum. The value is shown when
     * showData sets tvGoodsNum, so this should be called before the dialog is created.
     */
    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
        if (HttpHeadParm.getTYPE().equals("2")){
            goodsNum = lastNum;
        }
    }

    public void setOriginal_price(String original_price) {

    }

    /**
     * Receives the comma-joined value names, the colon-joined positions and the quantity chosen,
     * just before the dialog is dismissed.
     */
    public interface OnSelectItemListener {
        void onSelect(String name, String selectId, int goodsNum);
    }
}
