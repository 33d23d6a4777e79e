/*
 * Drives the left folder tree and the title table's header as a user would. The first test checks
 * that opening a folder fills the track and album tables with its audio files only, and that an
 * empty folder clears them. The second checks that header sorting and row moves in the track model
 * keep test-run titles with their tracks.
 */
package com.soltavik.dronten.jtagger.gui;

import static org.junit.Assert.assertEquals;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.gui.titletab.TitleSplitPane;
import com.soltavik.dronten.jtagger.model.AlbumModel;
import com.soltavik.dronten.jtagger.model.TitleModel;
import com.soltavik.dronten.jtagger.model.TrackModel;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LeftPanelTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	@Test
	public void selectingFolderLoadsItsAudioFilesOnly() throws Exception {
		JTagger tFrame = TestSupport.start();
		File tFolder = aTemp.newFolder("album");
		File tEmpty = aTemp.newFolder("empty");
		TestSupport.mp3(tFolder, "b.mp3", "Bee", "2");
		TestSupport.mp3(tFolder, "a.MP3", "Ay", "1");
		// The text file must not appear, so only two rows are expected.
		new File(tFolder, "notes.txt").createNewFile();
		TestSupport.openFolder(tFolder);

		TrackModel tTracks = tFrame.getMainWindow().getTrackPane().getTrackTable().getTrackModel();
		AlbumModel tAlbum = tFrame.getMainWindow().getAlbumPane().getAlbumTable().getAlbumModel();
		assertEquals(2, tTracks.getRowCount());
		// a.MP3 comes first even though b.mp3 was written first, and its upper-case extension
		// still counts as audio.
		assertEquals("a.MP3", tTracks.getValueAt(0, 1));
		assertEquals("00:01", tTracks.getValueAt(0, 2));
		assertEquals("Ay", tAlbum.getValueAt(0, 2));
		assertEquals("Bee", tAlbum.getValueAt(1, 2));

		// Opening a folder without files leaves no rows from the earlier folder.
		TestSupport.openFolder(tEmpty);
		assertEquals(0, tTracks.getRowCount());
	}

	@Test
	public void headerClickSortsAndCtrlClickReverses() throws Exception {
		final JTagger tFrame = TestSupport.start();
		TestSupport.mp3(aTemp.getRoot(), "a.mp3", "Zed", "2");
		TestSupport.mp3(aTemp.getRoot(), "b.mp3", "Ay", "1");
		TestSupport.openFolder(aTemp.getRoot());
		final TitleSplitPane tPane = tFrame.getMainWindow().getTitlePane();
		final JTableHeader tHeader = TestSupport.find(tPane, JTable.class, null).getTableHeader();
		final TrackModel tTracks = tFrame.getMainWindow().getTrackPane().getTrackTable().getTrackModel();
		final TitleModel tTitles = tPane.getTitleTable().getTitleModel();
		// Column 2's header rectangle plus 5 pixels puts the synthetic click inside the title
		// column's header.
		final int tTitleX = tHeader.getHeaderRect(2).x + 5;
		// Everything runs in one event-thread task, because it clicks and reads Swing components
		// directly.
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// A test run's titles follow their tracks when the rows move
				TestSupport.find(tPane, AbstractButton.class, "Append Text").doClick();
				((JTextField) TestSupport.beside(tPane, "Append Text")).setText("!");
				// The test run makes the pending titles "Zed!" for a.mp3 and "Ay!" for b.mp3.
				tPane.getTitleTable().aTestRenameButton.doClick();
				// A plain click sorts by title ascending, "Ay" before "Zed", so b.mp3 moves to row
				// 0.
				tHeader.dispatchEvent(new MouseEvent(tHeader, MouseEvent.MOUSE_CLICKED, 0, 0, tTitleX, 5, 1, false));
				assertEquals("b.mp3", tTracks.getValueAt(0, 1));
				assertEquals("Ay!", tTitles.getValueAt(0, 2));
				// The same click with ctrl held reverses the order, putting a.mp3 and "Zed!"
				// first.
				tHeader.dispatchEvent(new MouseEvent(tHeader, MouseEvent.MOUSE_CLICKED, 0, InputEvent.CTRL_DOWN_MASK, tTitleX, 5, 1, false));
				assertEquals("a.mp3", tTracks.getValueAt(0, 1));
				assertEquals("Zed!", tTitles.getValueAt(0, 2));
				// Moving row 0 down swaps the two tracks, and the title table follows. moveUp(1)
				// then swaps them back.
				tTracks.moveDown(0);
				assertEquals("Ay!", tTitles.getValueAt(0, 2));
				tTracks.moveUp(1);
				assertEquals("Zed!", tTitles.getValueAt(0, 2));
				return null;
			}
		});
	}
}
