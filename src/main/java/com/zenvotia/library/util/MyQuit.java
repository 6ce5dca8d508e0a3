/*
 * Finishes an activity from its constructor, optionally setting a result code and Bundle data
 * first, and plays the library's close animation.
 */
package com.zenvotia.library.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvotia.library.R;

public class MyQuit {

	//正常关闭
	public MyQuit(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.animation_closeenter, R.anim.animation_closeexit);
	}

	//传递关闭 回传数据
	public MyQuit(Activity activity, int results) {
		// setResult must run before finish so the result code reaches the launching activity's
		// onActivityResult.
		activity.setResult(results);
		activity.finish();
		activity.overridePendingTransition(R.anim.animation_closeenter, R.anim.animation_closeexit);
	}
	//传递关闭  回传数据
	public MyQuit(Activity activity, int results, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		activity.setResult(results, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.animation_closeenter, R.anim.animation_closeexit);
	}
}
