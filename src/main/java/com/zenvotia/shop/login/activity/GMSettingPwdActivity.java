/*
 * Drives a set-password screen. A submit tap checks that both password fields are filled, then
 * sends both values through GMLoginModel.setPwd, and the server's message is shown as a toast. On
 * status 0 the user is logged out locally: the main screen's count is reset, the push alias and
 * tags are removed, and the stored session values are blanked. The splash screen is then opened,
 * and the main screen and this screen are finished.
 */
package com.zenvotia.shop.login.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.login.model.GMLoginModel;
import com.zenvotia.shop.start.SplashAty;

import java.util.HashMap;
import java.util.Map;

public class GMSettingPwdActivity extends BActivity {

    @BindView(R.id.edit_setpwd_password)
    EditText editPwd;

    @BindView(R.id.edit_setpwd_password_agin)
    EditText editPwdAgin;

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.tv_setpwd_submit)
    public void OnClick(){
        // Only emptiness is checked here; each failure shows its toast and returns before setPwd
        // is reached, and the two entries are sent as separate fields.
        if (editPwd.getText().length()==0){
            Toasty.normal(GMSettingPwdActivity.this,"请输入密码").show();
            return;
        }
        if (editPwdAgin.getText().length()==0){
            Toasty.normal(GMSettingPwdActivity.this,"请再次输入密码").show();
            return;
        }
        setPwd();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gm_setting_pwd;
    }

    @Override
    protected void initView() {
        setTitle("设置密码",true,true);
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));
    }

    /**
     * 设置密码
     */
    private void setPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("new_password", editPwd.getText().toString());
        map.put("confirm_new_password", editPwdAgin.getText().toString());
        GMLoginModel.setPwd(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("设置密码："+baseEntry.getMsg());
                Toasty.normal(GMSettingPwdActivity.this,baseEntry.getMsg()).show();
                // The toast above shows for any status; only status 0 runs the logout steps below.
                if (baseEntry.getStatus()==0){
                    //密码设置成功
                    if (User_MainActivity.main != null) User_MainActivity.main.setNum(0);
                    // The push alias and tags are removed alongside the stored token, so push
                    // targeting by them no longer points at this device.
                    JPushUtils.delAlias(GMSettingPwdActivity.this);
                    JPushUtils.clearTags(GMSettingPwdActivity.this, 0);
                    // Values are overwritten with empty strings or 0 rather than removed, so later
                    // reads of these keys return blanks instead of the old user's data.
                    PreferenceUtil.getInstance().saveData("token", "");
                    PreferenceUtil.getInstance().saveData("shop_is_review", 0);
                    PreferenceUtil.getInstance().saveData("type", "");
                    PreferenceUtil.getInstance().saveData("nickname", "");
                    PreferenceUtil.getInstance().saveData("avatar", "");
                    PreferenceUtil.getInstance().saveData("user_mobile", "");
                    PreferenceUtil.getInstance().saveData("user_addr", "");
                    // The splash screen is started before the main screen and this one finish, so
                    // the user is left on it.
                    new MyIntent(GMSettingPwdActivity.this, SplashAty.class);

                    if (User_MainActivity.main != null) {
                        User_MainActivity.main.finish();
                    }
                    GMSettingPwdActivity.this.finish();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });

    }
}
