package com.dalvanex.videotube;

import static com.dalvanex.videotube.Start.idleUntil;
import static com.dalvanex.videotube.Start.launch;
import static com.dalvanex.videotube.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvanex.videotube.tales.helper.Configs;
import com.dalvanex.videotube.tales.helper.ItemAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.hindi.drama.cid.R;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Writes the given JSON to a new temporary file and returns its path, so a test can hand
     * Start.launch its own playlist instead of stubs/playlist.json.
     */
    static String playlist(String json) throws Exception {
        return Files.writeString(Files.createTempFile("playlist", ".json"), json).toString();
    }

    @Test
    public void firstPageShowsEachRowSplitWithItsThumbnail() throws Exception {
        ListView list = launch("stubs/playlist.json").findViewById(R.id.lv_items);
        assertTrue(idleUntil(10000, () -> list.getChildCount() > 0));
        String[] shown = {"Ep 101-Part | 1 The Locked Room", "Ep 102 | Mystery Night", "Ep 103 | The Bridge",
                "Ep 104 The Last Witness | One witness is left.", "Ep 105-Part | 2 The"};
        for (int i = 0; i < shown.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(shown[i], text(row, R.id.tv_name) + " | " + text(row, R.id.tv_description));
        }
        // The stand-in's thumbnails are 120 pixels wide, the placeholder 64.
        ImageView thumb = list.getChildAt(0).findViewById(R.id.img_thumb);
        assertTrue(idleUntil(10000, () -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 120));
    }

    @Test
    public void scrollingAppendsEachPageInOrderUntilTheLast() throws Exception {
        List<String> videos = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            videos.add("{\"videoId\": \"v" + i + "\", \"title\": \"Ep " + i + "\", \"description\": \"\"}");
            titles.add("Ep " + i);
        }
        // List.toString wraps the twelve JSON objects in brackets and joins them with a comma and
        // a space, so the string built here is a valid JSON array, e.g. [{..v1..}, {..v2..}].
        ListView list = launch(playlist("{\"PLs7zxED4oCeqRgLjLzoVShif5RoDEIOSC\": " + videos + "}"))
                .findViewById(R.id.lv_items);
        // Each poll jumps to the last row so the list keeps reaching its end, and the wait ends
        // only once all twelve rows are in.
        assertTrue(idleUntil(10000, () -> {
            list.setSelection(list.getCount() - 1);
            return list.getCount() == 12;
        }));
        // Scrolling on past the last page asks for nothing more.
        list.setSelection(0);
        idleUntil(200, () -> false);
        list.setSelection(11);
        idleUntil(1000, () -> false);
        // Exactly three IsLast log entries are expected once the list holds all twelve rows and
        // has been scrolled to its end again.
        assertEquals(3, ShadowLog.getLogsForTag("IsLast").size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
        }
        // The rows must be Ep 1 to Ep 12 in order, so a page appended twice or out of order fails
        // here.
        assertEquals(titles, shown);
    }

    @Test
    public void failedRequestIsLoggedAndTheListStaysEmpty() throws Exception {
        // An empty playlist object gives the server no entry for any playlist id, so every
        // playlistItems request gets a 404 playlistNotFound reply.
        VideoList videoList = launch(playlist("{}"));
        assertTrue(idleUntil(10000, () -> !ShadowLog.getLogsForTag("That didn't work!").isEmpty()));
        assertEquals(0, ((ListView) videoList.findViewById(R.id.lv_items)).getCount());
        assertFalse(videoList.isFinishing());
    }

    @Test
    public void tapOpensTheVideoBehindTheAdUnlessPro() throws Exception {
        // Runs once as a non-pro user and once as a pro user; the loop leaves the static flag
        // true, which is why it is reset after the loop.
        for (boolean pro : new boolean[] {false, true}) {
            Configs.isProUser = pro;
            VideoList videoList = launch("stubs/playlist.json");
            ListView list = videoList.findViewById(R.id.lv_items);
            assertTrue(idleUntil(10000, () -> list.getChildCount() > 1));
            // mInterstitialAd is private, so it is read by reflection from the adapter the list
            // holds.
            Field field = ItemAdapter.class.getDeclaredField("mInterstitialAd");
            field.setAccessible(true);
            InterstitialAd ad = (InterstitialAd) field.get(list.getAdapter());
            // A loaded ad is shown, and the tap goes on only once it has closed.
            assertTrue(pro ? ad == null : ad.isLoaded());

            // When an ad is present, the stub's show() closes it at once, so the tap leads
            // straight to one started activity; the null check below proves that no second one was
            // started.
            list.getChildAt(1).performClick();
            Intent intent = shadowOf(videoList).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertNull(shadowOf(videoList).getNextStartedActivity());
            MainActivity player = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
            // Row 1 holds the second video of stubs/playlist.json, and its id, cid0102, must end
            // the embed URL that MainActivity loads.
            assertEquals("https://www.youtube.com/embed/cid0102", shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
        Configs.isProUser = false;
    }
}
