/*
 * Shows a 110 x 110 thumbnail of the file selected in a JFileChooser, beside the chooser's file
 * list. The constructor subscribes the label to the chooser's selected-file changes, and each
 * change either clears the icon or loads and scales the new file.
 */
package com.soltavik.dronten.jtagger.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * The file chooser's accessory: a thumbnail of the selected image file.
 */
public class ImagePreview extends JLabel implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	public ImagePreview(JFileChooser aChooser) {
		// The 120 width is the 110 thumbnail plus the 10-pixel empty left border set below.
		setPreferredSize(new Dimension(120, 110));
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		aChooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent aEvent) {
		File tFile = (File) aEvent.getNewValue();
		// No selection or a folder clears the icon, so no earlier thumbnail stays beside a folder.
		if (tFile == null || tFile.isDirectory()) {
			setIcon(null);
			return;
		}
		ImageIcon tIcon = new ImageIcon(tFile.getPath());
		// getScaledInstance stretches the image to exactly 110 x 110 whatever its aspect ratio.
		setIcon(new ImageIcon(tIcon.getImage().getScaledInstance(110, 110, Image.SCALE_DEFAULT)));
	}
}
