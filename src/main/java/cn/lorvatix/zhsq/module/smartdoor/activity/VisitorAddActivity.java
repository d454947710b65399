/*
 * Collects a visitor's name, phone, gender, visit reason, one of the user's rooms in the current
 * community and a visit date range, then asks HomeManager for a visitor QR code and opens
 * VisitorCodeActivity to show it. initViews reads the community and an optional prefill from the
 * intent, sets the range to today through tomorrow and starts requestRoom, which fills the room
 * lists from MyHomeManager. onViewClick opens the room and date pickers, which update mRoomId,
 * mDateStart and mDateEnd. submit checks those fields before sending the request, and on success
 * posts an event on MyHomeManager's bus so the visitor list is refreshed.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.ItemSelectorListView;
import cn.lorvatix.zhsq.control.TimeSelector;
import cn.lorvatix.zhsq.module.home.HomeManager;
import cn.lorvatix.zhsq.module.smartdoor.model.QrCodeModel;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorQrCodeParamModel;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEventArg;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.renrimex.utils.DateUtils;
import com.renrimex.utils.StringUtils;

import app.listeners.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ArgCallback;
import callback.ItemCallback;
import callback.ResultCallback;

public class VisitorAddActivity extends BaseActivity
{
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_gander)
    RadioGroup rgGander;
    @BindView(R.id.tv_cur_community)
    TextView tvCurCommunity;
    @BindView(R.id.tv_visit_room)
    TextView tvVisitRoom;
    @BindView(R.id.tv_visit_time_start)
    TextView tvVisitTimeStart;
    @BindView(R.id.tv_visit_time_end)
    TextView tvVisitTimeEnd;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Gender code sent with the request: 1 when rb_male is checked and 0 otherwise, kept in step
     * by the RadioGroup listener set in initViews.
     */
    private int mGender = 1 ;
    /**
     * -1 means no room chosen, and submit refuses to send until the type 1 prefill, requestRoom or
     * the room picker sets a real id.
     */
    private int mRoomId = -1;

    private String mOrganizationId = "";
    private String mOrganizationName = "";

    private Date mDateStart = null;
    private Date mDateEnd = null;

    /**
     * Kept index-aligned with mRoomNameList: position i of the name list is the name of
     * mRoomList.get(i), so a picker index maps straight back to a room id.
     */
    private List<MyHouseModel> mRoomList = new ArrayList<>();
    private List<String> mRoomNameList = new ArrayList<>();

    @Override
    protected int getContentView()
    {
        return R.layout.activity_visitor_add;
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setTitle(getString(R.string.add_invite));

        // Registered before the prefill below, so the rgGander.check call there also updates
        // mGender.
        rgGander.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if(checkedId == R.id.rb_male)
                {
                    mGender  = 1;
                }
                else
                {
                    mGender  = 0;
                }
            }
        });

        // The organization id filters the rooms in requestRoom and is sent with the request; the
        // name is only displayed.
        mOrganizationId = getIntent().getStringExtra("organizationId");
        mOrganizationName = getIntent().getStringExtra("organizationName");

        // With type 1 the visitor name, room, phone and gender come prefilled. "roomId" must then be
        // a decimal string, since parseInt throws on null or non-numeric text.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 1)
        {
            etName.setText(getIntent().getStringExtra("visitorName"));
            tvVisitRoom.setText(getIntent().getStringExtra("roomName"));
            mRoomId =  Integer.parseInt(getIntent().getStringExtra("roomId"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            // Gender "0" selects female, while any other value or null selects male; the check
            // goes through the listener above.
            rgGander.check("0".equals(getIntent().getStringExtra("gender")) ? R.id.rb_female : R.id.rb_male);
        }

        tvCurCommunity.setText(mOrganizationName);

        // Formats the current time as yyyy-MM-dd text and parses it back, which drops the time of
        // day, so the default range starts at today's midnight.
        Date today = TimeUtils.string2Date(DateUtils.formatDate(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");

        mDateStart = today;
        // getDate adds 1 × 86400000 ms, so the default end is the next midnight, a 1440-minute
        // span that passes the 48-hour check in submit.
        mDateEnd = TimeUtils.getDate(mDateStart, 1L, 86400000);

        tvVisitTimeStart.setText(DateUtils.formatDate(mDateStart, "yyyy-MM-dd"));
        tvVisitTimeEnd.setText(DateUtils.formatDate(mDateEnd, "yyyy-MM-dd"));

        System.out.println("时间差："+TimeUtils.getTimeSpan(mDateStart, mDateEnd, 60000) + " "+ mOrganizationName+" id = "+mOrganizationId);

        // Rooms arrive asynchronously; until they do, mRoomList is empty and tapping the room
        // field only shows the no-room toast.
        requestRoom();
    }

    @OnClick({R.id.btn_submit, R.id.tv_visit_room,  R.id.tv_visit_time_start, R.id.tv_visit_time_end})
    public void onViewClick(View v)
    {
        // The tap is dropped when isFastClick reports true, before any picker or request starts.
        if (isFastClick())
        {
            return;
        }

        switch(v.getId())
        {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_visit_room:
                // Uses the filtered list from requestRoom, so this toast also shows while that
                // request is pending or after it failed.
                if(mRoomList.size() == 0)
                {
                    ToastUtil.show("您在当前小区没有房屋");
                    return;
                }

                ItemSelectorListView.show(getString(R.string.choose_a_room), mRoomNameList, new ItemCallback<ItemSelectorListView, Integer, String>()
                {
                    @Override
                    public void run(ItemSelectorListView view, Integer idx, String itemName)
                    {
                        // A negative index is ignored, so the room already shown stays selected.
                        if(idx >= 0)
                        {
                            mRoomId = mRoomList.get(idx).getId();
                            TextFormatter.setTextOrEmpty(tvVisitRoom, itemName);
                        }
                    }
                });
                break;

            case R.id.tv_visit_time_start:
                TimeSelector.show(1, mDateStart, true, new ArgCallback<Date>()
                {
                    @Override
                    public void run(Date date)
                    {
                        // getTimeSpan gives (date − now) in whole days, truncated toward zero.
                        // Picking today's midnight at 15:00 gives −15 h, which truncates to 0 and
                        // is accepted; picking yesterday's midnight gives −1 day −15 h, which
                        // truncates to −1 and is rejected.
                        if(TimeUtils.getTimeSpan(date, new Date(), 86400000)<0)
                        {
                            ToastUtil.show("请勿选择已过日期");
                            return;
                        }

                        mDateStart = date;

                        tvVisitTimeStart.setText(DateUtils.formatDate(mDateStart, "yyyy-MM-dd"));

                        // A new start always resets the end to exactly one day later and replaces
                        // any end picked before.
                        mDateEnd = TimeUtils.getDate(mDateStart, 1L, 86400000);
                        tvVisitTimeEnd.setText(DateUtils.formatDate(mDateEnd, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_visit_time_end:
                TimeSelector.show(1, mDateEnd, new ArgCallback<Date>()
                {
                    @Override
                    public void run(Date arg)
                    {
                        // The picked end is stored as is, with no bounds applied here; submit's
                        // 48-hour rule is the check it later meets.
                        mDateEnd = arg;
                        tvVisitTimeEnd.setText(DateUtils.formatDate(arg, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
        }
    }

    /**
     * Fetches all of the user's houses and keeps those whose organization id equals
     * mOrganizationId, refilling both lists together so their indexes stay aligned.
     */
    private void requestRoom()
    {
        MyHomeManager.getInstance().getMyList(new ResultCallback<String, List<MyHouseModel>>(){
            @Override
            public void run(String error, List<MyHouseModel> list)
            {
                hideWaiting();
                if(error == null)
                {
                    // The lists are cleared only when the result has entries, so an empty or
                    // failed result leaves any earlier lists in place.
                    if(list.size()>0)
                    {
                        mRoomList.clear();
                        mRoomNameList.clear();
                        for(MyHouseModel house:list)
                        {
                            if(house.getOrganizationId().equals(mOrganizationId))
                            {
                                mRoomList.add(house);
                                mRoomNameList.add(house.getName());
                            }
                        }
                        if(mRoomList.size() == 0)
                        {
                            ToastUtil.show("您在当前小区没有房屋");
                        }
                        else{
                            // A room already set by the type 1 prefill or the picker is kept; only
                            // an unset id falls back to the first matching room.
                            if(mRoomId == -1)
                            {
                                //给定当前小区第一个房屋
                                mRoomId = mRoomList.get(0).getId();
                                tvVisitRoom.setText(mRoomNameList.get(0));
                            }
                        }
                    }else{
                        ToastUtil.show("您在当前小区没有房屋");
                    }
                }
                else
                {
                    ToastUtil.show(error);
                }
            }
        });
    }

    /**
     * Checks the fields in this order: name, phone presence, phone format, room, start, end and
     * span. At the first failure it shows a toast and returns, so no request is sent. Only after
     * all checks pass does it show the waiting indicator and call HomeManager.
     */
    private void submit()
    {
        VisitorQrCodeParamModel param = new VisitorQrCodeParamModel();
        param.setVisitorName(etName.getText().toString().trim());
        if (param.getVisitorName().isEmpty())
        {
            ToastUtil.show(getString(R.string.please_type_in_your_name));
            return;
        }

        param.setPhone(etPhone.getText().toString().trim());
        if (param.getPhone().isEmpty())
        {
            ToastUtil.show(getString(R.string.mobile_phone_number_hint));
            return;
        }

        if(!StringUtils.isPhoneNumber(param.getPhone()))
        {
            ToastUtil.show(getString(R.string.please_enter_the_correct_phone_number));
            return;
        }

        // Gender has no failing case, because mGender only ever holds 1 or 0.
        param.setGender(String.valueOf(mGender));

        if(mRoomId == -1)
        {
            ToastUtil.show("请选择户室");
            return;
        }

        if(mDateStart == null)
        {
            ToastUtil.show("请选择访问开始时间");
            return;
        }

        if(mDateEnd == null)
        {
            ToastUtil.show("请选择访问结束时间");
            return;
        }

        // End minus start, in minutes, must not exceed 60 × 24 × 2 = 2880. The default one-day
        // range gives 1440 and passes, while an end three days after the start gives 4320 and is
        // rejected.
        if(TimeUtils.getTimeSpan(mDateEnd, mDateStart, 60000)>(60 * 24 * 2l))
        {
            ToastUtil.show("访问时间不能超过48小时");
            return;
        }

        param.setVisitorReason(etReason.getText().toString().trim());
        param.setRoomId(String.valueOf(mRoomId));
        param.setOrganizationId(mOrganizationId);

        // Both times are sent as text in TimeUtils' default date pattern, not the yyyy-MM-dd form
        // shown on screen.
        param.setVisitorEffectiveTime(TimeUtils.date2String(mDateStart));
        param.setVisitorLeaveTime(TimeUtils.date2String(mDateEnd));

        showWaiting("");

        HomeManager.getInstance().getVisitorQRCode(param, new ResultCallback<String, QrCodeModel>()
        {
            @Override
            public void run(String error, QrCodeModel data)
            {
                hideWaiting();
                if(error == null)
                {
                    //发送通知，刷新访客列表
                    MyHomeManager.getInstance().getEventBus().post(new HouseEvent(this, new HouseEventArg(MyHomeManager.VISITOR_LIST, null)));
                    // Passes the room text and the returned code as the roomName and visitorCode
                    // extras that VisitorCodeActivity reads in initViews. finish then closes this
                    // form, so back does not return to it.
                    SytActivityManager.startNew(VisitorCodeActivity.class, "roomName", tvVisitRoom.getText(), "visitorCode", data.getVisitorCode());
                    finish();
                }
                else
                {
                    ToastUtil.show(error);
                }
            }
        });
    }
}
