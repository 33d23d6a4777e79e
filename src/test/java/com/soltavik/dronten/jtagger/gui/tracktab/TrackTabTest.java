/*
 * Tests the track tab against one MP3 whose row is selected before each test. Helpers fill the
 * option panel's inputs by their labels, and "Write Tags" saves them. Each test then reads the
 * file back from disk to check the stored fields, the track number, the picture, the rename or the
 * deletion. Edits made directly in the table reach the file without any write button.
 */
package com.soltavik.dronten.jtagger.gui.tracktab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.audio.AudioTrack;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrackTabTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	private JTagger aFrame;
	/**
	 * The left side of the track pane, which holds the labelled inputs and the tag buttons.
	 */
	private JPanel aOptions;
	private JTable aTable;
	private File aFile;

	@Before
	public void openFolderWithOneTrack() throws Exception {
		aFrame = TestSupport.start();
		aFile = TestSupport.mp3(aTemp.getRoot(), "song.mp3", "Song", "1");
		TestSupport.openFolder(aTemp.getRoot());
		aOptions = (JPanel) aFrame.getMainWindow().getTrackPane().getLeftComponent();
		aTable = TestSupport.find(aFrame.getMainWindow().getTrackPane(), JTable.class, null);
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// With row 0 selected, the option inputs and "Write Tags" refer to this track.
				aTable.getSelectionModel().setSelectionInterval(0, 0);
				return null;
			}
		});
	}

	/**
	 * The input beside a label may be a combo box or a text field; a combo box takes the text as
	 * its selected item.
	 */
	private void type(final String aLabel, final String aText) throws Exception {
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				Object tInput = TestSupport.beside(aOptions, aLabel);
				if (tInput instanceof JComboBox)
					((JComboBox) tInput).setSelectedItem(aText);
				else
					((JTextField) tInput).setText(aText);
				return null;
			}
		});
	}

	@Test
	public void writeTagsStoresEveryFieldInBothTags() throws Exception {
		type("Artist:", "New Artist");
		type("Album:", "New Album");
		type("Title:", "New Title");
		type("Genre ID3v1:", "Jazz");
		type("Genre ID3v2:", "Nu Jazz");
		type("Year:", "1999");
		type("Track:", "7th");
		type("Comment:", "Nice");
		type("Copyright:", "2001 Me");
		type("Composer:", "Comp");
		type("Encoded By:", "Enc");
		TestSupport.click(TestSupport.find(aOptions, JButton.class, "Write Tags"));

		AudioTrack tRead = TestSupport.read(aFile);
		// The two genre inputs come back separately, which this type and the two genre fields
		// show.
		assertEquals(AudioTrack.TrackType.MP3_ID3V, tRead.aType);
		assertEquals("New Artist", tRead.aArtist);
		assertEquals("New Album", tRead.aAlbum);
		assertEquals("New Title", tRead.aTitle);
		assertEquals("Jazz", tRead.aGenre);
		assertEquals("Nu Jazz", tRead.aGenre2);
		assertEquals("1999", tRead.aYear);
		// A track number with text is stored as the number in it
		assertEquals("7", tRead.aTrack);
		assertEquals("Nice", tRead.aComment);
		assertEquals("2001 Me", tRead.aCopyrightInfo);
		assertEquals("Comp", tRead.aComposer);
		assertEquals("Enc", tRead.aEncodedBy);
	}

	@Test
	public void writeTagsWithEmptyTrackWritesNoTrack() throws Exception {
		type("Artist:", "Other Artist");
		// An empty track input must clear the number; it is read back as an empty string, not "0".
		type("Track:", "");
		TestSupport.click(TestSupport.find(aOptions, JButton.class, "Write Tags"));

		AudioTrack tRead = TestSupport.read(aFile);
		assertEquals("Other Artist", tRead.aArtist);
		assertEquals("", tRead.aTrack);
	}

	@Test
	public void loadedPictureIsWrittenAndRemoved() throws Exception {
		File tPicture = new File(aTemp.getRoot(), "cover.png");
		// A small PNG written to disk gives exact bytes to compare with the embedded picture.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", tPicture);
		// "Load Picture..." opens a dialog holding a file chooser; approveSelection accepts the
		// chosen file as if the user confirmed it.
		JDialog tDialog = TestSupport.clickForDialog(TestSupport.find(aOptions, JButton.class, "Load Picture..."));
		final JFileChooser tChooser = TestSupport.find(tDialog, JFileChooser.class, null);
		final File tChosen = tPicture;
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				tChooser.setSelectedFile(tChosen);
				tChooser.approveSelection();
				return null;
			}
		});
		// The picture label is stored as the picture's description.
		type("Picture Label:", "Front");
		TestSupport.click(TestSupport.find(aOptions, JButton.class, "Write Tags"));

		AudioTrack tRead = TestSupport.read(aFile);
		assertEquals(1, tRead.aPictures.length);
		assertEquals("image/png", tRead.aPictures[0].getMimeType());
		assertEquals("Front", tRead.aPictures[0].getDescription());
		// The picture is stored byte for byte as loaded.
		assertArrayEquals(Files.readAllBytes(tPicture.toPath()), tRead.aPictures[0].getPictureData());

		// Removing the picture reaches the file only after tags are written again.
		TestSupport.click(TestSupport.find(aOptions, JButton.class, "Remove Picture"));
		TestSupport.click(TestSupport.find(aOptions, JButton.class, "Write Tags"));
		assertEquals(0, TestSupport.read(aFile).aPictures.length);
	}

	@Test
	public void tableEditsWriteTrackRenameAndDeleteFile() throws Exception {
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Column 0 holds the track number and column 1 the file name. Setting either
				// writes at once: the old file is gone, and the renamed one carries track "5".
				aTable.setValueAt(5, 0, 0);
				aTable.setValueAt("renamed.mp3", 0, 1);
				return null;
			}
		});
		File tRenamed = new File(aTemp.getRoot(), "renamed.mp3");
		assertFalse(aFile.exists());
		assertEquals("5", TestSupport.read(tRenamed).aTrack);

		// Delete asks for confirmation in a dialog whose own "Delete" button confirms it.
		JDialog tAsk = TestSupport.clickForDialog(TestSupport.find(aFrame.getMainWindow().getTrackPane(), JButton.class, "Delete"));
		TestSupport.click(TestSupport.find(tAsk, JButton.class, "Delete"));
		// Waiting on the event thread lets the deletion and the table update finish before the
		// checks.
		TestSupport.onEdt(new Callable<Object>() { public Object call() { return null; } });
		assertFalse(tRenamed.exists());
		assertEquals(0, aTable.getRowCount());
	}
}
