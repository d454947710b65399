/*
 * Holds a display string and a checked flag for one row. The flag starts false unless the
 * two-argument constructor sets it, and WeekListAdapter flips it on tap.
 */
package cn.lorvatix.zhsq.control.adapter;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class WeekTImeModel extends CanCopyModel {

    public WeekTImeModel() {

    }

    public WeekTImeModel(String time, boolean isChecked) {
        this.time = time;
        this.isChecked = isChecked;
    }

    public WeekTImeModel(String time) {
        this.time = time;
    }

    /**
     * This stays null if the no-argument constructor is used and setTime is never called.
     */
    private String time;
    private boolean isChecked = false;

    public String getTime() {
        return time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
