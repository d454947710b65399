/*
 * Mutable pair of double x and y coordinates.
 */
package com.renrimex.utils;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y){
        this.x = x;
        this.y = y;
    }
}
