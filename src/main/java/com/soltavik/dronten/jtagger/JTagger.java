package com.soltavik.dronten.jtagger;

import com.soltavik.dronten.jtagger.gui.MainWindow;
import com.soltavik.dronten.jtagger.gui.dlg.SetupDialog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The program's start and main window. The one instance answers get() from the moment its
 * MainWindow exists, because the table models of the tabs call back while the tabs are built.
 */
public class JTagger extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;

	/** Shown where a track has no picture: a blank 110 x 110 image */
	public static final ImageIcon NO_IMAGE = new ImageIcon(new BufferedImage(110, 110, BufferedImage.TYPE_INT_ARGB));

	/** The one instance */
	private static JTagger aInstance = null;

	/** The window content */
	private MainWindow aMainWindow = null;

	/** The menu item that opens the setup */
	private JMenuItem aSetupItem = null;

	/** The row selected in the four tables, kept over a reload */
	private int aSelectedRow = -1;

	public JTagger() {
		super("JTagger");
		aInstance = this;
		aMainWindow = new MainWindow();
		aMainWindow.create();
		setContentPane(aMainWindow);

		// Menu with the setup
		JMenuBar tMenuBar = new JMenuBar();
		JMenu tMenu = new JMenu("File");
		aSetupItem = new JMenuItem("Setup...");
		aSetupItem.addActionListener(this);
		tMenu.add(aSetupItem);
		tMenuBar.add(tMenu);
		setJMenuBar(tMenuBar);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1024, 860);
		setLocationRelativeTo(null);
		reloadAllTables();
	}

	public static JTagger get() {
		return aInstance;
	}

	public MainWindow getMainWindow() {
		return aMainWindow;
	}

	/** The setup menu item was chosen */
	public void actionPerformed(ActionEvent aEvent) {
		SetupDialog tDialog = new SetupDialog(this);
		tDialog.setLocationRelativeTo(this);
		tDialog.setVisible(true);
	}

	/**
	 * Shows the text on the status bar, errors in red.
	 */
	public void setMessage(String aText, boolean aError) {
		aMainWindow.getStatusBar().setText(aText, aError ? Color.RED : Color.BLACK);
	}

	/**
	 * Tells the four table models that their data changed, selects the row that was selected and
	 * has the batch tabs enable their buttons.
	 */
	public void reloadAllTables() {
		int tRow = aSelectedRow;
		aMainWindow.getTrackPane().getTrackTable().getTrackModel().fireTableDataChanged();
		aMainWindow.getFilePane().getFileTable().getFileModel().fireTableDataChanged();
		aMainWindow.getAlbumPane().getAlbumTable().getAlbumModel().fireTableDataChanged();
		aMainWindow.getTitlePane().getTitleTable().getTitleModel().fireTableDataChanged();
		if (tRow < aMainWindow.getTrackPane().getTrackTable().getTrackModel().getRowCount())
			selectRow(tRow);
		aMainWindow.getFilePane().getFileTable().updateButtons();
		aMainWindow.getAlbumPane().getAlbumTable().updateButtons();
		aMainWindow.getTitlePane().getTitleTable().updateButtons();
	}

	/**
	 * Selects the row in all four tables. A negative row changes nothing.
	 */
	public void selectRow(int aRow) {
		if (aRow < 0)
			return;
		aSelectedRow = aRow;
		aMainWindow.getTrackPane().getTrackTable().selectRow(aRow);
		aMainWindow.getFilePane().getFileTable().selectRow(aRow);
		aMainWindow.getAlbumPane().getAlbumTable().selectRow(aRow);
		aMainWindow.getTitlePane().getTitleTable().selectRow(aRow);
	}

	public static void main(String[] aArgs) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new JTagger().setVisible(true);
			}
		});
	}
}
