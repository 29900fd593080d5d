// Stand-in for YouTube (Google's servers can't be had here): a small HTTP server on 127.0.0.1 that
// answers the Data API's playlistItems pages and the thumbnail host's /vi/<videoId>/0.jpg from a
// playlist file, {"<playlistId>": [{"videoId", "title", "description"}, ...]}.
package youtube;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class YouTubeServer {

    private final Map<String, List<Map<String, String>>> playlists;
    private final HttpServer server;

    public YouTubeServer(String playlistFile) throws IOException {
        playlists = new Gson().fromJson(Files.readString(Paths.get(playlistFile)),
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/vi/", this::thumbnail);
        server.start();
    }

    /** The base URL, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        List<Map<String, String>> videos = playlists.get(query.get("playlistId"));
        // A page token is the index of the page's first item.
        String token = query.getOrDefault("pageToken", "");
        // Page tokens here are decimal item indexes, while the Data API's tokens are opaque
        // strings that a client can only pass back.
        int start = token.isEmpty() ? 0 : token.matches("\\d{1,9}") ? Integer.parseInt(token) : -1;
        if (videos == null || start < 0 || start > 0 && start >= videos.size()) {
            int code = videos == null ? 404 : 400;
            String reason = code == 404 ? "playlistNotFound" : "invalidPageToken";
            send(exchange, code, "application/json; charset=UTF-8",
                    ("{\"error\":{\"code\":" + code + ",\"message\":\"" + reason + "\"}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        int end = Math.min(videos.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        List<Object> items = new ArrayList<>();
        for (Map<String, String> video : videos.subList(start, end)) {
            items.add(Map.of("snippet", Map.of("title", video.get("title"), "description", video.get("description"),
                    "resourceId", Map.of("videoId", video.get("videoId")))));
        }
        // The reply carries only items and, when more remain, nextPageToken; the Data API also
        // sends fields such as kind, etag and pageInfo.
        Map<String, Object> reply = new HashMap<>(Map.of("items", items));
        if (end < videos.size()) {
            reply.put("nextPageToken", Integer.toString(end));
        }
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        String videoId = exchange.getRequestURI().getPath().replaceAll("^/vi/([^/]+)/0\\.jpg$", "$1");
        if (playlists.values().stream().flatMap(List::stream).noneMatch(video -> video.get("videoId").equals(videoId))) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // A solid picture in a colour of the video's own.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((videoId.hashCode() & 255) / 255f, 0.6f, 0.8f));
        // Every thumbnail here is a 120 by 90 solid colour, while YouTube's 0.jpg thumbnails are
        // larger frames taken from the video itself.
        graphics.fillRect(0, 0, 120, 90);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        send(exchange, 200, "image/jpeg", jpeg.toByteArray());
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
