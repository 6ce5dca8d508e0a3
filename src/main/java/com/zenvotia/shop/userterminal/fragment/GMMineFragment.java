/*
 * Shows the account page: initView labels the identity row from the stored user type and, for type
 * "1", fetches account data, while each resume or unhide reloads both the profile (name, avatar,
 * VIP state) and the identity review state. Row taps open the matching activities, except the
 * identity row, which first queries unfinished orders and then picks an entry mode from
 * identityType. identityType is the shared state: getUserInfo writes it from the server, and
 * initView and getUnDone read it. EventBus registration spans initView to onDestroy, and a
 * re-login message is forwarded to the main activity.
 */
package com.zenvotia.shop.userterminal.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.orderside.mine.activity.GMBCollectActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMCouponActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMOrderSideInfoActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMPerfectActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMSettingActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMTransactionRecord_Activity;
import com.zenvotia.shop.userterminal.mine.activity.GMUserInfoActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMVipActivity;
import com.zenvotia.shop.userterminal.mine.bean.MineInfoBean;
import com.zenvotia.shop.userterminal.mine.model.MineModel;
import com.zenvotia.shop.userterminal.order.activity.GMOrderActivity;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.view.MenuItemLayout;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMMineFragment extends BFagment {
	
	@BindView(R.id.tv_mine_open) TextView tvOpen;				//开通会员
	@BindView(R.id.tv_mine_vipStatus) TextView tvVipStatus;		//会员状态
	@BindView(R.id.iv_mine_totu) ImageView ivTotu;				//头像
	@BindView(R.id.tv_mine_name) TextView tvName;				//姓名
	@BindView(R.id.tv_mine_identity) TextView tvIdentity;		//用户身份
	@BindView(R.id.menu_mine_identity) MenuItemLayout menuIdentity;	//身份切换
	
	/**
	 * Starts empty and is replaced by getIdentityChange() on each successful getUserInfo; while it
	 * is empty, getUnDone opens nothing and initView still fetches.
	 */
	String identityType = "";					//用户身份

    @Override
    protected int getLayout() { return R.layout.fragment_mine; }

    @Override
    protected void initView() {
    	
    	// EventBus throws when an already registered subscriber registers again, so a repeated
    	// initView on the same instance must skip this step.
    	if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
    	
    	// Defaults to "1" when nothing is stored; values other than "1", "2" or "4" leave the
    	// identity text as the layout set it.
    	String identity = PreferenceUtil.getInstance().getData("type", "1").toString();
    	switch (identity) {
		case "1":
			tvIdentity.setText("普通用户");
			menuIdentity.setVisibility(View.VISIBLE);
			// Skipped only after an earlier getUserInfo has stored "0"; on a fresh fragment the
			// field is empty, so the request runs.
			if (!TextUtils.equals(identityType, "0")) {
				getUserInfo();
			}
			break;
		case "2":
			tvIdentity.setText("订货商");
			break;
		case "4":
			tvIdentity.setText("代理");
			break;
		}
    }
    
    @Override
    protected void initData() { }

    @Override
	protected void initEvent() { }
    
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
    
    @OnClick({R.id.tv_mine_open,																		//开通会员
		R.id.iv_mine_totu,R.id.tv_mine_name,															//头像
		R.id.menu_mine_info,																			//个人信息
		R.id.menu_mine_identity,																			//身份
		R.id.menu_mine_coupon,																			//优惠券
		R.id.menu_mine_order,																			//订单
		R.id.menu_mine_transaction,																		//交易记录
		R.id.iv_mine_setting,																			//设置
		R.id.menu_mine_collect})																		//收藏
    public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.menu_mine_info:
			new MyIntent(getActivity(), GMPerfectActivity.class, 1);
			break;
		case R.id.menu_mine_identity:
			// The identity row navigates only after the unfinished-order query succeeds; the
			// target is chosen inside getUnDone.
			getUnDone();
			break;
		case R.id.menu_mine_coupon:
			new MyIntent(getActivity(), GMCouponActivity.class);
			break;
		case R.id.menu_mine_order:
			new MyIntent(getActivity(), GMOrderActivity.class);
			break;
		case R.id.menu_mine_transaction:
			new MyIntent(getActivity(), GMTransactionRecord_Activity.class);
			break;
		case R.id.iv_mine_setting:
			new MyIntent(getActivity(), GMSettingActivity.class);
			break;
		case R.id.iv_mine_totu:
		case R.id.tv_mine_name:
			new MyIntent(getActivity(), GMUserInfoActivity.class, 1);
			break;
		case R.id.tv_mine_open:
			new MyIntent(getActivity(), GMVipActivity.class, 1);
			break;
		case R.id.menu_mine_collect:
			new MyIntent(getActivity(), GMBCollectActivity.class);
			break;
		}
    }
    
    /** 用户个人信息 */
	private void getInfo() {
		
		// A non-zero status shows the server message as a toast and leaves the views as they were,
		// and a null data body with status 0 also changes nothing.
		MineModel.getMineInfo(new HashMap<>(), new BaseObserver<BaseEntry<MineInfoBean>>(getActivity()) {
			
			@Override
			protected void onSuccess(BaseEntry<MineInfoBean> t) {
				LogUtil.e("个人中心" + t.getMsg());
				
				if (t.getStatus() == 0) {
					if (t.getData() != null) {
						// An empty nickname keeps the name already shown instead of blanking it.
						if (!TextUtils.isEmpty(t.getData().getNickname())) {
							tvName.setText(t.getData().getNickname());	//用户名称
						}
						// Only 0 counts as not a member; any other value shows the renew label
						// with the due time appended exactly as returned.
						if (t.getData().getIsVip() == 0) {//是否是VIP
							tvOpen.setText("立即开通");
							tvVipStatus.setText("开通会员");
						} else {
							tvOpen.setText("续费");
							tvVipStatus.setText("会员到期时间：" + t.getData().getVipDueTime());
						}
						GlideUtil.ShowImage(getActivity(), t.getData().getAvatar(), ivTotu);
					}
				} else {
					Toasty.normal(Objects.requireNonNull(getActivity()), t.getMsg()).show();
				}
			}
			
			@Override
			protected void onError(Exception e) {
				e.printStackTrace();
			}
		});
	}
	
	/** 我的个人信息 */
	private void getUserInfo() {
		
		MainModel.getUserInfo(new HashMap<>(), new BaseObserver<BaseEntry<UserInfoBean>>(getActivity()) {
			
			@Override
			protected void onSuccess(BaseEntry<UserInfoBean> t) throws Exception {
				LogUtil.e("个人信息" + t.getMsg());
					
				if (t.getStatus() == 0) {
					if (t.getData() != null) {
						// Stored before the review check, so getUnDone sees the latest value
						// whatever isCheck holds.
						identityType = t.getData().getIdentityChange();
						
						//是否审核（用户身份）
						if (t.getData().getIsCheck().equals("0")) {
							menuIdentity.setTv_hint("审核中...");
							menuIdentity.setEnabled(false);
							menuIdentity.setFocusable(false);
						} else if (t.getData().getIsCheck().equals("2")) {
							menuIdentity.setTv_hint("审核失败");
							menuIdentity.setEnabled(true);
							menuIdentity.setFocusable(true);
						}
					}
				} else {
					Toasty.normal(getActivity(), t.getMsg()).show();
				}
			}
			
			@Override
			protected void onError(Exception e) throws Exception {
				e.printStackTrace();
			}
		});
	}
	
	/** 查询是否存在未完成的订单 */
	private void getUnDone() {
		
		OrderModel.getUnDone(new HashMap<>(), new BaseObserver<BaseEntry>(getActivity()) {
					
			@Override
			protected void onSuccess(BaseEntry t) throws Exception {
				LogUtil.e("查询是否存在未完成的订单：" + t.getMsg());
						
				if (t.getStatus() == 0) {
					// Status 0 alone is not enough: "0" opens the page with the extra argument 1,
					// "2" opens it without that argument, and any other value, including the
					// initial empty string, opens nothing.
					if (identityType.equals("0")) {
						new MyIntent(getActivity(), GMOrderSideInfoActivity.class, 1);
					} else if (identityType.equals("2")) {
						new MyIntent(getActivity(), GMOrderSideInfoActivity.class);
					}
				} else {
					Toasty.normal(getActivity(), t.getMsg()).show();
				}
			}
					
			@Override
			protected void onError(Exception e) throws Exception {
				e.printStackTrace();
			}
		});
	}
	
	/**
	 * Delivered on the main thread; only the "重新登录" text is handled. It becomes an ErrorMessage
	 * with code "401", which is passed to the static User_MainActivity.main, and that field must
	 * be non-null when the event arrives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Message(EventMessageCode event){
		String message = event.getMessage();
		switch (message) {
		case "重新登录":
			ErrorMessage em = new ErrorMessage();
			em.setErrorCode("401");
			User_MainActivity.main.onEventMsg(em);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getInfo();
		getUserInfo();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getInfo();
			getUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			//vip会员刷新
			getInfo();
		} else if (resultCode == 2) {
			//审核状态刷新
			getUserInfo();
		}
	}
}
