/*
 * Decides from MobclickAgent online configuration whether the app switcher is on; isShowAd is
 * simply its inverse. init registers this object as the config listener and asks for an update.
 * Each isSwitcherOn call reads the three parameters afresh, so the answer follows whatever config
 * has been fetched so far.
 */
package com.jalvenia.guessTheWords2.util;

import android.util.Log;

import com.jalvenia.guessTheWords2.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public class AppControl implements UmengOnlineConfigureListener {
	private static final String Tag = "AppControl";

	public static AppControl Instance=new AppControl();

	public static void init() {
		MobclickAgent.setOnlineConfigureListener(AppControl.Instance);
		MobclickAgent.updateOnlineConfig(MainActivity.instance);
		Log.i(Tag,String.format("Init success,currentVersion:%s,currentChannel:%s,defaultSwitcher:%s",CurrentVersion,CurrentChannel,Default_Switcher));
	}

	/**
	 * Returns false for off, and for on returns true only when channel and version both match this
	 * build. Missing or empty parameters, any other switcher value, or an exception fall back to
	 * Default_Switcher.
	 */
	public static boolean isSwitcherOn() {
			try {
				String switcher = MobclickAgent.getConfigParams(
						MainActivity.instance, Key_App_Switcher);
				String channel = MobclickAgent.getConfigParams(
						MainActivity.instance, Key_App_Channel);
				String version = MobclickAgent.getConfigParams(
						MainActivity.instance, Key_App_Version);
				Log.i(Tag,String.format("Get online config success. %s:'%s' , %s:'%s' , %s:'%s' .",Key_App_Switcher,switcher,Key_App_Channel,channel,Key_App_Version,version));
				if (switcher == null || switcher.equals("") || channel == null
						|| channel.equals("") || version == null || version.equals("")){
					// incomplete online config: fall back to the default below
				}
				else if(switcher.trim().toLowerCase().equals(Off)){
					Log.i(Tag,"Set app_switcher to Off.");
					return false;
				}
				else if(switcher.trim().toLowerCase().equals(On)){
					// Example: switcher "On", channel "mumayi, anzhuo" and version "16" all match
					// this build, so this returns true and isShowAd returns false.
					if(isChannelFit(channel) && isVersionFit(version)){
						Log.i(Tag,"Set app_switcher to On.");
						return true;
					}
					else{
						Log.i(Tag,"Set app_switcher to Off.");
						return false;
					}
				}
			} catch (Exception ex) {
				Log.e(Tag, "get online config error.", ex);
			}
		Log.i(Tag,String.format("Set app_switcher to default:%s.",Default_Switcher?On:Off));
		return Default_Switcher;
	}

	public static boolean isShowAd() {
		// Ads are hidden whenever the switcher resolves to on, including the default used when
		// config is missing.
		return !isSwitcherOn();
	}

	private static boolean isChannelFit(String channel) {
		// "all" must match exactly, with no trimming or lower-casing; otherwise the comma list is
		// split, and each entry is trimmed and lower-cased before it is compared with
		// CurrentChannel.
		if(channel.equals(Channel_All)){
			return true;
		}
		String[] channels = channel.split(",");
		if(channels != null){
			for(String c : channels){
				if(c.trim().toLowerCase().equals(CurrentChannel)){
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isVersionFit(String version) {
		// Only an exact version string such as "16" matches, after trimming and lower-casing; no
		// range or ordering is applied.
		if(version.trim().toLowerCase().equals(CurrentVersion.trim().toLowerCase())){
			return true;
		}
		return false;
	}

	@Override
	public void onDataReceived(JSONObject data) {
		// Only logs; the fetched values are read later through getConfigParams.
		Log.i(Tag,"online config update.");
	}

	public static final boolean Default_Switcher = true;

	public static final String Key_App_Switcher = "app_switcher";
	public static final String Key_App_Channel = "app_channel";
	public static final String Key_App_Version = "app_version";
	public static final String On = "on";
	public static final String Off = "off";
	public static final String CurrentVersion = "16";
	public static final String CurrentChannel = "anzhuo";
	public static final String Channel_All = "all";
	public static final String Channel_Anzhuo = "anzhuo";
	public static final String Channel_Mumayi = "mumayi";
	public static final String Channel_Anzhi = "anzhi";
	public static final String Channel_Appchina = "appchina";
	public static final String Channel_Other = "other";
}
