/*
 * Mutable pair of integer coordinates, used here for segment midpoints.
 */
package com.pelnotra.electricspark.electricspark;

public class Point {
    int x;
    int y;
}
