package cn.lorvatix.zhsq.module.city.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * A province, city or area of the city picker. For an area the id is its area code. cityName is
 * not sent by the server: the area level fills it in with the name of the city it belongs to.
 */
public class CityInfoModel extends CanCopyModel {
    private String id;
    private String name;
    private String cityName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
