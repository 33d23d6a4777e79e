package com.soltavik.dronten.jtagger.gui.dlg;

import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.util.Pref;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The setup: which tags a write makes, whether pictures are written and the text encoding. OK
 * stores the choice, Cancel leaves it.
 */
public class SetupDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/** The preferences that AudioTrack reads, each on when not empty, with its defaults */
	private static final String[] PREF_KEYS = { "id3v1", "id3v2", "pic", "unicode" };
	private static final String[] PREF_DEFAULTS = { "YES", "YES", "YES", "" };
	private static final String[] PREF_TEXTS = { "Write ID3v 1.1 tag", "Write ID3v 2.3 tag",
		"Write pictures (ID3v 2.3 tag)", "Write text as Unicode" };

	private JCheckBox[] aChecks = new JCheckBox[PREF_KEYS.length];
	private JButton aOkButton;

	public SetupDialog(Frame aOwner) {
		super(aOwner, "Setup", true);
		JPanel tChecks = new JPanel(new GridLayout(PREF_KEYS.length, 1));
		tChecks.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		for (int i = 0; i < PREF_KEYS.length; i++) {
			aChecks[i] = ComponentFactory.createCheck(Pref.getPref(PREF_KEYS[i], PREF_DEFAULTS[i]).length() > 0, PREF_TEXTS[i], "");
			tChecks.add(aChecks[i]);
		}
		JPanel tButtons = ComponentFactory.createPanelWithTwoColumns(1, 2);
		tButtons.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		aOkButton = ComponentFactory.createButton("OK", "", this);
		tButtons.add(aOkButton);
		tButtons.add(ComponentFactory.createButton("Cancel", "", this));
		getContentPane().add(tChecks, BorderLayout.CENTER);
		getContentPane().add(tButtons, BorderLayout.SOUTH);
		pack();
	}

	/** OK stores the check boxes, Cancel nothing */
	public void actionPerformed(ActionEvent aEvent) {
		if (aEvent.getSource() == aOkButton) {
			for (int i = 0; i < PREF_KEYS.length; i++) {
				Pref.setPref(PREF_KEYS[i], aChecks[i].isSelected() ? "YES" : "");
			}
		}
		dispose();
	}
}
