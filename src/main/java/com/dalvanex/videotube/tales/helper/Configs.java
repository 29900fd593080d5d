/*
 * Holds the app's shared constants and mutable static state: the ad unit ids, the API and
 * thumbnail base URLs, the pro-user flag, and ID, which ItemAdapter sets to the video that was
 * tapped.
 */
package com.dalvanex.videotube.tales.helper;

public final class Configs {

	public final static String YOUTUBE_API_KEY ="YOUR_CLIENT_ID.apps.googleusercontent.com";

	public static final String ad_unit_id_1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1";
	public static final String ad_unit_id_2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX2";
	public static String ID = "";

	/**
	 * Where the playlist pages and the thumbnails are fetched from.
	 */
	public static String YOUTUBE_API_URL = "https://www.googleapis.com/youtube/v3/";
	public static String THUMBNAIL_URL = "https://img.youtube.com/vi/";

	public static boolean isProUser = false;

	private Configs() {
	}
}
