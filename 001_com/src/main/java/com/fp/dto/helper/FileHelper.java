/*
 * Holds an uploaded file's name, extension and content bytes; its size is derived from the bytes
 * it holds.
 */
package com.fp.dto.helper;

import java.io.Serializable;

/**
 * A file uploaded with a request.
 */
public class FileHelper implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String extension;
	private byte[] image;

	public String getName() {
		return name;
	}

	public void setName(String pName) {
		name = pName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String pExtension) {
		extension = pExtension;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] pImage) {
		image = pImage;
	}

	public long getSize() {
		// When no content is held, the size is 0 rather than an error.
		return image == null ? 0 : image.length;
	}
}
