package com.dalvanex.videotube.Data.Models;

/**
 * One entry of a playlistItems reply, as Gson fills it.
 */
public class Item {

    public Snippet snippet;

    public static class Snippet {
        public String title;
        public String description;
        public ResourceId resourceId;
    }

    public static class ResourceId {
        public String videoId;
    }
}
