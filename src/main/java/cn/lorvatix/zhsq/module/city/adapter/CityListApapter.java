/*
 * Lists grouped rows for CityListActivity. Rows with title type 0 render as CityTitleItemView
 * headers; all others render as CityItemView, whose click hands the row's CityInfoModel to
 * onSingleClickLitener. As a SectionIndexer it uses the character code of each row's sort letter
 * as the section number, so SideBar letters map straight to rows.
 */
package cn.lorvatix.zhsq.module.city.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.ContactsModel;
import cn.lorvatix.zhsq.module.city.view.CityItemView;
import cn.lorvatix.zhsq.module.city.view.CityTitleItemView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickListeners;

import app.AppHolder;

public class CityListApapter extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the caller's list by reference from setData rather than a copy; later changes to that
     * list show up on the next redraw.
     */
    private List<ContactsModel<CityInfoModel>> titleData = new ArrayList<>();
    ClickListeners.SingleClickListener<CityInfoModel> onSingleClickLitener;

    @Override
    public int getCount() {
        return titleData.size();
    }

    @Override
    public Object getItem(int position) {
        return titleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ClickListeners.SingleClickListener<CityInfoModel> getOnSingleClickLitener() {
        return onSingleClickLitener;
    }

    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<CityInfoModel> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns titleType, so every row's titleType must lie in 0 to 3;
        // filledData uses only 0 and 3.
        return 4;
    }


    @Override
    public int getItemViewType(int position) {
        return titleData.get(position).getTitleType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views arrive per view type, so a convertView here is always of the class
        // created for that type, and the casts hold.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = new CityTitleItemView(AppHolder.getApp(), null);
                ((CityTitleItemView) convertView).setTopLineVisibility(false);
                ((CityTitleItemView) convertView).setBottomLineVisibility(false);
            }
            ((CityTitleItemView) convertView).setData(titleData.get(position), position);
        } else {
            if (convertView == null) {
                convertView = new CityItemView(AppHolder.getApp(), null);
                ((CityItemView) convertView).setListener(new GpMiscListViewItem.GpMiscListViewItemListener<ContactsModel<CityInfoModel>>() {
                    @Override
                    public boolean canTouch(GpMiscListViewItem uiBase) {
                        return true;
                    }

                    @Override
                    public void onClick(ContactsModel<CityInfoModel> data) {
                        if (onSingleClickLitener != null) {
                            onSingleClickLitener.onSingleClick(data.getContacts());
                        }
                    }

                    @Override
                    public void onCmd(int code, ContactsModel<CityInfoModel> o, int position) {

                    }


                    @Override
                    public void onLongClick(ContactsModel<CityInfoModel> o) {

                    }
                });
                ((CityItemView) convertView).setTopLineVisibility(false);
                ((CityItemView) convertView).setBottomLineVisibility(false);
            }
            ((CityItemView) convertView).setData(titleData.get(position), position);
        }

        return convertView;
    }




    public void setData(List<ContactsModel<CityInfoModel>> titleData) {
        this.titleData = titleData;
        this.notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan in which sectionIndex is a character code. For example, 'B' (66) matches the
        // first row whose sort letter starts with B, which is that group's header. An empty
        // sortLetters would throw.
        for (int i = 0; i < this.getCount(); i++) {
            String sortStr = titleData.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's sort letter, for example 83 for "S". It returns
        // -1 past the end; a negative position reaches get and throws.
        if (position >= titleData.size()) {
            return -1;
        } else {
            return titleData.get(position).getSortLetters().charAt(0);
        }
    }
}
