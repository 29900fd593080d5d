/*
 * Binds playlist items to list rows. Each row splits the video title into a title and a
 * description, loads the thumbnail with Picasso, and handles taps. A tap stores the video id in
 * Configs.ID, then either shows a loaded interstitial (non-pro users only) or opens MainActivity
 * directly. Closing the interstitial loads the next one and then opens MainActivity.
 */
package com.dalvanex.videotube.tales.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvanex.videotube.Data.Models.Item;
import com.dalvanex.videotube.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hindi.drama.cid.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemAdapter extends ArrayAdapter<Item> {
    /**
     * This is the same list handed to super, so items appended through the adapter's addAll are
     * visible here to getView.
     */
    private ArrayList<Item> items;
    Context context;
    private InterstitialAd mInterstitialAd;

    public ItemAdapter(Context context, int textViewResourceId,
                       ArrayList<Item> data_list) {
        super(context, textViewResourceId, data_list);
        items = data_list;
        this.context = context;

        // Pro users never get an interstitial; the click handler checks isProUser before touching
        // mInterstitialAd.
        if (!Configs.isProUser){
            try {
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId(Configs.ad_unit_id_2);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // A new ad is requested before moving on, so a later tap can show one.
                        requestNewInterstitial();
                        goAhead();
                    }
                });
                requestNewInterstitial();
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView title, description;
        ImageView thumb;
        RelativeLayout rl_video;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ViewHolder holder;

        // Inflates a new row only when there is no recycled view to reuse.
        if (v == null) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_view, null);
            holder.rl_video = v.findViewById(R.id.rl_video);
            holder.title = v.findViewById(R.id.tv_name);
            holder.description = v.findViewById(R.id.tv_description);
            holder.thumb = v.findViewById(R.id.img_thumb);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final Item item = items.get(position);

        // Removes two fixed prefixes, trims, and splits on dashes. For example, "A-B-C" gives
        // title "A" and description "B C", and "A-B-C-D-E" gives "A-B" and "C D", dropping E. A
        // title with no dash falls to the last branch, which shows the raw title and the snippet
        // description.
        String[] title = item.snippet.title.replace("CID - सी आई डी -","").replace("CID - - सी आई डी -","").trim().split("-");

        if ( title.length > 3){
            holder.title.setText(title[0]+"-"+title[1]);
            holder.description.setText(title[2]+" "+title[3]);
        } else if ( title.length == 3){
            holder.title.setText(title[0]);
            holder.description.setText(title[1]+" "+title[2]);
        } else if ( title.length == 2){
            holder.title.setText(title[0]);
            holder.description.setText(title[1]);
        } else {
            holder.title.setText(item.snippet.title);
            holder.description.setText(item.snippet.description);
        }

        // The thumbnail URL is THUMBNAIL_URL plus the video id plus "/0.jpg", and the placeholder
        // shows until it loads.
        Picasso.with(context).load(Configs.THUMBNAIL_URL+item.snippet.resourceId.videoId+"/0.jpg").placeholder(R.mipmap.cid_bg).into(holder.thumb);

        // The listener is set again on every bind, so a recycled row opens its current item, not
        // the one it showed before.
        holder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before the ad is shown, so it already holds this video when goAhead
                // runs from onAdClosed.
                Configs.ID = item.snippet.resourceId.videoId;
                if(!Configs.isProUser && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                } else {
                    goAhead();
                }
            }
        });

        return v;
    }

    /**
     * The intent carries no extras; the chosen video reaches MainActivity only through Configs.ID.
     */
    private void goAhead(){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any failure while building or loading the request is printed and ignored, so the tap path
     * simply finds no loaded ad.
     */
    private void requestNewInterstitial() {
        try {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("64FC4D5D8C35B22303E807BEBE666A60").build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
