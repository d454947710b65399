/*
 * Describes one row of a letter-sorted list: a payload of any type, its sort letter, a row-type
 * code and a menu flag. The city list item views read these fields to fill a header row or a
 * content row.
 */
package cn.lorvatix.zhsq.module.city.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class ContactsModel<T> extends CanCopyModel{

    /**
     * 要显示的数据
     */
    private T contacts;
    /**
     * 排序字母
     */
    private String sortLetters;

    /**
     * 标题类型
     */
    private int titleType;

    /**
     * 是否显示menu
     */
    private boolean showMenu;

    /**
     *  0: title 1: 内容
     */
    public int getTitleType() {
        return titleType;
    }

    /**
     * True only when titleType is 0, so any other value, not just 1, counts as a content row. A
     * newly built model has titleType 0 and is therefore a header until it is set otherwise.
     */
    public boolean isTittle() {
        return titleType == 0;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
    public T getContacts() {
        return contacts;
    }

    public void setContacts(T contacts) {
        this.contacts = contacts;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }
}
