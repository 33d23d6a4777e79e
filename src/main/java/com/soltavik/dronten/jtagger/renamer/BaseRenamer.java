/*
 * Supplies the text edits that subclasses apply to file names and titles. Most edits call split
 * first, which puts the editable body in aPart1 and a recognised audio extension, or nothing, in
 * aPart2. They change only aPart1 and re-attach aPart2, so an extension survives the edit. The
 * parts are shared fields, so each method reads them right after its own split. aTrackCount holds
 * the start offset plus the tracks handled, and the number helpers add it to their start value.
 */
package com.soltavik.dronten.jtagger.renamer;

import com.soltavik.dronten.jtagger.audio.AudioTrack;

import java.util.regex.Matcher;

public abstract class BaseRenamer {

  protected String aPart1 = null;
  protected String aPart2 = null;
  protected int aTrackCount = 0;
  protected boolean aSplitString = false;

  protected BaseRenamer(boolean splitString) {
    aSplitString = splitString;
  }

  protected String appendText(String src, String appendText) {
    this.split(src);
    return this.aPart1 + appendText + this.aPart2;
  }

  protected String appendNumber(String src, String use, String size,
      String separator, boolean keepNumbering) {
    // A null or unparsable start value or width falls back to 1 and two digits; "Song.mp3" with
    // use "3", size "2", separator " - ", aTrackCount 4 and keepNumbering gives "Song - 07.mp3"
    // when splitting is on.
    int num = 1;
    int numSize = 2;

    this.split(src);

    try {
      num = Integer.valueOf(use);
    } catch (NumberFormatException ex) {
    }

    try {
      numSize = Integer.valueOf(size);
    } catch (NumberFormatException ex) {
    }

    if (keepNumbering) {
      num += this.aTrackCount;
    }

    if (separator == null) {
      separator = "";
    }

    switch (numSize) {
    case 1:
      return String.format("%s%s%01d%s", this.aPart1, separator, num,
          this.aPart2);
    case 2:
      return String.format("%s%s%02d%s", this.aPart1, separator, num,
          this.aPart2);
    case 3:
      return String.format("%s%s%03d%s", this.aPart1, separator, num,
          this.aPart2);
    case 4:
      return String.format("%s%s%04d%s", this.aPart1, separator, num,
          this.aPart2);
    case 5:
      return String.format("%s%s%05d%s", this.aPart1, separator, num,
          this.aPart2);
    case 6:
      return String.format("%s%s%06d%s", this.aPart1, separator, num,
          this.aPart2);
    // Widths outside 1 to 6, such as 0 or 7, print the number with no padding.
    default:
      return String.format("%s%s%d%s", this.aPart1, separator, num,
          this.aPart2);
    }
  }

  protected String capitalize(String src, int use) {
    String dst = "";
    boolean capNext = true;

    this.split(src);

    if (use == 2) {
      return this.aPart1.toUpperCase() + this.aPart2;
    } else if (use == 3) {
      return this.aPart1.toLowerCase() + this.aPart2;
    } else if (use == 1) {
      // Title case: a letter is upper-cased only when no letter has come since the start or the
      // last space, so "hello WORLD.mp3" becomes "Hello World.mp3" and "rock-n-roll" becomes
      // "Rock-n-roll".
      for (int i = 0; i < this.aPart1.length(); i++) {
        char c = src.charAt(i);
        if (Character.isLetter(c)) {
          if (capNext) {
            dst += Character.toUpperCase(c);
            capNext = false;
          } else {
            dst += Character.toLowerCase(c);
          }
        } else {
          dst += c;
        }
        if (c == ' ') {
          capNext = true;
        }
      }
      return dst + this.aPart2;
    }

    return src;
  }

  protected String capitalizeExtension(String src, int use) {
    // Only the extension part changes case, so with splitting off aPart2 is empty and the name
    // comes back as it was.
    if (use == 1) {
      this.split(src);
      return this.aPart1 + this.aPart2.toUpperCase();
    } else if (use == 2) {
      this.split(src);
      return this.aPart1 + this.aPart2.toLowerCase();
    }
    return src;
  }

  protected String getTrack(String start) {
    int num = 1;

    try {
      num = Integer.valueOf(start);
    } catch (NumberFormatException ex) {
    }
    // Unpadded: start "5" with aTrackCount 2 gives "7".
    return String.format("%d", num + this.aTrackCount);
  }

  protected String insertNumber(String src, String use, String size,
      String separator, boolean keepNumbering) {
    int num = 1;
    int numSize = 2;

    try {
      num = Integer.valueOf(use);
    } catch (NumberFormatException ex) {
    }

    try {
      numSize = Integer.valueOf(size);
    } catch (NumberFormatException ex) {
    }

    if (keepNumbering) {
      num += this.aTrackCount;
    }

    if (separator == null) {
      separator = "";
    }

    // This prefixes the whole src without splitting; use "1", size "3", separator "_", aTrackCount
    // 2 and keepNumbering turn "Song.mp3" into "003_Song.mp3".
    switch (numSize) {
    case 1:
      return String.format("%01d%s%s", num, separator, src);
    case 2:
      return String.format("%02d%s%s", num, separator, src);
    case 3:
      return String.format("%03d%s%s", num, separator, src);
    case 4:
      return String.format("%04d%s%s", num, separator, src);
    case 5:
      return String.format("%05d%s%s", num, separator, src);
    case 6:
      return String.format("%06d%s%s", num, separator, src);
    default:
      return String.format("%d%s%s", num, separator, src);
    }
  }

  protected String removeLeading(String src) {
    String dst = "";
    boolean first = false;

    this.split(src);

    // Drops each character before the first letter of the body, so "01 - Song.mp3" becomes
    // "Song.mp3"; a body with no letters becomes empty.
    for (int i = 0; i < this.aPart1.length(); i++) {
      char c = this.aPart1.charAt(i);
      if (first || Character.isLetter(c)) {
        first = true;
        dst += c;
      }
    }
    return dst + this.aPart2;
  }

  protected String removeTrailing(String src) {
    String dst = "";
    boolean first = false;

    this.split(src);

    // Walks backwards, dropping characters until the last letter, so "Song (2).mp3" becomes
    // "Song.mp3".
    for (int i = this.aPart1.length() - 1; i >= 0; i--) {
      char c = this.aPart1.charAt(i);
      if (first || Character.isLetter(c)) {
        first = true;
        dst = c + dst;
      }
    }
    return dst + this.aPart2;
  }

  protected String replace(String src, String search, String replace) {
    this.split(src);
    // search is a regular expression, while the replacement is quoted so $ and backslash are
    // copied literally.
    return this.aPart1.replaceAll(search, Matcher.quoteReplacement(replace)) + this.aPart2;
  }

  /**
   * Sets the offset that number helpers add; the subclasses' rename calls raise it by one per
   * track.
   */
  public void setTrackStart(int start) {
    this.aTrackCount = start;
  }

  abstract public void rename(AudioTrack track) throws Exception;

  protected void split(String src) {

    if (this.aSplitString) {
      int index = -1;

      String lower = src.toLowerCase();

      // Only recognised audio extensions are split off
      if (lower.endsWith(".mp3") || lower.endsWith(".ogg")) {
        index = lower.lastIndexOf(".mp3");
        if (index < 0) {
          index = lower.lastIndexOf(".ogg");
        }
        // The original src is cut rather than lower, so "Song.MP3" keeps its case as "Song" and
        // ".MP3".
        if (index > 0) {
          this.aPart1 = src.substring(0, index);
          this.aPart2 = src.substring(index);
        }
      } else {
        this.aPart1 = src;
        this.aPart2 = "";
      }
    } else {
      this.aPart1 = src;
      this.aPart2 = "";
    }

  }

  /**
   * Replaces the body but keeps the extension: "01 track.mp3" with "Intro" gives "Intro.mp3".
   */
  protected String setString(String src, String newString) {
    this.split(src);
    return newString + this.aPart2;
  }
}
