/*
 * Shows who signed up for one event. The "id" extra sent by the detail screen goes to a
 * PersonListAdapter, which is set on the list before refresh starts the first load. A missing
 * extra reaches the adapter as null.
 */
package cn.lorvatix.zhsq.module.home.activity;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.home.adapter.PersonListAdapter;

public class ActivityPersonListActivity extends BaseActivity {
    @BindView(R.id.lv_person)
    GpListView lv_person;

    PersonListAdapter personListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_activity_person_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.registration_list));
        personListAdapter = new PersonListAdapter(getIntent().getStringExtra("id"));
        lv_person.setAdapter(personListAdapter);


        lv_person.refresh();
    }

}
