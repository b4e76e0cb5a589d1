/*
 * Keeps the header and background choices in the app's default shared preferences, one string per
 * setter. The factory builds a new wrapper on each call, so instances share only the preference
 * store itself. Each setter opens its own editor and calls apply(), which updates the in-memory
 * values at once and writes to disk in the background. A later read in the same process therefore
 * sees the new value.
 */
package com.brivenia.appypie.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stores the picked header and background values in the app's default shared preferences, each
 * under its setter's name less "set".
 */
public class SharePreferenceAppypie {

	private final SharedPreferences preferences;

	private SharePreferenceAppypie(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static SharePreferenceAppypie getSharePreferenceAppypie(Context context) {
		return new SharePreferenceAppypie(context);
	}

	public void setbackgroundType(String backgroundType) {
		preferences.edit().putString("backgroundType", backgroundType).apply();
	}

	public void setBgLandImgURL(String BgLandImgURL) {
		preferences.edit().putString("BgLandImgURL", BgLandImgURL).apply();
	}

	/**
	 * The key ends in a lowercase "l", unlike the landscape key, so readers must use this exact
	 * spelling.
	 */
	public void setBgPortImgURl(String BgPortImgURl) {
		preferences.edit().putString("BgPortImgURl", BgPortImgURl).apply();
	}

	public void setheaderBarType(String headerBarType) {
		preferences.edit().putString("headerBarType", headerBarType).apply();
	}

	public void setHeaderLandImgURL(String HeaderLandImgURL) {
		preferences.edit().putString("HeaderLandImgURL", HeaderLandImgURL).apply();
	}

	public void setHeaderPortImgURl(String HeaderPortImgURl) {
		preferences.edit().putString("HeaderPortImgURl", HeaderPortImgURl).apply();
	}

}
