/*
 * Logging entry points whose three methods take a tag and message and do nothing, so calls produce
 * no output.
 */
package cn.lorvatix.zhsq.utils;

public class LogUtil { 
	
	public static void d(String tag, String msg) {
	} 

	public static void v(String tag, String msg) {
	} 

	public static void e(String tag, String msg) {
	}
	

}
