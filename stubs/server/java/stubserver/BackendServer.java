// Backend stand-in (stubs/server): stands in for the app's REST backend, serving every
// Config/ObecApi endpoint under cc-api/ with the JDK's HTTP server, plus the files its answers
// point at (covers, previews, downloads by key, QR codes, exam and share pages, uploaded photos).
// Absolute addresses in answers are built from the request's Host header.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every request from one handler on the JDK's HttpServer, whose threads come from a cached
 * pool, and route is what turns a request into a Reply. route keeps only paths under /cc-api/,
 * joins the method and the rest of the path into a string such as "GET api/v1/contents/7/details",
 * and tests it against the patterns in order, so the first match wins; m hands back the values at
 * the * segments, which n and b parse. Each matched branch calls Store and wraps the result as
 * JSON, an HTML page or file bytes. A route that needs a user looks up the "token" header with
 * store.userOf and answers Store.expired() when it finds none. A NumberFormatException,
 * IllegalStateException or JsonParseException from route becomes a 400 JSON reply and any other
 * exception a 500. A reply with no bytes is sent with length -1, so it has no body.
 */
public class BackendServer {

    /** What a route answers: an HTTP status, a content type and the bytes. */
    static class Reply {
        int status;
        String type;
        byte[] data;

        Reply(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private BackendServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Reply r;
                try {
                    r = route(ex);
                } catch (NumberFormatException | IllegalStateException | com.google.gson.JsonParseException e) {
                    r = json(400, Store.resp("400", "Bad request: " + e.getMessage(), null));
                } catch (Exception e) {
                    e.printStackTrace();
                    r = json(500, Store.resp("500", "Server error: " + e, null));
                }
                ex.getResponseHeaders().set("Content-Type", r.type);
                ex.sendResponseHeaders(r.status, r.data.length == 0 ? -1 : r.data.length);
                OutputStream out = ex.getResponseBody();
                out.write(r.data);
                out.close();
            }
        });
        server.start();
    }

    /** Starts a server on port (0: any free port), with the data folder of the system property stubserver.data or stubs/server/data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, new File(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    /** The base URL the app's local-server setting takes, e.g. http://127.0.0.1:8080/cc-api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cc-api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + s.baseUrl());
    }

    // ---- plumbing ----

    private static Reply json(int status, JsonObject o) {
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(JsonObject o) {
        return json(200, o);
    }

    private static Reply html(String page) {
        return page == null ? notFound() : new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return json(404, Store.resp("404", "Not found", null));
    }

    private static Reply file(File f) throws IOException {
        if (f == null || !f.isFile()) {
            return notFound();
        }
        return bytes(Files.readAllBytes(f.toPath()), f.getName());
    }

    private static Reply bytes(byte[] data, String name) {
        if (data == null) {
            return notFound();
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String[][] types = {{"png", "image/png"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"pdf", "application/pdf"},
                {"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}, {"apk", "application/vnd.android.package-archive"},
                {"swf", "application/x-shockwave-flash"}};
        String type = "application/octet-stream";
        for (String[] t : types) {
            if (t[0].equals(ext)) {
                type = t[1];
            }
        }
        return new Reply(200, type, data);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject body(byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    /** The values of the * segments when "METHOD path" matches the pattern, else null. */
    private static String[] m(String request, String pattern) {
        String[] r = request.split("[ /]", -1), p = pattern.split("[ /]", -1);
        if (r.length != p.length) {
            return null;
        }
        String[] out = new String[p.length];
        int n = 0;
        for (int k = 0; k < p.length; k++) {
            if (p[k].equals("*")) {
                out[n++] = r[k];
            } else if (!p[k].equals(r[k])) {
                return null;
            }
        }
        return java.util.Arrays.copyOf(out, n);
    }

    private static int n(String s) {
        return Integer.parseInt(s);
    }

    private static boolean b(String s) {
        return Boolean.parseBoolean(s);
    }

    // ---- routes: every ObecApi method, then the files answers point at ----

    private Reply route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/cc-api/")) {
            return notFound();
        }
        String p = path.substring("/cc-api/".length());
        String rq = ex.getRequestMethod() + " " + p;
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/cc-api/";
        byte[] raw = readAll(ex.getRequestBody());
        String uid = store.userOf(ex.getRequestHeaders().getFirst("token"));
        Reply expired = json(Store.expired());
        String[] a;

        // account
        if (m(rq, "POST api/v1/user/login") != null) {
            Map<String, String> f = form(new String(raw, StandardCharsets.UTF_8));
            return json(store.login(f.get("username"), f.get("password"), base));
        }
        if (m(rq, "POST api/v1/user/login/3rdparty") != null) {
            return json(store.login3rdParty(ex.getRequestHeaders().getFirst("deviceId"), body(raw), base));
        }
        if (m(rq, "POST api/v1/user/register") != null) {
            return json(store.register(body(raw), base));
        }
        if ((a = m(rq, "GET api/v1/user/forgetpwd/*")) != null) {
            return json(store.forgetPassword(a[0]));
        }
        if (m(rq, "PUT api/v1/user/profile") != null) {
            return uid == null ? expired : json(store.updateProfile(uid, ex.getRequestHeaders().getFirst("token"), body(raw), base));
        }
        if (m(rq, "POST api/v1/user/profile/img") != null) {
            return uid == null ? expired : json(store.uploadImage(uid, ex.getRequestHeaders().getFirst("token"),
                    Bytes.part(raw, ex.getRequestHeaders().getFirst("Content-Type"), "file"), base));
        }
        if (m(rq, "POST api/v1/user/profile/pwd") != null) {
            Map<String, String> f = form(new String(raw, StandardCharsets.UTF_8));
            return uid == null ? expired : json(store.changePassword(uid, f.get("oldPwd"), f.get("newPwd")));
        }
        if (m(rq, "GET api/v1/user/stats") != null) {
            return uid == null ? expired : json(store.stats(uid));
        }
        if ((a = m(rq, "GET api/v1/user/stats/*")) != null) {
            return uid == null ? expired : json(store.stats(a[0]));
        }
        if ((a = m(rq, "GET api/v1/user/ranking/*/*")) != null) {
            return uid == null ? expired : json(store.ranking(n(a[0]), n(a[1]), base));
        }

        // reference lists
        if ((a = m(rq, "GET api/v1/categories/*")) != null) {
            return json(store.categories(n(a[0])));
        }
        if ((a = m(rq, "GET api/v1/publishers/*")) != null) {
            return json(store.publishers(n(a[0])));
        }
        if ((a = m(rq, "GET api/v1/indicators/*/subject/*/class/*")) != null) {
            return json(store.indicators(a[0], a[1], a[2]));
        }
        if ((a = m(rq, "GET api/v1/stdknowledges/*")) != null) {
            return json(store.stdKnowledges(a[0]));
        }
        if (m(rq, "GET api/v1/banners") != null) {
            return json(store.banners(base));
        }
        if ((a = m(rq, "GET api/v1/provinces/*")) != null) {
            return json(store.provinces(n(a[0])));
        }
        if ((a = m(rq, "GET api/v1/amphurs/*/provinceid/*")) != null) {
            return json(store.amphurs(n(a[0]), n(a[1])));
        }
        if ((a = m(rq, "GET api/v1/tambols/*/amphurid/*")) != null) {
            return json(store.tambols(n(a[0]), n(a[1])));
        }
        if (m(rq, "GET api/v1/usertypes") != null) {
            return json(store.userTypes());
        }
        if (m(rq, "GET api/v1/illegals") != null) {
            return json(store.illegals());
        }

        // contents
        if (m(rq, "GET api/v1/contents/dashboard") != null) {
            return json(store.dashboard(base));
        }
        if (m(rq, "GET api/v1/contents/dashboard/recent") != null) {
            return uid == null ? expired : json(store.recent(uid, base));
        }
        if ((a = m(rq, "POST api/v1/contents/search/ctypes/*/ids/*/device/*/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return uid == null ? expired : json(store.search(a[0], n(a[1]), n(a[3]), n(a[4]), b(a[5]), n(a[6]), body(raw), base));
        }
        if ((a = m(rq, "GET api/v1/contents/ctypes/*/ids/*/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return uid == null ? expired : json(store.search(a[0], n(a[1]), n(a[2]), n(a[3]), b(a[4]), n(a[5]), null, base));
        }
        if ((a = m(rq, "GET api/v1/contents/tag/*/ctypes/*/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return json(store.hashtagContents(n(a[0]), a[1], n(a[2]), n(a[3]), b(a[4]), n(a[5]), base));
        }
        if ((a = m(rq, "GET api/v1/contents/*/details")) != null) {
            return json(store.detail(n(a[0]), base));
        }
        if ((a = m(rq, "GET api/v1/contents/*/related")) != null) {
            return json(store.related(n(a[0]), base));
        }
        if ((a = m(rq, "GET api/v1/contents/*/reviews/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return json(store.reviews(n(a[0]), n(a[1]), n(a[2]), b(a[3]), n(a[4]), base));
        }
        if ((a = m(rq, "POST api/v1/contents/*/reviews")) != null) {
            return uid == null ? expired : json(store.postReview(uid, n(a[0]), body(raw)));
        }
        if ((a = m(rq, "POST api/v1/contents/*/rate/*")) != null) {
            return uid == null ? expired : json(store.rate(uid, n(a[0]), n(a[1])));
        }
        if ((a = m(rq, "POST api/v1/contents/*/illegals")) != null) {
            return uid == null ? expired : json(store.report(uid, n(a[0]), body(raw)));
        }
        if ((a = m(rq, "POST api/v1/contents/*/favorite")) != null) {
            return uid == null ? expired : json(store.favorite(uid, n(a[0])));
        }
        if ((a = m(rq, "GET api/v1/contents/favorite/page/*/limit/*/asc/*/sortBy/*")) != null
                || (a = m(rq, "POST api/v1/contents/favorite/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return uid == null ? expired : json(store.favorites(uid, n(a[0]), n(a[1]), b(a[2]), n(a[3]), body(raw), base));
        }
        if ((a = m(rq, "GET api/v1/contents/*/dl/request/device/*")) != null) {
            return uid == null ? expired : json(store.requestDownload(uid, n(a[0])));
        }
        if ((a = m(rq, "GET api/v1/contents/dl/key/*")) != null) {
            return uid == null ? expired : json(store.download(uid, a[0], base));
        }
        if ((a = m(rq, "GET api/v1/exams/*/url")) != null) {
            return uid == null ? expired : json(store.examUrl(uid, n(a[0]), base));
        }
        if ((a = m(rq, "POST api/v1/exams/history/page/*/limit/*/asc/*/sortBy/*")) != null) {
            return uid == null ? expired : json(store.examHistory(uid, n(a[0]), n(a[1]), b(a[2]), n(a[3]), base));
        }
        if ((a = m(rq, "GET api/v1/notifies/page/*/limit/*")) != null) {
            return uid == null ? expired : json(store.notifications(uid, n(a[0]), n(a[1]), base));
        }
        if ((a = m(rq, "GET api/v1/notifies/*/details")) != null) {
            return uid == null ? expired : json(store.notification(uid, n(a[0]), base));
        }

        // files the answers point at
        if (rq.startsWith("GET files/") && !p.contains("..")) {
            return file(new File(store.dataDir, p.substring("files/".length())));
        }
        if ((a = m(rq, "GET upload/*")) != null) {
            return bytes(store.upload(p), p);
        }
        if ((a = m(rq, "GET qr/*")) != null && a[0].endsWith(".png")) {
            return bytes(store.qr(n(a[0].substring(0, a[0].length() - 4)), base), a[0]);
        }
        if ((a = m(rq, "GET dl/*/*")) != null) {
            return file(store.keyFile(a[0]));
        }
        if ((a = m(rq, "GET exam/*")) != null) {
            return html(store.examPage(a[0]));
        }
        if ((a = m(rq, "POST exam/*")) != null) {
            return html(store.examSubmit(a[0], form(new String(raw, StandardCharsets.UTF_8))));
        }
        if ((a = m(rq, "GET detail/*/*")) != null) {
            return html(store.sharePage(n(a[1]), base));
        }
        return notFound();
    }
}
