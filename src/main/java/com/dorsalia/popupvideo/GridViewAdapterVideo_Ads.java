/*
 * Shows a two-column gallery of video files with native ad cells mixed in, and handles taps on a
 * video by opening it full screen or in a popup service. The media and ad rows share one static
 * list, GridViewAdapterVideo.mGalleryModelList; the constructor points it at the caller's list,
 * the addNativeAdGrid methods insert ad rows into it, and getCount, getItem and getView all read
 * it. An ad row is told apart from a video row by its model flag and carries a ready-made view. A
 * tap also toggles the video's URL in the host's selection set and keeps the bucket's
 * selected-item count and the selected-bucket list in step.
 */
package com.dorsalia.popupvideo;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * ArrayAdapter whose rows come from the static gallery list, not from the adapter's own storage,
 * so ad rows added to that list show up in the grid.
 */
public class GridViewAdapterVideo_Ads extends ArrayAdapter<MediaModel> {

    /**
     * Host activity; its grid, selection set and resources are used from the constructor, from
     * getView and from the click handler.
     */
    private NavigationActivity main;
    /**
     * Position of the single ad, and the first ad position in multi-ad mode; the constructor sets
     * it to a random 1 to 3 that fits the list.
     */
    public int AD_INDEX = 1; /*There define ad index*/
    /**
     * Ad currently shown by the single-ad addNativeAdGrid; a non-null value means its row still
     * sits at AD_INDEX.
     */
    private NativeAd ad;/*Ad object*/
    /**
     * Created once, for the first ad inflated in the list path, and never reset, so later ad views
     * get no AdChoices view.
     */
    private AdChoicesView adChoicesView;/*Ad choice view object*/
    int numberofitem = 0;
    /**
     * Ads shown by the list path; on the next call each is unregistered before the new list
     * replaces it.
     */
    private List<NativeAd> nativeAds = new ArrayList<NativeAd>(); //multiple ads in gallery screen
    LayoutInflater viewInflater; //layout inflater object
    /**
     * Inflated ad views, one per ad in nativeAds and in the same order, that get inserted into the
     * gallery list.
     */
    List<Object> adViews = new ArrayList<Object>(); //for view object arraylist
    //alternates where the next ad is placed in the grid
    int evenOdd=0;
    /*BucketGridAdapter object*/
    BucketGridAdapterVideo bucketAdapter;
    /**
     * Screen width in pixels, read only when a row is inflated; reused rows size their image from
     * the value last stored here.
     */
    private int mWidth;
    private String bucketName;
    private int bucketId;
    /**
     * Stored from the constructor; no shown method reads it.
     */
    private boolean mIsFromVideo;

    /* Constructor of and declaring components*/
    public GridViewAdapterVideo_Ads(NavigationActivity main, int resource, List<MediaModel> mediaObjects, boolean mIsFromVideo,
                                    BucketGridAdapterVideo bucketAdapter, String bucketName, int bucketId) {
        // The list passed to super is the same list object the static field gets below.
        super(main, resource, mediaObjects);

        // Every adapter method reads this static list, so other code that holds the same reference
        // sees the ad rows inserted here.
        GridViewAdapterVideo.mGalleryModelList = mediaObjects;
        this.main = main;
        this.mIsFromVideo = mIsFromVideo;
        this.bucketAdapter = bucketAdapter;
        this.bucketName = bucketName;
        this.bucketId=bucketId;
        /*calling of layout inflater*/
        viewInflater = LayoutInflater.from(this.main);
        /*Setting default ad index, if list has least 1 media*/
        if (GridViewAdapterVideo.mGalleryModelList.size() >= 1)
            AD_INDEX = setIndex();
        // Two columns, matching the half-screen-width thumbnail size set in getView.
        this.main.imagegrid.setNumColumns(2);
    }

    /**
     * Single-ad path: accepts the ad only if it has a title or a call to action. A previous ad is
     * unregistered and its row is removed from AD_INDEX before the new row goes in at the same
     * index, so at most one such row exists.
     */
    public synchronized void addNativeAdGrid(NativeAd ad, Object adObject) {
        if (ad != null && (ad.getAdTitle() != null || ad.getAdCallToAction() != null)) {
            if (this.ad != null) {
                this.ad.unregisterView();
                // Relies on the old ad row still being at AD_INDEX; the list must not have shifted
                // since it was inserted.
                GridViewAdapterVideo.mGalleryModelList.remove(AD_INDEX);
                this.ad = null;
                notifyDataSetChanged();
            }
            this.ad = ad;
            // The adObject is wrapped as is; getView only returns it as a view when the model's
            // flag is set.
            GridViewAdapterVideo.mGalleryModelList.add(AD_INDEX, new MediaModel(adObject));
            notifyDataSetChanged();
        }
    }

    /*add view of native ads , if list contains native ads */
    public synchronized void addNativeAdGrid(List<NativeAd> ad_list) {
        // List path: an empty or null list leaves the grid and the current ads untouched.
        // Otherwise it removes the old ad rows, inflates one view per new ad, then places the
        // views by the multi-ad preference.
        if (ad_list != null && ad_list.size() >= 1) {
            if (nativeAds.size() > 0) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    /*unregister if if already registered*/
                    nativeAds.get(i).unregisterView();
                }
                /*remove grid model if already added*/
                if(AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(main, AdFlags.galleryMultyAdsInside,"gallery_multy_ads_inside"))){
                    // In multi-ad mode every flagged row is an ad, so all of them are removed
                    // wherever they ended up.
                    for (int i = 0; i < GridViewAdapterVideo.mGalleryModelList.size(); i++){
                        if(GridViewAdapterVideo.mGalleryModelList.get(i).getFlag()){
                            // Stepping i back makes the next pass check the element that shifted
                            // into the removed slot; two adjacent ad rows are both removed.
                            GridViewAdapterVideo.mGalleryModelList.remove(i--);
                        }
                    }
                }else{
                    // In single mode the only ad row is the one at AD_INDEX.
                    GridViewAdapterVideo.mGalleryModelList.remove(AD_INDEX);
                }

                nativeAds.clear();
                notifyDataSetChanged();
            }
            // Keeps the caller's list object itself as the new ad list.
            nativeAds = ad_list;
            adViews.clear();
            for (int i = 0; i < nativeAds.size(); ++i) {
                /*inflating ad_unit.xml layout*/
                final View adView = viewInflater.inflate(R.layout.ad_unit, null);
                RelativeLayout adChoiceView = (RelativeLayout) adView.findViewById(R.id.adChoiceView);
                /*initializing AdChoice*/
                if (adChoicesView == null) {
                    // Only the first inflated view gets the AdChoices view; once the field is set,
                    // the remaining views skip this block.
                    adChoicesView = new AdChoicesView(main, nativeAds.get(i), true);
                    adChoiceView.addView(adChoicesView);
                }
                /*inflating ad components*/
                FirstScreen.inflateAdGallery(nativeAds.get(i), adView, main);
                /*add inflated components to the object List*/
                adViews.add(adView);
            }

            // Multi-ad mode walks the list in steps read from preferences and inserts ad views in
            // turn, until each view has its one row (a view can sit in one row only). The loop
            // reads the live size, so each insertion lengthens the walk. An insert at index == size
            // appends. evenOdd is a field, so the alternation carries over between calls. For
            // example, with AD_INDEX 2, a step of 4 and evenOdd 0: the first ad goes at 2; the
            // next turn is odd and AD_INDEX is even, so it goes at 7, but only if 7 is below the
            // size.
            if (AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(main, AdFlags.galleryMultyAdsInside,"gallery_multy_ads_inside"))) {
                // Index into adViews of the next ad view to place.
                int i = 0;
                for (int count = 0; count < GridViewAdapterVideo.mGalleryModelList.size(); ) {
                    // Any exception from an insert or lookup is dropped, and the walk goes on to
                    // the next step.
                    try {
                        // Inserts stay within 0 to size; past that, this step places nothing.
                        if (AD_INDEX + count <= GridViewAdapterVideo.mGalleryModelList.size()) {
                                if (evenOdd % 2 == 0) {
                                    evenOdd++;
                                    // An even turn puts the ad exactly at AD_INDEX + count.
                                    GridViewAdapterVideo.mGalleryModelList.add(AD_INDEX + count, new MediaModel(adViews.get(i), true));
                                    ++i;
                                    // Stops the walk as soon as every ad view has been placed, so
                                    // no view is added twice.
                                    if (i >= adViews.size())
                                        break;
                                } else {
                                    evenOdd++;
                                    // An odd turn shifts the slot by one cell, up when AD_INDEX is
                                    // even and down when it is odd, so ads alternate between the
                                    // two columns.
                                    if(AD_INDEX % 2 == 0){   //Even
                                        // This insert must fall strictly inside the list, so it
                                        // never appends; when it is skipped, i does not advance
                                        // and the same view is tried at the next step, though
                                        // evenOdd has still flipped.
                                        if((AD_INDEX + count + 1) < GridViewAdapterVideo.mGalleryModelList.size()) {
                                            GridViewAdapterVideo.mGalleryModelList.add(AD_INDEX + count + 1, new MediaModel(adViews.get(i), true));
                                            ++i;
                                            if (i >= adViews.size())
                                                break;
                                        }
                                    }else{  //odd
                                        // For example, with AD_INDEX 3 and a step of 4, the first
                                        // ad goes at 3 and the next, on an odd turn, at 3 + 4 - 1
                                        // = 6.
                                        GridViewAdapterVideo.mGalleryModelList.add(AD_INDEX + count-1, new MediaModel(adViews.get(i), true));
                                        ++i;
                                        if (i >= adViews.size())
                                            break;
                                    }
                                }
                        }

                    } catch (Exception e) {

                    }
                    // The step is read from preferences on each pass, so a change takes effect in
                    // the middle of the walk.
                    count = count + AdSettings_local.toIntformultiAd(AdSettings_local.getPreferencesCustom(main,
                            AdFlags.galleryMultyAdsCounterInside, "gallery_multy_ads_inside"));
                }
            } else {              // single ad at AD_INDEX
                // Without multi-ad mode only the first ad's view is inserted, even when several
                // ads arrive.
                GridViewAdapterVideo.mGalleryModelList.add(AD_INDEX, new MediaModel(adViews.get(0), true));
            }
            // One refresh after all inserts, so the grid redraws once for the new layout.
            notifyDataSetChanged();
        }
    }

    /*returning count of media*/
    @Override
    public int getCount() {
        // Counts ad rows as well as videos, since both live in the same list.
        return GridViewAdapterVideo.mGalleryModelList.size();
    }

    /*returning media at int positon*/
    @Override
    public MediaModel getItem(int position) {
        return GridViewAdapterVideo.mGalleryModelList.get(position);
    }

    /*returning item id at int i*/
    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids move when ad rows are inserted.
        return i;
    }

    /*populating gallery view for both ad and media*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /*if current position contains media flag value,
        *then show its respective ad view obect */
           if ((GridViewAdapterVideo.mGalleryModelList.get(position).getFlag())) {
               // Logs at error level on every bind of an ad row.
               Log.e("GridViewAds","flag=="+GridViewAdapterVideo.mGalleryModelList.get(position).getFlag()+"and position=="+position);
            // Ad rows return their stored view instance and ignore convertView, so the same view
            // object is used each time that row is shown.
            return (View)GridViewAdapterVideo.mGalleryModelList.get(position).getObj();/*return ad view object at current position*/
        } else {
        /*if current convertview is ad view, covert it onto media view*/
        ViewHolder viewHolder;
        // A recycled view that is neither a RelativeLayout nor a LinearLayout is not reused for a
        // video row; a fresh media layout is inflated.
        if ((convertView == null) || !(convertView instanceof RelativeLayout || convertView instanceof LinearLayout)) {

            /*getting screen width*/
            mWidth = main.getResources().getDisplayMetrics().widthPixels;
            /*inflate media layout*/
            convertView = viewInflater.inflate(R.layout.view_grid_item_media_chooser_ad, parent, false);
            viewHolder = new ViewHolder();
            /*gallery image view*/
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
             /*declare view's*/
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.sizeTextView = (TextView) convertView.findViewById(R.id.txtSize);
            /*set viewholder onto convert view*/
            convertView.setTag(viewHolder);

        } else {
            /*if current convertview already has a view holder, reuse it*/
            if (convertView.getTag() != null) {
                // The tag is the ViewHolder set at inflation, so the child lookups are skipped.
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                /*getting screen width*/
                mWidth = main.getResources().getDisplayMetrics().widthPixels;
                /*inflate media layout*/
                convertView = viewInflater.inflate(R.layout.view_grid_item_media_chooser_ad, parent, false);
                // A view of the right layout type but with no tag is not one of these media rows,
                // so a new one is inflated.
                viewHolder = new ViewHolder();
                /*gallery image view*/
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
             /*declare view's*/
                viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.txtName);
                viewHolder.sizeTextView = (TextView) convertView.findViewById(R.id.txtSize);
                convertView.setTag(viewHolder);

            }
        }

        /*set half the screen width as image size*/
        try{
            // The cast requires the image's parent to be a LinearLayout; if the layout params are
            // of another type, the exception is swallowed and the image keeps its layout size.
            LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
            // Square cell of half the screen width, e.g. 540 by 540 on a 1080-pixel-wide screen.
            parames.width = mWidth / 2;
            parames.height = mWidth / 2;
            viewHolder.imageView.setLayoutParams(parames);
        }catch (Exception e){

        }

        /*setting byte & name */
        try {
            // File.length() gives 0 for a missing file, which setBytes shows as "0 Byte"; a null
            // URL throws here and falls to the catch.
            File videoFile = new File(GridViewAdapterVideo.mGalleryModelList.get(position).url);
            viewHolder.sizeTextView.setText(setBytes(videoFile.length()));
            viewHolder.nameTextView.setText(videoFile.getName());
        } catch (Exception e) {
            // The name text is left as it was, which on a reused row is the previous video's name.
            viewHolder.sizeTextView.setText("0 byte");
        }

        /*Asyncktask, loading video view*/
        // A new thumbnail task starts on every bind, sized to half the screen width.
        new VideoLoadAsync(main, viewHolder.imageView, false, mWidth / 2,bucketAdapter).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, GridViewAdapterVideo.mGalleryModelList.get(position).url.toString());


        // The handler uses the position captured at bind time, not the one at tap time.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Published through static fields, where the popup and full-screen code can read
                // the tapped video.
                NavigationActivity.videourl = GridViewAdapterVideo.mGalleryModelList.get(position).url;
                GridViewAdapterVideo.currentpos = position;
                //FullScreenMode if true, then play video in fullscreen
                if (NavigationActivity.FullScreenMode) {
                    // Full-screen mode wins over both popup modes and skips the popup counters.
                    Intent intent = new Intent(NavigationActivity.navigation, MainActivity.class);
                    intent.putExtra("id", NavigationActivity.videourl);
                    NavigationActivity.navigation.startActivity(intent);
                    NavigationActivity.navigation.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                /*if settings contains multiple view, then current if code executed*/
                } else if (NavigationActivity.settings.getMultipleView()) {
                    //only 3 max popups allowed
                    if (NavigationActivity.counter == 3) {
                        // In multi-view mode the counter tracks how many popups were opened; at 3
                        // no further popup starts.
                        Toast.makeText(NavigationActivity.navigation, "Maximum Of 3 Popups Allowed", Toast.LENGTH_LONG).show();
                    } else if (NavigationActivity.servic1) {
                        // Tapping the video that serv last played does nothing, with no message.
                        if (!NavigationActivity.videourl.equals(serv.previous_url_service1)) {

                            // The counter goes up before the service starts, and only in the
                            // multi-view branches.
                            NavigationActivity.counter++;
                            NavigationActivity.flag_check_popup2 = 200;
                            // Read-modify-write of a counter stored as a string in the
                            // "firstactivity" preferences, e.g. "4" becomes "5"; the next line
                            // does the same for the in-app counter.
                            int ratingCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, ""+(ratingCounter + 1), "firstactivity");
                            int inappCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            
                                AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, ""+(inappCounter + 1), "firstactivity");

                            Intent intent = new Intent(NavigationActivity.navigation, serv.class);
                            intent.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent);
                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        }

                    } else if (NavigationActivity.servic2) {
                        // While serv reports a videoHeight of 1080, no second popup opens and the
                        // user is told only one is allowed.
                        if (serv.videoHeight == 1080) {
                            Toast.makeText(NavigationActivity.navigation, "Only one Popup allowed ", Toast.LENGTH_SHORT).show();
                        } else if (!NavigationActivity.videourl.equals(serv.previous_url_service1) && !NavigationActivity.videourl.equals(serv2.previous_url_service2)) {
                            NavigationActivity.counter++;
                            NavigationActivity.flag_check_popup3 = 300;
                            int ratingCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, ""+(ratingCounter + 1), "firstactivity");
                            int inappCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                                AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, ""+(inappCounter + 1), "firstactivity");

                            Intent intent = new Intent(NavigationActivity.navigation, serv2.class);
                            intent.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent);
                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_LONG).show();
                        }
                    } else if (NavigationActivity.servic3) {

                        // The third popup checks all three services' last URLs.
                        if (!NavigationActivity.videourl.equals(serv3.previous_url_service3) && !NavigationActivity.videourl.equals(serv2.previous_url_service2) && !NavigationActivity.videourl.equals(serv.previous_url_service1)) {
                            NavigationActivity.counter++;
                            NavigationActivity.flag_check_popup4 = 400;
                            int ratingCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, ""+(ratingCounter + 1), "firstactivity");
                            int inappCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));

                                AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, ""+(inappCounter + 1), "firstactivity");

                            Intent intent = new Intent(NavigationActivity.navigation, serv3.class);
                            intent.putExtra("mode", "popup");
                            NavigationActivity.navigation.startService(intent);
                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_LONG).show();
                        }
                    }
                /*if setting doesnt containe multipleview,
                *then single video will play in popup */
                } else {
                    // The counter is checked in the default branch but not incremented here.
                    if (NavigationActivity.counter == 3) {
                        Toast.makeText(NavigationActivity.navigation, "Maximum limit over", Toast.LENGTH_LONG).show();
                    } else if (NavigationActivity.videourl.equals(Defaultserv.previous_url_service4)) {
                        // Re-tapping the video Defaultserv last played only shows a message.
                        Toast.makeText(NavigationActivity.navigation, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                    } else {
                        NavigationActivity.flag_check_popup1 = 100;
                        int ratingCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, "firstactivity"));
                        AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Rating_InappCounter, ""+(ratingCounter + 1), "firstactivity");
                        int inappCounter = AdSettings_local.stringToint(AdSettings_local.getPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, "firstactivity"));
                            AdSettings_local.setPreferencesCustom(NavigationActivity.navigation, AdFlags.Inapp_counter, ""+(inappCounter + 1), "firstactivity");

                        // The resize hint appears only while Defaultserv.ConDefSer is null.
                        if (Defaultserv.ConDefSer == null)
                            Toast.makeText(NavigationActivity.navigation, "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(NavigationActivity.navigation, Defaultserv.class);
                        intent.putExtra("mode", "popup");
                        NavigationActivity.navigation.startService(intent);
                        NavigationActivity.navigation.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                }


                /*if selected video contains hashset, then remove it from hashSet*/
                if (main.videouri.contains(GridViewAdapterVideo.mGalleryModelList.get(position).url)) {
                    // The check uses main's set, but the removal goes through
                    // NavigationActivity.navigation's set.
                    if (NavigationActivity.navigation.videouri.contains(GridViewAdapterVideo.mGalleryModelList.get(position).url))
                        NavigationActivity.navigation.videouri.remove(GridViewAdapterVideo.mGalleryModelList.get(position).url);
                    /*removing count of selectedItem onto bucket adapter*/
                    bucketAdapter.numberofitems--;
                    // The bucket leaves the selected-bucket list only when its selected count no
                    // longer equals the list size; remove is given the position indexOf finds for
                    // bucketId, not bucketId itself.
                    if (GridViewAdapterVideo.mGalleryModelList.size() != bucketAdapter.numberofitems) {
                        /*if bucketadpter contains bucketId, then remove it from videoBucketlist*/
                        if (NavigationActivity.navigation.videoBucketList.contains(bucketId))
                            NavigationActivity.navigation.videoBucketList.remove(NavigationActivity.navigation.videoBucketList
                                    .indexOf(bucketId));
                    }
                    // not contains in hashset then added value
                } else {
                    if (!NavigationActivity.navigation.videouri.contains(GridViewAdapterVideo.mGalleryModelList.get(position).url))
                        NavigationActivity.navigation.videouri.add(GridViewAdapterVideo.mGalleryModelList.get(position).url);
                    // numberofitem is never changed from 0 in this class, so this branch needs an
                    // empty list.
                    if (GridViewAdapterVideo.mGalleryModelList.size() == numberofitem) {
                        NavigationActivity.navigation.videoBucketList.remove(NavigationActivity.navigation.currentPath);
                    }/*increase count onto bucket adapter*/
                    bucketAdapter.numberofitems++;
                    /*if bucket adapter count equals to mediamodel list size,
                     * and bucket doesnt have the seleted item, then add to it; ad rows are not counted*/
                    int videos = 0;
                    // Counts only video rows, so ad rows inserted into the list do not stop a
                    // fully selected bucket from matching.
                    for (MediaModel model : GridViewAdapterVideo.mGalleryModelList)
                        if (!model.getFlag()) videos++;
                    // For example, a list of 5 videos and 2 ads reaches 5 selected items and adds
                    // bucketId once; the contains check stops duplicates.
                    if (videos == bucketAdapter.numberofitems) {
                        if ((!NavigationActivity.navigation.videoBucketList.contains(bucketId)))
                            NavigationActivity.navigation.videoBucketList.add(bucketId);
                    }
                }
            }
        });
        /*return media view object*/
        return convertView;
    }
    }

    /*set bytes */
    public String setBytes(long size) {

        // Turns a byte count into text with a 1024 base and two decimals, e.g. 1536 gives "1.50
        // KB" and 5,242,880 gives "5.00 MB".
        DecimalFormat df = new DecimalFormat("0.00");

        double sizeKb = 1024.0;
        double sizeMb = sizeKb * sizeKb;
        double sizeGb = sizeMb * sizeKb;

        String returnValue;
        // Below 1024 the raw count is printed, e.g. "512 Byte".
        if (size < sizeKb) {
            returnValue = size + " Byte";
        } else if (size < sizeMb) {
            // An exact 1024 gives "1 KB" instead of "1.00 KB"; the MB and GB branches do the same
            // at their exact boundaries.
            if (size == sizeKb) {
                returnValue = "1 KB";
            } else
                returnValue = df.format((float) (size / sizeKb)) + " KB";
        } else if (size < sizeGb) {
            if (size == sizeMb) {
                returnValue = "1 MB";
            } else
                returnValue = df.format((float) (size / sizeMb)) + " MB";
        } else {
            // There is no unit above GB; larger sizes show as many GB, e.g. 2048 GB.
            if (size == sizeGb) {
                returnValue = "1 GB";
            } else
                returnValue = df.format((float) (size / sizeGb)) + " GB";
        }


        return returnValue;
    }

    /*set media view holder*/
    class ViewHolder {
        /**
         * Views looked up once per inflated row and kept in the row's tag for reuse.
         */
        TextView nameTextView, sizeTextView;
        ImageView imageView;
    }





    /*setting default index, on which ad to be added on gallery screen*/
    public int setIndex() {
        // Draws a random index from 1 to 3 until one is no larger than the list size; a list of
        // one item can only yield 1, and one of two yields 1 or 2. The list must not be empty,
        // which the constructor checks before calling.
        int random = 0;
        do {
            // A new Random is made on each draw.
            random = (new Random().nextInt(3)) + 1;
        } while (GridViewAdapterVideo.mGalleryModelList.size() < random);
        return random;
    }
}
