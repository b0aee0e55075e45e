// Stand-in for the device's media store (authority "media"), which Robolectric does not have: it
// serves MediaStore.Video.Media.EXTERNAL_CONTENT_URI from the video files under a folder, a row a
// file, through an in-memory SQLite table that answers the app's projection, selection and order.
package com.dorsalia.popupvideo.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {
	static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
	private static File folder;
	private SQLiteDatabase db;

	/** Serves the videos under the folder to the app. */
	public static void register(File videoFolder) {
		folder = videoFolder;
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA
				+ " TEXT, " + Media.BUCKET_ID + " INTEGER, " + Media.BUCKET_DISPLAY_NAME + " TEXT, "
				+ Media.DATE_TAKEN + " INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (!Media.EXTERNAL_CONTENT_URI.equals(uri)) {
			return null;
		}
		db.delete("video", null, null);
		add(folder);
		return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** One row for each video file under dir; the bucket is the file's folder. */
	private void add(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase(Locale.ROOT);
			if (file.isDirectory()) {
				add(file);
			} else if (VIDEO_TYPES.contains(name.substring(name.lastIndexOf('.') + 1))) {
				File parent = file.getParentFile();
				ContentValues row = new ContentValues();
				row.put(Media.DATA, file.getAbsolutePath());
				row.put(Media.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
				row.put(Media.BUCKET_DISPLAY_NAME, parent.getName());
				row.put(Media.DATE_TAKEN, file.lastModified());
				db.insert("video", null, row);
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
