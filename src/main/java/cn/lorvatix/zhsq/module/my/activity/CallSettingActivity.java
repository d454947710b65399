/*
 * Shows two switches tied to LoginManager's music and vibrator settings, which are stored as
 * strings. initViews checks each switch when its stored value equals "true" and unchecks it
 * otherwise. Each tap then writes "true" or "false" straight back; there is no save step.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.utils.LogUtil;

public class CallSettingActivity extends BaseActivity {

    @BindView(R.id.switcher_music)
    Switch switcher_music;

    @BindView(R.id.switcher_vibrator)
    Switch switcher_vibrator;


    @Override
    protected int getContentView() {
        return R.layout.activity_call_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.call_settings));
        // Only the exact string "true" counts as on; any other stored value shows the switch off.
        if(LoginManager.getInstance().getMusic().equals("true")){
            switcher_music.setChecked(true);
        }else{
            switcher_music.setChecked(false);
        }
        if(LoginManager.getInstance().getVibrator().equals("true")){
            switcher_vibrator.setChecked(true);
        }else{
            switcher_vibrator.setChecked(false);
        }
        // A click listener, not a checked-change listener, so setting the initial state above
        // writes nothing. By the time onClick runs the Switch has already toggled, so isChecked
        // gives the new state.
        switcher_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switcher_music.isChecked()){
                    LogUtil.d("sss","setChecked11");
                    LoginManager.getInstance().setMusic("true");
                } else {
                    LogUtil.d("sss","setChecked22");
                    LoginManager.getInstance().setMusic("false");
                }
            }
        });
        switcher_vibrator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(switcher_vibrator.isChecked()){
                    LoginManager.getInstance().setVibrator("true");
                    LogUtil.d("sss","setChecked11");
                } else {
                    LogUtil.d("sss","setChecked22");
                    LoginManager.getInstance().setVibrator("false");
                }
            }
        });
    }
}
