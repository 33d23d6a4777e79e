/*
 * Places the track tag form on the left and the track table on the right, giving the table the
 * form so that selecting a row fills it.
 */
package com.soltavik.dronten.jtagger.gui.tracktab;

import javax.swing.JSplitPane;

public class TrackSplitPane extends JSplitPane {
    private static final long serialVersionUID = 1L;

    private TrackTablePanel aTrackTable;
    
    public TrackSplitPane() {
        TrackOptionsPanel optionsPane = new TrackOptionsPanel();
        aTrackTable = new TrackTablePanel(optionsPane);
        setLeftComponent(optionsPane);
        setRightComponent(aTrackTable);       
    }

    public TrackTablePanel getTrackTable() {
        return aTrackTable;
    }        

}
