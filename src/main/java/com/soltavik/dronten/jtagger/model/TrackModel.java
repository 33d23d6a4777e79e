/*
 * Holds the loaded audio tracks for the track table together with a second list of cloned test
 * copies, and keeps the two lists row-aligned. startTest fills the test list, clearTest empties
 * it, and the title table reads both lists by row index. Moving rows and sorting reorder the test
 * copies so they stay with their tracks. Header clicks pick a comparator sort type and direction
 * and then call sort, which reloads every table through the JTagger singleton. Cell edits write
 * the track number into the file's tag or rename the file itself.
 */
package com.soltavik.dronten.jtagger.model;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.audio.AudioTrackComparator;
import com.soltavik.dronten.jtagger.util.Log;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class TrackModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Maps header columns to sort types: column 0 sorts by track, column 1 by file, and any other
	 * column by time.
	 */
	private class MouseHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent aEvent) {
			TableColumnModel columnModel = ((JTableHeader)aEvent.getSource()).getColumnModel();
	        int index = columnModel.getColumnIndexAtX(aEvent.getX());
	        int column = index == -1 ? -1 : columnModel.getColumn(index).getModelIndex();

	        if (column != -1) {
	        	if (column == 0) {
					aComparator.aSortType = AudioTrackComparator.SORT.COMPARE_TRACK;
				}
				else if (column == 1) {
					aComparator.aSortType = AudioTrackComparator.SORT.COMPARE_FILE;
				}
				else {
					aComparator.aSortType = AudioTrackComparator.SORT.COMPARE_TIME;
				}
	            // Ctrl-click sorts descending and a plain click sorts ascending.
	            if (aEvent.isControlDown()) {
	    			aSortAscending = false;
	    			sort();
	            } else {
	            	aSortAscending = true;
	    			sort();
	            }
	        }
		}
	}
	
	private MouseHandler aMouseHandler;
	private AudioTrackComparator aComparator = new AudioTrackComparator();
	/**
	 * Read by sort. Header clicks and setSortAscending update it.
	 */
	private boolean aSortAscending = true;
	
	//Data
	private ArrayList<AudioTrack> aAudioFiles = new ArrayList<AudioTrack>();
	/**
	 * Test copies are parallel to aAudioFiles by index, and the list is empty while no test run
	 * exists.
	 */
	private ArrayList<AudioTrack> aTestAudioFiles = new ArrayList<AudioTrack>();

	/**
	 * Default constructor
	 */
	public TrackModel() {
		aMouseHandler = new MouseHandler();
	}

	public void add(AudioTrack aAudioTrack) {
		aAudioFiles.add(aAudioTrack);
	}
	
	public void clear() {
		aAudioFiles.clear();
	}
	
	public void clearTest() {
		aTestAudioFiles.clear();
	}
	
	public ArrayList<AudioTrack> getAudioTracks() {
		return aAudioFiles;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int aColumn) {
		switch (aColumn) {
			case 0: return Integer.class;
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
		if (aColumn == 0) {
			return "Track";
		}
		else if (aColumn == 1) {
			return "File";
		}
		else {
			return "Time";
		}
	}
	
	public AudioTrackComparator getComparator() {
		return aComparator;
	}
	
	public MouseHandler getMouseHandler() {
		return aMouseHandler;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return aAudioFiles.size();
	}

	public ArrayList<AudioTrack> getTestAudioTracks() {
		return aTestAudioFiles;
	}
	
	public AudioTrack getTestTrack(int aIndex) {
		// Returns null past the end of the test list, which callers treat as having no test value.
		if (aTestAudioFiles != null && aIndex < aTestAudioFiles.size()) {
			return aTestAudioFiles.get(aIndex);
		}
		return null;
	}	
	
	public AudioTrack getTrack(int aIndex) {
		if (aAudioFiles != null && aIndex < aAudioFiles.size()) {
			return aAudioFiles.get(aIndex);
		}
		else {
			return null;
		}
	}	
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int aRowIndex, int aColumnIndex) {
		AudioTrack lAudioTrack = getTrack(aRowIndex);
		// Looks up the test copy through the JTagger singleton rather than through this instance
		// directly.
		AudioTrack lTestTrack = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel().getTestTrack(aRowIndex);
		
		try {
			if (lAudioTrack == null) {
				return "";
			}
			else if (aColumnIndex == 0) {
				// Shows the test copy's track number when one exists. File and time always come
				// from the real track.
				if (lTestTrack != null) {
					return lTestTrack.aTrack;
				}		
				else {
					return lAudioTrack.aTrack;
				}
			}
			else if (aColumnIndex == 1) {
				return lAudioTrack.aFileName;
			}
			else {
				return lAudioTrack.aTime;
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
		// Track and File are editable. Time is read-only.
		switch (aColumnIndex) {
		case 0: return true;
		case 1: return true;
		default: return false;
		}
	}
	
	public boolean isSortAscending() {
		return aSortAscending;
	}
	
	public void setSortAscending(boolean aSortAscending) {
		this.aSortAscending = aSortAscending;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int aRowIndex, int aColumnIndex) {
		AudioTrack lAudioTrack = getTrack(aRowIndex);
		
		try {
			// An edit on a missing row changes nothing but still shows the success message.
			if (lAudioTrack != null) {
				if (aColumnIndex == 0) {
					Log.get().addTime(2, String.format("Changing track for file '%s' from '%s' to '%s'", lAudioTrack.aFileName, lAudioTrack.aTrack, aValue.toString()));
					lAudioTrack.aTrack = aValue.toString();
					// Saves the new track number into the file's tag right away.
					lAudioTrack.write(lAudioTrack.aType);
				}
				else if (aColumnIndex == 1) {
					Log.get().addTime(2, String.format("Changing filename for %s to %s", lAudioTrack.aFileName, aValue));
					// Renames the file on disk to the edited name.
					lAudioTrack.rename((String) aValue);
				}
			}
			JTagger.get().setMessage("Changes written to file", false);
			JTagger.get().reloadAllTables();	
		}
		catch (Exception e) {
			JTagger.get().setMessage(e.getMessage(), true);
			JTagger.get().reloadAllTables();	
		}
	}
	
	public void moveDown(int aRow) {
		// The last row cannot move down. With 3 rows, moveDown(1) swaps rows 1 and 2, while
		// moveDown(2) does nothing.
		if (aRow < aAudioFiles.size() - 1) {
			AudioTrack lTrack = aAudioFiles.get(aRow + 1);
			aAudioFiles.set(aRow + 1, aAudioFiles.get(aRow));
			aAudioFiles.set(aRow, lTrack);
			// The test list is swapped only when both rows exist in it.
			if (aRow < aTestAudioFiles.size() - 1) {
				Collections.swap(aTestAudioFiles, aRow, aRow + 1);
			}

			JTagger.get().selectRow(aRow + 1);
		}
	}
	
	public void moveUp(int aRow) {
		// Row 0 cannot move up.
		if (aRow > 0) {
			AudioTrack lTrack = aAudioFiles.get(aRow - 1);
			aAudioFiles.set(aRow - 1, aAudioFiles.get(aRow));
			aAudioFiles.set(aRow, lTrack);
			if (aRow < aTestAudioFiles.size()) {
				Collections.swap(aTestAudioFiles, aRow - 1, aRow);
			}

			JTagger.get().selectRow(aRow - 1);
		}
	}
	
	public void sort() {
		// Snapshot of the order before sorting, used to move the test copies along with their
		// tracks.
		ArrayList<AudioTrack> lUnsorted = new ArrayList<AudioTrack>(aAudioFiles);
		if (aSortAscending) {
			Collections.sort(aAudioFiles, aComparator);
		}
		else {		
			Collections.sort(aAudioFiles, aComparator);
			// Descending order is the ascending sort reversed, so tracks that compare equal also
			// end up in reverse order.
			Collections.reverse(aAudioFiles);
		}
		// The test tracks follow their tracks to the new rows
		if (aTestAudioFiles.size() == lUnsorted.size()) {
			ArrayList<AudioTrack> lTest = new ArrayList<AudioTrack>(aTestAudioFiles);
			for (int i = 0; i < aAudioFiles.size(); i++) {
				aTestAudioFiles.set(i, lTest.get(lUnsorted.indexOf(aAudioFiles.get(i))));
			}
		}
		JTagger.get().reloadAllTables();
	}
	
	public void startTest() {
		clearTest();
		// A track whose clone fails gets no copy. The lists then differ in length, so later test
		// rows shift and sort stops remapping.
		for (AudioTrack lAudioTrack : aAudioFiles) {
			try {
				aTestAudioFiles.add((AudioTrack) lAudioTrack.clone());
			}
			catch (CloneNotSupportedException e) {
			}
		}
	}	
}
