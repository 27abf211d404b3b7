package com.jalvenia.guessTheWords2.entity;

/**
 * One word of a stage map: the pinyin initials (one upper-case letter per character), the Chinese
 * characters and the clue.
 */
public class WordInfo {
	String pinyin;
	String content;
	String tip;
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
}
