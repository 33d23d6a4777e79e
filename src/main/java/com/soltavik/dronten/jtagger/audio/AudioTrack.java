/*
 * Holds one audio file's tag and stream data in public fields that read loads from disk and write
 * saves back. read first resets everything with clear. For names ending in .mp3 it copies values
 * from the file's ID3 v1.0, v1.1 and v2.3 tags into the fields, and when READ_ALL is set it also
 * takes bit rate, frequency, mode and play time from the first MPEG frame header. write builds new
 * v1.1 and/or v2.3 tags from the fields for the requested TrackType, then replaces or strips the
 * file's tags. If writing fails, it rereads the file so the fields match the disk again.
 */
package com.soltavik.dronten.jtagger.audio;

import com.soltavik.dronten.jtagger.model.PictureModel;
import com.soltavik.dronten.jtagger.util.Log;
import com.soltavik.dronten.jtagger.util.Pref;
import com.soltavik.dronten.jtagger.util.Util;

import java.io.File;
import java.io.FileInputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

import org.blinkenlights.jid3.ID3Exception;
import org.blinkenlights.jid3.ID3Tag;
import org.blinkenlights.jid3.MP3File;
import org.blinkenlights.jid3.MediaFile;
import org.blinkenlights.jid3.io.TextEncoding;
import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.blinkenlights.jid3.v1.ID3V1_0Tag;
import org.blinkenlights.jid3.v1.ID3V1_1Tag;
import org.blinkenlights.jid3.v2.APICID3V2Frame;
import org.blinkenlights.jid3.v2.ID3V2_3_0Tag;
import org.blinkenlights.jid3.v2.TCOMTextInformationID3V2Frame;
import org.blinkenlights.jid3.v2.TCOPTextInformationID3V2Frame;
import org.blinkenlights.jid3.v2.TENCTextInformationID3V2Frame;

public class AudioTrack implements Comparable, Cloneable {
	public enum TrackType { UNDEFINED, MP3, MP3_ID3V1, MP3_ID3V2, MP3_ID3V,
		OGG };
	/**
	 * When true, read opens the file a second time to parse the first frame header; when false,
	 * bit rate, frequency and time keep the values clear gave them (0 and "").
	 */
	public static boolean READ_ALL = true;

	public String aFullFileName;
	public String aFileName;
	public Long aFileSize;
	public Long aTimeSize;
	public String aArtist;
	public String aAlbum;
	public String aTitle;
	/**
	 * Only reset and copied here; read and write never touch it.
	 */
	public String aNewTitle;
	public String aComment;
	public String aGenre;
	/**
	 * Holds the v2.3 genre text, while aGenre holds the v1 genre name; write sends aGenre to the
	 * v1 tag and aGenre2 to the v2.3 tag.
	 */
	public String aGenre2;
	public Integer aBitRate;
	public Integer aFreq;
	public String aTime;
	public String aYear;
	public String aCopyrightInfo;
	public String aComposer;
	public String aEncodedBy;
	public String aTrack;
	public String aMode;
	public String aVersion;
	/**
	 * APIC frames from the v2.3 tag, or null when there are none; setImage edits the first entry
	 * in place.
	 */
	public APICID3V2Frame[] aPictures;
	public boolean aVbr;
	
	/**
	 * Has no tag meaning; clear sets it to true, and the comparator's COMPARE_SELECTED mode sorts
	 * on it.
	 */
	private boolean aSelected;
	public boolean aClearedOfPicture;
	/**
	 * Records which tag families the file had at the last read or write; it stays UNDEFINED for
	 * names not ending in .mp3.
	 */
	public TrackType aType;
	
	/**
	 * Only names the track and does not touch the disk; aFullFileName stays "" until
	 * setFullFileName is called.
	 */
	public AudioTrack(String filename){
		clear();
		aFileName = filename;
	}
	
	public AudioTrack(String filename, String fullFileName){
		clear();
		read(filename, fullFileName);
	}
	
	/**
	 * read calls this first, so no value from a previously loaded file survives; selection becomes
	 * true and pictures become null.
	 */
	public void clear(){
		setSelected(true);
		aClearedOfPicture = false;
		aFullFileName = "";
		aFileName = "";
		aFileSize = 0L;
		aTimeSize = 0L;
		aArtist = "";
		aAlbum = "";
		aTitle = "";
		aNewTitle = "";
		aComment = "";
		aGenre = "";
		aGenre2  = "";
		aBitRate = 0;
		aFreq = 0;
		aVersion = "";
		aMode = "";
		aVbr = false;
		aTime = "";
		aYear = "";
		aCopyrightInfo = "";
		aComposer = "";
		aEncodedBy = "";
		aTrack = "";
		aType = TrackType.UNDEFINED;
		aPictures = null;
	}

	/** Clear all tag information */
	public void clearID3v1(){
		// Leaves file name, size, stream data, pictures and type untouched; write calls it when no
		// tag is kept at all.
		aArtist = "";
		aAlbum = "";
		aTitle = "";
		aNewTitle = "";
		aComment = "";
		aGenre = "";
		aGenre2  = "";
		aYear = "";
		aCopyrightInfo = "";
		aComposer = "";
		aEncodedBy = "";
		aTrack = "";
	}
	
	/** Clear only ID3v2 tag information */
	public void clearID3v2(){
		// These three values exist only in v2.3 frames, so write calls this when it keeps only the
		// v1 tag.
		aCopyrightInfo = "";
		aComposer = "";
		aEncodedBy = "";
	}

	/**
	 * The copy is built through the one-argument constructor, so aClearedOfPicture comes out false
	 * instead of being copied; strings and boxed numbers are shared, which is fine because they
	 * are immutable.
	 */
	public Object clone() throws CloneNotSupportedException{
		super.clone();
		AudioTrack obj = new AudioTrack("");
		obj.aFullFileName = aFullFileName;
		obj.aFileName = aFileName;
		obj.aFileSize = aFileSize;
		obj.aArtist = aArtist;
		obj.aAlbum = aAlbum;
		obj.aTitle = aTitle;
		obj.aNewTitle = aNewTitle;
		obj.aComment = aComment;
		obj.aGenre = aGenre;
		obj.aGenre2  = aGenre2;
		obj.aBitRate = aBitRate;
		obj.aFreq = aFreq;
		obj.aVersion = aVersion;
		obj.aVbr = aVbr;
		obj.aMode = aMode;
		obj.aTime = aTime;
		obj.aTimeSize = aTimeSize;
		obj.aYear = aYear;
		obj.aCopyrightInfo = aCopyrightInfo;
		obj.aComposer = aComposer;
		obj.aEncodedBy = aEncodedBy;
		obj.aTrack = aTrack;
		obj.aType = aType;
		obj.setSelected(isSelected());
		if (aPictures != null){ // own frames, so that setImage on the clone leaves this track's picture
			obj.aPictures = new APICID3V2Frame[aPictures.length];
			for (int i = 0; i < aPictures.length; i++){
				try{
					// If building a new frame throws, the clone shares the original frame object,
					// so setImage on the clone would then change this track's picture too.
					obj.aPictures[i] = new APICID3V2Frame(aPictures[i].getMimeType(), aPictures[i].getPictureType(),
							aPictures[i].getDescription(), aPictures[i].getPictureData());
				}catch (ID3Exception e){ obj.aPictures[i] = aPictures[i]; }
			}
		}
		return obj;
	}

	/**
	 * Natural order is file name only, in case-sensitive String order, so same-named files in
	 * different folders compare equal.
	 */
	public int compareTo(Object obj) {
		AudioTrack object = (AudioTrack)obj;
		return (aFileName.compareTo(object.aFileName));
	}
	
	/**
	 * A file that is already missing is not an error; only a failed delete throws, and the fields
	 * stay as they are.
	 */
	public void delete() throws Exception{
		File file = new File(aFullFileName);
		if (!file.exists())
			return;

		if (!file.delete())
			throw new Exception(String.format("Can't delete file %s!", aFullFileName));
	}
	
	public String getFullFileName(){return aFullFileName;}
	public String getFileName(){return aFileName;}
	public Long getFileSize(){return aFileSize;}
	public Long getTimeSize(){return aTimeSize;}
	public String getArtist(){return aArtist;}
	public String getAlbum(){return aAlbum;}
	public String getTitle(){return aTitle;}
	public String getNewTitle(){return aNewTitle;}
	public String getComment(){return aComment;}
	public String getGenre(){return aGenre;}
	public String getGenre2(){return aGenre2;}
	public Integer getBitRate(){return aBitRate;}
	public Integer getFreq(){return aFreq;}
	public String getTime(){return aTime;}
	public String getYear(){return aYear;}
	public String getCopyrightInfo(){return aCopyrightInfo;}
	public String getComposer(){return aComposer;}
	public String getEncodedBy(){return aEncodedBy;}
	public String getTrack(){return aTrack;}
	public String getMode(){return aMode;}
	public String getVersion(){return aVersion;}
	public APICID3V2Frame[] getPictures(){return aPictures;}
	public boolean isVbr(){return aVbr;}
	public boolean isSelected(){return aSelected;}
	public TrackType getType(){return aType;}
	
	/**
	 * Any non-empty value of the "id3v1" or "id3v2" preference counts as enabled, and both default
	 * to "YES"; for example id3v1="YES" with id3v2="" gives MP3_ID3V1, and a name not ending in
	 * .mp3 gives UNDEFINED, which write ignores.
	 */
	public static TrackType getWriteTrackType(String aFullFileName){
		if (!aFullFileName.toLowerCase().endsWith(".mp3")){
			assert(false);
			return TrackType.UNDEFINED;
		}
		
		TrackType type;
		String v1 = Pref.getPref("id3v1", "YES");
		String v2 = Pref.getPref("id3v2", "YES");
		
		if (v1.length() > 0 && v2.length() > 0)
			type = TrackType.MP3_ID3V;
		else if (v1.length() > 0 && v2.length() == 0)
			type = TrackType.MP3_ID3V1;
		else if (v1.length() == 0 && v2.length() > 0)
			type = TrackType.MP3_ID3V2;
		else if (v1.length() == 0 && v2.length() == 0)
			type = TrackType.MP3;
		else{
			assert(false); // not possible
			type = TrackType.MP3;
		}
	
		return type;
	}
	
	/**
	 * Rereads from the stored names; write's failure path uses it.
	 */
	public void read(){read(aFileName, aFullFileName);}
	public void read(String filename, String fullFileName){
		clear();
		
		File file = new File(fullFileName);
		aFileName = filename;
		aFullFileName = fullFileName;
		// Size is taken before the extension check, so files not ending in .mp3 keep their name,
		// path and size with type UNDEFINED.
		aFileSize = file.length();
		AudioTrack.TrackType type = AudioTrack.TrackType.UNDEFINED;
		
		if (!aFullFileName.toLowerCase().endsWith(".mp3"))
			return;
		
		boolean id3v1=false, id3v2=false;
		
		MediaFile mp3 = new MP3File(file);
		try{
			// When a file has both v1 and v2.3 tags, whichever the loop meets later wins for
			// shared fields such as artist and title; tags of any other version are skipped and do
			// not count toward the type.
			for (ID3Tag object : mp3.getTags()) {
				if (object instanceof ID3V1_0Tag){
					id3v1 = true;
					readTag10(object);
				}else if (object instanceof ID3V1_1Tag){
					id3v1 = true;
					readTag11(object);
				}else if (object instanceof ID3V2_3_0Tag){
					id3v2 = true;
					readTag23(object);
				}
			}
			// For example, a v1.1 tag plus a v2.3 tag gives MP3_ID3V, and a file with neither
			// gives MP3.
			if (id3v1 && id3v2)
				type = AudioTrack.TrackType.MP3_ID3V;
			else if (id3v1)
				type = AudioTrack.TrackType.MP3_ID3V1;
			else if (id3v2)
				type = AudioTrack.TrackType.MP3_ID3V2;
			else
				type = AudioTrack.TrackType.MP3;
			
			if (READ_ALL)
				readAdditionalTag(aFullFileName);
		}catch(Exception e){ 
		}
		// type is computed before readAdditionalTag runs, so a header failure still leaves the
		// correct tag type; a failure inside getTags leaves UNDEFINED.
		aType = type;
	}

	private void readAdditionalTag(String aFullFileName) throws Exception{
		FileInputStream file = new FileInputStream(aFullFileName);
		Bitstream bs = new Bitstream(file);
		try{
		Header header = bs.readFrame();
		// bitrate() is in bits per second, so 128000 is stored as 128.
		aBitRate = header.bitrate()/1000;
		aFreq = header.frequency();
		aMode = header.mode_string();
		aVersion = header.version_string();
		aVbr = header.vbr();
		
		// Add time
		aTimeSize = (long) header.total_ms(file.available());
		// For example, 245000 ms gives 4 minutes and 245 % 60 = 5 seconds, so "04:05"; minutes are
		// not capped, so 75 minutes shows as "75:00".
		aTime = String.format("%02d:%02d", 
				aTimeSize/60000, (aTimeSize/1000)%60);
		}finally{
		bs.close();
		}
    }

	/**
	 * A field is overwritten only when the tag value is non-null, so a null here keeps whatever an
	 * earlier tag set.
	 */
	private void readTag10(ID3Tag id3tag) {
		ID3V1_0Tag idTag = (ID3V1_0Tag)id3tag;
		
		if (idTag.getArtist() != null)
			aArtist = idTag.getArtist();
		if (idTag.getAlbum() != null)
			aAlbum = idTag.getAlbum();
		if (idTag.getTitle() != null)
			aTitle = idTag.getTitle();
		if (idTag.getYear() != null)
			aYear = idTag.getYear();
		if (idTag.getGenre() != null)
			aGenre = AudioGenre.get().parseGenre(idTag.getGenre().toString());
		if (idTag.getComment() != null)
			aComment = idTag.getComment();
	}

	private void readTag11(ID3Tag id3tag) {
		ID3V1_1Tag idTag = (ID3V1_1Tag)id3tag;
		
		if (idTag.getArtist() != null)
			aArtist = idTag.getArtist();
		if (idTag.getAlbum() != null)
			aAlbum = idTag.getAlbum();
		if (idTag.getTitle() != null)
			aTitle = idTag.getTitle();
		if (idTag.getYear() != null)
			aYear = idTag.getYear();
		if (idTag.getGenre() != null)
			aGenre = AudioGenre.get().parseGenre(idTag.getGenre().toString());
		if (idTag.getComment() != null)
			aComment = idTag.getComment();
		// A track of 0 means none, so aTrack stays "".
		if (idTag.getAlbumTrack() > 0)
			aTrack = Integer.toString(idTag.getAlbumTrack());
	}
	
	private void readTag23(ID3Tag id3tag) {
		ID3V2_3_0Tag idTag = (ID3V2_3_0Tag)id3tag;
		// An exception stops the rest of this tag and is logged, not rethrown; fields set before
		// it are kept, and read still counts the tag as v2.
		try{
			if (idTag.getArtist() != null)
				aArtist = idTag.getArtist();
			if (idTag.getAlbum() != null)
				aAlbum = idTag.getAlbum();
			if (idTag.getTitle() != null)
				aTitle = idTag.getTitle();
			if (idTag.getComment() != null)
				aComment = idTag.getComment();
			if (idTag.getGenre() != null){
				String s = AudioGenre.get().parseGenre((idTag.getGenre()));
				// If parseGenre only returns its default string, the raw tag text is kept instead,
				// so custom genres survive a round trip.
				if (s.equalsIgnoreCase(AudioGenre.DEFAULT_STRING))
					aGenre2 = idTag.getGenre();
				else
					aGenre2 = s;
			}
			// Unlike the null-checked fields above, year and track are reset to "" when they
			// cannot be read, which wipes any v1 value read earlier.
			try{
				aYear = Integer.toString(idTag.getYear());
			}catch (Exception e) { aYear = ""; }
			try{
				aTrack = Integer.toString(idTag.getTrackNumber());
			}catch (Exception e) { aTrack = ""; }
			// Stored as "year message", for example 1999 and "Label" become "1999 Label"; write
			// splits this back by character position.
			if (idTag.getTCOPTextInformationFrame() != null)
				aCopyrightInfo = String.format("%d %s", 
						idTag.getTCOPTextInformationFrame().getCopyrightYear(), 
						idTag.getTCOPTextInformationFrame().getCopyrightMessage());
			if (idTag.getTENCTextInformationFrame() != null)
				aEncodedBy = idTag.getTENCTextInformationFrame().getEncodedBy();
			if (idTag.getTCOMTextInformationFrame() != null){
				// Several composers are joined as "A / B"; aComposer is "" after clear, so the
				// first name gets no separator.
				for (String str : idTag.getTCOMTextInformationFrame().getComposers()){
					if (aComposer.length() > 0)
						aComposer += " / ";
					aComposer += str;
				}
			}
			aPictures = idTag.getAPICFrames();
		}catch (Exception e){ Log.get().addTime(1, e.getMessage()); }
	}

	/**
	 * An unchanged name returns at once, without checking the disk; the new name always stays in
	 * the current file's folder.
	 */
	public void rename(String filename) 
			throws Exception{
		if (aFileName.compareTo(filename) == 0)
			return;
		
		File file = new File(aFullFileName);
		File newFile = new File(file.getParent() + File.separator + filename);
		if (!file.exists())
			throw new Exception(String.format("File %s is missing!", aFileName));
		
		if (newFile.exists())
			throw new Exception(String.format("File %s exist already!", filename));

		// The fields change only after the rename succeeds, so a failure leaves the track pointing
		// at the old file.
		if (!file.renameTo(newFile))
			throw new Exception(String.format("Renaming %s to %s failed!", aFileName, filename));
		
		aFileName = filename;
		aFullFileName = file.getParent() + File.separator + filename;
	}
	
	public void setFullFileName(String fullFileName){this.aFullFileName = fullFileName;}
	public void setFileName(String filename){this.aFileName = filename;}
	public void setFileSize(Long fileSize){this.aFileSize = fileSize;}
	public void setTimeSize(Long timeSize){this.aTimeSize = timeSize;}
	public void setArtist(String artist){this.aArtist = artist;}
	public void setAlbum(String album){this.aAlbum = album;}
	public void setTitle(String title){this.aTitle = title;}
	public void setNewTitle(String newTitle){this.aNewTitle = newTitle;}
	public void setComment(String comment){this.aComment = comment;}
	public void setGenre(String genre){this.aGenre = genre;}
	public void setGenre2(String genre2){this.aGenre2 = genre2;}
	public void setBitRate(Integer bitRate){this.aBitRate = bitRate;}
	public void setFreq(Integer freq){this.aFreq = freq;}
	public void setTime(String time){this.aTime = time;}
	public void setYear(String year){this.aYear = year;}
	public void setCopyrightInfo(String copyrightInfo){this.aCopyrightInfo = copyrightInfo;}
	public void setComposer(String composer){this.aComposer = composer;}
	public void setEncodedBy(String encodedBy){this.aEncodedBy = encodedBy;}
	public void setTrack(String track){this.aTrack = track;}
	public void setMode(String mode){this.aMode = mode;}
	public void setVersion(String version){this.aVersion = version;}
	public void setPictures(APICID3V2Frame[] pictures){this.aPictures = pictures;}
	public void setVbr(boolean vbr){this.aVbr = vbr;}
	public void setSelected(boolean selected){this.aSelected = selected;}
	public void setType(TrackType type){this.aType= type;}

	/**
	 * Null picture data drops all pictures. Otherwise the first frame is updated in place and
	 * later frames are kept, or a single FrontCover frame is created. The change lives only in
	 * memory until write.
	 */
	public void setImage(PictureModel model, String desc) throws ID3Exception{
		if (model.getPictureData() == null)
			aPictures = null;
		else if (aPictures != null && aPictures.length > 0){
			aPictures[0].setDescription(desc);
			aPictures[0].setPictureData(model.getPictureData());
			aPictures[0].setMimeType(model.getMimeType().toString());
		}else{
			if (model.getPictureData() != null){ // insert new picture
				APICID3V2Frame frame = new APICID3V2Frame(model.getMimeType().toString(), 
						APICID3V2Frame.PictureType.FrontCover, "", model.getPictureData());
				frame.setDescription(desc);
				aPictures = new APICID3V2Frame[] {frame};
			}
		}
	}
	
	/**
	 * Sets the library-wide default encoding, which affects every tag built afterwards; only the
	 * exact value "YES" selects Unicode.
	 */
	public void setupEncoding(){
		if (Pref.getPref("unicode", "").equals("YES"))
			TextEncoding.setDefaultTextEncoding(TextEncoding.UNICODE);
		else
			TextEncoding.setDefaultTextEncoding(TextEncoding.ISO_8859_1);
	}
	
	public void write(AudioTrack.TrackType type) 
			throws Exception{
		// Rewrites aGenre in place, so the field itself changes even if the write later fails.
		aGenre = AudioGenre.get().parseGenre(aGenre); // correct genre spelling
		if (type == TrackType.MP3 || type == TrackType.MP3_ID3V || 
				type == TrackType.MP3_ID3V1 || type == TrackType.MP3_ID3V2){
			setupEncoding();
			boolean id3v1 = false;
			boolean id3v2 = false;
			MP3File mp3 = new MP3File(new File(aFullFileName));
			ID3V1_1Tag id3v1_tag = new ID3V1_1Tag();
			ID3V2_3_0Tag id3v2_tag = new ID3V2_3_0Tag();
			
			try{
				// Setup ID3 v1/2 information
				if (type == TrackType.MP3_ID3V || type == TrackType.MP3_ID3V1){
					id3v1 = true;
					id3v1_tag.setAlbum(aAlbum);
					id3v1_tag.setArtist(aArtist);
					id3v1_tag.setTitle(aTitle);
					id3v1_tag.setYear(aYear);
					id3v1_tag.setComment(aComment);
					id3v1_tag.setGenre(ID3V1Tag.Genre.lookupGenre(aGenre));
					// A track is written only when it parses to a positive number; otherwise the
					// new tag simply has no track.
					if (Util.getNumber(aTrack, -1) > 0)
						id3v1_tag.setAlbumTrack(Util.getNumber(aTrack, -1));
				}
				if (type == TrackType.MP3_ID3V || type == TrackType.MP3_ID3V2){
					id3v2 = true;
					id3v2_tag.setAlbum(aAlbum);
					id3v2_tag.setArtist(aArtist);
					id3v2_tag.setTitle(aTitle);
					if (Util.getNumber(aYear, -1) >= 0)
						id3v2_tag.setYear(Util.getNumber(aYear, -1));
					id3v2_tag.setComment(aComment);
					id3v2_tag.setGenre(aGenre2);
					if (Util.getNumber(aTrack, -1) > 0)
						id3v2_tag.setTrackNumber(Util.getNumber(aTrack, -1));
					
					// The year is read from the first four characters and the message from index 5
					// on; for example "1999 Label" gives 1999 and "Label". A year that does not
					// parse uses 2000 as the getNumber fallback.
					if (aCopyrightInfo.length() > 5){
						String year = aCopyrightInfo.substring(0, 4);
						String msg = aCopyrightInfo.substring(5, aCopyrightInfo.length());
						int i = Util.getNumber(year, 2000);
						id3v2_tag.setTCOPTextInformationFrame(new TCOPTextInformationID3V2Frame(i, msg));
					}
					// Composer and encoder frames are always added, even when their strings are
					// empty.
					id3v2_tag.setTCOMTextInformationFrame(new TCOMTextInformationID3V2Frame(aComposer));
					id3v2_tag.setTENCTextInformationFrame(new TENCTextInformationID3V2Frame(aEncodedBy));
					
					// Pictures are added only when the "pic" preference is non-empty; its default
					// is "YES".
					if (Pref.getPref("pic", "YES").length() > 0 && aPictures != null){
						for (APICID3V2Frame pic : aPictures){
							id3v2_tag.addAPICFrame(pic);
						}
					}
				}
				
				// Keeping only v1 strips the v2 tag and clears the v2-only fields; keeping only v2
				// strips the v1 tag but keeps the fields; keeping neither strips every tag and
				// clears the tag fields.
				if (id3v1 && id3v2){
					aType = AudioTrack.TrackType.MP3_ID3V;
					mp3.setID3Tag(id3v1_tag);
					mp3.setID3Tag(id3v2_tag);
				} else if (id3v1){
					clearID3v2();
					aType = AudioTrack.TrackType.MP3_ID3V1;
					mp3.removeID3V2Tag();
					mp3.setID3Tag(id3v1_tag);
				} else if (id3v2){
					aType = AudioTrack.TrackType.MP3_ID3V2;
					mp3.removeID3V1Tag();
					mp3.setID3Tag(id3v2_tag);
				} else{
					clearID3v1();
					mp3.removeTags();
					aType = AudioTrack.TrackType.MP3;
				}
				
				aClearedOfPicture = false;
				// Nothing reaches the file until sync; aType is already updated at this point, and
				// on failure read() resets it.
				mp3.sync();
			}catch (Exception e){
				// Rereading makes the fields match the file again; the error is then rethrown as a
				// plain Exception that carries only the message.
				try{ // re-read information
					read();
				}catch (Exception exe){}
				throw new Exception(e.getMessage());
			}
		}
	}
}
