/*
 * Holds one dictionary entry: its original word, a list of definitions and an image URL. The
 * setters store the given references and the getters return those same references.
 */
package com.torvitra.android.petroleum;

import java.util.ArrayList;

public class WordDef {
	private ArrayList<String> Definition;
	private String ImageUrl;
	private String OriginalWord;

	public ArrayList<String> getDefinition() {
		return Definition;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getOriginalWord() {
		return OriginalWord;
	}

	public void setDefinition(ArrayList<String> definition) {
		Definition = definition;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setOriginalWord(String originalWord) {
		OriginalWord = originalWord;
	}
}
