// A stand-in for the YouTube Data API (playlistItems) and its thumbnail host, for tests and the start
// example only: it serves the playlists of a JSON data file from 127.0.0.1, and routes this JVM's https
// requests for www.googleapis.com and i.ytimg.com to itself, so the app's URLs stay as written.
package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouTubeApiStub {
    // Each Robolectric sandbox loads its own copy of this class, so the port lives where all copies see it.
    private static final String PORT = "youtubeapi.stub.port";

    private final HttpServer server;
    private final JSONObject playlists;
    /** Every path (with query) asked of the stand-in, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Serves the playlists of dataFile: {"playlistId": [{"videoId", "title", "thumbnail"}, ...]}; a playlist
     * given as an object instead is served as the whole reply body.
     */
    public YouTubeApiStub(String dataFile) throws Exception {
        playlists = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/vi/", this::thumbnail);
        server.start();
        if (System.getProperty(PORT) == null) {
            URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (u.getHost().equals("www.googleapis.com") || u.getHost().equals("i.ytimg.com")) {
                        return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), u.getFile()).openConnection();
                    }
                    return new URL(jdkHttps, u.toString()).openConnection();
                }
            });
        }
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String playlistId = String.valueOf(query.get("playlistId"));
        JSONArray videos = playlists.optJSONArray(playlistId);
        JSONObject reply = playlists.optJSONObject(playlistId);
        if (reply != null) {
            send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (videos == null) {
            send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < Math.min(max, videos.length()); i++) {
                JSONObject video = videos.getJSONObject(i);
                items.put(new JSONObject().put("snippet", new JSONObject()
                        .put("title", video.getString("title"))
                        .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
                        .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", video.getString("thumbnail"))))));
            }
            String body = new JSONObject().put("kind", "youtube#playlistItemListResponse").put("items", items).toString();
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** Any thumbnail is one solid colour. */
    private void thumbnail(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
