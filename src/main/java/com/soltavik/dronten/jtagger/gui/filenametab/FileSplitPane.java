/*
 * Lays out the filename tab as a split pane, with the options form on the left and the file table
 * on the right. Both are created once here and exposed through getters.
 */
package com.soltavik.dronten.jtagger.gui.filenametab;

import javax.swing.JSplitPane;

public class FileSplitPane extends JSplitPane {
	private static final long serialVersionUID = 1L;

	private FileOptionsPanel aFileOptionsPanel = null;
	private FileTablePanel aFileTable = null;
	
	public FileSplitPane() {
		super();
		aFileTable = new FileTablePanel();
		aFileOptionsPanel = new FileOptionsPanel();
		setLeftComponent(aFileOptionsPanel);
		setRightComponent(aFileTable);
	}
	
	public FileOptionsPanel getFileOptionsPanel() {
		return aFileOptionsPanel;
	}
	
	public FileTablePanel getFileTable() {
		return aFileTable;
	}


}
