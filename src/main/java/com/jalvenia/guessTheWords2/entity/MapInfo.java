/*
 * Mutable holder that pairs a list of WordInfo entries with a word count and a list of
 * CharacterLocationInfo cells.
 */
package com.jalvenia.guessTheWords2.entity;

import java.util.List;

public class MapInfo {
	List<WordInfo> wordList;
	/**
	 * Stored separately from wordList and never derived from its size, so a caller must set both.
	 */
	int wordsCount;
	List<CharacterLocationInfo> charLocationList;
	public int getWordsCount() {
		return wordsCount;
	}
	public void setWordsCount(int wordsCount) {
		this.wordsCount = wordsCount;
	}
	public List<WordInfo> getWordList() {
		return wordList;
	}
	public void setWordList(List<WordInfo> wordList) {
		this.wordList = wordList;
	}
	public List<CharacterLocationInfo> getCharLocationList() {
		return charLocationList;
	}
	public void setCharLocationList(
			List<CharacterLocationInfo> charLocationList) {
		this.charLocationList = charLocationList;
	}	
}
