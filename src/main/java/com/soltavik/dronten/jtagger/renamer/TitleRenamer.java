/*
 * Rewrites a track's title through an ordered series of optional edits set by public fields, then
 * advances the counter used for numbering. Splitting is off, so the helpers treat the whole title
 * as the editable body.
 */
package com.soltavik.dronten.jtagger.renamer;

import com.soltavik.dronten.jtagger.audio.AudioTrack;

public class TitleRenamer extends BaseRenamer {
  public String aUseFileName = null;
  public String aUseTitle = null;
  public String aRemoveLeading = null;
  public String aRemoveTrailing = null;
  public String aRemoveText = null;
  public String aReplaceText = null;
  public String aInsertText = null;
  public String aAppendText = null;
  public int aNumber = 0;
  public String aStartNumber = null;
  public String aNumberSize = null;
  public String aNumberSeparator = null;
  public int aCapitalize = 0;

  public TitleRenamer() {
    super(false);
  }

  @Override
  public void rename(AudioTrack track) throws Exception {

    if (this.aUseFileName != null) {
      // Splitting is switched on just for this call, so the title becomes the file name without a
      // .mp3 or .ogg extension. It is then switched off again so later helpers do not cut an
      // extension-like tail from the title.
      this.aSplitString = true;
      this.split(track.aFileName);
      track.aTitle = this.aPart1;
      this.aSplitString = false;
    }
    if (this.aUseTitle != null) {
      track.aTitle = this.aUseTitle;
    }
    if (this.aRemoveLeading != null) {
      track.aTitle = this.removeLeading(track.aTitle);
    }
    if (this.aRemoveTrailing != null) {
      track.aTitle = this.removeTrailing(track.aTitle);
    }
    if (this.aRemoveText != null && this.aReplaceText != null) {
      track.aTitle = this.replace(track.aTitle, this.aRemoveText,
          this.aReplaceText);
    } else if (this.aRemoveText != null) {
      track.aTitle = this.replace(track.aTitle, this.aRemoveText, "");
    }
    if (this.aInsertText != null) {
      track.aTitle = this.aInsertText + track.aTitle;
    }
    if (this.aAppendText != null) {
      // Plain concatenation matches appendText here, because with splitting off the title has no
      // extension part.
      track.aTitle += this.aAppendText;
    }
    if (this.aNumber == 1) {
      track.aTitle = this.insertNumber(track.aTitle, track.aTrack,
          this.aNumberSize, this.aNumberSeparator, false);
    } else if (this.aNumber == 2) {
      track.aTitle = this.insertNumber(track.aTitle, this.aStartNumber,
          this.aNumberSize, this.aNumberSeparator, true);
    } else if (this.aNumber == 3) {
      // Modes 3 and 4 put the number at the very end of the title, since aPart2 is empty.
      track.aTitle = this.appendNumber(track.aTitle, track.aTrack,
          this.aNumberSize, this.aNumberSeparator, false);
    } else if (this.aNumber == 4) {
      track.aTitle = this.appendNumber(track.aTitle, this.aStartNumber,
          this.aNumberSize, this.aNumberSeparator, true);
    }
    if (this.aCapitalize > 0) {
      track.aTitle = this.capitalize(track.aTitle, this.aCapitalize);
    }
    this.aTrackCount++;
  }
}
