package com.bramerel.effect.collection.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image files of the app folder (jpg, jpeg and png), whatever the case of the extension.
 */
public class FileExtensionFilter implements FilenameFilter {
	private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png"};

	@Override
	public boolean accept(File dir, String name) {
		String lowerName = name.toLowerCase();
		for (String extension : EXTENSIONS) {
			if (lowerName.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}
