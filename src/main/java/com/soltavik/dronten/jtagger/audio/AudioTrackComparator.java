/*
 * Orders tracks by the mode stored in aSortType, which defaults to file name. The size, time,
 * track and selection modes break ties by file name. The artist, album and genre modes build one
 * string key per track, joined with NUL characters and ending in a zero-padded track number, so a
 * single string comparison sorts field by field.
 */
package com.soltavik.dronten.jtagger.audio;

import java.util.Comparator;

public class AudioTrackComparator implements Comparator<AudioTrack> {
	public enum SORT { COMPARE_TITLE, COMPARE_FILE, COMPARE_SIZE, 
		COMPARE_TIME, COMPARE_SELECTED,
		COMPARE_TRACK, COMPARE_ALBUM, COMPARE_ARTIST, COMPARE_GENRE  
	};
	
	/**
	 * Public and mutable; set it before each sort, since it governs every later compare call.
	 */
	public SORT aSortType;

	public AudioTrackComparator(){
		aSortType = SORT.COMPARE_FILE;
	}
	
	public int compare(AudioTrack file1, AudioTrack file2) {
        switch (aSortType){
	        case COMPARE_TITLE:
	        	return (file1.aTitle.compareTo(file2.aTitle));
	        case COMPARE_FILE:
	        	return (file1.aFileName.compareTo(file2.aFileName));
	        case COMPARE_SIZE:
	        	// Uses equals for the tie test because the fields are boxed Longs; the > test
	        	// unboxes them.
	        	if (file1.aFileSize.equals(file2.aFileSize))
	        		return (file1.aFileName.compareTo(file2.aFileName));
	        	else
	        		return (file1.aFileSize > file2.aFileSize ? 1 : -1);
	        case COMPARE_TIME:
	        	if (file1.aTimeSize.equals(file2.aTimeSize))
	        		return (file1.aFileName.compareTo(file2.aFileName));
	        	else
	        		return (file1.aTimeSize > file2.aTimeSize ? 1 : -1);
	        case COMPARE_SELECTED:
	        	// An unselected track sorts before a selected one, because a selected file1
	        	// returns 1.
	        	if (file1.isSelected() == file2.isSelected())
	        		return (file1.aFileName.compareTo(file2.aFileName));
	        	else if (file1.isSelected() || file2.isSelected())
	        		return (file1.isSelected() ? 1 : -1);
	        	else 
	        		return (file1.aFileName.compareTo(file2.aFileName));
	        case COMPARE_TRACK:
	        	int t1 = 0;
	        	int t2 = 0;
				// An empty or non-numeric track counts as 0, so "" and "abc" tie and fall back to
				// the file name.
				try{ t1 = Integer.valueOf(file1.aTrack); } 
				catch (NumberFormatException e){}
				try{ t2 = Integer.valueOf(file2.aTrack); } 
				catch (NumberFormatException e){}
				if (t1 == t2)
					return (file1.aFileName.compareTo(file2.aFileName));
				else
					return (t1 > t2 ? 1 : -1);		
	        case COMPARE_ARTIST:
	        	t1 = 0;
	        	t2 = 0;
				try{ t1 = Integer.valueOf(file1.aTrack); } 
				catch (NumberFormatException e){}
				try{ t2 = Integer.valueOf(file2.aTrack); } 
				catch (NumberFormatException e){}
				// For example, artist "A", album "X", track 3 gives "A\0X\00003"; NUL sorts below
				// every printable character, so artist "A" comes before "AB" whatever the album,
				// and padding puts track 2 before 10 for tracks up to 9999.
				return (String.format("%s\0%s\0%04d", file1.aArtist, file1.aAlbum, t1).compareTo(
						String.format("%s\0%s\0%04d", file2.aArtist, file2.aAlbum, t2)));
	        case COMPARE_ALBUM:
	        	t1 = 0;
	        	t2 = 0;
				try{ t1 = Integer.valueOf(file1.aTrack); } 
				catch (NumberFormatException e){}
				try{ t2 = Integer.valueOf(file2.aTrack); } 
				catch (NumberFormatException e){}
	        	return (String.format("%s\0%04d", file1.aAlbum, t1).compareTo(
	        			String.format("%s\0%04d", file2.aAlbum, t2)));
	        case COMPARE_GENRE:
	        	t1 = 0;
	        	t2 = 0;
				try{ t1 = Integer.valueOf(file1.aTrack); } 
				catch (NumberFormatException e){}
				try{ t2 = Integer.valueOf(file2.aTrack); } 
				catch (NumberFormatException e){}
	        	return (String.format("%s\0%s\0%s\0%04d", file1.aGenre, file1.aArtist, file1.aAlbum, t1).compareTo(
	        			String.format("%s\0%s\0%s\0%04d", file2.aGenre, file2.aArtist, file2.aAlbum, t2)));
        }

        return 0;
	}
}
