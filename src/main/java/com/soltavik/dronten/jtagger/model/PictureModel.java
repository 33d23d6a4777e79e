/*
 * Groups a picture's label, raw bytes and MIME type in one holder; each field starts null, and
 * each setter stores the given reference, so a caller keeps sharing the byte array it passes in.
 */
package com.soltavik.dronten.jtagger.model;

import com.soltavik.dronten.jtagger.util.MimeType;

import javax.swing.JLabel;

public class PictureModel {
	
	private JLabel aPictureLabel = null;
	private byte[] aPictureData = null;
	private MimeType aMimeType = null;
	
	public JLabel getPictureLabel() {
		return aPictureLabel;
	}
	
	public void setPictureLabel(JLabel aPictureLabel) {
		this.aPictureLabel = aPictureLabel;
	}
	
	public byte[] getPictureData() {
		return aPictureData;
	}
	
	public void setPictureData(byte[] aPictureData) {
		this.aPictureData = aPictureData;
	}
	
	public MimeType getMimeType() {
		return aMimeType;
	}
	
	public void setMimeType(MimeType aMimeType) {
		this.aMimeType = aMimeType;
	}
}
