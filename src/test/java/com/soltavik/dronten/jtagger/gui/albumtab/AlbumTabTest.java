/*
 * Checks the album tab end to end. The test writes three MP3s that all have track 9, loads a
 * picture through the file chooser, and sets artist, album, track and picture. It unticks the
 * third file and runs the update. It then reads the files back: the ticked ones carry the new tags
 * and the picture, with track numbers counting up from the entered value, and the unticked one is
 * unchanged. Finally a single cell edit writes its tag straight to the file.
 */
package com.soltavik.dronten.jtagger.gui.albumtab;

import static org.junit.Assert.assertEquals;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.audio.AudioTrack;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlbumTabTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	@Test
	public void updateTagsSetsArtistAlbumAndTracksOfSelectedFiles() throws Exception {
		JTagger tFrame = TestSupport.start();
		final AlbumSplitPane tPane = tFrame.getMainWindow().getAlbumPane();
		File tFirst = TestSupport.mp3(aTemp.getRoot(), "a.mp3", "A", "9");
		File tSecond = TestSupport.mp3(aTemp.getRoot(), "b.mp3", "B", "9");
		File tLeft = TestSupport.mp3(aTemp.getRoot(), "c.mp3", "C", "9");
		TestSupport.openFolder(aTemp.getRoot());
		final File tPicture = new File(aTemp.newFolder(), "cover.jpg");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", tPicture);
		// clickForDialog is used because the chooser is modal; clicking through onEdt would wait
		// until the dialog closed.
		JDialog tDialog = TestSupport.clickForDialog(TestSupport.find(tPane, AbstractButton.class, "Load Picture..."));
		final JFileChooser tChooser = TestSupport.find(tDialog, JFileChooser.class, null);
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Approving the selection closes the chooser with the picture file as its choice.
				tChooser.setSelectedFile(tPicture);
				tChooser.approveSelection();
				TestSupport.find(tPane, AbstractButton.class, "Set Picture").doClick();
				String[][] tOptions = { { "Set Artist", "New Artist" }, { "Set Album", "New Album" }, { "Set Track", "5" } };
				for (String[] lOption : tOptions) {
					TestSupport.find(tPane, AbstractButton.class, lOption[0]).doClick();
					((JTextField) TestSupport.beside(tPane, lOption[0])).setText(lOption[1]);
				}
				// Setting column 0 of row 2 to false unticks c.mp3, leaving it out of the update.
				tPane.getAlbumTable().getAlbumModel().setValueAt(false, 2, 0);
				return null;
			}
		});

		// When click returns, any modal dialog the update opened has closed, so the files can be
		// read at once.
		TestSupport.click(tPane.getAlbumTable().aUpdateTagsButton);
		AudioTrack tRead = TestSupport.read(tFirst);
		assertEquals("New Artist", tRead.aArtist);
		assertEquals("New Album", tRead.aAlbum);
		// The first file gets the entered track 5. The second gets 6, as checked below.
		assertEquals("5", tRead.aTrack);
		assertEquals("A", tRead.aTitle);
		assertEquals("image/jpeg", tRead.aPictures[0].getMimeType());
		assertEquals("6", TestSupport.read(tSecond).aTrack);
		assertEquals(1, TestSupport.read(tSecond).aPictures.length);
		assertEquals("Artist", TestSupport.read(tLeft).aArtist);
		assertEquals("9", TestSupport.read(tLeft).aTrack);
		// c.mp3 keeps its original artist, its track 9 and no picture, since it was left out of
		// the update.
		assertEquals(0, TestSupport.read(tLeft).aPictures.length);

		// A cell edit writes that tag
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Column 3 of row 2 is c.mp3's artist, as the read-back below confirms.
				tPane.getAlbumTable().getAlbumModel().setValueAt("Edited", 2, 3);
				return null;
			}
		});
		assertEquals("Edited", TestSupport.read(tLeft).aArtist);
	}
}
