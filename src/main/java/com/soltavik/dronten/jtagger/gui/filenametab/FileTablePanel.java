/*
 * Shows the filename tab's file list in a single-selection JTable backed by a FileModel, with
 * three action buttons below it. The model handles header clicks and the button actions, because
 * it is registered as their listener. Row selections are forwarded to the application through
 * JTagger.get().selectRow. updateButtons enables the buttons only while the track table holds
 * audio tracks.
 */
package com.soltavik.dronten.jtagger.gui.filenametab;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.model.FileModel;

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

public class FileTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Public fields. Their clicks go to the FileModel that is passed as their listener in the
	 * constructor.
	 */
	public JButton aTestRenameButton = null;
	public JButton aUndoTestButton = null;
	public JButton aUpdateButton = null;
	
	private JTable aTable = null;
	private JPanel aButtonPanel = null;
	
	public FileTablePanel() {
		super();
		setLayout(new BorderLayout());
		aTable = new JTable(new FileModel());
		final JScrollPane aScroll = new JScrollPane();
		final JPanel aBottom = new JPanel();
	        setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
	        aBottom.setLayout(new BoxLayout(aBottom, BoxLayout.Y_AXIS));
	        // Column 2 gets a large preferred and maximum width so that it takes most of the
	        // space. Columns 0 and 1 stay narrow, capped at 100 pixels.
	        aTable.getColumnModel().getColumn(0).setMinWidth(60);
	        aTable.getColumnModel().getColumn(0).setPreferredWidth(60);
	        aTable.getColumnModel().getColumn(0).setMaxWidth(100);
	        aTable.getColumnModel().getColumn(1).setMinWidth(50);
	        aTable.getColumnModel().getColumn(1).setPreferredWidth(50);
	        aTable.getColumnModel().getColumn(1).setMaxWidth(100);
	        aTable.getColumnModel().getColumn(2).setMinWidth(100);
	        aTable.getColumnModel().getColumn(2).setPreferredWidth(500);
	        aTable.getColumnModel().getColumn(2).setMaxWidth(1000);
		aTable.setShowGrid(false);
		aTable.getTableHeader().setToolTipText("<html>Click table header to sort rows<br>ctrl-click to reverse sort order</html>");
		aTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// getFileModel works here because the table was built with a FileModel above. Header
		// clicks, which the tooltip describes as sorting, go to that model's aMouseHandler.
		aTable.getTableHeader().addMouseListener(getFileModel().aMouseHandler);
		aTable.setToolTipText("Double click to edit filename or track number");
		aScroll.getViewport().setView(aTable);
		
		aBottom.add(Box.createRigidArea(new Dimension(0, 3)));
		aButtonPanel = ComponentFactory.createPanelWithTwoColumns(1, 3);
		aTestRenameButton = ComponentFactory.createButton("&Test Rename Files", "", getFileModel());
		aButtonPanel.add(aTestRenameButton);
		aUndoTestButton = ComponentFactory.createButton("&Undo Test", "", getFileModel());
		aButtonPanel.add(aUndoTestButton);
		aUpdateButton = ComponentFactory.createButton("Rename Files", "", getFileModel());
		aButtonPanel.add(aUpdateButton);
		aBottom.add(aButtonPanel);
	        
		add(aScroll, BorderLayout.CENTER);
		add(aBottom, BorderLayout.SOUTH);
		
		
		aTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(final ListSelectionEvent e) {
                // Skips intermediate events while a selection change is still in progress, so
                // selectRow runs once per finished change.
                if(e.getValueIsAdjusting()) {
                    return;
                }
                final ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
                if(!lsm.isSelectionEmpty()) {
                	// Under SINGLE_SELECTION the minimum index is the only selected row. An empty
                	// selection is not forwarded.
                	int tIndex = lsm.getMinSelectionIndex();
                	JTagger.get().selectRow(tIndex);
                }
			}
		});
	}
	
	/**
	 * The cast assumes the table's model is still the FileModel set in the constructor.
	 */
	public FileModel getFileModel() {
		return (FileModel) aTable.getModel();
	}
	
	/**
	 * Negative rows are ignored. A valid row replaces the selection, and when that changes the
	 * selection, the listener above also forwards the row to JTagger.
	 */
	public void selectRow(final int aRow) {
		if (aRow>=0)
			aTable.getSelectionModel().setSelectionInterval(aRow, aRow);
	}
	/**
	 * Enables every button while at least one audio track is loaded, and disables them all when
	 * the track list is empty. The track count is looked up again for each button.
	 */
	public void updateButtons() {
		Component[] tcomps = aButtonPanel.getComponents();
		for (Component lComp: tcomps) {
    		if (JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getAudioTracks().size()>0)
    			lComp.setEnabled(true);
		    else
			lComp.setEnabled(false);
		}
	}
	

	
}
