package com.soltavik.dronten.jtagger.model;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.audio.AudioTrackComparator;
import com.soltavik.dronten.jtagger.gui.dlg.ProgressDialog;
import com.soltavik.dronten.jtagger.renamer.AlbumRenamer;
import com.soltavik.dronten.jtagger.thread.AudioThread;
import com.soltavik.dronten.jtagger.thread.BaseThread;
import com.soltavik.dronten.jtagger.thread.BatchWorkThread;
import com.soltavik.dronten.jtagger.util.Log;
import com.soltavik.dronten.jtagger.util.Progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class AlbumModel extends AbstractTableModel implements ActionListener {
	
	/** Serial Version ID */
	private static final long serialVersionUID = 1L;
	/** The mouse handler */
	public MouseHandler aMouseHandler = new MouseHandler();
	
	/** One of the album table buttons was pressed */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == JTagger.get().getMainWindow().getAlbumPane()
				.getAlbumTable().aTestRenameButton) {
			try {
				AlbumRenamer aRenamer = JTagger.get().getMainWindow()
						.getAlbumPane().getAlbumOptionsPanel().getRenamer();
				// Start the test
				JTagger.get().getMainWindow().getTrackPane().getTrackTable()
						.getTrackModel().startTest();
				// Test renaming for each track
				Iterator<AudioTrack> aTrackIt = JTagger.get().getMainWindow()
						.getTrackPane().getTrackTable().getTrackModel()
						.getTestAudioTracks().iterator();
				while (aTrackIt.hasNext()) {
					AudioTrack aTrack = aTrackIt.next();
					if (aTrack.isSelected()) {
						aRenamer.rename(aTrack);
					}
				}
				JTagger.get().setMessage("Test run complete", false);
				JTagger.get().reloadAllTables();
			} catch (Exception e) {
				Log.get().addTime(1, e.getMessage());
				JTagger.get().setMessage(e.getMessage(), true);
				JTagger.get().reloadAllTables();
			}
		} else if (event.getSource() == JTagger.get().getMainWindow()
				.getAlbumPane().getAlbumTable().aUndoTestButton) {
			// Undo the test run
			JTagger.get().setMessage("Test run undone", false);
			JTagger.get().getMainWindow().getTrackPane().getTrackTable()
					.getTrackModel().clearTest();
			JTagger.get().reloadAllTables();
		} else if (event.getSource() == JTagger.get().getMainWindow()
				.getAlbumPane().getAlbumTable().aUpdateTagsButton) {
			try {
				// Refuse to start while audio is playing
				AudioThread.get().throwIfPlaying();
				// Create a progress dialog and worker thread
				ProgressDialog aDialog = new ProgressDialog(JTagger.get(),
						"Updating Tags", "Cancel", true);
				BaseThread aThread = new BatchWorkThread(Log.get(), Progress
						.get(), JTagger.get().getMainWindow().getAlbumPane()
						.getAlbumOptionsPanel().getRenamer());
				// Show the dialog, and perfom the work
				aDialog.centerOnApplication();
				aDialog.show(aThread);
				aThread.join();
				// Done
				JTagger.get().reloadAllTables();
			} catch (Exception e) {
				Log.get().addTime(1, e.getMessage());
				JTagger.get().setMessage(e.getMessage(), true);
				JTagger.get().reloadAllTables();
			}
		} else {
			assert (false);
		}
	}
	
	/**
	 * Method name: getColumnClass
	 * Description: Returns the Class of each column
	 * 
	 * @param aColumn
	 *            The column of the cell
	 * @return Returns the class
	 */
	public Class<?> getColumnClass(int aColumn) {
		switch (aColumn) {
			case 0:
				return Boolean.class;
			case 1:
				return Integer.class;
			case 2:
			case 3:
			case 4:
			case 5:
				return String.class;
			default:
				return String.class;
		}
	}
	
	/**
	 * Method name: getColumnCount
	 * Description: Returns the amount of columns
	 * 
	 * @return Returns the number of columns
	 */
	public int getColumnCount() {
		return 6;
	}
	
	/**
	 * Method name: getColumnName
	 * Description: Returns the name of each column
	 * 
	 * @param aColumn
	 *            The column of the cell
	 * @return Returns name of the column
	 */
	public String getColumnName(int aColumn) {
		switch (aColumn) {
			case 0:
				return "Select";
			case 1:
				return "Track";
			case 2:
				return "Title";
			case 3:
				return "Artist";
			case 4:
				return "Album";
			case 5:
				return "Genre";
			default:
				assert (false);
		}
		return "";
	}
	
	/**
	 * Method name: getRowCount
	 * Description: Returns the amount of rows
	 * 
	 * @return Returns the number of rows
	 */
	public int getRowCount() {
		return JTagger.get().getMainWindow().getTrackPane().getTrackTable()
				.getTrackModel().getRowCount();
	}
	
	/**
	 * Method name: getValueAt
	 * Description: Returns the value of a cell
	 * 
	 * @param aRow
	 *            The row of the cell
	 * @param aColumn
	 *            The column of the cell
	 * @return Returns the value of the cell
	 */
	public Object getValueAt(int aRow, int aColumn) {
		AudioTrack aTrack = JTagger.get().getMainWindow().getTrackPane()
				.getTrackTable().getTrackModel().getTrack(aRow);
		AudioTrack aTestTrack = JTagger.get().getMainWindow().getTrackPane()
				.getTrackTable().getTrackModel().getTestTrack(aRow);
		try {
			if (aTrack == null) {
				return "!";
			} else if (aColumn == 0) {
				return aTrack.isSelected();
			} else if (aColumn == 1) {
				if (aTestTrack != null) {
					return aTestTrack.aTrack;
				} else {
					return aTrack.aTrack;
				}
			} else if (aColumn == 2) {
				if (aTestTrack != null) {
					return aTestTrack.aTitle;
				} else {
					return aTrack.aTitle;
				}
			} else if (aColumn == 3) {
				if (aTestTrack != null) {
					return aTestTrack.aArtist;
				} else {
					return aTrack.aArtist;
				}
			} else if (aColumn == 4) {
				if (aTestTrack != null) {
					return aTestTrack.aAlbum;
				} else {
					return aTrack.aAlbum;
				}
			} else if (aColumn == 5) {
				if (aTestTrack != null) {
					if (aTestTrack.aGenre2.length() > 0) {
						return aTestTrack.aGenre2;
					} else {
						return aTestTrack.aGenre;
					}
				}
				if (aTrack.aGenre2.length() > 0) {
					return aTrack.aGenre2;
				} else {
					return aTrack.aGenre;
				}
			}
		} catch (Exception e) {
			return "!";
		}
		return "!";
	}
	
	/**
	 * Method name: isCellEditable
	 * Description: Returns whether the cell is editable or not
	 * 
	 * @param aRow
	 *            The row of the cell
	 * @param aColumn
	 *            The column of the cell
	 * @return Returns whether the cell is editable or not
	 */
	public boolean isCellEditable(int aRow, int aColumn) {
		switch (aColumn) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				return true;
			case 5:
				return false;
			default:
				return false;
		}
	}
	
	/**
	 * Method name: setValueAt
	 * Description: Sets the value of a cell
	 * 
	 * @param aValue
	 *            The value to set the cell to
	 * @param aRow
	 *            The row of the cell
	 * @param aColumn
	 *            The column of the cell
	 */
	public void setValueAt(Object aValue, int aRow, int aColumn) {
		AudioTrack aTrack = JTagger.get().getMainWindow().getTrackPane()
				.getTrackTable().getTrackModel().getTrack(aRow);
		boolean aWrite = true;
		try {
			if (aTrack != null) {
				if (aColumn == 0) {
					aWrite = false;
					aTrack.setSelected(((Boolean) aValue).booleanValue());
				} else if (aColumn == 1) {
					Log
							.get()
							.addTime(
									2,
									String
											.format(
													"Changing track for file '%s' from '%s' to '%s'",
													aTrack.aFileName,
													aTrack.aTrack, aValue
															.toString()));
					aTrack.aTrack = aValue.toString();
				} else if (aColumn == 2) {
					Log.get().addTime(
							2,
							String.format(
									"Changing title for file '%s' from '%s' to '%s'",
									aTrack.aFileName, aTrack.aTitle,
									aValue));
					aTrack.aTitle = (String) aValue;
				} else if (aColumn == 3) {
					Log
							.get()
							.addTime(
									2,
									String
											.format(
													"Changing artist for file '%s' from '%s' to '%s'",
													aTrack.aFileName,
													aTrack.aArtist,
													aValue));
					aTrack.aArtist = (String) aValue;
				} else if (aColumn == 4) {
					Log
							.get()
							.addTime(
									2,
									String
											.format(
													"Changing album for file '%s' from '%s' to '%s'",
													aTrack.aFileName,
													aTrack.aAlbum,
													aValue));
					aTrack.aAlbum = (String) aValue;
				} else if (aColumn == 5) {
					Log
							.get()
							.addTime(
									2,
									String
											.format(
													"Changing genre for file '%s' from '%s' to '%s'",
													aTrack.aFileName,
													aTrack.aGenre,
													aValue));
					aTrack.aGenre = (String) aValue;
				}
				if (aWrite) {
					// Write to the file
					aTrack.write(aTrack.aType);
					JTagger.get().setMessage("Changes written to file", false);
					JTagger.get().reloadAllTables();
				}
			}
		} catch (Exception e) {
			Log.get().addTime(1, e.getMessage());
			JTagger.get().setMessage(e.getMessage(), true);
			JTagger.get().reloadAllTables();
		}
	}
	
	private class MouseHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			TableColumnModel columnModel = ((JTableHeader) e.getSource())
					.getColumnModel();
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			int column = viewColumn == -1 ? -1 : columnModel.getColumn(viewColumn).getModelIndex();
			if (column != -1) {
				// Which column was clicked
				switch (column) {
					case 0:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_SELECTED;
						break;
					case 1:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_TRACK;
						break;
					case 2:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_TITLE;
						break;
					case 3:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_ARTIST;
						break;
					case 4:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_ALBUM;
						break;
					case 5:
						JTagger
								.get()
								.getMainWindow()
								.getTrackPane()
								.getTrackTable()
								.getTrackModel()
								.getComparator().aSortType = AudioTrackComparator.SORT.COMPARE_GENRE;
						break;
				}
				// Sort
				if (e.isControlDown()) {
					JTagger.get().getMainWindow().getTrackPane()
							.getTrackTable().getTrackModel().setSortAscending(
									false);
					JTagger.get().getMainWindow().getTrackPane()
							.getTrackTable().getTrackModel().sort();
				} else {
					JTagger.get().getMainWindow().getTrackPane()
							.getTrackTable().getTrackModel().setSortAscending(
									true);
					JTagger.get().getMainWindow().getTrackPane()
							.getTrackTable().getTrackModel().sort();
				}
			}
		}
	}
}
