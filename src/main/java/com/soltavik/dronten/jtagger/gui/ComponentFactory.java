package com.soltavik.dronten.jtagger.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Creates the components of the panels. An empty tooltip sets none, and a width or height of 0
 * keeps the component's own size.
 */
public class ComponentFactory {

	public static JLabel createLabel(String aText, String aTooltip) {
		return setup(new JLabel(aText), aTooltip, 0, 0);
	}

	public static JTextField createInput(String aText, String aTooltip) {
		return setup(new JTextField(aText), aTooltip, 0, 0);
	}

	public static JCheckBox createCheck(boolean aSelected, String aText, String aTooltip) {
		return createCheck(aSelected, aText, aTooltip, 0, 0);
	}

	public static JCheckBox createCheck(boolean aSelected, String aText, String aTooltip, int aWidth, int aHeight) {
		return setup(new JCheckBox(aText, aSelected), aTooltip, aWidth, aHeight);
	}

	public static JRadioButton createRadio(boolean aSelected, String aText, String aTooltip) {
		return setup(new JRadioButton(aText, aSelected), aTooltip, 0, 0);
	}

	public static JComboBox createCombo(ComboBoxModel aModel, int aSelectedIndex, String aTooltip, int aWidth, int aHeight) {
		JComboBox tCombo = new JComboBox(aModel);
		tCombo.setSelectedIndex(aSelectedIndex);
		return setup(tCombo, aTooltip, aWidth, aHeight);
	}

	public static JComboBox createCombo(String[] aItems, int aSelectedIndex, String aTooltip, int aWidth, int aHeight) {
		JComboBox tCombo = new JComboBox(aItems);
		tCombo.setSelectedIndex(aSelectedIndex);
		return setup(tCombo, aTooltip, aWidth, aHeight);
	}

	public static JButton createButton(String aText, String aTooltip, ActionListener aListener) {
		return createButton(aText, aTooltip, aListener, 0, 0);
	}

	/**
	 * A '&' in the text marks the mnemonic and is not shown: "Reset &Options" reads "Reset
	 * Options" with mnemonic O.
	 */
	public static JButton createButton(String aText, String aTooltip, ActionListener aListener, int aWidth, int aHeight) {
		int tIndex = aText.indexOf('&');
		JButton tButton = new JButton(aText.replaceFirst("&", ""));
		if (tIndex >= 0 && tIndex < aText.length() - 1)
			tButton.setMnemonic(aText.charAt(tIndex + 1));
		tButton.addActionListener(aListener);
		return setup(tButton, aTooltip, aWidth, aHeight);
	}

	/** One component over the full width of a row */
	public static JPanel createOnePanel(JComponent aComponent) {
		JPanel tPanel = new JPanel(new BorderLayout());
		tPanel.add(aComponent, BorderLayout.CENTER);
		return fixHeight(tPanel);
	}

	/** Two components side by side in a row */
	public static JPanel createTwoPanel(JComponent aFirst, JComponent aSecond) {
		JPanel tPanel = new JPanel(new GridLayout(1, 2, 3, 0));
		tPanel.add(aFirst);
		tPanel.add(aSecond);
		return fixHeight(tPanel);
	}

	public static JPanel createPanelWithTwoColumns(int aRows, int aColumns) {
		return new JPanel(new GridLayout(aRows, aColumns, 3, 3));
	}

	// A row in a vertical box keeps its height and takes the full width
	private static JPanel fixHeight(JPanel aPanel) {
		aPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, aPanel.getPreferredSize().height));
		return aPanel;
	}

	private static <T extends JComponent> T setup(T aComponent, String aTooltip, int aWidth, int aHeight) {
		if (aTooltip.length() > 0)
			aComponent.setToolTipText(aTooltip);
		if (aWidth > 0 || aHeight > 0) {
			Dimension tSize = aComponent.getPreferredSize();
			aComponent.setPreferredSize(new Dimension(aWidth > 0 ? aWidth : tSize.width,
					aHeight > 0 ? aHeight : tSize.height));
		}
		return aComponent;
	}
}
