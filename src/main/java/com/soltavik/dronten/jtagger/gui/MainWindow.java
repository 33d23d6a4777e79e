package com.soltavik.dronten.jtagger.gui;

import com.soltavik.dronten.jtagger.gui.albumtab.AlbumSplitPane;
import com.soltavik.dronten.jtagger.gui.filenametab.FileSplitPane;
import com.soltavik.dronten.jtagger.gui.leftpanel.LeftPanel;
import com.soltavik.dronten.jtagger.gui.titletab.TitleSplitPane;
import com.soltavik.dronten.jtagger.gui.tracktab.TrackSplitPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

@SuppressWarnings("unused")
public class MainWindow extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** Reference to the horizontal split between the left track hierarchy panel and the rest */
  private JSplitPane aSplitPane = null;
  
  /** Reference to the panel showing the hierarchy of tracks */
  private LeftPanel aLeftPanel = null;
  
  /** Reference to the tabbed center panel */
  private JTabbedPane aCenterPanel = null;
  
  /** Reference to the status bar */
  private StatusBar aStatusBar = null;
  
  // Tab nr 1
  private TrackSplitPane aTrackPane = null;
  // Tab nr 2
  private FileSplitPane aFilePane = null;
  // Tab nr 3
  private AlbumSplitPane aAlbumPane = null;
	// Tab nr 4
  private TitleSplitPane aTitlePane = null;
  
  public void create()
  {
    // Total window content
    aSplitPane = new JSplitPane();
    // Left part of screen
    aLeftPanel = new LeftPanel();
    // Right part of screen
    aCenterPanel = new JTabbedPane();
    // Status bar below the split pane
    aStatusBar = new StatusBar();
    // Border layout for split pane and status bar
    setLayout(new BorderLayout());
    // Set target comonents in split panel
    aSplitPane.setLeftComponent(aLeftPanel);
    aSplitPane.setRightComponent(aCenterPanel);
    // Add split panel and status bar
    add(aSplitPane, BorderLayout.CENTER);
    add(aStatusBar, BorderLayout.SOUTH);
    
    // Create and set in 4 diffrent tab panes
    aTrackPane = new TrackSplitPane();
    aFilePane  = new FileSplitPane();
    aAlbumPane = new AlbumSplitPane();
    aTitlePane = new TitleSplitPane();
    
    // Setup tabbed pane
    aCenterPanel.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
    aCenterPanel.addTab("Audio Files", null, aTrackPane, 
      "View and edit audio files in current selected directory");
    aCenterPanel.addTab("Rename Files", null, aFilePane, 
        "Batch rename audio files from current selected directory");
    aCenterPanel.addTab("Rename Album Tags", null, aAlbumPane, 
        "Batch update album tags for Audio files from current selected directory");
    aCenterPanel.addTab("Rename Title Tags", null, aTitlePane, 
        "Batch update title tags for Audio files from current selected directory");
  }
  
  public LeftPanel getLeftPanel()
  {
    return aLeftPanel;
  }
  
  public JTabbedPane getCenterPanel()
  {
    return aCenterPanel;
  }
  
  public StatusBar getStatusBar()
  {
    return aStatusBar;
  }
  
  public JSplitPane getSplitPane()
  {
    return aSplitPane;
  }
  
  public TrackSplitPane getTrackPane()
  {
    return aTrackPane;
  }
  
  public FileSplitPane getFilePane()
  {
    return aFilePane;
  }
  
  public AlbumSplitPane getAlbumPane()
  {
    return aAlbumPane;
  }
  
  public TitleSplitPane getTitlePane()
  {
    return aTitlePane;
  }
}
