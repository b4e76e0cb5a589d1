/*
 * Chooses header-bar and background image URLs from the `appData` section of
 * `StaticData.jsonObject`, based on the screen's pixel size and orientation. It saves them to
 * `SharePreferenceAppypie` and serialises them into the static `strJsonBgHeader`.
 * `getScreenResolution` is the entry point: it reads orientation and display metrics, then calls
 * the header lookup, the background lookup and `CreateJsonBgHeader` in that order. Both lookups
 * leave their results in instance fields that `CreateJsonBgHeader` reads afterwards. Backgrounds
 * fall back to `appBackground[0]`, and headers fall back to `nav_header_image_name` or its blur
 * variant.
 */
package com.brivenia.appypie.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHeaderBG extends Activity {

	SharePreferenceAppypie sharepref;
	private final Context context;
	int orientation;
	int width, height;

	/**
	 * These hold the final URLs after the orientation swap; they start empty, so
	 * `CreateJsonBgHeader` writes "" for any lookup that never ran or was skipped.
	 */
	String HeaderLandImgURL = "", HeaderPortImgURl = "";
	String BgPortImgURl = "", BgLandImgURL = "";

	String backgroundType = "";
	String headerBarType = "";
	String appName = "";
	/**
	 * A value of 1 makes `getImageURLHeader` read `customHeaderImageBlur` and the `_blur` fallback
	 * names instead of the plain ones.
	 */
	int    innerNavbarBlurImage = 0;
	/**
	 * Static and so shared by every instance; it is null until the first `CreateJsonBgHeader`
	 * call, and each later call replaces it.
	 */
	public static String strJsonBgHeader;

	public AppHeaderBG(Context context) {
		this.context = context;
		sharepref = SharePreferenceAppypie.getSharePreferenceAppypie(context);
		try {
			// The flag is read once here, so later changes to `StaticData.jsonObject` are not
			// seen; a missing `appData` (or null root) lands in the catch, and `optInt` gives 0
			// for a missing key.
			innerNavbarBlurImage = StaticData.jsonObject.getJSONObject("appData").optInt("innerNavbarBlurImage");
		}catch (Exception ex){
			innerNavbarBlurImage = 0;
		}
		Log.i("AppHeader", "innerNavbarBlurImage value " + innerNavbarBlurImage);
	}

	/**
	 * Order matters: both getImage methods must fill the fields before CreateJsonBgHeader
	 * serialises them. Orientation becomes ORIENTATION_PORTRAIT for portrait and ORIENTATION_LANDSCAPE
	 * for anything else, undefined and square included.
	 */
	public void getScreenResolution(Context context) {
		orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = Configuration.ORIENTATION_PORTRAIT;
		} else {
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		}

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// These are pixels in the current orientation, so the same device reports e.g. 720x1280 in
		// portrait and 1280x720 in landscape, which is why the lookups swap results later.
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		System.out.println("AppHeaderBG   width  " + width
				+ "  height  " + height);
		getImageURLHeader(orientation, width, height);
		getImageURLBG(orientation, width, height);
		CreateJsonBgHeader();
	}

	public void getImageURLBG(int orientation, int width, int height) {
		try {
			String BgPortImg = "";
			String BgLandImg = "";
			JSONObject jsondata = StaticData.jsonObject
					.getJSONObject("appData");

			backgroundType = jsondata.optString("backgroundType");
			appName = jsondata.optString("appName");
			if (backgroundType.equalsIgnoreCase("custom_image")) {
				try {
					JSONObject jsonObject = jsondata.getJSONObject("customBackgroundImage");

					// Portrait key: the first branch whose width and height ranges both match
					// wins. E.g. 1080x1920 fails the 720 branch (width >= 750) and the 750 branch
					// (width >= 768), then matches bg_768_1024. Sizes outside every range, such as
					// width under 200, use `appBackground[0]`.
					if (width >= 200 && height >= 320 && width < 320
							&& height < 480) {  //bg_200_320
						BgPortImg = jsonObject.optString("bg_200_320");
					}
					else if (width >= 320 && height >= 480 && width < 480
							&& height < 800) { //bg_320_480
						BgPortImg = jsonObject.optString("bg_320_480");
					}
					else if (width >= 480 && height >= 800 && width < 640
							&& height < 960) { //bg_480_800
						BgPortImg = jsonObject.optString("bg_480_800");
					}
					else if (width >= 640 && height >= 960 && width <= 640
							&& height < 1136) { //bg_640_960
						BgPortImg = jsonObject.optString("bg_640_960");
					}
					else if (width >= 640 && height >= 1136 && width < 720
							&& height < 1280) { //bg_640_1136
						BgPortImg = jsonObject.optString("bg_640_1136");
					}
					else if (width >= 720 && height >= 1280 && width < 750
							&& height < 1334) {   //bg_720_1280
						BgPortImg = jsonObject.optString("bg_720_1280");
					}
					else if (width >= 750 && height >= 1334 && width < 768) { //bg_750_1334
						BgPortImg = jsonObject.optString("bg_750_1334");
					}
					else if (width >= 768 && height >= 1024 && width < 1242
							&& height < 2208) { //bg_768_1024
						BgPortImg = jsonObject.optString("bg_768_1024");
					}
					else if (width >= 1242 && height >= 2208) {
						BgPortImg = jsonObject.optString("bg_1242_2208");
					}
					else {
						JSONArray jsonArray = jsondata
								.getJSONArray("appBackground");
						BgPortImg = jsonArray.optString(0);
					}

					// Landscape key from the same width and height, with height tested against the
					// key's first number. E.g. 1080x1920 skips the 1024, 1136 and 1280 branches on
					// height and matches bg_1334_750.
					if (height >= 320 && width >= 200 && height < 480
							&& width < 320) { //bg_320_200
						BgLandImg = jsonObject.optString("bg_320_200");
					}
					else if (height >= 480 && width >= 320 && height < 800
							&& width < 480) { //bg_480_320
						BgLandImg = jsonObject.optString("bg_480_320");
					}
					else if (height >= 800 && width >= 480 && height < 960
							&& width < 640) {  //bg_800_480
						BgLandImg = jsonObject.optString("bg_800_480");
					}
					else if (height >= 960 && width >= 640 && height < 1024
							&& width < 768) { //bg_960_640
						BgLandImg = jsonObject.optString("bg_960_640");
					} else if (height >= 1024 && width >= 768 && height < 1136) {  //bg_1024_768
						BgLandImg = jsonObject.optString("bg_1024_768");
					}
					else if (height >= 1136 && width >= 640 && height < 1280
							&& width < 720) { //bg_1136_640
						BgLandImg = jsonObject.optString("bg_1136_640");
					}
					else if (height >= 1280 && width >= 720 && height < 1334
							&& width < 750) { //bg_1280_720
						BgLandImg = jsonObject.optString("bg_1280_720");
					}
					else if (height >= 1334 && width >= 750 && height < 2048
							&& width < 1536) { //bg_1334_750
						BgLandImg = jsonObject.optString("bg_1334_750");
					}
					else if (height >= 2048 && width >= 1536 && height < 2208){ //bg_2048_1536
						BgLandImg = jsonObject.optString("bg_2048_1536");
					}
					else if (height >= 2208 && width >= 1242) { //bg_2208_1242
						BgLandImg = jsonObject.optString("bg_2208_1242");
					}
					else {
						JSONArray jsonArray = jsondata.getJSONArray("appBackground");
						BgLandImg = jsonArray.optString(0);
					}
				} catch (JSONException e) {
					// Reached when `customBackgroundImage` is missing: both images become
					// `appBackground[0]`. If that array is also missing, the exception escapes to
					// the outer handler and no preference is written.
					JSONArray jsonArray = jsondata.getJSONArray("appBackground");
					BgPortImg = jsonArray.optString(0);
					jsonArray = jsondata.getJSONArray("appBackground");
					BgLandImg = jsonArray.optString(0);
					e.printStackTrace();
				} finally {
					// Empty values, the literal "null" and any string of 5 characters or fewer
					// count as missing and are replaced by `appBackground[0]`.
					if (BgPortImg.equalsIgnoreCase("") || BgPortImg.equalsIgnoreCase("null")
							|| BgPortImg.equalsIgnoreCase(null) || BgPortImg.length() <= 5) {
						JSONArray jsonArray = jsondata.getJSONArray("appBackground");
						BgPortImg = jsonArray.optString(0);
					}
					if (BgLandImg.equalsIgnoreCase("") || BgLandImg.equalsIgnoreCase("null")
							|| BgLandImg.equalsIgnoreCase(null) || BgLandImg.length() <= 5) {
						JSONArray jsonArray = jsondata.getJSONArray("appBackground");
						BgLandImg = jsonArray.optString(0);
					}
					// Outside portrait, width and height are the other way round, so the two table
					// results trade places before being stored.
					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						BgLandImgURL = BgLandImg;
						BgPortImgURl = BgPortImg;
					} else {
						BgLandImgURL = BgPortImg;
						BgPortImgURl = BgLandImg;
					}
					// Preferences are written only for `custom_image`; any other `backgroundType`
					// clears all three to empty strings below.
					sharepref.setbackgroundType(backgroundType);
					sharepref.setBgLandImgURL(BgLandImgURL);
					sharepref.setBgPortImgURl(BgPortImgURl);
				}

			} else {
				sharepref.setbackgroundType("");
				sharepref.setBgLandImgURL("");
				sharepref.setBgPortImgURl("");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*Header Images*/

	public void getImageURLHeader(int orientation, int width, int height) {
		try {
			String headerPortImg = "", headerLandImg = "";
			JSONObject jsondata = StaticData.jsonObject
					.getJSONObject("appData");
			headerBarType = jsondata.optString("headerBarType");
			appName = jsondata.optString("appName");
			// Any `headerBarType` other than "image" clears the header preferences below and
			// leaves the header URL fields as they were.
			if (headerBarType.equalsIgnoreCase("image")) {
				try {
					JSONObject jsonObject;
					if(innerNavbarBlurImage == 1){
						jsonObject = jsondata.getJSONObject("customHeaderImageBlur");
					}else{
						jsonObject = jsondata.getJSONObject("customHeaderImage");
					}

					// Portrait header key depends on width alone. Some ranges reuse a smaller key:
					// 640–749 reads header_480_44, 1136–1241 reads header_980_88 and 1334 or more
					// reads header_1242_132. E.g. width 1080 gives header_980_88, and widths under
					// 200 use the nav header name.
					if (width >= 200 && width < 320) {  //Header_200
						headerPortImg = jsonObject.optString("header_200_44");
					} else if (width >= 320 && width < 480) { //Header_320
						headerPortImg = jsonObject.optString("header_320_44");
					} else if (width >= 480 && width < 640) { //Header_480
						headerPortImg = jsonObject.optString("header_480_44");
					}else if (width >= 640 && width < 750) { //Header_640
						headerPortImg = jsonObject.optString("header_480_44");
					}
					else if (width >= 750 && width < 800) { //Header_750
						headerPortImg = jsonObject.optString("header_750_88");
					}
					else if (width >= 800 && width < 980) { //Header_800
						headerPortImg = jsonObject.optString("header_800_44");
					}
					else if (width >= 980 && width < 1136) {  //Header_980
						headerPortImg = jsonObject.optString("header_980_88");
					}
					else if (width >= 1136 && width < 1242) { //Header_1136
						headerPortImg = jsonObject.optString("header_980_88");
					}
					else if (width >= 1242 && width < 1334) { //Header_1242
						headerPortImg = jsonObject.optString("header_1242_132");
					}
					else if (width >= 1334) { //Header_1334
						headerPortImg = jsonObject.optString("header_1242_132");
					}
					else {
						if(innerNavbarBlurImage == 1){
							headerPortImg = jsondata.optString("nav_header_image_name_blur");
						}else {
							headerPortImg = jsondata.optString("nav_header_image_name");
						}
					}

					// Landscape header key depends on height alone; e.g. height 1920 gives
					// header_1536_88, while heights under 720 fall back to the nav header name.
					if (height >= 720 && height < 1280){ //Header_720
						headerLandImg = jsonObject.optString("header_720_44");
					}else if (height >= 1280 && height < 1536) { //Header_1280
						headerLandImg = jsonObject.optString("header_1280_44");
					}else if (height >= 1536 && height < 2048){ //Header_1536
						headerLandImg = jsonObject.optString("header_1536_88");
					} else if (height >= 2048) {
						headerLandImg = jsonObject.optString("header_2208_132"); // Header_2208
					} else {
						if(innerNavbarBlurImage == 1){
							headerLandImg = jsondata.optString("nav_header_image_name_blur");
						}else{
							headerLandImg = jsondata.optString("nav_header_image_name");
						}
					}
				} catch (JSONException e) {
					// A missing `customHeaderImage` (or blur) object sends both images to the nav
					// header name chosen by the blur flag.
					e.printStackTrace();
					if(innerNavbarBlurImage == 1){
						headerLandImg = jsondata.optString("nav_header_image_name_blur");
					}else{
						headerLandImg = jsondata.optString("nav_header_image_name");
					}

					if(innerNavbarBlurImage == 1){
						headerPortImg = jsondata.optString("nav_header_image_name_blur");
					}else{
						headerPortImg = jsondata.optString("nav_header_image_name");
					}
				}
				finally {

					// Same rule as for backgrounds: empty, "null" or at most 5 characters means
					// the nav header name is used instead.
					if (headerPortImg.equalsIgnoreCase("")
							|| headerPortImg.equalsIgnoreCase("null")
							|| headerPortImg.equalsIgnoreCase(null)
							|| headerPortImg.length() <= 5) {
						if(innerNavbarBlurImage == 1){
							headerPortImg = jsondata.optString("nav_header_image_name_blur");
						}else{
							headerPortImg = jsondata.optString("nav_header_image_name");
						}
					}
					if (headerLandImg.equalsIgnoreCase("")
							|| headerLandImg.equalsIgnoreCase("null")
							|| headerLandImg.equalsIgnoreCase(null)
							|| headerLandImg.length() <= 5) {
						if(innerNavbarBlurImage == 1){
							headerLandImg = jsondata.optString("nav_header_image_name_blur");
						}else{
							headerLandImg = jsondata.optString("nav_header_image_name");
						}
					}

					// Swapped outside portrait for the same reason as the background URLs.
					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						HeaderLandImgURL = headerLandImg;
						HeaderPortImgURl = headerPortImg;
					} else {
						HeaderLandImgURL = headerPortImg;
						HeaderPortImgURl = headerLandImg;
					}
				}
				// Runs after the finally block, so for "image" headers the preferences get the
				// swapped URLs even when the custom header object was missing.
				sharepref.setheaderBarType(headerBarType);
				sharepref.setHeaderLandImgURL(HeaderLandImgURL);
				sharepref.setHeaderPortImgURl(HeaderPortImgURl);
			} else {
				sharepref.setheaderBarType("");
				sharepref.setHeaderLandImgURL("");
				sharepref.setHeaderPortImgURl("");
			}
			System.out.println("height  5  " + height + "   headerBarType  "
					+ headerBarType + "  HeaderLandImgURL  " + HeaderLandImgURL
					+ "   HeaderPortImgURl   " + HeaderPortImgURl);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the JSON from whatever the fields hold at call time; the background and header
	 * lookups must run first for it to carry current values.
	 */
	public void CreateJsonBgHeader() {
		JSONObject obj = new JSONObject();
		try {

			obj.put("headerPortImgURL", HeaderPortImgURl);
			obj.put("headerLandImgURL", HeaderLandImgURL);
			// The Blur keys repeat the plain header URLs, because `getImageURLHeader` already
			// chose between blur and plain images using `innerNavbarBlurImage`.
			obj.put("headerPortImgURLBlur", HeaderPortImgURl);
			obj.put("headerLandImgURLBlur", HeaderLandImgURL);
			obj.put("bgPortImgURL", BgPortImgURl);
			obj.put("bgLandImgURL", BgLandImgURL);
			obj.put("backgroundType", backgroundType);
			obj.put("headerBarType", headerBarType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even if a `put` threw, so the stored string can then hold only the keys added
		// before the failure.
		strJsonBgHeader = obj.toString();
		System.out.println("  strJsonBgHeader  " + strJsonBgHeader
				+ "   width  " + width + "  height  " + height);
	}

}
