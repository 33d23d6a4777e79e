package com.soltavik.dronten.jtagger.audio;

import java.util.ArrayList;

import org.blinkenlights.jid3.v1.ID3V1Tag;

/**
 * The ID3v1 genres, as JID3 knows them.
 */
public class AudioGenre {
	/** A genre that ID3V1Tag.Genre.lookupGenre accepts, used for any genre it doesn't know */
	public static final String DEFAULT_STRING = "Other";

	private static final AudioGenre aInstance = new AudioGenre();

	private ArrayList<String> aGenres = new ArrayList<String>();

	private AudioGenre() {
		for (int i = 0; i < 256; i++) {
			try {
				aGenres.add(ID3V1Tag.Genre.lookupGenre(ID3V1Tag.Genre.lookupGenre(i).toString()).toString());
			} catch (Exception e) {
				// JID3 knows no genre for this code, or refuses its name ("Undefined")
			}
		}
	}

	public static AudioGenre get() {
		return aInstance;
	}

	public ArrayList<String> getGenres() {
		return aGenres;
	}

	/**
	 * The genre's name as JID3 spells it, for a name in any case or a code, else DEFAULT_STRING.
	 */
	public String parseGenre(String aGenre) {
		// A code: "17", "(17)" or "(17)Rock"
		String tGenre = aGenre.trim().replaceFirst("^\\((\\d+)\\).*", "$1");
		if (tGenre.matches("\\d+")) {
			try {
				tGenre = ID3V1Tag.Genre.lookupGenre(Integer.parseInt(tGenre)).toString();
			} catch (Exception e) {
				return DEFAULT_STRING;
			}
		}
		for (String lGenre : aGenres) {
			if (lGenre.equalsIgnoreCase(tGenre))
				return lGenre;
		}
		return DEFAULT_STRING;
	}
}
