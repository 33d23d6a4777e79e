/*
 * Builds the title tab's column of option controls and turns their current state into a
 * TitleRenamer on request. The constructor creates each control with its default value and stacks
 * the rows top to bottom, with the reset button in a separate bottom area. actionPerformed
 * restores exactly the values the constructor gives, so a default changed in one place must change
 * in the other. getRenamer reads the controls afresh on each call, so the panel keeps no option
 * state apart from the controls themselves.
 */
package com.soltavik.dronten.jtagger.gui.titletab;

import com.soltavik.dronten.jtagger.Constants;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.renamer.TitleRenamer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Options panel for the title tab. It reads its controls into a TitleRenamer and is the listener
 * for its own reset button.
 */
public class TitleOptionsPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	private JCheckBox aUseFileName;
	private JCheckBox aUseTitle;
	private JTextField aUseTitleInput;

	private JCheckBox aRemoveLeading;
	private JCheckBox aRemoveTrailing;
	private JCheckBox aRemoveText;
	private JTextField aRemoveTextInput;
	private JCheckBox aReplaceText;
	private JTextField aReplaceTextInput;

	private JCheckBox aInsertText;
	private JTextField aInsertTextInput;
	private JCheckBox aAppendText;
	private JTextField aAppendTextInput;

	/**
	 * The five number modes. getRenamer maps aNumber1 to aNumber4 to modes 1 to 4, and leaves the
	 * renamer's mode unset for aNumber0.
	 */
	private JRadioButton aNumber0;
	private JRadioButton aNumber1;
	private JRadioButton aNumber2;
	private JRadioButton aNumber3;
	private JRadioButton aNumber4;
	/**
	 * Modes 2 and 4 each have their own start field, so switching between them keeps both values;
	 * the text is passed on unparsed.
	 */
	private JTextField aStartNumber2;
	private JTextField aStartNumber4;
	/**
	 * Size and separator are copied into the renamer whichever number mode is chosen, including
	 * aNumber0.
	 */
	private JTextField aNumberSizeText;
	private JTextField aNumberSeparator;

	/**
	 * Only the selected index of this combo reaches the renamer, as its aCapitalize.
	 */
	private JComboBox aCapitalize;

	public TitleOptionsPanel() {
		super();
		// Putting tOptions at NORTH keeps the rows at their preferred height, and tButtons at
		// SOUTH keeps the reset button at the bottom edge.
		JPanel tOptions = new JPanel();
		JPanel tButtons = new JPanel();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		tOptions.setLayout(new BoxLayout(tOptions, BoxLayout.Y_AXIS));
		tButtons.setLayout(new BoxLayout(tButtons, BoxLayout.Y_AXIS));

		aUseFileName = ComponentFactory.createCheck(false, "Use Filename", "Use the filename without its extension as the title");
		addRow(tOptions, ComponentFactory.createOnePanel(aUseFileName));

		aUseTitle = ComponentFactory.createCheck(false, "Set Title", "Enter text to use as the title");
		aUseTitleInput = ComponentFactory.createInput("", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aUseTitle, aUseTitleInput));

		aRemoveLeading = ComponentFactory.createCheck(false, "Remove Leading", "Remove all leading none letters from the title until first letter is found");
		addRow(tOptions, ComponentFactory.createOnePanel(aRemoveLeading));

		aRemoveTrailing = ComponentFactory.createCheck(false, "Remove Trailing", "Remove all trailing none letters from the title");
		addRow(tOptions, ComponentFactory.createOnePanel(aRemoveTrailing));

		// The removal text goes to the renamer exactly as typed, so the tooltip's regular
		// expression example reaches it unchanged.
		aRemoveText = ComponentFactory.createCheck(false, "Remove Text", "<html>Enter text to remove from the title<br>Try regular expressions such ' - \\d* of \\d*' which removes text like ' - 09 of 12'</html>");
		aRemoveTextInput = ComponentFactory.createInput("", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aRemoveText, aRemoveTextInput));

		aReplaceText = ComponentFactory.createCheck(false, "Replace Text", "Enter text to replace removed text");
		aReplaceTextInput = ComponentFactory.createInput("", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aReplaceText, aReplaceTextInput));
		// The separators split the panel into title source and cleanup, added text, and numbering.
		addRow(tOptions, new JSeparator());

		aInsertText = ComponentFactory.createCheck(false, "Insert Text", "Enter text to insert before title");
		aInsertTextInput = ComponentFactory.createInput("", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aInsertText, aInsertTextInput));

		aAppendText = ComponentFactory.createCheck(false, "Append Text", "Enter text to append after title");
		aAppendTextInput = ComponentFactory.createInput("", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aAppendText, aAppendTextInput));
		addRow(tOptions, new JSeparator());

		// aNumber0 is the only radio created selected; actionPerformed selects it again on reset.
		aNumber0 = ComponentFactory.createRadio(true, "Don't Insert Track Number", "");
		addRow(tOptions, ComponentFactory.createOnePanel(aNumber0));

		aNumber1 = ComponentFactory.createRadio(false, "Insert Track Number", "Insert track number from the track first in the title");
		addRow(tOptions, ComponentFactory.createOnePanel(aNumber1));

		aNumber2 = ComponentFactory.createRadio(false, "Insert Number", "<html>Insert track number first in the title<br>Enter start track number<br>Default start track is 1</html>");
		// The start fields begin at "1", the same value actionPerformed restores.
		aStartNumber2 = ComponentFactory.createInput("1", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aNumber2, aStartNumber2));

		aNumber3 = ComponentFactory.createRadio(false, "Append Track Number", "Append track number from the track last in the title");
		addRow(tOptions, ComponentFactory.createOnePanel(aNumber3));

		aNumber4 = ComponentFactory.createRadio(false, "Append Number", "<html>Append track number last in the title<br>Enter start track number<br>Default start track is 1</html>");
		aStartNumber4 = ComponentFactory.createInput("1", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(aNumber4, aStartNumber4));

		// Only one of the five number radios can be selected, as getRenamer reads just one
		ButtonGroup tGroup = new ButtonGroup();
		tGroup.add(aNumber0);
		tGroup.add(aNumber1);
		tGroup.add(aNumber2);
		tGroup.add(aNumber3);
		tGroup.add(aNumber4);

		aNumberSizeText = ComponentFactory.createInput("2", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(ComponentFactory.createLabel("Number Size", "<html>Number of numerals in the track number<br>Enter a number between 0 and 6</html>"), aNumberSizeText));

		aNumberSeparator = ComponentFactory.createInput(" ", "");
		addRow(tOptions, ComponentFactory.createTwoPanel(ComponentFactory.createLabel("Number Separator", "<html>Separator string to insert between track number and title<br>Default separator is space</html>"), aNumberSeparator));
		addRow(tOptions, new JSeparator());

		// Starts at index 0 of Constants.OPTIONS_CAP_FILE; reset returns to index 0.
		aCapitalize = ComponentFactory.createCombo(Constants.OPTIONS_CAP_FILE, 0, "Change title capitalisation", 0, 0);
		addRow(tOptions, ComponentFactory.createOnePanel(aCapitalize));

		tButtons.add(ComponentFactory.createButton("Reset &Options", "Reset and clear all options", this, 0, 0));

		add(tOptions, BorderLayout.NORTH);
		add(tButtons, BorderLayout.SOUTH);
		// Fixes the left side's width at 150 minimum and 250 preferred, while Short.MAX_VALUE as
		// the height leaves the height to the container.
		setMinimumSize(new Dimension(150, Short.MAX_VALUE));
		setPreferredSize(new Dimension(250, Short.MAX_VALUE));
	}

	// One row of options with space below it
	private void addRow(JPanel aOptions, JComponent aRow) {
		aOptions.add(aRow);
		// A gap of 3 pixels follows every row, the last row included.
		aOptions.add(Box.createRigidArea(new Dimension(0, 3)));
	}

	/**
	 * Puts every control back to the defaults the constructor sets. This panel listens only to the
	 * reset button.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		// The event's source is not checked, so any action delivered here resets everything. These
		// are all eight check boxes.
		for (JCheckBox lCheck : new JCheckBox[] { aUseFileName, aUseTitle, aRemoveLeading, aRemoveTrailing,
				aRemoveText, aReplaceText, aInsertText, aAppendText }) {
			lCheck.setSelected(false);
		}
		// All five free text inputs are emptied. The start, size and separator fields get their
		// own defaults below.
		for (JTextField lInput : new JTextField[] { aUseTitleInput, aRemoveTextInput, aReplaceTextInput,
				aInsertTextInput, aAppendTextInput }) {
			lInput.setText("");
		}
		// Selecting aNumber0 deselects the other four radios through their shared ButtonGroup.
		aNumber0.setSelected(true);
		aStartNumber2.setText("1");
		aStartNumber4.setText("1");
		aNumberSizeText.setText("2");
		aNumberSeparator.setText(" ");
		aCapitalize.setSelectedIndex(0);
	}

	/**
	 * Builds a new TitleRenamer from the controls, as FileOptionsPanel builds its FileRenamer.
	 */
	public TitleRenamer getRenamer() {
		// A new renamer on each call. For every unchecked option, the field keeps whatever
		// TitleRenamer itself starts it with.
		TitleRenamer tRenamer = new TitleRenamer();
		// On/off options are passed as the string "YES" rather than as a boolean.
		if (aUseFileName.isSelected())
			tRenamer.aUseFileName = "YES";
		// Text options are copied only when their box is checked. A checked box with an empty
		// input passes "".
		if (aUseTitle.isSelected())
			tRenamer.aUseTitle = aUseTitleInput.getText();
		if (aRemoveLeading.isSelected())
			tRenamer.aRemoveLeading = "YES";
		if (aRemoveTrailing.isSelected())
			tRenamer.aRemoveTrailing = "YES";
		if (aRemoveText.isSelected())
			tRenamer.aRemoveText = aRemoveTextInput.getText();
		if (aReplaceText.isSelected())
			tRenamer.aReplaceText = aReplaceTextInput.getText();
		if (aInsertText.isSelected())
			tRenamer.aInsertText = aInsertTextInput.getText();
		if (aAppendText.isSelected())
			tRenamer.aAppendText = aAppendTextInput.getText();
		// Only the selected radio is read. For example, aNumber4 selected with "7" in its field
		// gives aNumber 4 and aStartNumber "7".
		if (aNumber1.isSelected())
			tRenamer.aNumber = 1;
		else if (aNumber2.isSelected()) {
			tRenamer.aNumber = 2;
			tRenamer.aStartNumber = aStartNumber2.getText();
		}
		else if (aNumber3.isSelected())
			tRenamer.aNumber = 3;
		else if (aNumber4.isSelected()) {
			tRenamer.aNumber = 4;
			tRenamer.aStartNumber = aStartNumber4.getText();
		}
		// Copied unvalidated. With the defaults this gives size "2" and separator " ".
		tRenamer.aNumberSize = aNumberSizeText.getText();
		tRenamer.aNumberSeparator = aNumberSeparator.getText();
		tRenamer.aCapitalize = aCapitalize.getSelectedIndex();
		return tRenamer;
	}
}
