/*
 * Checks AudioGenre's parsing: names in any case, numeric codes bare or in parentheses, a name
 * following a code, and unknown names or codes falling back to the default. A second test checks
 * the genre list against JID3.
 */
package com.soltavik.dronten.jtagger.audio;

import static org.junit.Assert.assertEquals;

import org.blinkenlights.jid3.v1.ID3V1Tag;
import org.junit.Test;

public class AudioGenreTest {

	@Test
	public void parseGenreGivesJid3Spelling() {
		AudioGenre tGenre = AudioGenre.get();
		assertEquals("Hip-Hop", tGenre.parseGenre("hip-HOP"));
		assertEquals("Rock", tGenre.parseGenre("17"));
		assertEquals("Rock", tGenre.parseGenre("(17)"));
		// When a name follows the code, the returned genre is that name.
		assertEquals("Metal", tGenre.parseGenre("(9)Metal"));
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("Polka Trance"));
		// An unmatched code gives the default, as an unknown name does.
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("(200)"));
	}

	@Test
	public void genresAreOnlyNamesThatJid3Writes() throws Exception {
		AudioGenre tGenre = AudioGenre.get();
		// Each listed name goes through JID3's lookup, and any exception from it fails the test.
		for (String lGenre : tGenre.getGenres())
			ID3V1Tag.Genre.lookupGenre(lGenre);
		// An encoder without a genre writes code 255, "Undefined", which JID3 reads but refuses to write
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("Undefined"));
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("255"));
	}
}
