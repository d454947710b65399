package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One entry of the home icon grid: title, image resource and whether it is already chosen. The
 * chosen list is cached as JSON, so the field names are the cache format.
 */
public class MenuIconModel extends CanCopyModel {
    private String title;
    private int imgRes;
    private boolean checked;
    private String path;

    public MenuIconModel() {
    }

    public MenuIconModel(String title, int imgRes) {
        this.title = title;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
