/*
 * Subclasses the support-library FileProvider without adding or overriding anything.
 */
package cn.lorvatix.zhsq.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
