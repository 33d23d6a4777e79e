/*
 * Builds the left-hand options form of the filename tab and turns its current state into a
 * FileRenamer. The constructor stacks checkbox, text-field, radio and combo rows vertically. Every
 * control is kept in a field so that the reset handler and getRenamer can restore or read it
 * later. The panel is the listener of its single reset button, so actionPerformed puts each
 * control back to the value it was built with. Callers read the form through getRenamer, which
 * copies only the selected options plus the numbering and capitalisation settings that are always
 * sent.
 */
package com.soltavik.dronten.jtagger.gui.filenametab;

import com.soltavik.dronten.jtagger.Constants;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.renamer.FileRenamer;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class FileOptionsPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Where a checkbox has a matching text field (aUseText with aUseTextInput, aInsertAlbum with
	 * aInsertAlbumText, and so on), getRenamer reads that text only when the checkbox is selected.
	 */
	private JCheckBox aUseTitle;
	private JCheckBox aUseText;
	private JTextField aUseTextInput;
	
	private JCheckBox aRemoveIllegal;
	private JCheckBox aRemoveLeading;
	private JCheckBox aRemoveTrailing;
	private JCheckBox aRemoveText;
	private JTextField aRemoveTextInput;
	private JCheckBox aReplaceText;
	private JTextField aReplaceTextInput;
	
	private JTextField aInsertAlbumText;
	private JCheckBox aInsertAlbum;
	private JCheckBox aInsertArtist;
	private JTextField aInsertArtistText;
	private JCheckBox aInsertText;
	private JTextField aInsertTextInput;
	private JCheckBox aAppendText;
	private JTextField aAppendTextInput;
	
	/**
	 * The five numbering modes. They share one ButtonGroup built in the constructor, so at most
	 * one is selected at a time. getRenamer maps aNumber1 to aNumber4 onto the codes 1 to 4.
	 */
	private JRadioButton aNumber0;
	private JRadioButton aNumber1;
	private JRadioButton aNumber2;
	private JRadioButton aNumber3;
	private JRadioButton aNumber4;
	/**
	 * Modes 2 and 4 have separate start-number fields, so each mode keeps its own value.
	 * getRenamer passes only the field that belongs to the selected mode.
	 */
	private JTextField aStartNumber2;
	private JTextField aStartNumber4;
	private JTextField aNumberSizeText;
	private JTextField aNumberSeparator;
	
	/**
	 * Both combos are sent to FileRenamer as selected indexes into the Constants option lists, not
	 * as the displayed text.
	 */
	private JComboBox aExtension;
	private JComboBox aCapitalize;
	
	
	
	/**
	 * Rows are added top to bottom in four groups split by separators. The groups are: filename
	 * source and removal, prefix and suffix insertion, track numbering, and capitalisation.
	 * 3-pixel rigid areas space the rows inside a group, and 10-pixel ones pad each separator.
	 */
	public FileOptionsPanel() {
		super();
		JPanel optionsPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        
        
        aUseTitle = ComponentFactory.createCheck(false,"Use Title", "If title exist, use it as the filename");
        optionsPanel.add(ComponentFactory.createOnePanel(aUseTitle));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        aUseText = ComponentFactory.createCheck(false,"Set Filename", "Enter text to use as the filename");
        aUseTextInput = ComponentFactory.createInput("", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aUseText, aUseTextInput));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
       
        // This is the only checkbox built with true as its first argument. It is also the only one
        // that actionPerformed sets back to selected.
        aRemoveIllegal = ComponentFactory.createCheck(true,"Remove Illegal Characters", "Remove illegal characters such as : and / and a few more", 0, 0);
        optionsPanel.add(ComponentFactory.createOnePanel(aRemoveIllegal));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aRemoveLeading = ComponentFactory.createCheck(false,"Remove Leading", "Remove all leading none letters from the filename until first letter is found");
        optionsPanel.add(ComponentFactory.createOnePanel(aRemoveLeading));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aRemoveTrailing = ComponentFactory.createCheck(false,"Remove Trailing", "Remove all trailing none letters from the filename");
        optionsPanel.add(ComponentFactory.createOnePanel(aRemoveTrailing));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        
        // The tooltip invites a regular expression. This panel passes the raw text on, and how it
        // is matched is up to FileRenamer.
        aRemoveText = ComponentFactory.createCheck(false,"Remove Text", "<html>Enter text to remove from the filename<br>Try regular expressions such ' - \\d* of \\d*' which removes text like ' - 09 of 12'</html>");
        aRemoveTextInput = ComponentFactory.createInput("", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aRemoveText, aRemoveTextInput));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        
        aReplaceText = ComponentFactory.createCheck(false,"Replace Text", "Enter text to replace removed text");
        aReplaceTextInput = ComponentFactory.createInput("", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aReplaceText, aReplaceTextInput));       
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        
        optionsPanel.add(new JSeparator());
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        
        
        aInsertAlbum = ComponentFactory.createCheck(false,"Insert Album", "<html>Insert album before filename<br>Enter optional separator between album and filename<br>Default separator is ' - '</html>");
        // Both separator fields start as " - ", and actionPerformed restores that value.
        // getRenamer sends whatever they hold, empty text included.
        aInsertAlbumText = ComponentFactory.createInput(" - ", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aInsertAlbum, aInsertAlbumText));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aInsertArtist = ComponentFactory.createCheck(false,"Insert Artist", "<html>Insert artist before filename<br>Enter optional separator between artist and filename<br>Default separator is ' - '</html>");
        aInsertArtistText = ComponentFactory.createInput(" - ", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aInsertArtist, aInsertArtistText));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aInsertText = ComponentFactory.createCheck(false,"Insert Text", "Enter text to insert before filename");
        aInsertTextInput = ComponentFactory.createInput("", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aInsertText, aInsertTextInput));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aAppendText = ComponentFactory.createCheck(false,"Append Text", "Enter text to append after filename");
        aAppendTextInput = ComponentFactory.createInput("", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aAppendText, aAppendTextInput));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
       
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        optionsPanel.add(new JSeparator());
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        

        aNumber0 = ComponentFactory.createRadio(true, "Don't Insert Track Number", "");
        optionsPanel.add(ComponentFactory.createOnePanel(aNumber0));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        aNumber1 = ComponentFactory.createRadio(false, "Insert Track Number", "<html>Insert track number from the track first in the filename</html>");
        optionsPanel.add(ComponentFactory.createOnePanel(aNumber1));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aNumber2 = ComponentFactory.createRadio(false, "Insert Number", "<html>Insert track number first in the filename<br>Enter start track number<br>Default start track is 1</html>");
        aStartNumber2 = ComponentFactory.createInput("1", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aNumber2, aStartNumber2));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        
        aNumber3 = ComponentFactory.createRadio(false, "Append Track Number", "<html>Append track number from the track last in the filename</html>");
        optionsPanel.add(ComponentFactory.createOnePanel(aNumber3));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));

        
        aNumber4 = ComponentFactory.createRadio(false, "Append Number", "<html>Append track number last in the filename<br>Enter start track number<br>Default start track is 1</html>");
        aStartNumber4 = ComponentFactory.createInput("1", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(aNumber4, aStartNumber4));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        // Grouping means that selecting one numbering radio deselects the others. actionPerformed
        // relies on this when it selects aNumber0 to clear whichever mode was chosen.
        ButtonGroup tGroup = new ButtonGroup();
        tGroup.add(aNumber0);
        tGroup.add(aNumber1);
        tGroup.add(aNumber2);
        tGroup.add(aNumber3);
        tGroup.add(aNumber4);

        // Number size and separator are free text. Nothing here checks the 0 to 6 range given in
        // the tooltip, and the text reaches FileRenamer unparsed.
        JLabel tL1 = ComponentFactory.createLabel("Number Size", "<html>Number of numerals in the track number<br>Enter a number between 0 and 6</html>");
        aNumberSizeText = ComponentFactory.createInput("2", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(tL1, aNumberSizeText));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        JLabel tL3 = ComponentFactory.createLabel("Number Separator", "<html>Separator string to insert between track number and filename<br>Default separator is space</html>");
        aNumberSeparator = ComponentFactory.createInput(" ", "");
        optionsPanel.add(ComponentFactory.createTwoPanel(tL3, aNumberSeparator));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        
        optionsPanel.add(new JSeparator());
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        
        // actionPerformed selects index 0 in both combos, matching the 0 passed here.
        aCapitalize = ComponentFactory.createCombo(Constants.OPTIONS_CAP_FILE, 0, "Change filename capitalisation", 0, 0);
        optionsPanel.add(ComponentFactory.createOnePanel(aCapitalize));
        optionsPanel.add(Box.createRigidArea(new Dimension(0, 3)));
        
        aExtension = ComponentFactory.createCombo(Constants.OPTIONS_CAP_EXT, 0,"Change file extension capitalisation", 0, 0);
        optionsPanel.add(ComponentFactory.createOnePanel(aExtension));

        // Passing this panel as the listener is what routes a click on the reset button to
        // actionPerformed.
        buttonPanel.add(ComponentFactory.createButton("Reset &Options", "Reset and clear all options", this, 0, 0));

        add(optionsPanel,BorderLayout.NORTH);
        add(buttonPanel,BorderLayout.SOUTH);
        // A Short.MAX_VALUE height lets the panel be stretched vertically. The widths give the
        // split pane a 150-pixel minimum and a 250-pixel preferred width.
        this.setMinimumSize(new Dimension(150, Short.MAX_VALUE));
        this.setPreferredSize(new Dimension(250, Short.MAX_VALUE));

    }
	
	/**
	 * Resets every control to its construction value. The event is not examined, because the reset
	 * button is the only component shown registering this listener. Selecting aNumber0 clears the
	 * other numbering radios through their group.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		aUseTitle.setSelected(false);
		aUseText.setSelected(false);
		aInsertAlbum.setSelected(false);
		aInsertArtist.setSelected(false);		
		aRemoveIllegal.setSelected(true);
		aRemoveLeading.setSelected(false);
		aRemoveTrailing.setSelected(false);
		aRemoveText.setSelected(false);
		aReplaceText.setSelected(false);
		aInsertText.setSelected(false);
		aAppendText.setSelected(false);
		aNumber0.setSelected(true);
		aUseTextInput.setText("");
		aInsertAlbumText.setText(" - ");
		aInsertArtistText.setText(" - ");
		aRemoveTextInput.setText("");
		aReplaceTextInput.setText("");
		aInsertTextInput.setText("");
		aAppendTextInput.setText("");
		aStartNumber2.setText("1");
		aStartNumber4.setText("1");
		aNumberSizeText.setText("2");
		aNumberSeparator.setText(" ");
		aExtension.setSelectedIndex(0);
		aCapitalize.setSelectedIndex(0);
	}
	
	/**
	 * Builds a fresh FileRenamer on each call, so later edits to the form do not touch a renamer
	 * already returned. Fields whose checkbox is off are never assigned and keep FileRenamer's own
	 * defaults. On/off options that carry no text are signalled with the string "YES".
	 */
	public FileRenamer getRenamer() {
		FileRenamer tRenamer = new FileRenamer();
		if (aUseTitle.isSelected())
			tRenamer.aUseTitle = "YES";
		if (aUseText.isSelected())
			tRenamer.aUseText = aUseTextInput.getText();
		if (aRemoveIllegal.isSelected())
			tRenamer.aRemoveIllegal = "YES";
		if (aRemoveLeading.isSelected())
			tRenamer.aRemoveLeading = "YES";
		if (aRemoveTrailing.isSelected())
			tRenamer.aRemoveTrailing = "YES";
		if (aRemoveText.isSelected())
			tRenamer.aRemoveText = aRemoveTextInput.getText();
		if (aReplaceText.isSelected())
			tRenamer.aReplaceText = aReplaceTextInput.getText();
		if (aInsertAlbum.isSelected())
			tRenamer.aUseAlbum = aInsertAlbumText.getText();
		if (aInsertArtist.isSelected())
			tRenamer.aUseArtist = aInsertArtistText.getText();
		if (aInsertText.isSelected())
			tRenamer.aInsertText = aInsertTextInput.getText();
		if (aAppendText.isSelected())
			tRenamer.aAppendText = aAppendTextInput.getText();
		// The else-if chain turns the selected radio into a code. With aNumber0 selected, no
		// branch runs and aNumber keeps its default. For example, Append Number with "5" in its
		// field gives aNumber 4 and aStartNumber "5", and aStartNumber2's text is ignored.
		if (aNumber1.isSelected())
			tRenamer.aNumber = 1;
		else if(aNumber2.isSelected()) {
			tRenamer.aNumber = 2;
			tRenamer.aStartNumber = aStartNumber2.getText();
		}
		else if(aNumber3.isSelected())
			tRenamer.aNumber = 3;
		else if(aNumber4.isSelected()) {
			tRenamer.aNumber = 4;
			tRenamer.aStartNumber = aStartNumber4.getText();
		}
		// These four values are copied whatever numbering mode is chosen, mode 0 included.
		tRenamer.aNumberSize = aNumberSizeText.getText();
		tRenamer.aNumberSeparator = aNumberSeparator.getText();
		tRenamer.aExtension = aExtension.getSelectedIndex();
		tRenamer.aCapitalize = aCapitalize.getSelectedIndex();
		return tRenamer;
	}
}
