/*
 * Shows one order waiting to be written off and lets the shop confirm it. initView reads order_no
 * and id from the intent extras and attaches an adapter that has no rows yet. initData fetches the
 * order by order_no and fills the header text views and the list. The confirm button sends the
 * same order_no to the checkout call and toasts the server's message. getDatas and writeOrder rely
 * on initView having already set order_no and created the adapter.
 */
package com.zenvotia.shop.orderside.instock.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.instock.adapter.GMBWriteOffAdapter;
import com.zenvotia.shop.orderside.instock.bean.GMBWriteOffBean_B;
import com.zenvotia.shop.orderside.model.InStockModel_B;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMBWriteOffActivity extends BActivity {
    @BindView(R.id.writeoff_list)
    ParentRecyclerView rlv_write;
    /**
     * Null until the first successful fetch, because the adapter is built with this null list and
     * only later gets rows through setNewData.
     */
    List<GMBWriteOffBean_B.OrderDetailDTO> datas;
    GMBWriteOffAdapter adapter;
    @BindView(R.id.item_write_orderno)
    TextView tvOrderno;
    @BindView(R.id.item_write_time)
    TextView tvTime;
    @BindView(R.id.item_write_price)
    TextView tvPrice;
    Bundle bundle;
    /**
     * Both default to empty strings, so a missing or empty extra puts an empty order_no into the
     * request map instead of null.
     */
    private String order_no = "", shop_id = "";

    @Override
    protected void initView() {
        setTitle("核销码", true, true);
        setbgColor(getResources().getColor(R.color.color_F8F9FC));
        setTitleBarColor(getResources().getColor(R.color.color_F8F9FC));
        StatusBarUtil.setTransparentForImageView(GMBWriteOffActivity.this, getTitles());
        StatusBarUtil.setStatusBarWrite(GMBWriteOffActivity.this);
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // An extra is copied only when it is non-empty, so an empty string from the intent
            // keeps the default.
            if (!TextUtils.isEmpty(bundle.getString("order_no"))) {
                order_no = bundle.getString("order_no");
            }
            if (!TextUtils.isEmpty(bundle.getString("id"))) {
                shop_id = bundle.getString("id");
            }
        }
        adapter = new GMBWriteOffAdapter(R.layout.item_gmb_writeoff, datas, this);
        // The "列表" tag makes GMBWriteOffAdapter show each row's status view.
        adapter.setFrome("列表");
        rlv_write.setLayoutManager(new LinearLayoutManager(GMBWriteOffActivity.this));
        rlv_write.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getDatas();
    }

    @OnClick({R.id.write_off_confirm_b})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.write_off_confirm_b:
                writeOrder();
                break;
        }
    }

    //获取数据
    private void getDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        // The result arrives in the BaseObserver callbacks: status 0 means success, and any other
        // status shows the server message as a toast.
        InStockModel_B.getOrderDetailWrite(map, new BaseObserver<BaseEntry<GMBWriteOffBean_B>>(this) {

            @Override
            protected void onSuccess(BaseEntry<GMBWriteOffBean_B> baseBean) throws Exception {
                LogUtil.e("核销页：" + baseBean.getMsg());
                if (baseBean.getStatus() == 0) {
                    // A successful response with no data leaves the header and the list as they
                    // are.
                    if (baseBean.getData() == null) return;
                    tvOrderno.setText(baseBean.getData().getOrderNo());
                    tvTime.setText(baseBean.getData().getCreateDatetime());
                    // Appending "" turns the pay price into text through string concatenation,
                    // with no currency sign or formatting added.
                    tvPrice.setText(baseBean.getData().getPayPrice() + "");
                    // The list is replaced, not merged, so after each fetch the screen shows
                    // exactly the server's detail list.
                    datas = baseBean.getData().getOrderDetail();
                    adapter.setNewData(datas);
                } else {
                    Toasty.normal(GMBWriteOffActivity.this, baseBean.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Fetch errors are only logged, and the screen keeps its empty state without
                // telling the user.
                e.printStackTrace();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_write_off;
    }

    @Override
    protected void initEvent() {

    }

    //核销
    private void writeOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        // A raw BaseEntry is enough here because only the status and message are read.
        InStockModel_B.getOrderCheckout(map, new BaseObserver<BaseEntry>(this) {

            @Override
            protected void onSuccess(BaseEntry baseBean) throws Exception {
                // The message is toasted before the status check, so it shows on success and on
                // failure alike.
                Toasty.normal(GMBWriteOffActivity.this, baseBean.getMsg()).show();
                if (baseBean.getStatus() == 0) {
                    MyIntent myIntent = new MyIntent(GMBWriteOffActivity.this, GMBWriteCompleteActivity.class);
                    MyQuit myQuit = new MyQuit(GMBWriteOffActivity.this, 1);

                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
                // After a network error the outcome is unknown, so the toast asks the user to
                // check the write-off result later instead of reporting a failure.
                Toasty.normal(GMBWriteOffActivity.this, "网络异常，请稍后确认核销结果").show();
            }
        });
    }
}
