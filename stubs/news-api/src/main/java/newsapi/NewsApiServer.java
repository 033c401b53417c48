// Stand-in for the app's news back end (news API with Token, splash ad, Speakol widget and events),
// which can't be had here. Answers from newsapi/seed.json and from what earlier requests stored.
package newsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class NewsApiServer {
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final int SEARCH_PAGE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Set<Integer>> favPrograms = new HashMap<>();
    private final Map<String, Set<Integer>> favEpisodes = new HashMap<>();
    private final List<JsonObject> speakolEvents = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] png = png();
    private HttpServer server;

    private NewsApiServer() throws IOException {
        try (InputStream in = NewsApiServer.class.getResourceAsStream("/newsapi/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("news")) news.add(e.getAsJsonObject());
        news.sort((a, b) -> Integer.compare(b.get("TimeStamp").getAsInt(), a.get("TimeStamp").getAsInt()));
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
    }

    public static NewsApiServer start(int port) throws IOException {
        NewsApiServer s = new NewsApiServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the app's four Retrofit clients at this server. */
    public void pointAppAt() {
        for (String k : new String[]{"newsapi.base", "newsapi.splash", "newsapi.speakol", "newsapi.speakolEvent"})
            System.setProperty(k, baseUrl());
    }

    public List<JsonObject> speakolEvents() {
        return new ArrayList<>(speakolEvents);
    }

    /** "METHOD path" of every request so far, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int commentCount(int newsId) {
        int c = 0;
        for (JsonObject o : comments) if (o.get("NewID").getAsInt() == newsId) c++;
        return c;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            requests.add(ex.getRequestMethod() + " " + path);
            if (path.startsWith("img/")) {
                type = "image/png";
                out = png;
            } else if (path.startsWith("video/")) {
                type = "text/html; charset=utf-8";
                out = "<html><body style=\"background:#222\"></body></html>".getBytes(StandardCharsets.UTF_8);
            } else {
                JsonElement r = route(ex.getRequestMethod() + " " + path, ex);
                out = gson.toJson(r).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = gson.toJson(Collections.singletonMap("Message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = gson.toJson(Collections.singletonMap("Message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Matches "METHOD path" against a pattern whose "#" segments are ints; returns them, or null. */
    private static int[] match(String req, String pattern) {
        String[] r = req.split("[ /]", -1), p = pattern.split("[ /]", -1);
        if (r.length != p.length) return null;
        List<Integer> v = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("#")) {
                if (!p[i].equals(r[i])) return null;
            } else if (r[i].matches("-?\\d{1,10}") && Long.parseLong(r[i]) == (int) Long.parseLong(r[i])) {
                v.add(Integer.parseInt(r[i]));
            } else return null;
        }
        int[] a = new int[v.size()];
        for (int i = 0; i < a.length; i++) a[i] = v.get(i);
        return a;
    }

    private synchronized JsonElement route(String req, HttpExchange ex) throws IOException {
        int[] a;
        String device = ex.getRequestHeaders().getFirst("DeviceToken") == null ? "" : ex.getRequestHeaders().getFirst("DeviceToken");
        if (match(req, "POST Token") != null) return token(body(ex));
        if (match(req, "GET Home/api") != null) return seed.get("splash");
        if (match(req, "GET api/v2/rtb/widgets/wi-7800") != null) return seed.get("speakol");
        if (match(req, "POST api/v2/events/push/ads/batch/engagement/impression") != null) {
            for (JsonElement e : json(body(ex)).getAsJsonArray("events")) speakolEvents.add(e.getAsJsonObject());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        }
        if ((a = match(req, "GET api/FullHomeSectionNews1/12/#")) != null) {
            JsonArray out = new JsonArray();
            for (JsonElement s : seed.getAsJsonArray("sections")) {
                int id = s.getAsJsonObject().get("Id").getAsInt();
                for (JsonElement n : page(x -> x.get("SectionID").getAsInt() == id, 0, a[0])) {
                    n.getAsJsonObject().addProperty("DisplayOrder", out.size() + 1);
                    out.add(n);
                }
            }
            return out;
        }
        if (match(req, "GET api/GetSecTions/12") != null) return seed.get("sections");
        if ((a = match(req, "GET api/TopStories/12/#")) != null) return page(x -> true, 0, a[0]);
        if ((a = match(req, "GET api/AllEditors/12/#/#")) != null) return page(x -> x.get("EditorID").getAsInt() > 0, a[1], a[0]);
        if (match(req, "GET api/GetAds/12") != null) return seed.get("ads");
        if ((a = match(req, "GET api/Youm7Videos/#")) != null) return page(NewsApiServer::hasVideo, 0, a[0]);
        if ((a = match(req, "GET api/TrendingPlus/12/#/#")) != null) return page(x -> true, a[1], a[0]);
        if ((a = match(req, "GET api/MostViewed/12/#")) != null) {
            List<JsonObject> l = new ArrayList<>(news);
            l.sort((x, y) -> Integer.compare(y.get("Views").getAsInt(), x.get("Views").getAsInt()));
            JsonArray out = new JsonArray();
            for (int i = 0; i < Math.min(a[0], l.size()); i++) out.add(summary(l.get(i)));
            return out;
        }
        if ((a = match(req, "GET api/NewsDetail/12/#")) != null) return detail(find(news, "NewID", a[0]));
        if ((a = match(req, "GET api/NewsSection/12/#/#/#")) != null) {
            int id = find(seed.getAsJsonArray("sections"), "Id", a[1]).get("Id").getAsInt();
            return page(x -> x.get("SectionID").getAsInt() == id, a[2], a[0]);
        }
        if ((a = match(req, "GET api/EditorArticles/12/#/#/#")) != null) {
            int id = find(seed.getAsJsonArray("editors"), "EditorID", a[1]).get("EditorID").getAsInt();
            return page(x -> x.get("EditorID").getAsInt() == id, a[2], a[0]);
        }
        if ((a = match(req, "GET api/tag/12/#/#/#")) != null) {
            JsonPrimitive id = find(seed.getAsJsonArray("tags"), "TagId", a[0]).getAsJsonPrimitive("TagId");
            return page(x -> x.getAsJsonArray("TagIds").contains(id), a[2], a[1]);
        }
        if ((a = match(req, "GET api/Notifications/12/#/#")) != null) {
            List<JsonObject> l = list(seed.getAsJsonArray("notifications"));
            l.sort((x, y) -> Integer.compare(y.get("Id").getAsInt(), x.get("Id").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject n : l) {
                if (out.size() >= a[0] || (a[1] != 0 && n.get("Id").getAsInt() >= a[1])) continue;
                JsonObject o = n.deepCopy();
                o.addProperty("SecTitle", sectionTitle(n.get("SectionID").getAsInt()));
                dates(o, n.get("TimeStamp").getAsInt());
                out.add(o);
            }
            return out;
        }
        if (match(req, "POST api/News/Search") != null) return search(json(body(ex)));
        if (match(req, "POST api/CreateComment/12") != null) {
            JsonObject b = json(body(ex));
            find(news, "NewID", b.get("NewID").getAsInt());
            int id = 0;
            for (JsonObject c : comments) id = Math.max(id, c.get("CommentID").getAsInt());
            JsonObject c = new JsonObject();
            c.addProperty("CommentID", id + 1);
            c.add("NewID", b.get("NewID"));
            for (String k : new String[]{"UserName", "Email", "Subject"}) c.add(k, b.get(k));
            c.add("messagebody", b.get("MessageBody"));
            c.addProperty("TimeStamp", (int) (System.currentTimeMillis() / 1000));
            comments.add(c);
            JsonObject o = new JsonObject();
            o.addProperty("ReturnMessage", "Comment " + (id + 1) + " saved");
            return o;
        }
        if ((a = match(req, "GET api/Comments/12/#/#/#")) != null) {
            find(news, "NewID", a[0]);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments) if (c.get("NewID").getAsInt() == a[0]) l.add(c);
            l.sort((x, y) -> Integer.compare(y.get("CommentID").getAsInt(), x.get("CommentID").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject c : l) {
                if (out.size() >= a[1] || (a[2] != 0 && c.get("CommentID").getAsInt() >= a[2])) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("TotalCount", l.size());
                dates(o, c.get("TimeStamp").getAsInt());
                o.add("CDATE", o.get("PubDate"));
                out.add(o);
            }
            return out;
        }
        if ((a = match(req, "GET api/VideoPublications/12/#")) != null) return episodes(seed.getAsJsonArray("publications"), a[0], device);
        if ((a = match(req, "GET api/ProgramUnderSlider/12/#")) != null) return episodes(seed.getAsJsonArray("updates"), a[0], device);
        if ((a = match(req, "GET api/VideoProgrammes/12/#")) != null) {
            JsonArray out = new JsonArray();
            for (JsonObject p : list(seed.getAsJsonArray("programs"))) if (out.size() < a[0]) out.add(program(p, device));
            return out;
        }
        if ((a = match(req, "GET api/VideoProgramDetails/12/#")) != null) {
            JsonObject o = program(find(seed.getAsJsonArray("programs"), "ProgramID", a[0]), device);
            o.add("RelatedVideos", related(a[0], 0, device));
            return o;
        }
        if ((a = match(req, "GET api/VideoDetails/12/#")) != null) {
            JsonObject e = find(seed.getAsJsonArray("episodes"), "EpisodeID", a[0]);
            JsonObject o = episode(e, device);
            o.add("RelatedVideos", related(e.get("ProgramID").getAsInt(), a[0], device));
            return o;
        }
        if (match(req, "GET api/Stikers") != null) return seed.get("stickers");
        if ((a = match(req, "POST api/SetProgramFav/12/#")) != null) {
            find(seed.getAsJsonArray("programs"), "ProgramID", a[0]);
            return new JsonPrimitive(toggle(favPrograms, device, a[0]));
        }
        if ((a = match(req, "POST api/SetEpisodeFav/12/#")) != null) {
            find(seed.getAsJsonArray("episodes"), "EpisodeID", a[0]);
            return new JsonPrimitive(toggle(favEpisodes, device, a[0]));
        }
        if (match(req, "GET api/GetFavorites/12") != null) {
            JsonObject o = new JsonObject();
            JsonArray eps = new JsonArray(), progs = new JsonArray();
            for (int id : favs(favEpisodes, device)) eps.add(episode(find(seed.getAsJsonArray("episodes"), "EpisodeID", id), device));
            for (int id : favs(favPrograms, device)) progs.add(program(find(seed.getAsJsonArray("programs"), "ProgramID", id), device));
            o.add("Episodes", eps);
            o.add("Programs", progs);
            return o;
        }
        if ((a = match(req, "GET api/DontMiss/12/#/#")) != null) {
            int id = find(news, "NewID", a[1]).get("NewID").getAsInt();
            return page(x -> x.get("NewID").getAsInt() != id, 0, a[0]);
        }
        throw new Fail(404, "No such path: " + req);
    }

    private JsonElement token(String form) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : form.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) f.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
        }
        if (!CLIENT_ID.equals(f.get("client_id")) || !CLIENT_SECRET.equals(f.get("client_secret"))
                || !"client_credentials".equals(f.get("grant_type")))
            throw new Fail(400, "invalid_client");
        JsonObject o = new JsonObject();
        o.addProperty("access_token", String.format("%032x", new java.math.BigInteger(128, random)));
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 86399);
        return o;
    }

    private JsonArray search(JsonObject b) {
        String q = b.has("allwords") ? b.get("allwords").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        int page = b.has("Pagenum") ? Math.max(1, Integer.parseInt(b.get("Pagenum").getAsString().trim())) : 1;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : q.isEmpty() ? Collections.<JsonObject>emptyList() : news) {
            StringBuilder text = new StringBuilder(n.get("Title").getAsString()).append(' ').append(n.get("Breif").getAsString());
            for (JsonElement d : n.getAsJsonArray("Details")) {
                String t = d.getAsJsonObject().get("Type").getAsString();
                if (t.contains("Text") || t.contains("SubTitle")) text.append(' ').append(d.getAsJsonObject().get("Content").getAsString());
            }
            boolean all = true;
            for (String w : q.split("\\s+")) all &= text.toString().toLowerCase(Locale.ROOT).contains(w);
            if (all) hits.add(n);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * SEARCH_PAGE; i < Math.min(hits.size(), page * SEARCH_PAGE); i++) {
            JsonObject o = summary(hits.get(i));
            o.addProperty("Count", hits.size());
            o.addProperty("Page", page);
            out.add(o);
        }
        return out;
    }

    /** News matching f, newest first, older than ts unless ts is 0, at most take. */
    private JsonArray page(Predicate<JsonObject> f, int ts, int take) {
        JsonArray out = new JsonArray();
        for (JsonObject n : news)
            if (out.size() < take && f.test(n) && (ts == 0 || n.get("TimeStamp").getAsInt() < ts)) out.add(summary(n));
        return out;
    }

    private static boolean hasVideo(JsonObject n) {
        for (JsonElement d : n.getAsJsonArray("Details"))
            if (d.getAsJsonObject().get("Type").getAsString().contains("Video")) return true;
        return false;
    }

    private JsonObject summary(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"NewID", "Title", "Breif", "link", "PictureName", "PictureCaption", "SectionID", "EditorID", "TimeStamp"})
            o.add(k, n.get(k));
        String sec = sectionTitle(n.get("SectionID").getAsInt());
        o.addProperty("SectionTitle", sec);
        o.addProperty("SectionName", sec);
        o.addProperty("SecTitle", sec);
        o.add("EditorId", n.get("EditorID"));
        o.add("ImgCaption", n.get("PictureCaption"));
        int ed = n.get("EditorID").getAsInt();
        o.addProperty("EditorName", ed > 0 ? find(seed.getAsJsonArray("editors"), "EditorID", ed).get("EditorName").getAsString() : "");
        dates(o, n.get("TimeStamp").getAsInt());
        return o;
    }

    private JsonObject detail(JsonObject n) {
        JsonObject o = summary(n);
        o.add("SubTitle", n.get("Breif"));
        o.addProperty("WrittenBy", n.get("EditorID").getAsInt() > 0 ? o.get("EditorName").getAsString() : n.get("WrittenBy").getAsString());
        o.addProperty("ShortUrl", "https://www.news-portal.example/s/" + n.get("NewID").getAsInt());
        o.add("Details", n.get("Details"));
        JsonArray tags = new JsonArray();
        for (JsonElement id : n.getAsJsonArray("TagIds")) {
            JsonObject t = find(seed.getAsJsonArray("tags"), "TagId", id.getAsInt()).deepCopy();
            t.addProperty("Link", "https://www.news-portal.example/Tags/" + id.getAsInt());
            tags.add(t);
        }
        o.add("Taglist", tags);
        JsonArray rel = new JsonArray();
        for (JsonElement id : n.getAsJsonArray("RelatedIDs")) rel.add(summary(find(news, "NewID", id.getAsInt())));
        o.add("RelatedNews", rel);
        return o;
    }

    private JsonObject program(JsonObject p, String device) {
        JsonObject o = p.deepCopy();
        o.addProperty("IsFavorite", favs(favPrograms, device).contains(p.get("ProgramID").getAsInt()));
        return o;
    }

    private JsonObject episode(JsonObject e, String device) {
        JsonObject p = find(seed.getAsJsonArray("programs"), "ProgramID", e.get("ProgramID").getAsInt());
        JsonObject o = e.deepCopy();
        for (String k : new String[]{"ProgramTitle", "Presenter", "Description"}) o.add(k, p.get(k));
        o.add("AttachmentPathLarge", e.get("AttachmentPath"));
        o.addProperty("EmbedURL", "{base}video/episode" + e.get("EpisodeID").getAsInt());
        o.addProperty("IsFavorite", favs(favEpisodes, device).contains(e.get("EpisodeID").getAsInt()));
        dates(o, e.get("TimeStamp").getAsInt());
        o.add("CDate", o.get("PubDate"));
        return o;
    }

    private JsonArray episodes(JsonArray ids, int take, String device) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids)
            if (out.size() < take) out.add(episode(find(seed.getAsJsonArray("episodes"), "EpisodeID", id.getAsInt()), device));
        return out;
    }

    /** Episodes of a program, newest first, leaving out the one given. */
    private JsonArray related(int programId, int exceptEpisode, String device) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : list(seed.getAsJsonArray("episodes")))
            if (e.get("ProgramID").getAsInt() == programId && e.get("EpisodeID").getAsInt() != exceptEpisode) l.add(e);
        l.sort((x, y) -> Integer.compare(y.get("TimeStamp").getAsInt(), x.get("TimeStamp").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject e : l) out.add(episode(e, device));
        return out;
    }

    private boolean toggle(Map<String, Set<Integer>> m, String device, int id) {
        Set<Integer> s = m.computeIfAbsent(device, k -> new LinkedHashSet<>());
        if (s.remove(id)) return false;
        s.add(id);
        return true;
    }

    private static Set<Integer> favs(Map<String, Set<Integer>> m, String device) {
        return m.containsKey(device) ? m.get(device) : Collections.<Integer>emptySet();
    }

    private String sectionTitle(int id) {
        return find(seed.getAsJsonArray("sections"), "Id", id).get("Title").getAsString();
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, int id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(404, "No item with " + key + " " + id);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static void dates(JsonObject o, int ts) {
        o.addProperty("PubDate", format("yyyy-MM-dd'T'HH:mm:ss", ts));
        o.addProperty("FormatedDate", format("dd/MM/yyyy HH:mm", ts));
    }

    private static String format(String pattern, int ts) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ts * 1000L));
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A 16x16 solid grey PNG. */
    private static byte[] png() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 16; y++) {
                    z.write(0);
                    for (int x = 0; x < 16; x++) z.write(new byte[]{(byte) 0x90, (byte) 0x90, (byte) 0x90});
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, data.length);
        out.write(t);
        out.write(data);
        int32(out, crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }
}
