/*
 * Reads stage map files named stage<name>.map from the app's assets. Every line is Base64 of UTF-8
 * text: first a word count, then that many word lines, then character cells up to end of file or a
 * blank line. readWordCount reads only the first line, while loadMapInfo builds a MapInfo holding
 * both the word list and the cell list.
 */
package com.jalvenia.guessTheWords2.util;

import android.util.Base64;
import android.util.Log;

import com.jalvenia.guessTheWords2.MainActivity;
import com.jalvenia.guessTheWords2.entity.CharacterLocationInfo;
import com.jalvenia.guessTheWords2.entity.MapInfo;
import com.jalvenia.guessTheWords2.entity.WordInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MapLoader {
	public static int readWordCount(String stageName) {
		int result = 0;
		try {
			String fileName = "stage" + stageName + ".map";
			InputStream is = MainActivity.instance.getAssets().open(fileName);
			InputStreamReader sr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(sr, 1500);

			String c = br.readLine().trim();
			String count = new String(Base64.decode(c, Base64.DEFAULT), "UTF-8");
			result = Integer.valueOf(count);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static MapInfo loadMapInfo(String stageName) {
		MapInfo mapInfo = new MapInfo();
		String fileName = "stage" + stageName + ".map";
		try {
			InputStream is = MainActivity.instance.getAssets().open(fileName);
			InputStreamReader sr = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(sr, 1500);

			String c = br.readLine().trim();
			int wordCount = Integer.valueOf(new String(Base64.decode(c, Base64.DEFAULT), "UTF-8"));
			mapInfo.setWordsCount(wordCount);

			List<WordInfo> words = new ArrayList<WordInfo>();
			for (int i = 0; i < wordCount; i++) {
				String wordComponentTemp = br.readLine();
				String wordComponent = new String(Base64.decode(wordComponentTemp, Base64.DEFAULT), "UTF-8");
				// Each decoded word line has the form pinyin--content--tip, taken as components 0,
				// 1 and 2.
				String[] components = wordComponent.split("--");

				WordInfo info = new WordInfo();
				info.setPinyin(components[0]);
				info.setContent(components[1]);
				info.setTip(components[2]);
				words.add(info);
			}
			mapInfo.setWordList(words);

			List<CharacterLocationInfo> locations = new ArrayList<CharacterLocationInfo>();
			String location64 = br.readLine();
			while (location64 != null) {
				// A blank line ends the cell list just as end of file does.
				if (location64.equals("")) {
					break;
				}
				CharacterLocationInfo locationInfo = new CharacterLocationInfo();

				String location = new String(Base64.decode(location64, Base64.DEFAULT), "UTF-8");
				// A decoded cell reads row,column,oWord,oChar,vWord,vChar, with N in place of a
				// missing word; e.g. 3,5,N,N,0,2 is row 3, column 5, no orientation word, and char
				// 2 of vertical word 0.
				String[] locationComponent = location.split(",");
				locationInfo.setRow(Integer.parseInt(locationComponent[0]));
				locationInfo.setColumn(Integer.parseInt(locationComponent[1]));
				if (locationComponent[2] != null && !locationComponent[2].equals("N")) {
					locationInfo.setOrientationWordIndex(Integer.parseInt(locationComponent[2]));
					locationInfo.setOrientationCharIndex(Integer.parseInt(locationComponent[3]));
				}
				if (locationComponent[4] != null && !locationComponent[4].equals("N")) {
					locationInfo.setVerticalWordIndex(Integer.parseInt(locationComponent[4]));
					locationInfo.setVerticalCharIndex(Integer.parseInt(locationComponent[5]));
				}
				locations.add(locationInfo);

				location64 = br.readLine();
			}
			mapInfo.setCharLocationList(locations);

			br.close();
			sr.close();
			is.close();
		} catch (Exception ex) {
			// On any error the MapInfo is still returned, holding whatever words or cells were
			// read before the failure.
			Log.e("loadmap", ex.getMessage(), ex);
		}

		return mapInfo;
	}
}
