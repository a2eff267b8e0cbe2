/*
 * Plain data holder with stroke width, a position and an int matrix, and no methods.
 */
package com.pelnotra.electricspark.electricspark;

class Lightning{
    public int StrokeWidth;
    public int have;
    public float nothing;
    public int x;
    public int y;
    public int[][] iterations;
}
