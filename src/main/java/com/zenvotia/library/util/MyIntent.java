/*
 * Starts another activity from its constructor, with optional Bundle extras and an optional
 * request code, then applies the library's open animation; the created object only keeps the
 * Intent.
 */
package com.zenvotia.library.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvotia.library.R;

public class MyIntent {

	Intent mIntent;

	//正常跳转
	public MyIntent(Activity activity, Class cls) {
		mIntent = new Intent();
		mIntent.setClass(activity, cls);
		activity.startActivity(mIntent);
		// overridePendingTransition must follow startActivity so the custom open animation
		// replaces the default one for this transition.
		activity.overridePendingTransition(R.anim.animation_openenter, R.anim.animation_openexit);
	}

	//值传递跳转
	public MyIntent(Activity activity, Class cls, Bundle bundle) {
		mIntent = new Intent();
		mIntent.setClass(activity, cls);
		mIntent.putExtras(bundle);
		activity.startActivity(mIntent);
		activity.overridePendingTransition(R.anim.animation_openenter, R.anim.animation_openexit);
	}

	//传递结果跳转  关闭页面 回传数据
	public MyIntent(Activity activity, Class cls, int requestCode) {
		mIntent = new Intent();
		mIntent.setClass(activity, cls);
		// The request code comes back in the caller's onActivityResult, so the caller can tell
		// which launch produced the result, e.g. ADDRESS_CODE 101.
		activity.startActivityForResult(mIntent, requestCode);
		activity.overridePendingTransition(R.anim.animation_openenter, R.anim.animation_openexit);
	}

	//值传递和传递结果跳转 关闭页面 回传数据
	public MyIntent(Activity activity, Class cls, Bundle bundle, int requestCode) {
		mIntent = new Intent();
		mIntent.setClass(activity, cls);
		mIntent.putExtras(bundle);
		activity.startActivityForResult(mIntent, requestCode);
		activity.overridePendingTransition(R.anim.animation_openenter, R.anim.animation_openexit);
	}

}
