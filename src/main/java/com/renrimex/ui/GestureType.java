/*
 * Integer codes compared with ViewEvent.eventType to choose which gesture fires a handler.
 */
package com.renrimex.ui;

public class GestureType {

    public static final int SINGLE_TAP = 0;
    public static final int DOUBLE_TAP = 1;
    public static final int LONG_PRESS = 2;
}
