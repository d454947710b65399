/*
 * Lets a template item view have its value read and written as an untyped Object.
 */
package cn.lorvatix.zhsq.control;

public interface ITemplateItemView {
    Object getValue();

    void setValue(Object value);
}
