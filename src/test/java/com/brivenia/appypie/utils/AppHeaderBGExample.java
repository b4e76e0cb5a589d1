/*
 * Loads a JSON file as UTF-8 into StaticData.jsonObject and sets the Robolectric screen
 * qualifiers. It then runs the screen-based pick once and prints the published string and the six
 * stored preference keys. With no system properties it uses example/appData.json and a 360x640dp
 * portrait xhdpi screen.
 */
package com.brivenia.appypie.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the app's part for AppHeaderBG on the screen given by -Dqualifiers, with the data in the
 * file named by -DappData, and prints what it publishes and stores. Run it by name, as the README
 * says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHeaderBGExample {

	@Test
	public void run() throws Exception {
		// The file must hold the wrapper object with an "appData" member, because it is assigned
		// to StaticData as read.
		StaticData.jsonObject = new JSONObject(new String(Files.readAllBytes(
				Paths.get(System.getProperty("appData", "example/appData.json"))), "UTF-8"));
		// Qualifiers are set before the application context is taken and measured.
		RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-port-xhdpi"));
		Context context = RuntimeEnvironment.getApplication();

		new AppHeaderBG(context).getScreenResolution(context);

		System.out.println("strJsonBgHeader: " + AppHeaderBG.strJsonBgHeader);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		for (String key : new String[] {"backgroundType", "BgPortImgURl", "BgLandImgURL",
				"headerBarType", "HeaderPortImgURl", "HeaderLandImgURL"}) {
			// A key that the run never wrote prints as "null".
			System.out.println(key + ": " + preferences.getString(key, null));
		}
	}

}
