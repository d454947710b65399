/*
 * Shows a list of provinces, cities or districts grouped under letter headers, and drives a
 * three-step pick through them. initViews reads id, type and title from the intent, sets the
 * adapter's click handler and calls getData. getData fetches the list for the current type
 * asynchronously and, on success, calls init to build the grouped rows and bind the adapter.
 * Tapping an item at type 0 opens a new instance with type 1, and at type 1 one with type 2. At
 * type 2 the choice is posted on the manager's event bus and a shared App flag is set, which makes
 * each earlier instance finish in onResume.
 */
package cn.lorvatix.zhsq.module.city.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.swipList.CharacterParser;
import cn.lorvatix.zhsq.control.swipList.SideBar;
import cn.lorvatix.zhsq.control.swipList.SwipeMenuListView;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.city.adapter.CityListApapter;
import cn.lorvatix.zhsq.module.city.model.CityEvent;
import cn.lorvatix.zhsq.module.city.model.CityEventArg;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.ContactsModel;
import cn.lorvatix.zhsq.utils.PinyinComparator;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners.ClickListeners;

import callback.ResultCallback;

public class CityListActivity extends BaseActivity {

    /**
     * Selects the level: 0 loads provinces, 1 the cities of province id, 2 the districts of city
     * id; any other value loads nothing.
     */
    private int type = 0;
    /**
     * Parent id from the intent; getData passes it to the city and district queries and does not
     * use it at type 0.
     */
    private String id;

    @BindView(R.id.list_view)
    SwipeMenuListView list_view;

    @BindView(R.id.sidrbar)
    SideBar sidebar;

    @BindView(R.id.tv_title_show)
    TextView tv_title_show;

    /**
     * Rows bound to the adapter: a header row (title type 0) per first letter, each followed by
     * its cities (title type 3); filterData reads from it.
     */
    private List<ContactsModel<CityInfoModel>> mDataList = new ArrayList<>();
    /**
     * Raw fetch results; getData appends to it with addAll rather than replacing it.
     */
    private List<CityInfoModel> info = new ArrayList<>();
    /**
     * Distinct group letters in order of first appearance; filledData rebuilds it on every call.
     */
    private List<String> mGroupKey = new ArrayList<>();
    private int lastFirstVisibleItem = -1;
    private boolean isSearch = false;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    CityListApapter cityListApapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_city_list;
    }


    /**
     * 为ListView填充数据
     */
    private List<ContactsModel<CityInfoModel>> filledData(List<CityInfoModel> cityInfos) {
        // Clearing first keeps letters from an earlier call from producing empty header groups.
        mGroupKey.clear();
        List<ContactsModel<CityInfoModel>> contactsModels = new ArrayList<>();
        int size = cityInfos.size();
        for (int i = 0; i < size; i++) {
            ContactsModel<CityInfoModel> contactsModel = new ContactsModel<>();
            contactsModel.setContacts(cityInfos.get(i));
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(cityInfos.get(i).getName());
            String sortString;
            // The group key is the first pinyin letter, uppercased; for example, if getSelling
            // returns "shanghai", sortString becomes "S". An empty pinyin gives "#".
            if (!pinyin.equals("")) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                pinyin = characterParser.getSelling(cityInfos.get(i).getName());
                if (!pinyin.equals("")) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                } else {
                    sortString = "#";
                }
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Keys that are not A to Z, such as digits or "#", are all grouped under "#".
                contactsModel.setSortLetters(sortString.toUpperCase());
            } else {
                contactsModel.setSortLetters("#");
            }
            // This linear scan keeps mGroupKey free of duplicates, so each letter gets exactly one
            // header.
            boolean isExit = false;
            for (String key : mGroupKey) {
                if (contactsModel.getSortLetters().equals(key)) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                mGroupKey.add(contactsModel.getSortLetters());
            }
            contactsModels.add(contactsModel);
        }
        // Second pass: for each key, a header row holding an empty CityInfoModel, then every city
        // with that key, in input order. For example, cities S1, B1 and S2 give: header S, S1, S2,
        // header B, B1.
        List<ContactsModel<CityInfoModel>> newContacts = new ArrayList<>();
        for (String key : mGroupKey) {
            ContactsModel<CityInfoModel> contactsModel = new ContactsModel<>();
            contactsModel.setSortLetters(key);
            contactsModel.setContacts(new CityInfoModel());
            contactsModel.setTitleType(0);
            // The header goes before its cities.
            newContacts.add(contactsModel);
            int j = 0;
            for (ContactsModel<CityInfoModel> model : contactsModels) {
                if (key.equals(model.getSortLetters())) {
                    // Only the first city under each header gets setShowMenu(true).
                    if (j == 0)
                        model.setShowMenu(true);
                    model.setTitleType(3);
                    newContacts.add(model);
                    j++;
                }
            }
        }
        return newContacts;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filter reuses mDataList itself, so the sort below reorders it in place.
        // Otherwise only non-header rows whose name contains filterStr are kept, so results carry
        // no headers.
        List<ContactsModel<CityInfoModel>> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDataList;
            isSearch = false;
        } else {
            isSearch = true;
            filterDateList.clear();
            for (ContactsModel<CityInfoModel> sortModel : mDataList) {
                if (!sortModel.isTittle()) {
                    String name = sortModel.getContacts().getName();
                    if (name.contains(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinyinComparator());
        cityListApapter.setData(filterDateList);
    }

    /**
     * 按类型获取省、市或区列表
     */
    private void getData() {
        // Each callback calls hideWaiting. On error nothing else happens and the list stays empty.
        showWaiting("");
        if (type == 0) {
            CityAndCommunityManager.getInstance().getProvinceList(new ResultCallback<String, List<CityInfoModel>>() {
                @Override
                public void run(String error, List<CityInfoModel> result) {
                    hideWaiting();
                    if (error == null) {
                        info.addAll(result);
                        init();
                    }
                }
            });
        } else if (type == 1) {
            CityAndCommunityManager.getInstance().getCityList(id, new ResultCallback<String, List<CityInfoModel>>() {
                @Override
                public void run(String error, List<CityInfoModel> result) {
                    hideWaiting();
                    if (error == null) {
                        info.addAll(result);
                        init();
                    }
                }
            });
        } else if (type == 2) {
            // Districts come from the getProvinceList overload that takes the city id.
            CityAndCommunityManager.getInstance().getProvinceList(id, new ResultCallback<String, List<CityInfoModel>>() {
                @Override
                public void run(String error, List<CityInfoModel> result) {
                    hideWaiting();
                    if (error == null) {
                        info.addAll(result);
                        init();
                    }
                }
            });
        }
    }

    /**
     * Runs only from a successful fetch, after info is filled and cityListApapter has been created
     * in initViews. characterParser must be assigned before filledData, which calls it.
     */
    private void init() {
        //设置右侧SideBar触摸监听
        sidebar.setTextView(tv_title_show);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityListApapter.getPositionForSection(s.charAt(0));
                // getPositionForSection compares each row's first sort character with the touched
                // letter, so this jumps to that group's header; -1 means the letter has no group
                // and the list stays put.
                if (position != -1) {
                    list_view.setSelection(position);
                }
            }
        });

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // 根据a-z进行排序源数据
        mDataList = filledData(info);
        // The final order of header and city rows follows PinyinComparator, applied after
        // grouping.
        Collections.sort(mDataList, new PinyinComparator());

        cityListApapter.setData(mDataList);

        list_view.setAdapter(cityListApapter);

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                cityListApapter.getSectionForPosition(firstVisibleItem);
                cityListApapter.getSectionForPosition(firstVisibleItem + 1);
                // Records the first visible row on every scroll callback.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        // Falls back to the switch_city string when the title extra is missing or empty.
        setTitle(StringUtils.isEmpty(title) ? getString(R.string.switch_city) : title);
        id = getIntent().getStringExtra("id");
        // A missing type extra means 0, the province level.
        type = getIntent().getIntExtra("type", 0);
        cityListApapter = new CityListApapter();
        cityListApapter.setOnSingleClickLitener(new ClickListeners.SingleClickListener<CityInfoModel>() {
            @Override
            public void onSingleClick(CityInfoModel item) {
                // Final level: the parent city's name from the intent is attached to the item
                // before it is posted as a CHOOSE_CITY event. The App flag then lets the earlier
                // list screens close themselves.
                if (type == 2) {//点击区列表
                    item.setCityName(getIntent().getStringExtra("cityName"));
                    CityAndCommunityManager.getInstance().getEventBus()
                            .post(new CityEvent(CityListActivity.this, new CityEventArg(CityAndCommunityManager.CHOOSE_CITY, item)));
                    App.getinst().setChooseCityFinish(true);
                    finish();
                } else if (type == 0) {
                    // Extras are passed as alternating key and value arguments; the new instance
                    // reads them in its own initViews.
                    SytActivityManager.startNew(CityListActivity.class, "id", item.getId(), "type", 1, "title", getString(R.string.choose_a_city));
                } else if (type == 1) {
                    SytActivityManager.startNew(CityListActivity.class, "id", item.getId(), "type", 2, "cityName", item.getName(), "title", getString(R.string.choose_a_area));
                }

            }
        });
        // Called after the adapter exists, because the fetch callbacks reach init, which uses it.
        getData();
    }

    @Override
    @OnClick({R.id.input_edittext})
    public void onClick(View view) {
        // Clicks on input_edittext are routed here by the view binding; the case does nothing.
        switch (view.getId()) {
            case R.id.input_edittext:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set when a district is picked. Each list instance still on the back stack
        // finishes as it resumes, and the flag is not cleared here.
        if (App.getinst().isChooseCityFinish()) {
            finish();
        }
    }

}
