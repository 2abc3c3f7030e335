// Stand-in for the PhotoSelector photo picker library (com.photoselector); only what the app calls.
package com.photoselector.model;

import java.io.Serializable;

/** 选中的图片：本地原图路径 */
public class PhotoModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String originalPath;

	public PhotoModel() {
	}

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
}
