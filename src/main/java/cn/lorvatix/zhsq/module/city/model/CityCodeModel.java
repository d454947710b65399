package cn.lorvatix.zhsq.module.city.model;

import java.util.List;

/**
 * One node of assets/city.json: province, city or district with its area code and the level
 * below it (districts have no children).
 */
public class CityCodeModel {
    private String id;
    private String name;
    private List<CityCodeModel> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityCodeModel> getChildren() {
        return children;
    }
}
