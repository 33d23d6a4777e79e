/*
 * Collects the album tab's settings: a check box for each tag field with the input beside it, a
 * picture loaded from disk, and a reset button. getRenamer reads the controls into a fresh
 * AlbumRenamer on each call. The panel handles both of its own buttons: Load Picture fills the
 * PictureModel and its thumbnail label, and Reset Options restores every control. The PictureModel
 * is one object kept for the panel's life, and a renamer is handed that same object, so a renamer
 * built earlier sees a later load or reset.
 */
package com.soltavik.dronten.jtagger.gui.albumtab;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.gui.ComponentFactory;
import com.soltavik.dronten.jtagger.gui.ImagePreview;
import com.soltavik.dronten.jtagger.model.GenreModel;
import com.soltavik.dronten.jtagger.model.PictureModel;
import com.soltavik.dronten.jtagger.renamer.AlbumRenamer;
import com.soltavik.dronten.jtagger.util.IOUtils;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Options panel for the album tab. It reads its controls into an AlbumRenamer and is the listener
 * for its picture and reset buttons.
 */
public class AlbumOptionsPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Each aUse check box decides whether getRenamer copies the control beside it; an unchecked
	 * box leaves its input's text in place.
	 */
	private JCheckBox aUseArtist;
	private JTextField aArtistInput;
	private JCheckBox aUseAlbum;
	private JTextField aAlbumInput;
	private JCheckBox aUseGenre;
	private JComboBox aGenre;
	private JCheckBox aUseGenre2;
	private JComboBox aGenre2;
	private JCheckBox aUseYear;
	private JTextField aYearInput;
	private JCheckBox aUseTrack;
	private JTextField aTrackInput;
	private JCheckBox aUseComment;
	private JTextField aCommentInput;
	private JCheckBox aUseCopyright;
	private JTextField aCopyrightInput;
	private JCheckBox aUseComposer;
	private JTextField aComposerInput;
	private JCheckBox aUseEncodedBy;
	private JTextField aEncodedByInput;

	private JCheckBox aUsePicture;
	private JButton aLoadPictureButton;
	private JTextField aPictureDescription;
	/**
	 * Holds the loaded picture's MIME type and bytes and the label that shows its thumbnail; Reset
	 * sets the bytes to null.
	 */
	private PictureModel aPictureModel;
	/**
	 * One chooser is kept for the panel's life, so each Load Picture opens in the folder used last
	 * time.
	 */
	private JFileChooser aFileChooser;

	public AlbumOptionsPanel() {
		super();
		JPanel tOptions = new JPanel();
		JPanel tButtons = new JPanel();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Options stack from the top and the reset button sits in its own vertical box, which goes
		// at the bottom.
		tOptions.setLayout(new BoxLayout(tOptions, BoxLayout.Y_AXIS));
		tButtons.setLayout(new BoxLayout(tButtons, BoxLayout.Y_AXIS));

		aUseArtist = ComponentFactory.createCheck(false, "Set Artist", "Enter the artist of the tracks");
		aArtistInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseArtist, aArtistInput);

		aUseAlbum = ComponentFactory.createCheck(false, "Set Album", "Enter the album of the tracks");
		aAlbumInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseAlbum, aAlbumInput);

		aUseGenre = ComponentFactory.createCheck(false, "Genre ID3v1", "ID3v 1.1 tag checkbox must be set in the setup");
		// Each genre combo gets its own GenreModel and starts at index 0, the index Reset returns
		// it to.
		aGenre = ComponentFactory.createCombo(new GenreModel(), 0, "", 0, 0);
		addRow(tOptions, aUseGenre, aGenre);

		aUseGenre2 = ComponentFactory.createCheck(false, "Genre ID3v2", "ID3v 2.3 tag checkbox must be set in the setup");
		aGenre2 = ComponentFactory.createCombo(new GenreModel(), 0, "", 0, 0);
		// Like the audio files tab, the ID3v2 genre may be a name that is not in the list
		aGenre2.setEditable(true);
		addRow(tOptions, aUseGenre2, aGenre2);

		aUseYear = ComponentFactory.createCheck(false, "Set Year", "Enter the year of the tracks");
		aYearInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseYear, aYearInput);

		aUseTrack = ComponentFactory.createCheck(false, "Set Track", "<html>Number the tracks in their order<br>Enter start track number<br>Default start track is 1</html>");
		// The start track defaults to 1, and Reset puts 1 back instead of clearing it.
		aTrackInput = ComponentFactory.createInput("1", "");
		addRow(tOptions, aUseTrack, aTrackInput);

		aUseComment = ComponentFactory.createCheck(false, "Set Comment", "Enter the comment of the tracks");
		aCommentInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseComment, aCommentInput);

		aUseCopyright = ComponentFactory.createCheck(false, "Set Copyright", "<html>This tag doesn't exist in MP3 ID3v 1 tags!<br>Set year and then space and copyright message.<br>YYYY Copyright Example</html>");
		aCopyrightInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseCopyright, aCopyrightInput);

		aUseComposer = ComponentFactory.createCheck(false, "Set Composer", "This tag doesn't exist in MP3 ID3v 1 tags!");
		aComposerInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseComposer, aComposerInput);

		aUseEncodedBy = ComponentFactory.createCheck(false, "Set Encoded By", "This tag doesn't exist in MP3 ID3v 1 tags!");
		aEncodedByInput = ComponentFactory.createInput("", "");
		addRow(tOptions, aUseEncodedBy, aEncodedByInput);

		// The picture: when checked, the loaded picture (or none, removing theirs) goes to each track
		aUsePicture = ComponentFactory.createCheck(false, "Set Picture", "Set the loaded picture as the first picture of the tracks");
		aLoadPictureButton = ComponentFactory.createButton("Load Picture...", "Load the picture to set", this);
		addRow(tOptions, aUsePicture, aLoadPictureButton);
		JLabel tL1 = ComponentFactory.createLabel("Picture Label", "");
		aPictureDescription = ComponentFactory.createInput("", "Description of the picture");
		addRow(tOptions, tL1, aPictureDescription);
		aPictureModel = new PictureModel();
		// The thumbnail starts as the shared blank 110 x 110 image, which Reset also puts back.
		aPictureModel.setPictureLabel(new JLabel(JTagger.NO_IMAGE));
		// createOnePanel fixes the row to its preferred height, so the thumbnail row does not
		// stretch in the vertical box.
		tOptions.add(ComponentFactory.createOnePanel(aPictureModel.getPictureLabel()));

		tButtons.add(ComponentFactory.createButton("Reset &Options", "Reset and clear all options", this, 0, 0));

		// With only NORTH and SOUTH filled, the options stay at the top and the reset button at
		// the bottom, and any spare height lies between them.
		add(tOptions, BorderLayout.NORTH);
		add(tButtons, BorderLayout.SOUTH);
		// The split pane divider cannot squeeze the panel below 150 pixels wide, and it starts
		// from the preferred width of 250; the Short.MAX_VALUE heights never limit it vertically.
		setMinimumSize(new Dimension(150, Short.MAX_VALUE));
		setPreferredSize(new Dimension(250, Short.MAX_VALUE));

		aFileChooser = new JFileChooser();
		// ImagePreview registers itself with the chooser, so nothing more is needed to update the
		// thumbnail.
		aFileChooser.setAccessory(new ImagePreview(aFileChooser));
	}

	// One row of options with space below it
	private void addRow(JPanel aOptions, JComponent aFirst, JComponent aSecond) {
		// createTwoPanel splits the row into two equal halves 3 pixels apart and fixes its height;
		// the rigid area adds a 3-pixel gap below.
		aOptions.add(ComponentFactory.createTwoPanel(aFirst, aSecond));
		aOptions.add(Box.createRigidArea(new Dimension(0, 3)));
	}

	/**
	 * Loads a picture, or puts every control back to its default.
	 */
	public void actionPerformed(ActionEvent aEvent) {
		// The panel listens to only two buttons, so any other source is Reset Options.
		if (aEvent.getSource() == aLoadPictureButton) {
			if (aFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				File tFile = aFileChooser.getSelectedFile();
				try {
					// If finding the type or reading the file throws, the message goes red on the
					// status bar and the thumbnail is left as it was.
					aPictureModel.setMimeType(IOUtils.getMimeTypeFromFile(tFile.getName()));
					aPictureModel.setPictureData(IOUtils.toByteArray(tFile));
					ImageIcon tIcon = new ImageIcon(aPictureModel.getPictureData());
					// The thumbnail is scaled to 110 x 110, the size of the blank image it
					// replaces.
					aPictureModel.getPictureLabel().setIcon(new ImageIcon(tIcon.getImage().getScaledInstance(110, 110, Image.SCALE_DEFAULT)));
				} catch (Exception e) {
					JTagger.get().setMessage(e.getMessage(), true);
				}
			}
			// Returning here keeps a picture load from falling through to the reset below.
			return;
		}
		for (JCheckBox lCheck : new JCheckBox[] { aUseArtist, aUseAlbum, aUseGenre, aUseGenre2, aUseYear,
				aUseTrack, aUseComment, aUseCopyright, aUseComposer, aUseEncodedBy, aUsePicture }) {
			lCheck.setSelected(false);
		}
		for (JTextField lInput : new JTextField[] { aArtistInput, aAlbumInput, aYearInput, aCommentInput,
				aCopyrightInput, aComposerInput, aEncodedByInput, aPictureDescription }) {
			lInput.setText("");
		}
		// The start track goes back to 1, and both genre combos go back to their first entry.
		aTrackInput.setText("1");
		aGenre.setSelectedIndex(0);
		aGenre2.setSelectedIndex(0);
		aPictureModel.setPictureData(null);
		aPictureModel.getPictureLabel().setIcon(JTagger.NO_IMAGE);
	}

	/**
	 * Builds a new AlbumRenamer from the controls. Fields that are not checked stay null, so the
	 * tracks keep them.
	 */
	public AlbumRenamer getRenamer() {
		// A new renamer on each call means no choice from an earlier call carries over.
		AlbumRenamer tRenamer = new AlbumRenamer();
		if (aUseArtist.isSelected())
			tRenamer.aUseArtist = aArtistInput.getText();
		if (aUseAlbum.isSelected())
			tRenamer.aUseAlbum = aAlbumInput.getText();
		if (aUseGenre.isSelected())
			tRenamer.aUseGenre = (String) aGenre.getSelectedItem();
		// aGenre2 is editable, so this may be a typed name that is not in the genre list.
		if (aUseGenre2.isSelected())
			tRenamer.aUseGenre2 = (String) aGenre2.getSelectedItem();
		if (aUseYear.isSelected())
			tRenamer.aUseYear = aYearInput.getText();
		// The start track is handed over as the raw text, for example "1", without parsing.
		if (aUseTrack.isSelected())
			tRenamer.aUseTrack = aTrackInput.getText();
		if (aUseComment.isSelected())
			tRenamer.aUseComment = aCommentInput.getText();
		if (aUseCopyright.isSelected())
			tRenamer.aUseCopyright = aCopyrightInput.getText();
		if (aUseComposer.isSelected())
			tRenamer.aUseComposer = aComposerInput.getText();
		if (aUseEncodedBy.isSelected())
			tRenamer.aUseEncodedBy = aEncodedByInput.getText();
		if (aUsePicture.isSelected()) {
			// This is the panel's own PictureModel object, not a snapshot of it.
			tRenamer.aPictureModel = aPictureModel;
			tRenamer.aPictureDescription = aPictureDescription.getText();
		}
		return tRenamer;
	}
}
