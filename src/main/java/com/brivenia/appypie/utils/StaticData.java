/*
 * Process-wide static slot, read directly by whatever code needs the data.
 */
package com.brivenia.appypie.utils;

import org.json.JSONObject;

/**
 * Holds the app's data, an object with "appData". The part of the app that loads it sets it.
 */
public class StaticData {

	public static JSONObject jsonObject;

}
