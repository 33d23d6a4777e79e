package com.soltavik.dronten.jtagger.gui.leftpanel;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.model.TrackModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The folder tree on the left. A folder's sub-folders are read when its node opens, and selecting
 * a folder loads its audio files into the track model.
 */
public class LeftPanel extends JPanel implements TreeWillExpandListener, TreeSelectionListener {
	private static final long serialVersionUID = 1L;

	/** A folder in the tree, shown by its name */
	private static class FolderNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;
		private File aFolder;

		FolderNode(File aFolder) {
			this.aFolder = aFolder;
		}

		@Override
		public String toString() {
			return aFolder.getName().length() > 0 ? aFolder.getName() : aFolder.getPath();
		}
	}

	private JTree aTree = null;
	private DefaultTreeModel aTreeModel = null;

	public LeftPanel() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
		// One top node for each file system root
		DefaultMutableTreeNode tRoot = new DefaultMutableTreeNode();
		for (File lRoot : File.listRoots()) {
			tRoot.add(new FolderNode(lRoot));
		}
		// Every folder node shows that it can open, as its sub-folders are read only then
		aTreeModel = new DefaultTreeModel(tRoot, true);
		aTree = new JTree(aTreeModel);
		aTree.setRootVisible(false);
		aTree.setShowsRootHandles(true);
		aTree.addTreeWillExpandListener(this);
		aTree.addTreeSelectionListener(this);
		add(new JScrollPane(aTree), BorderLayout.CENTER);
		setPreferredSize(new Dimension(200, Short.MAX_VALUE));
	}

	/** Reads the sub-folders of a node each time it opens, sorted by name */
	public void treeWillExpand(TreeExpansionEvent aEvent) {
		Object tNode = aEvent.getPath().getLastPathComponent();
		if (!(tNode instanceof FolderNode))
			return;
		FolderNode tFolder = (FolderNode) tNode;
		tFolder.removeAllChildren();
		File[] tFolders = tFolder.aFolder.listFiles(new FileFilter() {
			public boolean accept(File aFile) {
				return aFile.isDirectory();
			}
		});
		if (tFolders != null) {
			Arrays.sort(tFolders);
			for (File lFolder : tFolders) {
				tFolder.add(new FolderNode(lFolder));
			}
		}
		aTreeModel.nodeStructureChanged(tFolder);
	}

	public void treeWillCollapse(TreeExpansionEvent aEvent) {
	}

	/** Loads the audio files of the selected folder */
	public void valueChanged(TreeSelectionEvent aEvent) {
		TreePath tPath = aTree.getSelectionPath();
		if (tPath == null || !(tPath.getLastPathComponent() instanceof FolderNode))
			return;
		File tFolder = ((FolderNode) tPath.getLastPathComponent()).aFolder;
		TrackModel tModel = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel();
		tModel.clear();
		tModel.clearTest();
		File[] tFiles = tFolder.listFiles();
		if (tFiles != null) {
			for (File lFile : tFiles) {
				String tName = lFile.getName().toLowerCase();
				if (lFile.isFile() && (tName.endsWith(".mp3") || tName.endsWith(".ogg")))
					tModel.add(new AudioTrack(lFile.getName(), lFile.getPath()));
			}
		}
		// Sorts with the model's comparator and reloads all tables
		tModel.sort();
		JTagger.get().setMessage(String.format("%d audio files found", tModel.getRowCount()), false);
	}
}
