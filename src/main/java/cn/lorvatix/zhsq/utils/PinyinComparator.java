package cn.lorvatix.zhsq.utils;

import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.ContactsModel;

import java.util.Comparator;

/**
 * Orders the rows of the city list by their pinyin initial, A to Z with "#" last; within a letter
 * the heading row comes first. Rows that compare equal keep their order (the sort is stable).
 */
public class PinyinComparator implements Comparator<ContactsModel<CityInfoModel>> {
    @Override
    public int compare(ContactsModel<CityInfoModel> o1, ContactsModel<CityInfoModel> o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        if (o1.isTittle() != o2.isTittle()) {
            return o1.isTittle() ? -1 : 1;
        }
        return 0;
    }
}
