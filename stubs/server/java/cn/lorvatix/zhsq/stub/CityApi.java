package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * City endpoints of the stand-in server (stubs/): provinces, cities and areas from table `regions`
 * {id, name, parentId, level 0/1/2}, and the communities of an area (table `organizations`, field `areaId`)
 * nearest first, with their distance in km from the coordinates the app sends (else from the area's centre).
 */
final class CityApi {
    private CityApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("system-server/general/getProvinceList", c -> db.where("regions", r -> "0".equals(Store.str(r, "level"))));
        // The app's "switch city" may send no province ({"id":"null"}): then every city is listed.
        s.route("system-server/general/getCityList", c -> db.where("regions", r -> "1".equals(Store.str(r, "level"))
                && (c.str("id").isEmpty() || "null".equals(c.str("id")) || c.str("id").equals(Store.str(r, "parentId")))));
        s.route("system-server/general/getAreaList", c -> {
            if (db.byId("regions", c.str("id")) == null) {
                throw new StubServer.Fail(1, "未找到该城市");
            }
            return db.where("regions", r -> "2".equals(Store.str(r, "level")) && c.str("id").equals(Store.str(r, "parentId")));
        });
        s.route("system-server/general/getNearOrganizationList", c -> {
            String areaCode = c.str("areaCode");
            JsonObject area = db.byId("regions", areaCode);
            double lat = number(c.str("latitude"), area, "latitude");
            double lon = number(c.str("longitude"), area, "longitude");
            List<JsonObject> near = db.where("organizations", o -> areaCode.equals(Store.str(o, "areaId")));
            for (int i = 0; i < near.size(); i++) {
                JsonObject row = near.get(i).deepCopy();
                row.addProperty("distance", km(lat, lon, row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble()));
                near.set(i, row);
            }
            near.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
            return near;
        });
    }

    /** A coordinate sent by the app, else the area's own. */
    private static double number(String sent, JsonObject area, String field) {
        try {
            return Double.parseDouble(sent);
        } catch (NumberFormatException e) {
            if (area == null || !area.has(field)) {
                throw new StubServer.Fail(1, "无法确定您的位置，请选择所在区县");
            }
            return area.get(field).getAsDouble();
        }
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }
}
