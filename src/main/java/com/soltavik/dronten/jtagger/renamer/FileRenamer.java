/*
 * Rewrites a track's file name through a fixed sequence of optional edits driven by public fields.
 * Splitting is on, so the helper edits leave a .mp3 or .ogg extension in place. Each step works on
 * the output of the ones before it, so the order below decides the result, and the counter
 * advances once per call.
 */
package com.soltavik.dronten.jtagger.renamer;

import com.soltavik.dronten.jtagger.audio.AudioTrack;

public class FileRenamer extends BaseRenamer {
  public String aUseTitle = null;
  public String aUseText = null;
  public String aRemoveIllegal = null;
  public String aRemoveLeading = null;
  public String aRemoveTrailing = null;
  public String aRemoveText = null;
  public String aReplaceText = null;
  public String aUseAlbum = null;
  public String aUseArtist = null;
  public String aInsertText = null;
  public String aAppendText = null;
  public int aNumber = 0;
  public String aStartNumber = null;
  public String aNumberSize = null;
  public String aNumberSeparator = null;
  public int aCapitalize = 0;
  public int aExtension = 0;

  public FileRenamer() {
    super(true);
  }

  @Override
  public void rename(AudioTrack track) throws Exception {

    // Only whether aUseTitle is set matters; if aUseText is also set, it replaces the title-based
    // name because it runs second.
    if (this.aUseTitle != null) {
      track.aFileName = this.setString(track.aFileName, track.aTitle);
    }
    if (this.aUseText != null) {
      track.aFileName = this.setString(track.aFileName, this.aUseText);
    }
    if (this.aRemoveLeading != null) {
      track.aFileName = this.removeLeading(track.aFileName);
    }
    if (this.aRemoveTrailing != null) {
      track.aFileName = this.removeTrailing(track.aFileName);
    }
    if (this.aRemoveText != null && this.aReplaceText != null) {
      track.aFileName = this.replace(track.aFileName, this.aRemoveText,
          this.aReplaceText);
    } else if (this.aRemoveText != null) {
      track.aFileName = this.replace(track.aFileName, this.aRemoveText, "");
    }
    // aUseAlbum and aUseArtist hold the separators, and the artist is prefixed last, so artist
    // "A", album "B", separators " - " and "x.mp3" give "A - B - x.mp3".
    if (this.aUseAlbum != null) {
      track.aFileName = track.aAlbum + this.aUseAlbum + track.aFileName;
    }
    if (this.aUseArtist != null) {
      track.aFileName = track.aArtist + this.aUseArtist + track.aFileName;
    }
    if (this.aInsertText != null) {
      track.aFileName = this.aInsertText + track.aFileName;
    }
    if (this.aAppendText != null) {
      track.aFileName = this.appendText(track.aFileName, this.aAppendText);
    }
    // Modes 1 and 3 number from the track's own aTrack, and modes 2 and 4 from aStartNumber plus
    // the running count; modes 1 and 2 prefix the number, while 3 and 4 place it before the
    // extension.
    if (this.aNumber == 1) {
      track.aFileName = this.insertNumber(track.aFileName, track.aTrack,
          this.aNumberSize, this.aNumberSeparator, false);
    } else if (this.aNumber == 2) {
      track.aFileName = this.insertNumber(track.aFileName, this.aStartNumber,
          this.aNumberSize, this.aNumberSeparator, true);
    } else if (this.aNumber == 3) {
      track.aFileName = this.appendNumber(track.aFileName, track.aTrack,
          this.aNumberSize, this.aNumberSeparator, false);
    } else if (this.aNumber == 4) {
      track.aFileName = this.appendNumber(track.aFileName, this.aStartNumber,
          this.aNumberSize, this.aNumberSeparator, true);
    }
    if (this.aRemoveIllegal != null) {
      // This runs after numbering and prefixing, so slashes, colons, question marks and double
      // quotes that come from artist or album names are stripped too.
      track.aFileName = track.aFileName.replaceAll("[/:?\"]", "");
    }
    if (this.aCapitalize > 0) {
      track.aFileName = this.capitalize(track.aFileName, this.aCapitalize);
    }
    if (this.aExtension > 0) {
      track.aFileName = this.capitalizeExtension(track.aFileName,
          this.aExtension);
    }
    this.aTrackCount++;
  }
}
