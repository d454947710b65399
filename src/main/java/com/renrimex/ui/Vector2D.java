/*
 * A mutable two-dimensional extent with public double width and height fields.
 */
package com.renrimex.ui;

public class Vector2D {

    public double width, height;

    public Vector2D(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
