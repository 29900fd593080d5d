package com.dalvanex.videotube;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dalvanex.videotube.tales.helper.Configs;

/**
 * Plays the video whose id ItemAdapter left in Configs.ID, in a WebView below the action bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web_view = new WebView(this);
        web_view.getSettings().setJavaScriptEnabled(true);
        setContentView(web_view);
        web_view.loadUrl("https://www.youtube.com/embed/" + Configs.ID);
    }
}
