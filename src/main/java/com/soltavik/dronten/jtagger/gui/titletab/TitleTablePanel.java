/*
 * Shows the title table above a row of three buttons. The table's TitleModel is created here and
 * is reused as the header's mouse handler and as the buttons' target, so sorting and the test,
 * undo and update actions live in the model. Selection runs both ways: a user's row choice is
 * forwarded to the program's selectRow, and selectRow here lets other code set this table's row.
 * updateButtons enables or disables the buttons together from the track table's audio track count.
 */
package com.soltavik.dronten.jtagger.gui.titletab;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.model.TitleModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The title table with the test, undo and update buttons, which all send their actions to the
 * TitleModel.
 */
public class TitleTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Public so other classes, and the tests, can reach the buttons directly.
	 */
	public JButton aTestRenameButton = null;
	public JButton aUndoTestButton = null;
	public JButton aUpdateButton = null;

	private JTable aTable = null;
	private JPanel aButtonPanel = null;

	public TitleTablePanel() {
		super();
		setLayout(new BorderLayout());
		aTable = new JTable(new TitleModel());
		JScrollPane tScroll = new JScrollPane();
		JPanel tBottom = new JPanel();
		setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
		tBottom.setLayout(new BoxLayout(tBottom, BoxLayout.Y_AXIS));
		// Caps the first two columns at 100 pixels, so the remaining columns take the rest of the
		// width.
		aTable.getColumnModel().getColumn(0).setMaxWidth(100);
		aTable.getColumnModel().getColumn(1).setMaxWidth(100);
		aTable.setShowGrid(false);
		aTable.getTableHeader().setToolTipText("<html>Click table header to sort rows<br>ctrl-click to reverse sort order</html>");
		// With single selection, getMinSelectionIndex in the listener below is the one selected
		// row.
		aTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The model's handler receives header clicks, which the header tooltip describes as sort
		// and ctrl-click reverse.
		aTable.getTableHeader().addMouseListener(getTitleModel().aMouseHandler);
		aTable.setToolTipText("Double click to edit title or track number");
		tScroll.getViewport().setView(aTable);

		tBottom.add(Box.createRigidArea(new Dimension(0, 3)));
		aButtonPanel = ComponentFactory.createPanelWithTwoColumns(1, 3);
		aTestRenameButton = ComponentFactory.createButton("&Test Update Titles", "", getTitleModel());
		aButtonPanel.add(aTestRenameButton);
		aUndoTestButton = ComponentFactory.createButton("&Undo Test", "", getTitleModel());
		aButtonPanel.add(aUndoTestButton);
		aUpdateButton = ComponentFactory.createButton("Update Titles", "", getTitleModel());
		aButtonPanel.add(aUpdateButton);
		tBottom.add(aButtonPanel);

		add(tScroll, BorderLayout.CENTER);
		add(tBottom, BorderLayout.SOUTH);

		aTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent aEvent) {
				ListSelectionModel tSelection = (ListSelectionModel) aEvent.getSource();
				// Skipping adjusting events and empty selections means selectRow runs once per
				// settled choice and never receives -1.
				if (!aEvent.getValueIsAdjusting() && !tSelection.isSelectionEmpty())
					JTagger.get().selectRow(tSelection.getMinSelectionIndex());
			}
		});
	}

	public TitleModel getTitleModel() {
		return (TitleModel) aTable.getModel();
	}

	/** A negative row is ignored */
	public void selectRow(int aRow) {
		if (aRow >= 0)
			aTable.getSelectionModel().setSelectionInterval(aRow, aRow);
	}

	/** The buttons are enabled only while the track table holds audio tracks */
	public void updateButtons() {
		boolean tEnabled = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getAudioTracks().size() > 0;
		// Every component in the button panel is toggled, so anything added to it follows the same
		// rule.
		for (Component lComp : aButtonPanel.getComponents()) {
			lComp.setEnabled(tEnabled);
		}
	}
}
