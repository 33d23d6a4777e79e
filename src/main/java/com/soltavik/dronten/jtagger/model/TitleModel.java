/*
 * Serves as the Swing table model for the title table, which shows a Select checkbox, a track
 * number and a title for each row of the track table's TrackModel. Every read and write goes
 * through the JTagger singleton to that TrackModel, so both tables share the same rows and row
 * order. When a test run exists, the Track and Title cells show the renamed test copy instead of
 * the real track. As the action listener for three buttons, it starts a test rename on copies,
 * undoes it, or runs the real batch update. Its header mouse handler sorts the shared TrackModel.
 */
package com.soltavik.dronten.jtagger.model;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.audio.AudioTrackComparator;
import com.soltavik.dronten.jtagger.gui.dlg.ProgressDialog;
import com.soltavik.dronten.jtagger.renamer.TitleRenamer;
import com.soltavik.dronten.jtagger.thread.AudioThread;
import com.soltavik.dronten.jtagger.thread.BaseThread;
import com.soltavik.dronten.jtagger.thread.BatchWorkThread;
import com.soltavik.dronten.jtagger.util.Log;
import com.soltavik.dronten.jtagger.util.Progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class TitleModel extends AbstractTableModel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Turns a header click into a sort of the shared TrackModel by setting its comparator's sort
	 * type for the clicked column.
	 */
	private class MouseHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent aEvent) {
			TableColumnModel columnModel = ((JTableHeader)aEvent.getSource()).getColumnModel();
	        int index = columnModel.getColumnIndexAtX(aEvent.getX());
	        // Converts the view column to the model column so that the sort still matches when
	        // columns are dragged. A click beyond the last column gives -1 and is ignored.
	        int column = index == -1 ? -1 : columnModel.getColumn(index).getModelIndex();

	        if (column != -1) {
	        	switch (column) {
				case 0: JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getComparator()
								.aSortType = AudioTrackComparator.SORT.COMPARE_SELECTED;
	        					break;
				case 1: JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getComparator()
								.aSortType = AudioTrackComparator.SORT.COMPARE_TRACK;
	        					break;
				case 2: JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getComparator()
								.aSortType = AudioTrackComparator.SORT.COMPARE_TITLE;
	        					break;			
				}
	            // Ctrl-click sorts descending and a plain click sorts ascending. Both branches
	            // re-sort immediately.
	            if (aEvent.isControlDown()) {
	            	JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().setSortAscending(false);
	    			JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().sort();
	            } else {
	            	JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().setSortAscending(true);
	    			JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().sort();
	            }
	        }
		}
	}
	
	/**
	 * Has an effect only once it is registered as a mouse listener on a JTableHeader, because
	 * mouseClicked casts the event source to that type.
	 */
	public MouseHandler aMouseHandler;


	/**
	 * Default constructor
	 */
	public TitleModel() {
		aMouseHandler = new MouseHandler();
	}

	/**
	 * Finds the button that was pressed by reference comparison against the title table's button
	 * fields.
	 */
	public void actionPerformed(ActionEvent aE) {
		if (aE.getSource() == JTagger.get().getMainWindow().getTitlePane().getTitleTable().aTestRenameButton) {
			try {
				TitleRenamer lRenamer = JTagger.get().getMainWindow().getTitlePane().getTitleOptionsPanel().getRenamer();
				// Replaces the test list with fresh clones of every track, so the renamer below
				// changes only the copies and the real tracks and files stay untouched.
				JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().startTest();
				for (AudioTrack lAudioTrack : JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getTestAudioTracks()) {
					// Unselected tracks keep their cloned values, so their rows look unchanged.
					if (lAudioTrack.isSelected()) {
						lRenamer.rename(lAudioTrack);
					}
				}
				JTagger.get().setMessage("Test run complete", false);
				JTagger.get().reloadAllTables();
			}
			catch (Exception e) {
				Log.get().addTime(1, e.getMessage());
				JTagger.get().setMessage(e.getMessage(), true);
				JTagger.get().reloadAllTables();				
			}
		}
		else if (aE.getSource() == JTagger.get().getMainWindow().getTitlePane().getTitleTable().aUndoTestButton) {
			JTagger.get().setMessage("Test run undone", false);
			// Once the test list is empty, getTestTrack returns null, so every cell falls back to
			// the real track's values.
			JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().clearTest();
			JTagger.get().reloadAllTables();
		}
		else if (aE.getSource() == JTagger.get().getMainWindow().getTitlePane().getTitleTable().aUpdateButton) {
			try {
				// If this throws, the update never starts and the catch below reports the
				// exception message.
				AudioThread.get().throwIfPlaying();
				ProgressDialog lProgress = new ProgressDialog(JTagger.get(), "Updating Tags", "Cancel", true);
				BaseThread lThread = new BatchWorkThread(Log.get(), Progress.get(), JTagger.get().getMainWindow().getTitlePane().getTitleOptionsPanel().getRenamer());
				lProgress.centerOnApplication();
				lProgress.show(lThread);
				// Waits for the batch thread to finish so that the reload shows its results.
				lThread.join();
				JTagger.get().reloadAllTables();				
			}
			catch (Exception e) {
				Log.get().addTime(1, e.getMessage());
				JTagger.get().setMessage(e.getMessage(), true);
				JTagger.get().reloadAllTables();				
			}
		}
		else {
			// An unknown source is caught only when assertions are enabled. Otherwise it is
			// silently ignored.
			assert false;
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int aColumn) {
		// Boolean makes column 0 render and edit as a checkbox. Columns 1 and 2 are Integer and
		// String.
		switch (aColumn) {
			case 0: return Boolean.class;
			case 1: return Integer.class;
			default: return String.class;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int aColumn) {
		switch (aColumn) {
			case 0: return "Select";
			case 1: return "Track";
			case 2: return "Title";
			default: assert false; return "";
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		// Uses the TrackModel's row count so both tables always have the same number of rows.
		return JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getRowCount();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int aRowIndex, int aColumnIndex) {
		AudioTrack lAudioTrack = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getTrack(aRowIndex);
		AudioTrack lTestTrack = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getTestTrack(aRowIndex);
		
		try {
			// A row with no track shows an empty string in every column.
			if (lAudioTrack == null) {
				return "";
			}
			else if (aColumnIndex == 0) {
				return lAudioTrack.isSelected();
			}
			else if (aColumnIndex == 1) {
				// A test copy at the same row index takes precedence over the real track.
				if (lTestTrack != null) {
					return lTestTrack.aTrack;
				}		
				else {
					return lAudioTrack.aTrack;
				}
			}
			else if (aColumnIndex == 2) {
				if (lTestTrack != null) {
					return lTestTrack.aTitle;
				}		
				else {
					return lAudioTrack.aTitle;
				}
			}
			else {
				return "";
			}
		}
		catch (Exception e) {
			return "";
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int aRowIndex, int aColumnIndex) {
		switch (aColumnIndex) {
		case 0: return true;
		case 1: return true;
		case 2: return true;
		default: return false;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int aRowIndex, int aColumnIndex) {
		AudioTrack lAudioTrack = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getTrack(aRowIndex);
		// True for Track and Title edits, which are written to the file right away. The Select
		// column clears it.
		boolean lFlush = true;
		
		try {
			if (lAudioTrack != null) {
				if (aColumnIndex == 0) {
					// Selection lives only in memory, so toggling it writes nothing to disk.
					lFlush = false;
					lAudioTrack.setSelected((Boolean)aValue);
				}
				else if (aColumnIndex == 1) {
					Log.get().addTime(2, String.format("Changing track for file '%s' from '%s' to '%s'", lAudioTrack.aFileName, lAudioTrack.aTrack, aValue.toString()));
					lAudioTrack.aTrack = aValue.toString();	
				}
				else if (aColumnIndex == 2) {
					Log.get().addTime(2, String.format("Changing title for file '%s' from '%s' to '%s'", lAudioTrack.aFileName, lAudioTrack.aTitle, aValue));
					// Edits go to the real track even when the cell currently shows a test copy's
					// value.
					lAudioTrack.aTitle = (String) aValue;
				}
				if (lFlush) {
					// Writes the edited track in its own format, then reloads every table so the
					// new value shows.
					lAudioTrack.write(lAudioTrack.aType);
					JTagger.get().setMessage("File(s) was renamed", false);
					JTagger.get().reloadAllTables();			
				}
			}	
		}
		catch (Exception e) {
			Log.get().addTime(1, e.getMessage());
			JTagger.get().setMessage(e.getMessage(), true);
			JTagger.get().reloadAllTables();			
		}
	}
}
