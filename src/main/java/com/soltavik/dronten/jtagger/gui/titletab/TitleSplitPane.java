package com.soltavik.dronten.jtagger.gui.titletab;

import javax.swing.JSplitPane;

/**
 * Split pane with the options panel on the left and the title table on the right.
 */
public class TitleSplitPane extends JSplitPane {
	private static final long serialVersionUID = 1L;

	private TitleOptionsPanel aTitleOptionsPanel = null;
	private TitleTablePanel aTitleTable = null;

	public TitleSplitPane() {
		super();
		aTitleTable = new TitleTablePanel();
		aTitleOptionsPanel = new TitleOptionsPanel();
		setLeftComponent(aTitleOptionsPanel);
		setRightComponent(aTitleTable);
	}

	public TitleOptionsPanel getTitleOptionsPanel() {
		return aTitleOptionsPanel;
	}

	public TitleTablePanel getTitleTable() {
		return aTitleTable;
	}
}
