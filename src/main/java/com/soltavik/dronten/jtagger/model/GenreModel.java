/*
 * Lists genre names from AudioGenre, copied and sorted into its own vector, which getElementAt and
 * getSize read in place of the superclass storage.
 */
package com.soltavik.dronten.jtagger.model;

import com.soltavik.dronten.jtagger.audio.AudioGenre;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class GenreModel extends DefaultComboBoxModel {
	
	/** Serial Version ID */
	private static final long serialVersionUID = 1L;
	
	private Vector<String> aGenre = new Vector<String>();
	
	public GenreModel() {
		Iterator<String> aGenreIt = AudioGenre.get().getGenres().iterator();
		while (aGenreIt.hasNext()) {
			aGenre.add(aGenreIt.next());
		}
		Collections.sort(this.aGenre);
	}
	
	public GenreModel(final String aFirstGenre) {
		Iterator<String> aGenreIt = AudioGenre.get().getGenres().iterator();
		while (aGenreIt.hasNext()) {
			aGenre.add(aGenreIt.next());
		}
		Collections.sort(this.aGenre);
		// Inserting after sorting keeps this entry first: sorted [Blues, Rock] plus "Pop" gives
		// [Pop, Blues, Rock]; a name already among the genres then appears twice.
		this.aGenre.insertElementAt(aFirstGenre, 0);
	}
	
	@Override
	public Object getElementAt(int index) {
		return aGenre.get(index);
	}
	
	@Override
	public int getSize() {
		return aGenre.size();
	}
}
