package com.soltavik.dronten.jtagger.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AudioGenreTest {

	@Test
	public void parseGenreGivesJid3Spelling() {
		AudioGenre tGenre = AudioGenre.get();
		assertEquals("Hip-Hop", tGenre.parseGenre("hip-HOP"));
		assertEquals("Rock", tGenre.parseGenre("17"));
		assertEquals("Rock", tGenre.parseGenre("(17)"));
		assertEquals("Metal", tGenre.parseGenre("(9)Metal"));
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("Polka Trance"));
		assertEquals(AudioGenre.DEFAULT_STRING, tGenre.parseGenre("(200)"));
	}
}
