package com.dalvanex.videotube.Data.Models;

import java.util.ArrayList;

/**
 * One page of a playlistItems reply, as Gson fills it.
 */
public class ListResult {

    public String nextPageToken;
    public ArrayList<Item> items;

    /**
     * The reply names no next page.
     */
    public boolean isLastPage() {
        return nextPageToken == null;
    }
}
