/*
 * Robolectric tests drive AppHeaderBG against a fixture held in StaticData. They check the four
 * image values it stores under SharePreferenceAppypie's keys and the JSON it publishes in
 * AppHeaderBG.strJsonBgHeader. setUp builds a fresh appData for each test, and tests change that
 * same object afterwards to reach the fallback and clearing cases. The pickers can be called
 * through getScreenResolution, which measures the configured screen, or directly with an
 * orientation and pixel sizes.
 */
package com.brivenia.appypie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppHeaderBGTest {

	Context context;
	JSONObject appData;

	/** Each image key maps to its own name plus ".png"; the blur set adds "blur_" in front. */
	static JSONObject images(String prefix, String... keys) throws Exception {
		JSONObject images = new JSONObject();
		for (String key : keys) {
			images.put(key, prefix + key + ".png");
		}
		return images;
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Image-type background and header select the sized sets, and the single appBackground
		// entry is the expected fallback when no size key fits.
		appData = new JSONObject()
				.put("backgroundType", "custom_image")
				.put("headerBarType", "image")
				.put("appBackground", new JSONArray().put("first_bg.png"))
				.put("customBackgroundImage", images("", "bg_720_1280", "bg_1280_720",
						"bg_750_1334", "bg_1334_750", "bg_768_1024", "bg_1024_768", "bg_2048_1536"))
				.put("customHeaderImage", images("", "header_480_44", "header_720_44", "header_750_88",
						"header_1242_132", "header_1280_44", "header_2208_132"))
				.put("customHeaderImageBlur", images("blur_", "header_480_44"))
				.put("nav_header_image_name", "nav_header.png")
				.put("nav_header_image_name_blur", "nav_header_blur.png");
		// appData is wrapped by reference, so later puts and removes on appData in a test are seen
		// through StaticData.
		StaticData.jsonObject = new JSONObject().put("appData", appData);
	}

	String stored(String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	void assertStored(String bgPort, String bgLand, String headerPort, String headerLand) {
		assertEquals(bgPort, stored("BgPortImgURl"));
		assertEquals(bgLand, stored("BgLandImgURL"));
		assertEquals(headerPort, stored("HeaderPortImgURl"));
		assertEquals(headerLand, stored("HeaderLandImgURL"));
	}

	/**
	 * In the default fixture the blur entry is expected to equal the portrait header.
	 */
	void assertPublished(String bgPort, String bgLand, String headerPort, String headerLand) throws Exception {
		JSONObject json = new JSONObject(AppHeaderBG.strJsonBgHeader);
		assertEquals(bgPort, json.getString("bgPortImgURL"));
		assertEquals(bgLand, json.getString("bgLandImgURL"));
		assertEquals(headerPort, json.getString("headerPortImgURL"));
		assertEquals(headerLand, json.getString("headerLandImgURL"));
		assertEquals(headerPort, json.getString("headerPortImgURLBlur"));
		assertEquals("custom_image", json.getString("backgroundType"));
		assertEquals("image", json.getString("headerBarType"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
	public void portraitScreenPicksBySize() throws Exception {
		new AppHeaderBG(context).getScreenResolution(context);

		assertStored("bg_720_1280.png", "bg_1280_720.png", "header_480_44.png", "header_1280_44.png");
		assertPublished("bg_720_1280.png", "bg_1280_720.png", "header_480_44.png", "header_1280_44.png");
		assertEquals("custom_image", stored("backgroundType"));
		assertEquals("image", stored("headerBarType"));
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void landscapeScreenSwapsThePicks() throws Exception {
		new AppHeaderBG(context).getScreenResolution(context);

		// 1280x720 matches no background size; the header picked by width becomes the landscape one.
		assertStored("first_bg.png", "first_bg.png", "header_720_44.png", "header_1242_132.png");
		assertPublished("first_bg.png", "first_bg.png", "header_720_44.png", "header_1242_132.png");
	}

	/**
	 * Both pickers get portrait orientation and raw pixel sizes, which skips screen measurement,
	 * and each call overwrites the four stored values.
	 */
	void pick(int width, int height) {
		AppHeaderBG appHeaderBG = new AppHeaderBG(context);
		appHeaderBG.getImageURLBG(Configuration.ORIENTATION_PORTRAIT, width, height);
		appHeaderBG.getImageURLHeader(Configuration.ORIENTATION_PORTRAIT, width, height);
	}

	@Test
	public void sizeRangesPickTheirOwnKeys() {
		pick(750, 1334);
		assertStored("bg_750_1334.png", "bg_1334_750.png", "header_750_88.png", "header_1280_44.png");
		pick(768, 1024);
		assertStored("bg_768_1024.png", "bg_1024_768.png", "header_750_88.png", "header_720_44.png");
		// The fixture has no bg_1536_2048 key, so portrait falls back to first_bg.png while
		// landscape still finds bg_2048_1536.
		pick(1536, 2048);
		assertStored("first_bg.png", "bg_2048_1536.png", "header_1242_132.png", "header_2208_132.png");
		// Repeating the first size after the others checks that the stored values are replaced
		// rather than kept.
		pick(720, 1280);
		assertStored("bg_720_1280.png", "bg_1280_720.png", "header_480_44.png", "header_1280_44.png");
	}

	@Test
	public void backgroundFallsBackToFirstAppBackgroundOrIsCleared() throws Exception {
		// Even with a portrait match of a.png, a landscape value of the string "null" is expected
		// to send both to the first appBackground entry.
		appData.put("customBackgroundImage", new JSONObject().put("bg_720_1280", "a.png").put("bg_1280_720", "null"));
		new AppHeaderBG(context).getImageURLBG(Configuration.ORIENTATION_PORTRAIT, 720, 1280);
		assertEquals("first_bg.png", stored("BgPortImgURl"));
		assertEquals("first_bg.png", stored("BgLandImgURL"));

		appData.remove("customBackgroundImage");
		// Without a custom set, the fallback follows whatever the first appBackground entry is
		// now.
		appData.put("appBackground", new JSONArray().put("other_bg.png"));
		new AppHeaderBG(context).getImageURLBG(Configuration.ORIENTATION_PORTRAIT, 720, 1280);
		assertEquals("other_bg.png", stored("BgPortImgURl"));
		assertEquals("other_bg.png", stored("BgLandImgURL"));

		// A non-image background type clears the type and both URLs to empty strings, not to
		// absent keys.
		appData.put("backgroundType", "color");
		new AppHeaderBG(context).getImageURLBG(Configuration.ORIENTATION_PORTRAIT, 720, 1280);
		assertEquals("", stored("backgroundType"));
		assertEquals("", stored("BgPortImgURl"));
		assertEquals("", stored("BgLandImgURL"));
	}

	@Test
	public void headerReadsBlurSetFallsBackToNavHeaderOrIsCleared() throws Exception {
		// With innerNavbarBlurImage present, portrait is read from customHeaderImageBlur and
		// landscape from nav_header_image_name_blur.
		appData.put("innerNavbarBlurImage", 1);
		new AppHeaderBG(context).getImageURLHeader(Configuration.ORIENTATION_PORTRAIT, 720, 700);
		assertEquals("blur_header_480_44.png", stored("HeaderPortImgURl"));
		assertEquals("nav_header_blur.png", stored("HeaderLandImgURL"));

		appData.remove("innerNavbarBlurImage");
		// With no custom header set, both orientations fall back to nav_header_image_name.
		appData.remove("customHeaderImage");
		new AppHeaderBG(context).getImageURLHeader(Configuration.ORIENTATION_PORTRAIT, 720, 1000);
		assertEquals("nav_header.png", stored("HeaderPortImgURl"));
		assertEquals("nav_header.png", stored("HeaderLandImgURL"));

		// A non-image header type clears the type and both header URLs to empty strings.
		appData.put("headerBarType", "color");
		new AppHeaderBG(context).getImageURLHeader(Configuration.ORIENTATION_PORTRAIT, 720, 1000);
		assertEquals("", stored("headerBarType"));
		assertEquals("", stored("HeaderPortImgURl"));
		assertEquals("", stored("HeaderLandImgURL"));
	}

	@Test
	public void dataWithoutAppDataStoresNothing() {
		// Without an "appData" member, the whole pass is expected to write nothing.
		StaticData.jsonObject = new JSONObject();
		new AppHeaderBG(context).getScreenResolution(context);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty map shows that not even the type keys were written.
		assertTrue(preferences.getAll().isEmpty());
	}

}
