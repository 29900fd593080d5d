package com.dalvanex.videotube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvanex.videotube.tales.helper.Configs;
import com.hindi.drama.cid.R;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeServer;

/**
 * The app's host: serves a playlist file from the stubs/ YouTube stand-in on this machine, starts
 * VideoList and prints the rows the list holds, as it shows them, once it has filled the screen.
 * Run by mvn -q test -Dtest=Start [-Dplaylist=FILE].
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static YouTubeServer server;

    static VideoList launch(String playlistFile) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new YouTubeServer(playlistFile);
        Configs.YOUTUBE_API_URL = server.url() + "youtube/v3/";
        Configs.THUMBNAIL_URL = server.url() + "vi/";
        return Robolectric.buildActivity(VideoList.class).setup().get();
    }

    /** Runs the main looper, and its clock, until the condition holds, for about millis at most. */
    static boolean idleUntil(int millis, BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        VideoList videoList = launch(System.getProperty("playlist", "stubs/playlist.json"));
        ListView list = videoList.findViewById(R.id.lv_items);
        idleUntil(10000, () -> list.getCount() > 0);
        // Let the list ask for what it needs to fill the screen.
        idleUntil(1000, () -> false);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(text(row, R.id.tv_name) + " | " + text(row, R.id.tv_description));
        }
    }
}
