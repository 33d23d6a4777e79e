/*
 * Checks the title tab by building titles from file names. The leading part is removed, and a
 * regular expression match is replaced with plain text. The test previews the result, undoes the
 * preview, then writes titles into the tags of checked rows only.
 */
package com.soltavik.dronten.jtagger.gui.titletab;

import static org.junit.Assert.assertEquals;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleTabTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	@Test
	public void updateTakesTitlesFromFileNames() throws Exception {
		JTagger tFrame = TestSupport.start();
		final TitleSplitPane tPane = tFrame.getMainWindow().getTitlePane();
		// Both files start with the title "Old", so any change made by the tab is visible.
		File tFirst = TestSupport.mp3(aTemp.getRoot(), "01 first song.mp3", "Old", "1");
		File tLeft = TestSupport.mp3(aTemp.getRoot(), "02 second song.mp3", "Old", "2");
		TestSupport.openFolder(aTemp.getRoot());
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				TestSupport.find(tPane, AbstractButton.class, "Use Filename").doClick();
				TestSupport.find(tPane, AbstractButton.class, "Remove Leading").doClick();
				// The removed text is a regular expression, the replacement plain text
				TestSupport.find(tPane, AbstractButton.class, "Remove Text").doClick();
				((JTextField) TestSupport.beside(tPane, "Remove Text")).setText("s.ng");
				TestSupport.find(tPane, AbstractButton.class, "Replace Text").doClick();
				((JTextField) TestSupport.beside(tPane, "Replace Text")).setText("$ong");
				// Unchecking row 1 keeps the second file out of the update.
				tPane.getTitleTable().getTitleModel().setValueAt(false, 1, 0);
				return null;
			}
		});

		TestSupport.click(tPane.getTitleTable().aTestRenameButton);
		// "01 first song.mp3" becomes "first $ong": the extension and the leading "01 " are
		// dropped, and "song", which matches "s.ng", becomes the literal "$ong".
		assertEquals("first $ong", tPane.getTitleTable().getTitleModel().getValueAt(0, 2));
		// A test rename changes only the table, not the tag on disk.
		assertEquals("Old", TestSupport.read(tFirst).aTitle);
		TestSupport.click(tPane.getTitleTable().aUndoTestButton);
		assertEquals("Old", tPane.getTitleTable().getTitleModel().getValueAt(0, 2));

		TestSupport.click(tPane.getTitleTable().aUpdateButton);
		assertEquals("first $ong", TestSupport.read(tFirst).aTitle);
		// The unchecked file keeps its old title.
		assertEquals("Old", TestSupport.read(tLeft).aTitle);
	}
}
