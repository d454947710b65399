/*
 * Holds a layout resource id: on a class it picks the layout to inflate, and on a field the id of
 * the child view to find.
 */
package com.renrimex.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewLayout {

    public int value() default  -1;
}
