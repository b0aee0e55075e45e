package com.dorsalia.popupvideo.mediachooser;

public class MediaChooserConstants {
	/** Name of the folder whose gallery entry BucketGridAdapterVideo.addLatestEntry updates. */
	public static String folderName = "PopupVideo";
}
