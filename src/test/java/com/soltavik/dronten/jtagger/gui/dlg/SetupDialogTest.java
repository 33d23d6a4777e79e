/*
 * Drives the setup dialog from the program's menu and checks two things: Cancel keeps the ID3v2
 * preference, while OK clears it. It then checks that writing tags on an MP3 with that preference
 * cleared leaves a file of type ID3v1 only, and that the track info field reports it. The
 * after-method puts the preference back so later tests start with ID3v2 writing on.
 */
package com.soltavik.dronten.jtagger.gui.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.TestSupport;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.util.Pref;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetupDialogTest {
	@Rule
	public TemporaryFolder aTemp = new TemporaryFolder();

	@After
	public void restorePreference() {
		// Pref is reached through static calls, so its value outlives this test; without this
		// reset the cleared value would carry into other test classes.
		Pref.setPref("id3v2", "YES");
	}

	/** Opens the setup from the menu, unchecks the ID3v2 tag and closes it with the button */
	private void uncheckId3v2(JTagger aFrame, String aButton) throws Exception {
		// The first item of the first menu opens the setup dialog; clickForDialog hands back the
		// dialog that appears.
		JDialog tSetup = TestSupport.clickForDialog(aFrame.getJMenuBar().getMenu(0).getItem(0));
		TestSupport.click(TestSupport.find(tSetup, AbstractButton.class, "Write ID3v 2.3 tag"));
		TestSupport.click(TestSupport.find(tSetup, JButton.class, aButton));
		// Running an empty task on the event thread makes the caller wait until events queued by
		// the click, such as closing the dialog and storing the choice, have been handled.
		TestSupport.onEdt(new Callable<Object>() { public Object call() { return null; } });
	}

	@Test
	public void id3v2UncheckedWritesId3v1Only() throws Exception {
		final JTagger tFrame = TestSupport.start();
		File tFile = TestSupport.mp3(aTemp.getRoot(), "song.mp3", "Song", "1");
		TestSupport.openFolder(aTemp.getRoot());
		uncheckId3v2(tFrame, "Cancel");
		// Cancel must discard the unchecked box, so the stored value is still "YES".
		assertEquals("YES", Pref.getPref("id3v2", "YES"));
		uncheckId3v2(tFrame, "OK");
		// OK stores the unchecked box as an empty string.
		assertEquals("", Pref.getPref("id3v2", "YES"));

		final JPanel tOptions = (JPanel) tFrame.getMainWindow().getTrackPane().getLeftComponent();
		TestSupport.onEdt(new Callable<Object>() {
			public Object call() {
				// Selecting the only row makes "Write Tags" act on this file.
				JTagger.get().selectRow(0);
				return null;
			}
		});
		TestSupport.click(TestSupport.find(tOptions, JButton.class, "Write Tags"));
		assertEquals(AudioTrack.TrackType.MP3_ID3V1, TestSupport.read(tFile).aType);
		String tInfo = ((JTextField) TestSupport.beside(tOptions, "Time - Filesize - Tagtype:")).getText();
		assertTrue(tInfo, tInfo.endsWith("- ID3v1"));
	}
}
