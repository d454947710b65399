/*
 * Declares an empty class with no fields or methods.
 */
package cn.lorvatix.zhsq.utils;

public   class   ListToString  {

}
