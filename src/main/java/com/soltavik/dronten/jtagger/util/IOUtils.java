/*
 * Reads a file whole into memory, and names a picture's MIME type from its file name's extension.
 */
package com.soltavik.dronten.jtagger.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IOUtils {

	public static byte[] toByteArray(File aFile) throws IOException {
		return Files.readAllBytes(aFile.toPath());
	}

	/**
	 * The picture's type by the file's extension, in any case.
	 */
	public static MimeType getMimeTypeFromFile(String aName) throws Exception {
		// Lower-casing lets "COVER.JPG" match ".jpg".
		String tName = aName.toLowerCase();
		if (tName.endsWith(".jpg") || tName.endsWith(".jpeg"))
			return MimeType.JPEG;
		else if (tName.endsWith(".png"))
			return MimeType.PNG;
		else if (tName.endsWith(".gif"))
			return MimeType.GIF;
		// Any other extension, such as "cover.bmp", throws.
		throw new Exception(String.format("%s is no JPG, PNG or GIF picture!", aName));
	}
}
