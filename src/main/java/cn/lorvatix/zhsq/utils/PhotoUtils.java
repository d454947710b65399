package cn.lorvatix.zhsq.utils;

import java.util.List;

/**
 * Helpers for the lists of uploaded pictures.
 */
public class PhotoUtils {
    /**
     * The URLs joined with ",", as the server takes a picture list; "" for none.
     */
    public static String strUrl(List<String> urls) {
        StringBuilder sb = new StringBuilder();
        if (urls != null) {
            for (String url : urls) {
                if (url == null || url.length() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(url);
            }
        }
        return sb.toString();
    }
}
