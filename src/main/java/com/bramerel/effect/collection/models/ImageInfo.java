/*
 * Serializable image record of a caption, a file path and an id, ordered by caption in descending
 * order.
 */
package com.bramerel.effect.collection.models;

import java.io.Serializable;

public class ImageInfo implements Serializable, Comparable<ImageInfo> {
    private static final long serialVersionUID = 1l;

    public String caption;
    public String filePath;
    public long id;

    @Override
    public int compareTo(ImageInfo another) {
        // Negating String.compareTo reverses the order, e.g. "b" sorts before "a".
        return this.caption.compareTo(another.caption) * -1;
    }
}
