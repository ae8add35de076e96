/*
 * Holds the drawn image's current translation and the minimum and maximum it may take on each
 * axis.
 */
package com.yr.smblog.image;

final class ImageBounds {
    float translateX;
    float translateY;

    float minX;
    float minY;

    float maxX;
    float maxY;
}
