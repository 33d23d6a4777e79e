package com.soltavik.dronten.jtagger;

import com.soltavik.dronten.jtagger.audio.AudioTrack;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Starts the program as main does and works its window as a user would: on the event thread.
 */
public class TestSupport {

	/** Starts the program with main and waits for its window */
	public static JTagger start() throws Exception {
		final JTagger tOld = JTagger.get();
		JTagger.main(new String[0]);
		JTagger tNew = null;
		for (int i = 0; i < 200 && (tNew == null || !tNew.isShowing()); i++) {
			Thread.sleep(50);
			tNew = JTagger.get() == tOld ? null : JTagger.get();
		}
		if (tOld != null)
			onEdt(new Callable<Object>() { public Object call() { tOld.dispose(); return null; } });
		return tNew;
	}

	public static <T> T onEdt(final Callable<T> aWork) throws Exception {
		final AtomicReference<T> tResult = new AtomicReference<T>();
		final AtomicReference<Exception> tError = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try { tResult.set(aWork.call()); } catch (Exception e) { tError.set(e); }
			}
		});
		if (tError.get() != null)
			throw tError.get();
		return tResult.get();
	}

	/** Clicks a button on the event thread; a modal dialog it opens has closed when this returns */
	public static void click(final AbstractButton aButton) throws Exception {
		onEdt(new Callable<Object>() { public Object call() { aButton.doClick(); return null; } });
	}

	/** Clicks a button that opens a modal dialog, and waits for the dialog to show */
	public static JDialog clickForDialog(final AbstractButton aButton) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				aButton.doClick();
			}
		});
		for (int i = 0; i < 200; i++) {
			for (Window lWindow : Window.getWindows()) {
				if (lWindow instanceof JDialog && lWindow.isShowing())
					return (JDialog) lWindow;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog");
	}

	/** The component beside the one with the text, as an input beside its check box or label */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T beside(Container aRoot, String aText) {
		Component tComp = find(aRoot, Component.class, aText);
		Container tRow = tComp.getParent();
		for (int i = 0; i < tRow.getComponentCount() - 1; i++) {
			if (tRow.getComponent(i) == tComp)
				return (T) tRow.getComponent(i + 1);
		}
		return null;
	}

	/** The first component of the type below the container, with the text where one is given */
	public static <T extends Component> T find(Container aRoot, Class<T> aType, String aText) {
		for (Component lComp : aRoot.getComponents()) {
			if (aType.isInstance(lComp) && (aText == null
					|| (lComp instanceof AbstractButton && aText.equals(((AbstractButton) lComp).getText()))
					|| (lComp instanceof JLabel && aText.equals(((JLabel) lComp).getText()))))
				return aType.cast(lComp);
			if (lComp instanceof Container) {
				T tFound = find((Container) lComp, aType, aText);
				if (tFound != null)
					return tFound;
			}
		}
		return null;
	}

	/** Opens the folder in the tree on the left, node by node, and selects it */
	public static void openFolder(final File aFolder) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() throws Exception {
				JTree tTree = find(JTagger.get().getMainWindow().getLeftPanel(), JTree.class, null);
				TreePath tPath = new TreePath(tTree.getModel().getRoot());
				// The first node is the file system root "/"
				String[] tNames = aFolder.getCanonicalPath().split("/");
				tNames[0] = "/";
				for (String lName : tNames) {
					tTree.expandPath(tPath);
					TreeNode tNode = (TreeNode) tPath.getLastPathComponent();
					TreeNode tChild = null;
					for (int i = 0; i < tNode.getChildCount(); i++) {
						if (tNode.getChildAt(i).toString().equals(lName))
							tChild = tNode.getChildAt(i);
					}
					tPath = tPath.pathByAddingChild(tChild);
				}
				tTree.setSelectionPath(tPath);
				return null;
			}
		});
	}

	/** Writes an MP3 file: 80 MPEG-1 layer III frames (about 2 s) with both tags */
	public static File mp3(File aFolder, String aName, String aTitle, String aTrack) throws Exception {
		File tFile = new File(aFolder, aName);
		byte[] tFrame = new byte[417];
		tFrame[0] = (byte) 0xFF;
		tFrame[1] = (byte) 0xFB;
		tFrame[2] = (byte) 0x90;
		tFrame[3] = (byte) 0x64;
		FileOutputStream tOut = new FileOutputStream(tFile);
		for (int i = 0; i < 80; i++)
			tOut.write(tFrame);
		tOut.close();
		AudioTrack tTrack = new AudioTrack(aName, tFile.getPath());
		tTrack.aTitle = aTitle;
		tTrack.aTrack = aTrack;
		tTrack.aArtist = "Artist";
		tTrack.aGenre = "Rock";
		tTrack.aGenre2 = "Rock";
		tTrack.write(AudioTrack.TrackType.MP3_ID3V);
		return tFile;
	}

	/** A fresh read of the file */
	public static AudioTrack read(File aFile) {
		return new AudioTrack(aFile.getName(), aFile.getPath());
	}
}
