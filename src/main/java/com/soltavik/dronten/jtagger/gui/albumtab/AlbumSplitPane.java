package com.soltavik.dronten.jtagger.gui.albumtab;

import javax.swing.JSplitPane;

/**
 * Split pane with the options panel on the left and the album table on the right.
 */
public class AlbumSplitPane extends JSplitPane {
	private static final long serialVersionUID = 1L;

	private AlbumOptionsPanel aAlbumOptionsPanel = null;
	private AlbumTablePanel aAlbumTable = null;

	public AlbumSplitPane() {
		super();
		aAlbumTable = new AlbumTablePanel();
		aAlbumOptionsPanel = new AlbumOptionsPanel();
		setLeftComponent(aAlbumOptionsPanel);
		setRightComponent(aAlbumTable);
	}

	public AlbumOptionsPanel getAlbumOptionsPanel() {
		return aAlbumOptionsPanel;
	}

	public AlbumTablePanel getAlbumTable() {
		return aAlbumTable;
	}
}
