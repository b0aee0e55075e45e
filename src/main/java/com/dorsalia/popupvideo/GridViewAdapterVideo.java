/*
 * Fills a three-column grid with the videos of one bucket: each cell shows a thumbnail, the file
 * size and a check mark. Ticking a cell adds its path to the activity's selected list and keeps
 * the bucket adapter's per-position flags and selection count in step. When every item is ticked,
 * the bucket id goes into the selected-bucket list, and it comes out again when one is unticked.
 * Tapping a thumbnail either opens it full screen or starts one of several popup services, picked
 * by static mode flags on NavigationActivity. The tap then toggles the cell's selection the same
 * way a tick does.
 */
package com.dorsalia.popupvideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.player.MainActivity;
import com.dorsalia.popupvideo.mediachooser.MediaModel;
import com.dorsalia.popupvideo.mediachooser.async.MediaAsync;
import com.dorsalia.popupvideo.mediachooser.async.VideoLoadAsync;
import com.dorsalia.service.Defaultserv;
import com.dorsalia.service.serv;
import com.dorsalia.service.serv2;
import com.dorsalia.service.serv3;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class GridViewAdapterVideo extends ArrayAdapter<MediaModel> {
    /**
     * Position of the thumbnail tapped last; it is written just before the player or popup is
     * launched.
     */
    public static int currentpos;
    public static int counter_flag = 0;
    Context context;
    LayoutInflater viewInflater;
    /**
     * Static, so it holds the list of whichever instance was built last; every getView and click
     * handler reads items through it.
     */
    public static List<MediaModel> mGalleryModelList;
    /**
     * Screen width in pixels, taken when a cell is inflated; cells and thumbnails are a third of
     * it, to match the three columns set in the constructor.
     */
    private int mWidth;
    int numberofitem = 0;
    boolean adFlag = true;
    /**
     * Owns the selection state for this bucket: thumbnailsselectionimage is indexed by the same
     * positions as the list, and numberofitems counts the ticked entries.
     */
    BucketGridAdapterVideo bucketAdapter;
    /**
     * Added to or removed from the activity's videoBucketList when the whole bucket becomes fully
     * selected or stops being so.
     */
    private int bucketId;
    private String bucketName;
    int add_show = 0;
    private NavigationActivity main;
    private boolean mIsFromVideo;

    /**
     * The list is shared with ArrayAdapter and stored in the static field, and the hosting grid is
     * switched to three columns here.
     */
    public GridViewAdapterVideo(NavigationActivity main,
                                int vg_view_grid_item_media_chooser,
                                List<MediaModel> list, boolean isFromVideo, BucketGridAdapterVideo adapter, String bucketName, int bucketId) {
        super(main, vg_view_grid_item_media_chooser, list);
        context = this.main;
        mGalleryModelList = list;
        this.main = main;
        mIsFromVideo = isFromVideo;
        bucketAdapter = adapter;
        this.bucketName = bucketName;
        this.bucketId = bucketId;
        viewInflater = LayoutInflater.from(this.main);

        main.imagegrid.setNumColumns(3);
    }

    /**
     * Counts from the static list rather than the superclass copy, so both must refer to the same
     * items.
     */
    @Override
    public int getCount() {
        return mGalleryModelList.size();
    }

    @Override
    public MediaModel getItem(int position) {
        return mGalleryModelList.get(position);
    }

    /**
     * Items have no stable ids, so the position itself is used.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles a cell, shows its size and thumbnail, attaches fresh listeners bound to
     * this position, and finally derives the check mark from the activity's selected-path list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // New cells are inflated and their child views cached in a ViewHolder tag, so recycled
        // cells skip the findViewById lookups.
        if (convertView == null) {
            mWidth = main.getResources().getDisplayMetrics().widthPixels;
            convertView = viewInflater.inflate(
                    R.layout.view_grid_item_media_chooser, parent, false);
            holder = new ViewHolder();
            holder.checkBoxTextView = (CheckedTextView) convertView
                    .findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
            holder.sizeTextView = (TextView) convertView
                    .findViewById(R.id.size);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Forces a square cell of width/3; for example, a 1080 px wide screen gives 360×360.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        lp.width = mWidth / 3;
        lp.height = mWidth / 3;
        holder.imageView.setLayoutParams(lp);

        // A missing or unreadable file falls back to a fixed "0 byte" label instead of failing the
        // whole cell.
        try {
            File f = new File(mGalleryModelList.get(position).url);
            holder.sizeTextView.setText(setBytes(f.length()));
        } catch (Exception e) {
            holder.sizeTextView.setText("0 byte");
        }
        // Each bind starts its own thumbnail load on the shared pool, at the same square size as
        // the cell.
        new VideoLoadAsync(main, holder.imageView, false, mWidth / 3, bucketAdapter)
                .executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mGalleryModelList.get(position).url.toString());

        // Listeners are replaced on every bind, so a recycled cell always acts on its current
        // position.
        holder.checkBoxTextView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Membership of the path in the selected list decides whether the tap unticks or
                // ticks.
                if (main.videouri.contains(mGalleryModelList.get(position).url)) {
                    holder.checkBoxTextView.setChecked(false);
                    bucketAdapter.thumbnailsselectionimage[position] = false;

                    if (NavigationActivity.navigation.videouri.contains(mGalleryModelList.get(position).url)) {
                        NavigationActivity.navigation.videouri.remove(mGalleryModelList.get(position).url);
                    }
                    // The count drops on untick; a bucket that is no longer full loses its entry
                    // in videoBucketList.
                    bucketAdapter.numberofitems--;

                    if (mGalleryModelList.size() != bucketAdapter.numberofitems) {
                        if (NavigationActivity.navigation.videoBucketList.contains(bucketId)) {
                            // The index is looked up first because bucketId is an int, and
                            // remove(int) would treat it as a position, not a value.
                            int newPos = NavigationActivity.navigation.videoBucketList.indexOf(bucketId);
                            NavigationActivity.navigation.videoBucketList.remove(newPos);
                        }
                    }
                } else {
                    holder.checkBoxTextView.setChecked(true);
                    bucketAdapter.thumbnailsselectionimage[position] = true;
                    if (!NavigationActivity.navigation.videouri.contains(mGalleryModelList.get(position).url)) {
                        NavigationActivity.navigation.videouri.add(mGalleryModelList.get(position).url);
                    }

                    // After ticking, the bucket id is added only when the count reaches the list
                    // size, e.g. the 12th tick in a bucket of 12 videos.
                    bucketAdapter.numberofitems++;

                    if (mGalleryModelList.size() == bucketAdapter.numberofitems) {
                        if (!NavigationActivity.navigation.videoBucketList.contains(bucketId)) {
                            NavigationActivity.navigation.videoBucketList.add(bucketId);

                        }
                    }
                }


            }
        });

        // Launches playback for the tapped video, then toggles its selection just as the check
        // mark does.
        holder.imageView.setOnClickListener(new View.OnClickListener() {


            // when we click on image

            @Override
            public void onClick(View v) {
                // The path is published through static fields that the player and popup services
                // read.
                NavigationActivity.videourl = mGalleryModelList.get(position).url;
                currentpos = position;
                // Full-screen mode bypasses the popup services and opens the player activity with
                // the path as the "id" extra.
                if (NavigationActivity.FullScreenMode) {
                    Intent intent = new Intent(NavigationActivity.navigation, MainActivity.class);
                    intent.putExtra("id", NavigationActivity.videourl);
                    NavigationActivity.navigation.startActivity(intent);
                    NavigationActivity.navigation.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                } else if (NavigationActivity.settings.getMultipleView()) {

                    // With multiple popups on, the shared counter caps them at three; servic1,
                    // servic2 and servic3 then pick which service class receives the new popup.
                    if (NavigationActivity.counter == 3)
                        Toast.makeText(NavigationActivity.navigation, "Maximum Of 3 Popups Allowed", Toast.LENGTH_LONG).show();
                    else if (NavigationActivity.servic1) {
                        // A path already playing in the first popup is ignored, so the counter and
                        // preferences are left untouched.
                        if (!NavigationActivity.videourl.equals(serv.previous_url_service1)) {
                            NavigationActivity.counter++;


                            NavigationActivity.flag_check_popup2 = 200;
                            // Two stored counters are each raised by one per popup launch; the
                            // values are stored as strings and parsed back on read.
                            int inappItem = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            inappItem = inappItem + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "" + inappItem, "firstactivity");
                            int tempCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            tempCounter = tempCounter + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "" + tempCounter, "firstactivity");

                            // The service receives only the "popup" mode; it reads the video path
                            // from NavigationActivity.videourl.
                            Intent intent1 = new Intent(NavigationActivity.navigation, serv.class);
                            intent1.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent1);

                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        }
                    } else if (NavigationActivity.servic2) {

                        // When serv.videoHeight equals 1080, no second popup is started.
                        if (serv.videoHeight == 1080)
                            Toast.makeText(NavigationActivity.navigation, "Only one Popup allowed ", Toast.LENGTH_SHORT).show();
                        else if (!NavigationActivity.videourl.equals(serv.previous_url_service1) && !NavigationActivity.videourl.equals(serv2.previous_url_service2)) {
                            NavigationActivity.counter++;


                            NavigationActivity.flag_check_popup3 = 300;
                            int inappItem = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            inappItem = inappItem + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "" + inappItem, "firstactivity");
                            int tempCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            tempCounter = tempCounter + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "" + tempCounter, "firstactivity");

                            Intent intent1 = new Intent(NavigationActivity.navigation, serv2.class);
                            intent1.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent1);
                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();

                        } else
                            Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_LONG).show();

                    } else if (NavigationActivity.servic3) {
                        // The third popup checks the path against all three services' last paths.
                        if (!NavigationActivity.videourl.equals(serv3.previous_url_service3) && !NavigationActivity.videourl.equals(serv2.previous_url_service2) && !NavigationActivity.videourl.equals(serv.previous_url_service1)) {
                            NavigationActivity.counter++;


                            NavigationActivity.flag_check_popup4 = 400;
                            int inappItem = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            inappItem = inappItem + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "" + inappItem, "firstactivity");
                            int tempCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            tempCounter = tempCounter + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "" + tempCounter, "firstactivity");

                            Intent intent1 = new Intent(NavigationActivity.navigation, serv3.class);
                            intent1.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent1);

                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_LONG).show();
                    }
                } else

                {
                    // Single-popup mode still honours the three-popup counter and refuses a path
                    // already in the default service.
                    if (NavigationActivity.counter == 3)
                        Toast.makeText(NavigationActivity.navigation, "Maximum limit over", Toast.LENGTH_LONG).show();
                    else {
                        if (NavigationActivity.videourl.equals(Defaultserv.previous_url_service4))
                            Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                        else {

                            NavigationActivity.flag_check_popup1 = 100;

                            int inappItem = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            inappItem = inappItem + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "" + inappItem, "firstactivity");
                            int tempCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            tempCounter = tempCounter + 1;
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "" + tempCounter, "firstactivity");

                            Log.e("GridviewAdapter", "Defaultserv Service clicked");
                            // The resize hint is shown only when the default service has no
                            // ConDefSer set yet.
                            if (Defaultserv.ConDefSer == null)
                                Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                            Intent intent2 = new Intent(NavigationActivity.navigation, Defaultserv.class);
                            intent2.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent2);
                            NavigationActivity.navigation.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }

                }
                // Same selection toggle as the check-mark listener, so tapping a thumbnail also
                // flips its tick.
                if (main.videouri.contains(mGalleryModelList.get(position).url)) {
                    bucketAdapter.thumbnailsselectionimage[position] = false;
                    if (NavigationActivity.navigation.videouri.contains(mGalleryModelList.get(position).url)) {
                        NavigationActivity.navigation.videouri.remove(mGalleryModelList.get(position).url);
                    }
                    holder.checkBoxTextView.setChecked(false);
                    bucketAdapter.numberofitems--;

                    if (mGalleryModelList.size() != bucketAdapter.numberofitems) {
                        if (NavigationActivity.navigation.videoBucketList.contains(bucketId)) {
                            int newPos = NavigationActivity.navigation.videoBucketList.indexOf(bucketId);
                            NavigationActivity.navigation.videoBucketList.remove(newPos);
                        }
                    }
                } else {
                    bucketAdapter.thumbnailsselectionimage[position] = true;
                    if (!NavigationActivity.navigation.videouri.contains(mGalleryModelList.get(position).url)) {
                        NavigationActivity.navigation.videouri.add(mGalleryModelList.get(position).url);
                    }
                    holder.checkBoxTextView.setChecked(true);
                    if (mGalleryModelList.size() == numberofitem) {
                        NavigationActivity.navigation.videoBucketList.remove(NavigationActivity.navigation.currentPath);
                    }

                    // The bucket is marked fully selected once the count equals the list size.
                    bucketAdapter.numberofitems++;

                    if (mGalleryModelList.size() == bucketAdapter.numberofitems) {
                        if (!NavigationActivity.navigation.videoBucketList.contains(bucketId)) {
                            NavigationActivity.navigation.videoBucketList.add(bucketId);

                        }
                    }

                }
            }
        });

        // The model's status is applied first but is overwritten right away, so the selected-path
        // list alone decides the check mark.
        holder.checkBoxTextView.setChecked(mGalleryModelList.get(position).status);
        if (main.videouri.contains(mGalleryModelList.get(position).url)) {
            holder.checkBoxTextView.setChecked(true);


        } else {
            holder.checkBoxTextView.setChecked(false);

        }
        return convertView;


    }

    /**
     * Formats a byte count with binary units: below 1024 as raw bytes, then KB, MB, GB with two
     * decimals. An exact power of 1024 prints as the whole number 1. E.g. 500 → "500 Byte", 1024 →
     * "1 KB", 1536 → "1.50 KB", 1048576 → "1 MB".
     */
    public String setBytes(long r) {
        String ext = "";
        String result;
        // The "0.00" pattern follows the default locale, so the decimal separator may be a comma.
        DecimalFormat precision = new DecimalFormat("0.00");

        if (r < 1024) {
            result = r + " Byte";
        } else if (r < (1024 * 1024)) {
            // This exact-match branch yields "1 KB" instead of the "1.00 KB" the formatted branch
            // would print.
            if (r == (1024)) {
                ext = "KB";
                r = 1;
                result = r + " " + ext;
            } else {
                ext = "KB";
                result = precision.format(
                        (float) (r / 1024.0)
                ) + " " + ext;
            }
        } else if (r < (1024 * 1024 * 1024)) {
            if (r == (1024 * 1024)) {
                ext = "MB";
                r = 1;
                result = r + " " + ext;
            } else {
                ext = "MB";
                result = precision.format(
                        (float) (r / (1024.0 * 1024))
                ) + " " + ext;
            }
        } else {
            if (r == (1024 * 1024 * 1024)) {
                ext = "GB";
                r = 1;
                result = r + " " + ext;
            } else {
                ext = "GB";
                result = precision.format(
                        (float) (r / (1024.0 * 1024 * 1024))
                ) + " " + ext;
            }
        }
        return result;
    }

    /**
     * Caches a cell's three child views in its tag so that binding a recycled cell needs no view
     * lookups.
     */
    class ViewHolder {
        CheckedTextView checkBoxTextView;

        ImageView imageView;
        TextView sizeTextView;
    }


}
