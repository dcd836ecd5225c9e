/*
 * An empty FileProvider subclass; all of its behavior comes from FileProvider itself.
 */
package com.bramerel.effect.collection.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
