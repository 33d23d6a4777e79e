/*
 * Lists tracks from a TrackModel in a single-selection table with a Delete button. Selecting a row
 * gives that row's AudioTrack to the TrackOptionsPanel received at construction and reports the
 * row to JTagger; emptying the selection gives it null, which clears the form. Delete asks for
 * confirmation, deletes the file through the track, removes it from the model and selects a nearby
 * row. selectRow lets other code move the selection, and that move runs the same listener.
 */
package com.soltavik.dronten.jtagger.gui.tracktab;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.model.TrackModel;
import com.soltavik.dronten.jtagger.thread.AudioThread;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TrackTablePanel extends JPanel implements ActionListener {

    private static final long serialVersionUID = 1L;

    private JButton aDeleteButton = null;
    private JTable aTable = null;
    private TrackOptionsPanel aTrackOptionsPanel = null;

   public TrackTablePanel(TrackOptionsPanel options) {        
        setLayout(new BorderLayout());
        aTrackOptionsPanel = options;
        
        aTable = new JTable(new TrackModel());        
        JScrollPane tableScroll  = new JScrollPane();
        JPanel bottom = new JPanel();           
        
        bottom.setLayout(new BoxLayout(bottom,BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
        // Columns 0 and 2 are kept narrow, between 50 and 100 pixels, while column 1 takes most of
        // the width, from 100 to 1000.
        aTable.getColumnModel().getColumn(0).setMinWidth(50);
        aTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        aTable.getColumnModel().getColumn(0).setMaxWidth(100);
        aTable.getColumnModel().getColumn(1).setMinWidth(100);
        aTable.getColumnModel().getColumn(1).setPreferredWidth(500);
        aTable.getColumnModel().getColumn(1).setMaxWidth(1000);
        aTable.getColumnModel().getColumn(2).setMinWidth(50);
        aTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        aTable.getColumnModel().getColumn(2).setMaxWidth(100);
        aTable.getTableHeader().setToolTipText(
                "<html>Click table header to sort rows<br>ctrl-click to reverse sort order</html>");
        aTable.setToolTipText("Double click to edit filename or track number");
        aTable.setShowGrid(false);
        // With single selection, getMinSelectionIndex is the one selected row everywhere in this
        // class.
        aTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                
        // Assign Listeners        
        // Clicks on the table header are handled by the track model
        aTable.getTableHeader().addMouseListener(getTrackModel().getMouseHandler());
        
        // Vertical space between table and buttons
        bottom.add(Box.createRigidArea(new Dimension(0,1)));

        // Create a jPanel with two columns in it
        // Containing the buttons for: Delete
        JPanel tempBottom = ComponentFactory.createPanelWithTwoColumns(1,2);

        // Delete button (in temp panel)
        aDeleteButton = ComponentFactory.createButton("Delete", "", this);
        // Enabled only by the selection listener when a row is selected.
        aDeleteButton.setEnabled(false);
        tempBottom.add(aDeleteButton);

        // Add a valuelistener to the table so we will ignore events that are
        // adjusted
        // this making sure that it won't fire up multiple events when the row
        // is only selected once.
        aTable.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    // The Delete button is disabled first and enabled again only once a row is
                    // found selected, so an empty selection leaves it off.
                    public void valueChanged(ListSelectionEvent listSelectionEvent) {
                        // Ignore extra messages.
                        if (listSelectionEvent.getValueIsAdjusting())
                            return;

                        aDeleteButton.setEnabled(false);

                        ListSelectionModel lsm = (ListSelectionModel) listSelectionEvent.getSource();
                        if (!lsm.isSelectionEmpty()) {
                            // Get index of selected row
                            int selectedRow = lsm.getMinSelectionIndex();
                            // Retrieve the track.
                            AudioTrack soundtrack = getTrackModel().getTrack(selectedRow);

                            // If the model returns no track, the form keeps the track it showed
                            // before, yet Delete is still enabled for the row.
                            if (soundtrack != null) {
                                // Set the track information
                                aTrackOptionsPanel.setTrack(soundtrack);
                            }
                            aDeleteButton.setEnabled(true);
                            JTagger.get().selectRow(selectedRow);
                        } else {
                            // Passing null clears the form and disables its buttons.
                            aTrackOptionsPanel.setTrack(null);
                        }
                    }
                });

        bottom.add(tempBottom);
        
        tableScroll.getViewport().setView(aTable);        

        add(tableScroll, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }

    /**
     * Deletion refuses to run while audio is playing: throwIfPlaying throws before the dialog
     * opens, and the catch shows the message.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if (e.getSource() == aDeleteButton) {
                ListSelectionModel lsm = aTable.getSelectionModel();
                if (!lsm.isSelectionEmpty()) {
                    int selectedRow = lsm.getMinSelectionIndex();
                    AudioThread.get().throwIfPlaying();
                    Object[] yesno = { "Delete", "No" };
                    // Only choosing "Delete" (index 0) deletes; "No" or closing the dialog skips
                    // it, but the same row is still passed to JTagger.
                    if (JOptionPane.showOptionDialog(null,
                            "Are you sure about deleting this file?",
                            "Warning",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE,
                            null,
                            yesno,
                            yesno[1]) == 0) {
                        // The file is deleted through the track first, then the entry is removed
                        // from the model's list, and the table is told to redraw.
                        getTrackModel().getTrack(selectedRow).delete();
                        getTrackModel().getAudioTracks().remove(selectedRow);
                        getTrackModel().fireTableDataChanged();
                        // After the last row is removed its index equals the new row count, so the
                        // row above is chosen: with 3 rows, deleting row 2 leaves 2 rows and
                        // selects row 1; deleting the only row gives -1.
                        if (selectedRow == aTable.getModel().getRowCount()) {
                            selectedRow--;
                        }
                    }
                    JTagger.get().selectRow(selectedRow);

                } else {
                    // Delete is enabled only while a row is selected, so this branch is not
                    // expected; the assert acts only when assertions are enabled.
                    assert (false);
                }
            }
        } catch (Exception ee) {
            JTagger.get().setMessage(ee.getMessage(), true);
        }

    }

    public TrackModel getTrackModel() {
        // The cast holds because the constructor builds the table with a TrackModel.
        return (TrackModel)aTable.getModel();
    }

    /**
     * Negative rows such as -1 are ignored; a valid row fires the selection listener, which
     * updates the form and the Delete button.
     */
    public void selectRow(int row) {
        // Make sure that row is valid.
        if (row >= 0) {
            aTable.getSelectionModel().setSelectionInterval(row, row);
        }
    }
}
