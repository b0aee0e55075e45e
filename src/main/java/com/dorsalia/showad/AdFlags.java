/*
 * Holds only string constants, each equal to its field name, used as preference keys for the ad,
 * purchase, rating and version settings.
 */
package com.dorsalia.showad;

/**
 * Preference keys of the ad settings. AdSettings stores each one with a screen or group name
 * appended, so every key must differ from the others.
 */
public class AdFlags {
	public static final String Banner_Flag_ON_OFF = "Banner_Flag_ON_OFF";
	public static final String Banner_Init_App = "Banner_Init_App";
	/**
	 * The tests store 5 under "VideoList_activity" and then see the gallery banner stay hidden.
	 */
	public static final String Banner_Init_Parse = "Banner_Init_Parse";
	public static final String FullScreen_Flag_ON_OFF = "FullScreen_Flag_ON_OFF";
	/**
	 * The gallery's one-shot interstitial switch; the tests read "true" after a show at counter 2
	 * and "false" after a show from 999.
	 */
	public static final String FullScreen_App_OnlyOnce = "FullScreen_App_OnlyOnce";
	/**
	 * Counts gallery starts under "VideoList_activity"; once it reaches FullScreen_ParseCounter
	 * the interstitial shows, and the tests read -1 here afterwards.
	 */
	public static final String FullScreen_AppCounter = "FullScreen_AppCounter";
	public static final String FullScreen_ParseCounter = "FullScreen_ParseCounter";
	public static final String FullScreen_Init_AppCounter = "FullScreen_Init_AppCounter";
	public static final String FullScreen_Init_ParseCounter = "FullScreen_Init_ParseCounter";
	public static final String QueryFlag_ON_OFF = "QueryFlag_ON_OFF";
	public static final String QueryFlag_FireTme = "QueryFlag_FireTme";
	public static final String QueryFlag_Time = "QueryFlag_Time";
	/**
	 * Reads "true" in the "InApp" group after the remove-ads purchase; FirstScreen then requests
	 * no native ads.
	 */
	public static final String purchaseFlag = "purchaseFlag";
	/**
	 * Must read "true" in the "facebook_activity" group for FirstScreen to request native ads.
	 */
	public static final String FaceboookAd = "FaceboookAd";
	public static final String Rating_InappCounter = "Rating_InappCounter";
	public static final String Inapp_counter = "Inapp_counter";
	public static final String InappAleart_Flag_ON_OFF = "InappAleart_Flag_ON_OFF";
	public static final String InappAleart_ParseCounter = "InappAleart_ParseCounter";
	public static final String RatingAleart_Flag_ON_OFF = "RatingAleart_Flag_ON_OFF";
	public static final String RatingAleart_ParseCounter = "RatingAleart_ParseCounter";
	public static final String appVersionflagSetUnset = "appVersionflagSetUnset";
	public static final String appVersionNew = "appVersionNew";
	public static final String appVersionPrev = "appVersionPrev";
	public static final String userType = "userType";
	public static final String Purchage_Feature_flag_ON_OFF = "Purchage_Feature_flag_ON_OFF";
	public static final String PurchageAppCounter = "PurchageAppCounter";
	public static final String PurchageParseCounter = "PurchageParseCounter";
	/**
	 * Switches multi-ad mode on for the gallery folder list; galleryMultyAdsCounter holds the step
	 * between ad cells, which the tests set to 2.
	 */
	public static final String galleryMultyAds = "galleryMultyAds";
	public static final String galleryMultyAdsCounter = "galleryMultyAdsCounter";
	/**
	 * The same pair for the video grid inside a folder.
	 */
	public static final String galleryMultyAdsInside = "galleryMultyAdsInside";
	public static final String galleryMultyAdsCounterInside = "galleryMultyAdsCounterInside";
}
