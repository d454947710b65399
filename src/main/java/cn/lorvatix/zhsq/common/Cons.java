/*
 * Holds a shared string constant shaped as a URL query string.
 */
package cn.lorvatix.zhsq.common;

public class Cons {
    public static final String PIC_END = "?x-oss-process=image/resize,p_30";
}
