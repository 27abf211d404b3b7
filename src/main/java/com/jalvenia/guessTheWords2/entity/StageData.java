/*
 * Mutable per-stage state: a map from integer key to MatrixCharInfo, elapsed seconds, score, and a
 * completed count measured against a total that defaults to 24.
 */
package com.jalvenia.guessTheWords2.entity;

import java.util.HashMap;

public class StageData {
	/**
	 * Created eagerly, so getCharInfoList returns a non-null map unless setCharInfoList is given
	 * null.
	 */
	HashMap<Integer, MatrixCharInfo> charInfoList = new HashMap<Integer, MatrixCharInfo>();
	long totalSeconds = 0;
	long score = 0;
	
	int complateCount = 0;
	int allCount = 24;
	
	public int getAllCount() {
		return allCount;
	}
	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}
	/**
	 * Only the completed-count accessors are synchronized, locking on this object; the other
	 * fields have no such guard.
	 */
	public synchronized int getComplateCount() {
		return complateCount;
	}
	public synchronized void setComplateCount(int complateCount) {
		this.complateCount = complateCount;
	}
	public HashMap<Integer, MatrixCharInfo> getCharInfoList() {
		return charInfoList;
	}
	public void setCharInfoList(HashMap<Integer, MatrixCharInfo> charInfoList) {
		this.charInfoList = charInfoList;
	}
	public long getTotalSeconds() {
		return totalSeconds;
	}
	public void setTotalSeconds(long totalSeconds) {
		this.totalSeconds = totalSeconds;
	}
	public long getScore() {
		return score;
	}
	public void setScore(long score) {
		this.score = score;
	}	
}
