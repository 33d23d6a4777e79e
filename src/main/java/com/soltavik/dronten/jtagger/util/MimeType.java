package com.soltavik.dronten.jtagger.util;

/**
 * A picture's type, written with the picture into the tag.
 */
public enum MimeType {
	JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif");

	private String aType;

	private MimeType(String aType) {
		this.aType = aType;
	}

	@Override
	public String toString() {
		return aType;
	}
}
