/*
 * A mutable point that holds x and y as public double fields.
 */
package com.renrimex.ui;

public class Point2D {

    public double x, y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
