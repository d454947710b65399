/*
 * Names a handler method that takes one String, the String passed to it as arg, and the
 * GestureType code that fires it. ViewInjector reads it from View fields.
 */
package com.renrimex.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ViewEvent {

    public String target();

    public String arg();

    public int eventType();
}
