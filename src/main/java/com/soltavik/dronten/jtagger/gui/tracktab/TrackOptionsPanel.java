/*
 * Shows the tags of one AudioTrack in a form and writes edits back to the file. setTrack fills the
 * fields from a track, or clears them for null. writeTags copies the fields into that same track
 * and writes it when "Write Tags" is pressed. actionPerformed sends each of the three buttons to
 * its own branch: writing, loading a picture into the shared PictureModel through a file chooser,
 * or removing the track's pictures. The aImageSet flag links a picture load to the next write, and
 * the folder last used for pictures is kept in the "pathPicture" preference.
 */
package com.soltavik.dronten.jtagger.gui.tracktab;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioGenre;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.gui.ImagePreview;
import com.soltavik.dronten.jtagger.model.GenreModel;
import com.soltavik.dronten.jtagger.model.PictureModel;
import com.soltavik.dronten.jtagger.util.IOUtils;
import com.soltavik.dronten.jtagger.util.Log;
import com.soltavik.dronten.jtagger.util.Pref;
import com.soltavik.dronten.jtagger.util.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/******************************************
 * Panel for editing the tags of the selected track
 ******************************************/
public class TrackOptionsPanel extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;
    
    // Audio track
    private AudioTrack aAudioTrack = null;
    // Text fields
    private JTextField aArtist;
    private JTextField aAlbum;
    private JTextField aYear;
    private JComboBox aGenre;
    private JComboBox aGenre2;
    private JTextField aTrack;
    private JTextField aTitle;
    private JTextField aTime;
    private JTextField aComment;
    private JTextField aCopyright;
    private JTextField aEncodedBy;
    private JTextField aComposer;
    private JTextField aBitRate;
    private JTextField aPictureDescription;
    // The actual picture, 110*110
    private PictureModel aPictureModel;
    // Buttons
    private JButton aOpenFileButton;
    private JButton aDeletePictureButton;
    private JButton aUpdateButton;
    // File browse for images
    private JFileChooser aFileChooser;
    
    /**
     * Set to true only after a picture file loads without error, and reset by setTrack; writeTags
     * passes the picture model to the track only while it is true, so a picture merely shown from
     * the track is not handed back to it.
     */
    private boolean aImageSet = false;

    /******************************************
     * Constructor
     ******************************************/
    public TrackOptionsPanel () { 
        // Panel for tagdata
        JPanel right = new JPanel();
        // Panel for buttons
        JPanel bottom = new JPanel();
        // Box layouts
        right.setLayout(new BoxLayout(right,BoxLayout.Y_AXIS));
        bottom.setLayout(new BoxLayout(bottom,BoxLayout.Y_AXIS));
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5,3,5,3));

        // Right panel containing edits
        right.add(ComponentFactory.createLabel("Artist:", ""));
        aArtist = ComponentFactory.createInput("", "");
        right.add(aArtist);

        right.add(ComponentFactory.createLabel("Album:", ""));
        aAlbum = ComponentFactory.createInput("", "");
        right.add(aAlbum);

        right.add(ComponentFactory.createLabel("Title:", ""));
        aTitle = ComponentFactory.createInput("", "");
        right.add(aTitle);

        right.add(ComponentFactory
                .createLabel("Genre ID3v1:", "ID3v 1.1 tag checkbox must be set in the setup"));
        // Each genre combo gets its own GenreModel, so selecting in one does not move the other.
        aGenre = ComponentFactory.createCombo(new GenreModel(), 0, "", 0, 0);
        right.add(aGenre);

        right.add(ComponentFactory
                .createLabel("Genre ID3v2:", "ID3v 2.3 tag checkbox must be set in the setup"));
        aGenre2 = ComponentFactory
                .createCombo(new GenreModel(), 0, "", 0, 0);
        // Only the ID3v2 combo is made editable, so text typed there becomes its selected item and
        // is stored unchanged as aGenre2 by writeTags.
        aGenre2.setEditable(true);
        right.add(aGenre2);

        right.add(ComponentFactory.createLabel("Year:", ""));
        aYear = ComponentFactory.createInput("", "");
        right.add(aYear);

        right.add(ComponentFactory.createLabel("Track:", ""));
        aTrack = ComponentFactory.createInput("", "");
        right.add(aTrack);

        right.add(ComponentFactory.createLabel("Comment:", ""));
        aComment = ComponentFactory.createInput("", "");
        right.add(aComment);
        
        right.add(ComponentFactory.createLabel("Copyright:", ""));
        aCopyright = ComponentFactory.createInput("", "<html>This tag doesn't exist in MP3 ID3v 1 tags!<br>Set year and then space and copyright message.<br>YYYY Copyright Example</html>");
        right.add(aCopyright);

        right.add(ComponentFactory.createLabel("Composer:", ""));
        aComposer = ComponentFactory.createInput("", "This tag doesn't exist in MP3 ID3v 1 tags!");
        right.add(aComposer);

        right.add(ComponentFactory.createLabel("Encoded By:", ""));
        aEncodedBy = ComponentFactory.createInput("", "This tag doesn't exist in MP3 ID3v 1 tags!");
        right.add(aEncodedBy);

        // Time, byte size, MB, tag type
        right.add(ComponentFactory.createLabel("Time - Filesize - Tagtype:", ""));
        aTime = ComponentFactory.createInput("", "");
        // Filled by setTrack from file data; writeTags never reads it back, so edits here could
        // not reach the file anyway.
        aTime.setEditable(false);
        right.add(aTime);

        // Read-only bitrate box
        right
                .add(ComponentFactory.createLabel(
                        "Bitrate - Frequency - Channels - Version:", ""));
        aBitRate = ComponentFactory.createInput("", "");
        // Read-only for the same reason as the time box: it only displays values formatted in
        // setTrack.
        aBitRate.setEditable(false);
        right.add(aBitRate);

        aPictureDescription = ComponentFactory.createInput("",
                "Description of the picture");
        right.add(ComponentFactory.createLabel("Picture Label:", ""));
        right.add(aPictureDescription);

        // Vertical space above the picture
        right.add(Box.createRigidArea(new Dimension(0,3)));
        
        // The model carries the preview label together with the picture bytes and MIME type that
        // setImage later receives; it starts out showing the NO_IMAGE placeholder.
        aPictureModel = new PictureModel();
        
        aPictureModel.setPictureLabel(new JLabel());
        aPictureModel.getPictureLabel().setIcon(JTagger.NO_IMAGE);

        right.add(aPictureModel.getPictureLabel());

        // Vertical space between image and buttons
        right.add(Box.createRigidArea(new Dimension(0,3)));

        // The button to open up the dialog box to choose a picture for mp3
        aOpenFileButton = ComponentFactory.createButton("Load Picture...",
                "Load and set the first picture in the audio track", this);
        // All three buttons start disabled; setTrack enables them once a non-null track is shown,
        // and Remove is enabled only if that track has a picture.
        aOpenFileButton.setEnabled(false);
        right.add(aOpenFileButton);

        // Vertical space between buttons
        right.add(Box.createRigidArea(new Dimension(0,3)));

        // The button to delete images for mp3
        aDeletePictureButton = ComponentFactory.createButton("Remove Picture",
                "Delete first picture in the audio track", this);
        aDeletePictureButton.setEnabled(false);
        right.add(aDeletePictureButton);

        // Vertical space between buttons
        right.add(Box.createRigidArea(new Dimension(0,3)));

        // The button to write tags to disk
        aUpdateButton = ComponentFactory.createButton("Write Tags",
                "Save all changes to audio track", this);
        aUpdateButton.setEnabled(false);
        bottom.add(aUpdateButton);

        add(right, BorderLayout.NORTH);
        add(bottom, BorderLayout.SOUTH);


        // A height of Short.MAX_VALUE lets the split pane stretch the panel vertically, while the
        // width stays between the 150 minimum and the 250 preferred.
        setMinimumSize(new Dimension(150,Short.MAX_VALUE));
        setPreferredSize(new Dimension(250,Short.MAX_VALUE));

        // Setup the file choose dialog
        String filePath = Pref.getPref("pathPicture", "");
        // The chooser opens in the folder saved under "pathPicture", which actionPerformed
        // overwrites after every dialog.
        aFileChooser = new JFileChooser();
        aFileChooser.setCurrentDirectory((new File(filePath)));
        aFileChooser.setFileFilter(new FileFilter() {

            public boolean accept(File f) {
                // Directories are accepted so the user can browse; the suffix test is
                // case-sensitive, so "cover.jpg" is listed and "cover.JPG" is not.
                return (f.getName().endsWith(".jpg") || f.getName().endsWith(".gif") || f.getName().endsWith(".png") || f.isDirectory());
            }

            public String getDescription() {
                return "JPG & GIF & PNG Images";
            }
        });
        // The accessory shows a preview of the file highlighted in the chooser.
        aFileChooser.setAccessory(new ImagePreview(aFileChooser));
    }

    /******************************************
     * Tag changes
     ******************************************/
    public void actionPerformed(ActionEvent e) {
        // The buttons are told apart by object identity, because this panel is the listener for
        // all three.
        if (e.getSource() == aUpdateButton) {
            writeTags();
        }
        else if (e.getSource() == aOpenFileButton) {
            // The dialog is modal, so the branch waits for the user; the current folder is saved
            // to the preferences even when the dialog is cancelled.
            int returnVal = aFileChooser.showOpenDialog(this);
            
            // If they select a file and press open
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File sFile = aFileChooser.getSelectedFile();
                if (sFile != null) {
                    try {
                        // The full image is read from the file URL and then scaled to 110 by 110,
                        // which stretches non-square pictures; only the preview uses the
                        // thumbnail.
                        ImageIcon icon = new ImageIcon(sFile.toURI().toURL());
                        // Generate the thumbnail
                        ImageIcon small = new ImageIcon(icon.getImage()
                                .getScaledInstance(110, 110, Image.SCALE_DEFAULT));
                        // Set the thumbnail
                        aPictureModel.getPictureLabel().setIcon(small);
                        // The stored data are the original file bytes, not the thumbnail, and the
                        // MIME type comes from the file name alone.
                        aPictureModel.setPictureData(IOUtils.toByteArray(sFile));
                        aPictureModel.setMimeType(IOUtils.getMimeTypeFromFile(sFile.getName()));
                        // Any failure while loading is reported through setMessage and leaves the
                        // flag as it was.
                        aImageSet = true;
                        aDeletePictureButton.setEnabled(true);
                        Log.get().addTime(1, "Loaded image: " + sFile.getName());
                    } catch (Exception ex) {
                        JTagger.get().setMessage(ex.getMessage(), true);
                    }
                }
            }
            // Update the file path and save it permanently
            Pref.setPref("pathPicture",aFileChooser.getCurrentDirectory().getAbsolutePath());
        }
        else if (e.getSource() == aDeletePictureButton) {
            // Only the in-memory track and the form change here; the aClearedOfPicture mark makes
            // the next setTrack for this track call read() before it shows the track.
            aAudioTrack.aPictures = null;
            aAudioTrack.aClearedOfPicture = true;
            aPictureModel.getPictureLabel().setIcon(JTagger.NO_IMAGE);
            aPictureDescription.setText("");
            aPictureModel.setPictureData(null);
        }
    }

    // Clear fields and set media panel to default
    private void clear()
    {
        // Resets every field and the picture, but not the buttons or aImageSet; the caller in
        // setTrack disables the buttons itself.
        aArtist.setText("");
        aAlbum.setText("");
        aTitle.setText("");
        aYear.setText("");
        aGenre.getModel().setSelectedItem(AudioGenre.DEFAULT_STRING);
        aGenre2.getModel().setSelectedItem(AudioGenre.DEFAULT_STRING);
        aTrack.setText("");
        aBitRate.setText("");
        aTime.setText("");
        aComment.setText("");
        aCopyright.setText("");
        aComposer.setText("");
        aEncodedBy.setText("");
        aPictureDescription.setText("");
        aPictureModel.getPictureLabel().setIcon(JTagger.NO_IMAGE);
        aPictureModel.setPictureData(null);
    }

    // Set new track
    public void setTrack(AudioTrack track)
    {
        // Assigned before the try, so writeTags acts on this track even if filling the form fails
        // partway.
        aAudioTrack = track;
        // A track whose pictures were removed in memory is first re-read, so the form shows its
        // tags and pictures again.
        try {
            // Clear panel if item is null
            if (track != null) {
                // Was image set to null?
                if (track.aClearedOfPicture) {
                    // Read info like album art from track
                    track.read();
                }

                // Tag type for info box
                String tag_type;

                // Set tag type for info box
                if (aAudioTrack.aType == AudioTrack.TrackType.MP3_ID3V1) {
                    // MP3_ID3V stands for a file that carries both tag versions; any other type is
                    // shown as "No Tags".
                    tag_type = "ID3v1";
                } else if (aAudioTrack.aType == AudioTrack.TrackType.MP3_ID3V2) {
                    tag_type = "ID3v2";
                } else if (aAudioTrack.aType == AudioTrack.TrackType.MP3_ID3V) {
                    tag_type = "ID3v1 & ID3v2";
                } else {
                    tag_type = "No Tags";
                }

                // Cleared for every new track, so a picture loaded while an earlier track was
                // shown is not written into this one.
                aImageSet = false;

                // Set current track
                aAudioTrack = track;

                // Set editable fields
                aArtist.setText(aAudioTrack.aArtist);
                aAlbum.setText(aAudioTrack.aAlbum);
                aTitle.setText(aAudioTrack.aTitle);
                // The size is shown in bytes and in MiB; for example, 5242880 bytes gives "5242880
                // b (5.0 MB)", because 5242880 / 1048576 = 5.0.
                aTime.setText(String.format("%s - %d b (%.1f MB) - %s",
                        aAudioTrack.aTime, aAudioTrack.aFileSize,
                        aAudioTrack.aFileSize.longValue() / (1024.0 * 1024.0),
                        tag_type));
                // aVbr picks the last word; a constant-bitrate track ends in "CBR", for example
                // "128 Kb/s - 44100 Hz - ... CBR".
                aBitRate.setText(String.format("%d Kb/s - %d Hz - %s - %s %s",
                        aAudioTrack.aBitRate, aAudioTrack.aFreq,
                        aAudioTrack.aMode, aAudioTrack.aVersion,
                        aAudioTrack.aVbr?"VBR":"CBR"));
                aGenre.getModel().setSelectedItem(aAudioTrack.aGenre);
                aGenre2.setSelectedItem(aAudioTrack.aGenre2);
                aYear.setText(aAudioTrack.aYear);
                aTrack.setText(aAudioTrack.aTrack);
                aComment.setText(aAudioTrack.aComment);
                aCopyright.setText(aAudioTrack.aCopyrightInfo);
                aComposer.setText(aAudioTrack.aComposer);
                aEncodedBy.setText(aAudioTrack.aEncodedBy);
                aUpdateButton.setEnabled(true);
                // Remove is offered only when the track holds at least one picture.
                if (track.aPictures != null && track.aPictures.length > 0) {
                    aDeletePictureButton.setEnabled(true);
                } else {
                    aDeletePictureButton.setEnabled(false);
                }
                aOpenFileButton.setEnabled(true);

                // Set the picture
                if (aAudioTrack.aPictures != null && aAudioTrack.aPictures.length > 0) {
                    // Only the first picture is shown, scaled smoothly to 110 by 110; its bytes
                    // are not put into aPictureModel, which only a file load fills.
                    aPictureDescription.setText(aAudioTrack.aPictures[0].getDescription());
                    ImageIcon icon = new ImageIcon(aAudioTrack.aPictures[0].getPictureData());
                    ImageIcon small = new ImageIcon(icon.getImage()
                            .getScaledInstance(110, 110, Image.SCALE_SMOOTH));
                    aPictureModel.getPictureLabel().setIcon(small);
                } else {
                    aPictureDescription.setText("");
                    aPictureModel.getPictureLabel().setIcon(JTagger.NO_IMAGE);
                    aPictureModel.setPictureData(null);
                }
                // track is null, means no file is selected (or it was deleted)
            } else {
                // A null track means no row is selected: the form is emptied and all three buttons
                // are disabled.
                clear();
                aUpdateButton.setEnabled(false);
                aDeletePictureButton.setEnabled(false);
                aOpenFileButton.setEnabled(false);
            }
        } catch (Exception e) {
            // If read() or filling the fields throws, every button is disabled, so neither a write
            // nor a picture change can run on a form that may be half filled.
            aUpdateButton.setEnabled(false);
            aDeletePictureButton.setEnabled(false);
            aOpenFileButton.setEnabled(false);
            JTagger.get().setMessage(e.getMessage(), true);
        }
    } 

    // Save tags to mp3
    private void writeTags()
    {
        // Copies each editable field into the track, writes the file, and reports the result. The
        // track tables are reloaded after both success and failure.
        try {
            // Set all the audio track fields            
            aAudioTrack.aArtist = aArtist.getText();
            aAudioTrack.aAlbum = aAlbum.getText();
            aAudioTrack.aTitle = aTitle.getText();
            aAudioTrack.aYear = aYear.getText();
            // An empty ID3v1 genre selection is stored as the default genre.
            aAudioTrack.aGenre = ((String)aGenre.getModel().getSelectedItem()).length() > 0 ? (String)aGenre.getModel().getSelectedItem() : AudioGenre.DEFAULT_STRING;
            // With the combo editable, this is either a list entry or the raw text typed by the
            // user.
            aAudioTrack.aGenre2 = (String)aGenre2.getSelectedItem();
            // An empty track number is stored as "0"
            if (aTrack.getText().length() == 0) {
                aAudioTrack.aTrack = "0";
            }
            else {
                // The text is passed through Util.getNumber and turned back into a decimal string
                // before it is stored.
                aAudioTrack.aTrack = Integer.toString(Util.getNumber(aTrack.getText(),1));
            }
            aAudioTrack.aComment = aComment.getText();
            aAudioTrack.aCopyrightInfo = aCopyright.getText();
            aAudioTrack.aEncodedBy = aEncodedBy.getText();
            aAudioTrack.aComposer = aComposer.getText();

            // Set the new picture and description
            if (aImageSet) {
                // setImage receives the picture only when one was loaded since the last setTrack;
                // otherwise the track's pictures stay as they are.
                aAudioTrack.setImage(aPictureModel, aPictureDescription.getText());
            }

            // Write changes to the file
            aAudioTrack.write(AudioTrack.getWriteTrackType(aAudioTrack.aFileName));
            JTagger.get().setMessage("Changes written to file", false);
            Log.get().addTime(2, String.format("Changing tags for %s", aAudioTrack.aFileName));
            // Something went wrong
        } catch (Exception e) {
            // Show errors
            JTagger.get().setMessage(e.getMessage(), true);
            // The error is both shown to the user and logged, so it stays in the log after the
            // message is replaced.
            Log.get().addTime(1, e.getMessage());
            // Load older tags
            try { aAudioTrack.read(); } catch (Exception ee) {}
            // A failure to re-read is ignored; setTrack then refills the form from whatever the
            // track now holds, replacing the unsaved edits.
            setTrack(aAudioTrack);
        }
        // Reload tables
        JTagger.get().reloadAllTables();
    }
}
