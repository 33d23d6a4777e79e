package com.soltavik.dronten.jtagger.gui;

import static org.junit.Assert.assertEquals;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.model.AlbumModel;
import com.soltavik.dronten.jtagger.model.TrackModel;

import java.io.File;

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
		new File(tFolder, "notes.txt").createNewFile();
		TestSupport.openFolder(tFolder);

		TrackModel tTracks = tFrame.getMainWindow().getTrackPane().getTrackTable().getTrackModel();
		AlbumModel tAlbum = tFrame.getMainWindow().getAlbumPane().getAlbumTable().getAlbumModel();
		assertEquals(2, tTracks.getRowCount());
		assertEquals("a.MP3", tTracks.getValueAt(0, 1));
		assertEquals("00:01", tTracks.getValueAt(0, 2));
		assertEquals("Ay", tAlbum.getValueAt(0, 2));
		assertEquals("Bee", tAlbum.getValueAt(1, 2));

		TestSupport.openFolder(tEmpty);
		assertEquals(0, tTracks.getRowCount());
	}
}
