/*
 * Writes a fixed set of album-wide tag values onto each track it is given. Each non-null aUse*
 * field overwrites the matching tag, and the picture is set only when a model is present. A
 * counter advances after each call, so the track number steps from one track to the next.
 */
package com.soltavik.dronten.jtagger.renamer;

import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.model.PictureModel;

public class AlbumRenamer extends BaseRenamer {
  public String aUseArtist = null;
  public String aUseAlbum = null;
  public String aUseGenre = null;
  public String aUseGenre2= null;
  public String aUseYear = null;
  public String aUseTrack = null;
  public String aUseComment = null;
  public String aUseCopyright = null;
  public String aUseComposer = null;
  public String aPictureDescription = null;
  public String aUseEncodedBy = null;
  public PictureModel aPictureModel = null;

  public AlbumRenamer() {
    super(false);
  }

  @Override
  public void rename(AudioTrack track) throws Exception {

    if (aUseArtist != null) {
      track.aArtist = aUseArtist;
    }
    if (aUseAlbum != null) {
      track.aAlbum = aUseAlbum;
    }
    if (aUseGenre != null) {
      track.aGenre = aUseGenre;
    }
    if (aUseGenre2 != null) {
      track.aGenre2 = aUseGenre2;
    }
    if (aUseYear != null) {
      track.aYear = aUseYear;
    }
    if (aUseTrack != null) {
      // getTrack adds the running count to the start value, so "5" gives the first track "5" and
      // the second "6"; a value that does not parse counts from 1.
      track.aTrack = getTrack(aUseTrack);
    }
    if (aUseComment != null) {
      track.aComment = aUseComment;
    }
    if (aUseCopyright != null) {
      track.aCopyrightInfo = aUseCopyright;
    }
    if (aUseComposer != null) {
      track.aComposer = aUseComposer;
    }
    if (aUseEncodedBy != null) {
      track.aEncodedBy = aUseEncodedBy;
    }
    if (aPictureModel != null) {
      track.setImage(aPictureModel, aPictureDescription);
    }
    aTrackCount++;
  }
}
