/*
 * Shows a playlist as an endlessly scrolling list, fetched one page at a time. The EndlessScroll
 * listener's onLoadMore calls getList, which queues a Volley GET; the response listener parses the
 * JSON with Gson into list_result and appends its items to the adapter. list_result is the only
 * paging state: it is null before the first reply, and after that its nextPageToken and isLastPage
 * decide what the next onLoadMore requests. The request queue belongs to this activity and is
 * stopped in onDestroy.
 */
package com.dalvanex.videotube;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dalvanex.videotube.Data.Models.Item;
import com.dalvanex.videotube.Data.Models.ListResult;
import com.dalvanex.videotube.tales.helper.Configs;
import com.dalvanex.videotube.tales.helper.ItemAdapter;
import com.dalvanex.videotube.widgets.EndlessScroll;
import com.google.gson.Gson;
import com.hindi.drama.cid.R;

import java.util.ArrayList;

public class VideoList extends AppCompatActivity {

    /**
     * The most recently parsed page, replaced by each successful response and left unchanged by a
     * failed one.
     */
    private ListResult list_result;
    ListView items_listview;
    ItemAdapter adapter;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        items_listview = findViewById(R.id.lv_items);
        queue = Volley.newRequestQueue(this);
        // The adapter starts with an empty list, and every page is appended to it later by the
        // response listener.
        adapter = new ItemAdapter(this, R.layout.item_view, new ArrayList<Item>());
        items_listview.setAdapter(adapter);

        // The token only moves forward when a response arrives, so loads triggered before then ask
        // for the same page again.
        items_listview.setOnScrollListener(new EndlessScroll() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {

                // No page has been parsed yet, so the first page is requested with an empty token.
                if (list_result == null) {
                    getList("");
                } else if (list_result != null && !list_result.isLastPage()) {
                    // Asks for the page after the last one received; once isLastPage is true,
                    // nothing more is requested.
                    getList(list_result.nextPageToken);
                } else if (list_result.isLastPage()) {
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped before the activity is torn down, so it takes no further requests
        // from this screen.
        queue.stop();
        super.onDestroy();
    }

    /**
     * getList returns as soon as the request is queued; the data arrives later through the
     * listeners, on the queue's schedule.
     */
    public void getList(String pageToken){
        AsyncTask<Void, Void, Void> get_task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // Every page goes through the one queue, which is stopped with the screen.
                // The page token is appended last, so for the first page the URL ends with an
                // empty pageToken parameter.
                String url = Configs.YOUTUBE_API_URL + "playlistItems?part=snippet&playlistId=PLs7zxED4oCeqRgLjLzoVShif5RoDEIOSC&key=YOUR_API_KEY&pageToken="+pageToken;

                // Request a string response from the provided URL.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Gson gson = new Gson();
                                // Overwriting list_result here is what lets the next onLoadMore
                                // use this page's nextPageToken.
                                list_result =  gson.fromJson(response, ListResult.class);

                                Log.e("IsLast", list_result.isLastPage()+"");

                                for (Item item : list_result.items){
                                    Log.e("item :", item.snippet.resourceId.videoId);
                                }
                                // Appends the page after the rows shown and refreshes the list.
                                adapter.addAll(list_result.items);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure is only logged; list_result keeps the previous page, so the
                        // next load retries the same token.
                        Log.e("That didn't work!", error.toString() );
                    }
                });

                // Add the request to the RequestQueue.
                queue.add(stringRequest);
                return null;
            }
        };
        // The request is built and queued on an AsyncTask worker thread.
        get_task.execute();
    }
}
