/*
 * Drives the gallery screen through its activity and checks what its grids show: folder cells
 * first, then a folder's videos, the ticks that select videos or whole folders, back navigation,
 * thumbnail loading, and the size and entry helpers of the folder adapter. Each test first creates
 * files with video(folder, name, size, time), then opens the gallery and inspects the adapters and
 * cells. As the asserts show, the size is what the grid prints in bytes, and a larger time sorts a
 * video as newer. Static flags and the selection lists are read straight off the activity and its
 * classes.
 */
package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsalia.popupvideo.mediachooser.MediaChooserConstants;
import com.dorsalia.service.StaaticVariable;
import com.dorsalia.showad.AdFlags;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class GalleryTest extends AppTestBase {

	@Test
	public void startListsOneCellPerFolderNewestFirst() throws Exception {
		// Movies' newest video (5000000) is newer than Camera's (3000000), so Movies is expected
		// as the first folder cell.
		video("Movies", "old.mp4", 10, 1000000L);
		video("Movies", "new.mp4", 10, 5000000L);
		File camera = video("Camera", "clip.3gp", 10, 3000000L);
		// A .txt file is not listed as a video, so Camera's cell keeps clip.3gp as its url even
		// though the text file has the latest time.
		video("Camera", "notes.txt", 10, 9000000L);
		setPref(AdFlags.purchaseFlag, "true", "InApp");

		FirstScreen first = firstScreen();
		// The popup button raises a static flag that starting the gallery clears, as the asserts
		// after the start check.
		first.findViewById(R.id.btnPopup).performClick();
		assertTrue(StaaticVariable.firstActivitybuttonClicked);
		NavigationActivity nav = start(NavigationActivity.class, nextActivity());

		assertTrue(NavigationActivity.PopupMode);
		assertFalse(StaaticVariable.firstActivitybuttonClicked);
		// Folder cells are laid out in two columns; a folder's videos later use three.
		assertEquals(2, nav.imagegrid.getNumColumns());
		assertFolderNames(nav, "Movies", "Camera");
		assertEquals(camera.getAbsolutePath(), nav.mBucketAdaptervideo.getItem(1).bucketUrl);
		assertEquals("Camera", ((TextView) cell(nav, 1).findViewById(
				R.id.nameTextViewFromMediaChooserBucketRowView)).getText().toString());
		assertEquals("Gallery", nav.currentPath.getText().toString());
	}

	@Test
	public void emptyStoreSaysNoMedia() {
		// With no video files at all, the full-screen gallery only shows a toast.
		gallery(true);
		assertTrue(NavigationActivity.FullScreenMode);
		assertEquals("No Media Files available.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void folderTapListsItsVideosInThreeColumnsWithSizes() throws Exception {
		video("Movies", "a.mp4", 1536, 1000000L);
		File newest = video("Movies", "b.mp4", 512, 2000000L);
		video("Camera", "c.mp4", 10, 3000000L);
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(false);

		// Camera holds the newest video (3000000), so Movies is the second cell, index 1.
		openFolder(nav, 1);
		assertEquals("Movies", nav.currentPath.getText().toString());
		assertEquals(3, nav.imagegrid.getNumColumns());
		assertTrue(nav.imagegrid.getAdapter() instanceof GridViewAdapterVideo);
		assertEquals(2, nav.imagegrid.getAdapter().getCount());
		// b.mp4 has the later time, so it leads the folder's list.
		assertEquals(newest.getAbsolutePath(), GridViewAdapterVideo.mGalleryModelList.get(0).url);
		assertEquals("512 Byte", ((TextView) cell(nav, 0).findViewById(R.id.size)).getText().toString());
		// 1536 bytes is 1536 / 1024 = 1.5, printed with two decimals as "1.50 KB"; 512 stays below
		// 1024 and is printed in bytes.
		assertEquals("1.50 KB", ((TextView) cell(nav, 1).findViewById(R.id.size)).getText().toString());
	}

	@Test
	public void ticksSelectVideosAndWholeFolders() throws Exception {
		File a = video("Movies", "a.mp4", 10, 1000000L);
		File b = video("Movies", "b.mp4", 10, 2000000L);
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(false);
		// This bucket id is what videoBucketList holds while the whole folder is selected.
		int movies = nav.mBucketAdaptervideo.getItem(0).bucketId;

		// The tick on the folder cell selects all its videos, and a second tick none.
		CheckedTextView folderTick = (CheckedTextView) cell(nav, 0).findViewById(R.id.checkBoxbucket);
		folderTick.performClick();
		assertTrue(folderTick.isChecked());
		assertTrue(nav.videouri.contains(a.getAbsolutePath()) && nav.videouri.contains(b.getAbsolutePath()));
		assertTrue(nav.videoBucketList.contains(movies));
		// The cell is fetched again to show that the tick survives the grid building the view
		// anew.
		assertTrue(((CheckedTextView) cell(nav, 0).findViewById(R.id.checkBoxbucket)).isChecked());
		folderTick.performClick();
		assertTrue(nav.videouri.isEmpty());
		assertTrue(nav.videoBucketList.isEmpty());

		// Inside the folder, one tick a video; all of them put the folder in the list.
		openFolder(nav, 0);
		CheckedTextView first = (CheckedTextView) cell(nav, 0)
				.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
		first.performClick();
		assertEquals(1, nav.videouri.size());
		// Inside the folder, cell 0 is b.mp4, the newer video; one of two videos ticked does not
		// count as the whole folder.
		assertFalse(nav.videoBucketList.contains(movies));
		cell(nav, 1).findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView).performClick();
		assertTrue(nav.videoBucketList.contains(movies));
		// Unticking b drops its path and the folder entry, leaving only a's path.
		first.performClick();
		assertEquals(new ArrayList<String>(java.util.Arrays.asList(a.getAbsolutePath())), nav.videouri);
		assertFalse(nav.videoBucketList.contains(movies));
		assertTrue(((CheckedTextView) cell(nav, 1)
				.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView)).isChecked());
	}

	@Test
	public void backReturnsToFoldersThenLeaves() throws Exception {
		video("Movies", "a.mp4", 10, 1000000L);
		NavigationActivity nav = gallery(false);

		openFolder(nav, 0);
		// The on-screen back button goes from a folder to the folder list.
		nav.findViewById(R.id.btn).performClick();
		assertEquals("Gallery", nav.currentPath.getText().toString());
		assertTrue(nav.imagegrid.getAdapter() instanceof BucketGridAdapterVideo);
		openFolder(nav, 0);
		// From inside a folder, back returns to the folder list; only a second back, from the
		// list, finishes the activity.
		nav.onBackPressed();
		assertEquals("Gallery", nav.currentPath.getText().toString());
		assertFalse(nav.isFinishing());
		nav.onBackPressed();
		assertTrue(nav.isFinishing());
	}

	@Test
	public void thumbnailShowsPlaceholderThenCachedFrame() throws Exception {
		video("Movies", "a.mp4", 10, 2000000L);
		String path = video("Camera", "b.mp4", 10, 1000000L).getAbsolutePath();
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(false);
		// Camera's b.mp4 is the older video, so its folder is cell 1; with no metadata registered
		// for its path, no frame can be taken.
		waitForThumbnails();
		// No frame yet: the placeholder stays, and the path can be tried again.
		assertTrue(isPlaceholder(nav, (ImageView) nav.imagegrid.getChildAt(1)
				.findViewById(R.id.imageViewFromMediaChooserBucketRowView)));

		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		// The frame sits at 500000 microseconds, half of the 1000 ms duration given above.
		ShadowMediaMetadataRetriever.addFrame(path, 500000L,
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		// Asking for the cell again binds it anew, which retries the thumbnail for the same path.
		cell(nav, 1);
		waitForThumbnails();
		// The grid is refreshed and shows the cached thumbnail, a square of half the width.
		ImageView shown = (ImageView) nav.imagegrid.getChildAt(1)
				.findViewById(R.id.imageViewFromMediaChooserBucketRowView);
		assertFalse(isPlaceholder(nav, shown));
		// Folder cells fill two columns, so the thumbnail is scaled to half the screen width.
		assertEquals(nav.getResources().getDisplayMetrics().widthPixels / 2,
				((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}

	/**
	 * Drawables loaded from the same resource share a constant state while the Drawable objects
	 * themselves differ, so the states are compared.
	 */
	static boolean isPlaceholder(NavigationActivity nav, ImageView image) {
		return image.getDrawable().getConstantState()
				.equals(nav.getDrawable(R.drawable.novideopopup60).getConstantState());
	}

	/**
	 * Gives background thumbnail work 20 rounds of 50 ms, about one second, running idle() after
	 * each sleep so results posted back get handled.
	 */
	static void waitForThumbnails() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	@Test
	public void helpersAddLatestEntryAndFormatSizes() throws Exception {
		video("Movies", "a.mp4", 10, 1000000L);
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(false);
		BucketGridAdapterVideo buckets = nav.mBucketAdaptervideo;

		// The first latest entry adds a cell named folderName at the front, so the one folder
		// moves to index 1 and the count becomes 2.
		buckets.addLatestEntry("/new/one.mp4");
		assertEquals(MediaChooserConstants.folderName, buckets.getItem(0).bucketName);
		assertEquals(2, buckets.getCount());
		// A second latest entry replaces that front cell's url instead of adding another cell.
		buckets.addLatestEntry("/new/two.mp4");
		assertEquals(2, buckets.getCount());
		assertEquals("/new/two.mp4", buckets.getItem(0).bucketUrl);

		assertEquals("1023 Byte", buckets.setBytes(1023));
		// Whole values print with no decimals: 1024 is "1 KB" and 1048576 (1024 × 1024) is "1 MB".
		assertEquals("1 KB", buckets.setBytes(1024));
		assertEquals("1 MB", buckets.setBytes(1048576));
		// 2621440 / 1048576 = 2.5, so "2.50 MB"; 1610612736 / 1073741824 = 1.5, so "1.50 GB".
		assertEquals("2.50 MB", buckets.setBytes(2621440));
		assertEquals("1.50 GB", buckets.setBytes(1610612736L));
	}
}
