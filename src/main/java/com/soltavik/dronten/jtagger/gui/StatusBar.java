/*
 * Holds one label for the program's messages, and each setText call replaces both its text and its
 * colour.
 */
package com.soltavik.dronten.jtagger.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One line of text below the split pane.
 */
public class StatusBar extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * A single space rather than no text gives the label a line's height before the first message.
	 */
	private JLabel aText = new JLabel(" ");

	public StatusBar() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		add(aText, BorderLayout.CENTER);
	}

	public void setText(String aMessage, Color aColor) {
		aText.setForeground(aColor);
		aText.setText(aMessage);
	}
}
