/*
 * Tests the file-name tab on real MP3s in a temporary folder. Options are set through the pane's
 * buttons and text fields, and the check boxes in model column 0 choose which rows take part. The
 * table's buttons then preview a rename, undo the preview, or rename on disk. The before-method
 * starts the program and keeps the pane and its model for the helpers. Results are read from model
 * column 2, the shown name, and from the sorted directory listing.
 */
package com.soltavik.dronten.jtagger.gui.filenametab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.gui.StatusBar;
import com.soltavik.dronten.jtagger.model.FileModel;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTabTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	private JTagger aFrame;
	private FileSplitPane aPane;
	private FileModel aModel;

	@Before
	public void startProgram() throws Exception {
		aFrame = TestSupport.start();
		aPane = aFrame.getMainWindow().getFilePane();
		aModel = aPane.getFileTable().getFileModel();
	}

	/**
	 * Creates one MP3 per name, with the name as its title, and only then opens the folder so the
	 * table lists every file.
	 */
	private void openWith(String... aNames) throws Exception {
		for (String lName : aNames)
			TestSupport.mp3(aTemp.getRoot(), lName, lName, "");
		TestSupport.openFolder(aTemp.getRoot());
	}

	/**
	 * A null value clicks the option's button; any other value is typed into the text field next
	 * to the option's label. Both run on the event thread.
	 */
	private void option(final String aText, final Object aValue) throws Exception {
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				AbstractButton tOption = TestSupport.find(aPane, AbstractButton.class, aText);
				if (aValue == null)
					tOption.doClick();
				else
					((JTextField) TestSupport.beside(aPane, aText)).setText((String) aValue);
				return null;
			}
		});
	}

	/**
	 * File.list gives no fixed order, so sorting keeps the string comparisons below stable.
	 */
	private String[] namesOnDisk() {
		String[] tNames = aTemp.getRoot().list();
		Arrays.sort(tNames);
		return tNames;
	}

	@Test
	public void testUndoAndRenameSelectedFiles() throws Exception {
		// The names are created out of order, but the asserts show the table sorts them, so row 0
		// is "a song.mp3" and row 2 is "c song.mp3".
		openWith("b song.mp3", "a song.mp3", "c song.mp3");
		option("Insert Number", null);
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Picks index 1 in the pane's first combo box; together with Insert Number this
				// gives names such as "01 A Song.mp3", as asserted below.
				TestSupport.find(aPane, JComboBox.class, null).setSelectedIndex(1);
				// Unchecking row 2 leaves "c song.mp3" out of every rename.
				aModel.setValueAt(false, 2, 0);
				return null;
			}
		});

		// A test rename changes only the shown names; the directory listing stays as it was.
		TestSupport.click(aPane.getFileTable().aTestRenameButton);
		assertEquals("01 A Song.mp3", aModel.getValueAt(0, 2));
		assertEquals("02 B Song.mp3", aModel.getValueAt(1, 2));
		assertEquals("c song.mp3", aModel.getValueAt(2, 2));
		assertEquals("[a song.mp3, b song.mp3, c song.mp3]", Arrays.toString(namesOnDisk()));
		TestSupport.click(aPane.getFileTable().aUndoTestButton);
		assertEquals("a song.mp3", aModel.getValueAt(0, 2));

		// Update applies the same options on disk, and the table then shows the new names.
		TestSupport.click(aPane.getFileTable().aUpdateButton);
		assertEquals("[01 A Song.mp3, 02 B Song.mp3, c song.mp3]", Arrays.toString(namesOnDisk()));
		assertEquals("01 A Song.mp3", aModel.getValueAt(0, 2));

		// After Reset Options a test rename changes nothing, so the name from the last update
		// stays.
		option("Reset Options", null);
		TestSupport.click(aPane.getFileTable().aTestRenameButton);
		assertEquals("01 A Song.mp3", aModel.getValueAt(0, 2));
	}

	@Test
	public void nameClashLeavesThatFileAndRenamesTheOthers() throws Exception {
		// Rows are a, b, za. Inserting "z" turns a.mp3 into za.mp3, which already exists, while
		// b.mp3 becomes zb.mp3 freely.
		openWith("a.mp3", "b.mp3", "za.mp3");
		option("Insert Text", null);
		// The first call switches the option on, and this one types the text to insert.
		option("Insert Text", "z");
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Row 2 is za.mp3; leaving it unchecked keeps it on disk, so it blocks the rename
				// of a.mp3.
				aModel.setValueAt(false, 2, 0);
				return null;
			}
		});

		TestSupport.click(aPane.getFileTable().aUpdateButton);
		assertEquals("[a.mp3, za.mp3, zb.mp3]", Arrays.toString(namesOnDisk()));
		StatusBar tStatus = aFrame.getMainWindow().getStatusBar();
		// The status bar's first component is a label that names the clashing file.
		assertTrue(((JLabel) tStatus.getComponent(0)).getText().contains("za.mp3"));
	}
}
