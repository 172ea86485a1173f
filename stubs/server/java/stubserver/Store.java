// Part of the backend stand-in (stubs/server), which stands in for the app's REST backend
// (Config/ObecApi under cc-api/): the seed catalogue and users from data/seed.json, and everything
// earlier requests changed, kept in memory. Every answer is computed from these.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static final String GUEST = "999999999";

    /** One thing a user did to a content: dl (download key asked), view (opened), fav, rate, comment. */
    static class Act {
        String uId;
        int cId;
        String kind;
        long time;

        Act(String uId, int cId, String kind, long time) {
            this.uId = uId;
            this.cId = cId;
            this.kind = kind;
            this.time = time;
        }
    }

    final File dataDir;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    private final Map<Integer, int[]> counts = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> ratings = new HashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final Map<String, LinkedHashMap<Integer, Long>> favorites = new HashMap<>();
    private final List<Act> acts = new ArrayList<>();
    private final Map<String, String[]> dlKeys = new HashMap<>();
    private final Map<String, Long> examStarts = new HashMap<>();
    private final List<JsonObject> examResults = new ArrayList<>();
    private final Set<String> readNotis = new HashSet<>();
    private final Map<Integer, Integer> tagViews = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(s(u, "uId"), u);
            nextUserId = Math.max(nextUserId, i(u, "uId") + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("contents")) {
            JsonObject c = e.getAsJsonObject();
            contents.put(i(c, "cId"), c);
            counts.put(i(c, "cId"), new int[]{i(c, "cntDl"), i(c, "visitor")});
        }
        for (JsonElement e : seed.getAsJsonArray("hashtags")) {
            tagViews.put(i(e.getAsJsonObject(), "htagId"), i(e.getAsJsonObject(), "cntView"));
        }
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            long t = time(s(h, "date"));
            acts.add(new Act(s(h, "uId"), i(h, "cId"), s(h, "kind"), t));
            if (s(h, "kind").equals("fav")) {
                favs(s(h, "uId")).put(i(h, "cId"), t);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            rates(i(r, "cId")).put(s(r, "uId"), i(r, "rate"));
            acts.add(new Act(s(r, "uId"), i(r, "cId"), "rate", 0));
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("time", time(s(r, "date")));
            reviews.add(r);
            acts.add(new Act(s(r, "uId"), i(r, "cId"), "comment", r.get("time").getAsLong()));
        }
        for (JsonElement e : seed.getAsJsonArray("examResults")) {
            JsonObject r = e.getAsJsonObject();
            addExamResult(s(r, "uId"), i(r, "cId"), i(r, "score"), time(s(r, "start")), time(s(r, "finish")));
        }
    }

    // ---- small helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String p : (commaList == null ? "" : commaList).split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    static long time(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String date(long t, boolean withTime) {
        return new SimpleDateFormat(withTime ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy", Locale.US).format(t);
    }

    static JsonObject resp(String code, String message, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("result", result);
        return r;
    }

    static JsonObject ok(JsonElement result) {
        return resp("200", "success", result);
    }

    static JsonObject expired() {
        return resp("516", "Session expired, please log in again", null);
    }

    static JsonObject paged(List<JsonObject> all, int page, int limit, boolean asc, int sortBy) {
        int size = limit > 0 ? limit : Math.max(1, all.size());
        JsonArray arr = new JsonArray();
        for (int k = page * size; k >= 0 && k < all.size() && k < (page + 1) * size; k++) {
            arr.add(all.get(k));
        }
        JsonObject r = ok(arr);
        JsonObject p = new JsonObject();
        p.addProperty("limit", limit);
        p.addProperty("page", page);
        p.addProperty("totalPage", (all.size() + size - 1) / size);
        p.addProperty("sortBy", sortBy);
        p.addProperty("displayItem", arr.size());
        p.addProperty("totalItem", all.size());
        p.addProperty("asc", asc);
        r.add("pagination", p);
        return r;
    }

    private static String abs(String base, String rel) {
        return rel.isEmpty() || rel.startsWith("http") ? rel : base + (rel.startsWith("upload/") ? "" : "files/") + rel;
    }

    private static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray filter(JsonArray arr, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr) {
            if (value == null || s(e.getAsJsonObject(), key).equals(value)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    private Map<String, Integer> rates(int cId) {
        if (!ratings.containsKey(cId)) {
            ratings.put(cId, new LinkedHashMap<String, Integer>());
        }
        return ratings.get(cId);
    }

    private LinkedHashMap<Integer, Long> favs(String uId) {
        if (!favorites.containsKey(uId)) {
            favorites.put(uId, new LinkedHashMap<Integer, Long>());
        }
        return favorites.get(uId);
    }

    private String key() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    // ---- users ----

    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private JsonObject byUsername(String username) {
        for (JsonObject u : users.values()) {
            if (s(u, "username").equalsIgnoreCase(username == null ? "" : username)) {
                return u;
            }
        }
        return null;
    }

    private int points(String uId) {
        int p = 0;
        for (Act a : acts) {
            if (a.uId.equals(uId) && !a.kind.equals("fav")) {
                p++;
            }
        }
        return p;
    }

    private String levelName(int points) {
        String name = "";
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (points >= i(e.getAsJsonObject(), "min")) {
                name = s(e.getAsJsonObject(), "name");
            }
        }
        return name;
    }

    JsonObject profile(JsonObject u, String token, String base) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"uId", "username", "firstname", "lastname", "caption", "email", "title", "gender",
                "tel", "birthday", "pid", "facebookId", "gmailId", "uRoleId", "address", "zipcode"}) {
            p.addProperty(k, s(u, k));
        }
        p.addProperty("imgUrl", abs(base, s(u, "img")));
        p.addProperty("levelName", levelName(points(s(u, "uId"))));
        JsonObject role = find(seed.getAsJsonArray("userTypes"), "uRoleId", s(u, "uRoleId"));
        if (role != null) {
            p.add("userRole", role.deepCopy());
        }
        p.addProperty("provinceId", i(u, "provinceId"));
        p.addProperty("amphurId", i(u, "amphurId"));
        p.addProperty("tambolId", i(u, "tambolId"));
        p.addProperty("provinceName", s(find(seed.getAsJsonArray("provinces"), "provinceId", s(u, "provinceId")), "name"));
        p.addProperty("amphurName", s(find(seed.getAsJsonArray("amphurs"), "amphurId", s(u, "amphurId")), "name"));
        p.addProperty("tambolName", s(find(seed.getAsJsonArray("tambols"), "tambolId", s(u, "tambolId")), "name"));
        if (token != null) {
            p.addProperty("token", token);
        }
        return p;
    }

    private JsonObject loggedIn(JsonObject u, String base) {
        String token = key() + key();
        tokens.put(token, s(u, "uId"));
        return ok(profile(u, token, base));
    }

    synchronized JsonObject login(String username, String password, String base) {
        JsonObject u = byUsername(username);
        if (u != null && (username.equals(GUEST) || (!s(u, "password").isEmpty() && s(u, "password").equals(password)))) {
            return loggedIn(u, base);
        }
        return resp("401", "Wrong username or password", null);
    }

    synchronized JsonObject login3rdParty(String deviceId, JsonObject b, String base) {
        String fb = s(b, "facebookId"), gg = s(b, "gmailId");
        if (fb.isEmpty() && gg.isEmpty()) {
            return resp("400", "A Facebook or Google id is needed", null);
        }
        for (JsonObject u : users.values()) {
            if ((!fb.isEmpty() && fb.equals(s(u, "facebookId"))) || (!gg.isEmpty() && gg.equals(s(u, "gmailId")))) {
                return loggedIn(u, base);
            }
        }
        JsonObject u = new JsonObject();
        String email = s(b, "email");
        u.addProperty("uId", String.valueOf(nextUserId++));
        u.addProperty("username", !email.isEmpty() && byUsername(email) == null ? email : (fb.isEmpty() ? "google:" + gg : "facebook:" + fb));
        u.addProperty("email", email);
        u.addProperty("facebookId", fb);
        u.addProperty("gmailId", gg);
        u.addProperty("firstname", s(b, "firstname"));
        u.addProperty("lastname", s(b, "lastname"));
        u.addProperty("registerDeviceId", deviceId == null ? "" : deviceId);
        users.put(s(u, "uId"), u);
        return loggedIn(u, base);
    }

    private static final String[] PROFILE_FIELDS = {"email", "birthday", "title", "firstname", "lastname", "pid", "tel", "gender",
            "caption", "provinceId", "amphurId", "tambolId", "zipcode", "registerDeviceId", "address", "uRoleId"};

    synchronized JsonObject register(JsonObject b, String base) {
        String username = s(b, "username").isEmpty() ? s(b, "email") : s(b, "username");
        if (username.isEmpty() || s(b, "password").isEmpty()) {
            return resp("400", "Email and password are required", null);
        }
        if (byUsername(username) != null) {
            return resp("409", "The email " + username + " is already registered", null);
        }
        JsonObject u = new JsonObject();
        u.addProperty("uId", String.valueOf(nextUserId++));
        u.addProperty("username", username);
        u.addProperty("password", s(b, "password"));
        for (String k : PROFILE_FIELDS) {
            u.addProperty(k, s(b, k));
        }
        users.put(s(u, "uId"), u);
        return resp("200", "Registered", profile(u, null, base));
    }

    synchronized JsonObject updateProfile(String uId, String token, JsonObject b, String base) {
        JsonObject u = users.get(uId);
        for (String k : PROFILE_FIELDS) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                u.addProperty(k, s(b, k));
            }
        }
        return ok(profile(u, token, base));
    }

    synchronized JsonObject uploadImage(String uId, String token, Object[] part, String base) {
        if (part == null || ((byte[]) part[0]).length == 0) {
            return resp("400", "No file part", null);
        }
        String name = (String) part[1];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.US) : ".jpg";
        String rel = "upload/" + uId + "-" + key() + ext;
        uploads.put(rel, (byte[]) part[0]);
        users.get(uId).addProperty("img", rel);
        return ok(profile(users.get(uId), token, base));
    }

    synchronized byte[] upload(String rel) {
        return uploads.get(rel);
    }

    synchronized JsonObject changePassword(String uId, String oldPwd, String newPwd) {
        JsonObject u = users.get(uId);
        if (s(u, "password").isEmpty() || !s(u, "password").equals(oldPwd)) {
            return resp("400", "The old password does not match", null);
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return resp("400", "The new password is empty", null);
        }
        u.addProperty("password", newPwd);
        return resp("200", "Password changed", null);
    }

    synchronized JsonObject forgetPassword(String email) {
        for (JsonObject u : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(s(u, "email"))) {
                System.out.println("stub backend: password reset mail for " + email);
                return resp("215", "A link to set a new password was sent to " + email, null);
            }
        }
        return resp("404", "No account uses the email " + email, null);
    }

    // ---- reference lists ----

    synchronized JsonObject categories(int type) {
        JsonArray arr = seed.getAsJsonObject("categories").getAsJsonArray(String.valueOf(type));
        return ok(arr == null ? new JsonArray() : arr.deepCopy());
    }

    synchronized JsonObject publishers(int id) {
        return ok(filter(seed.getAsJsonArray("publishers"), "pubId", id == 0 ? null : String.valueOf(id)));
    }

    /** The ids with every category below them (type 1 Dewey, 2 subject, 3 class). */
    private Set<String> withChildren(int type, List<String> chosen) {
        Set<String> out = new LinkedHashSet<>(chosen);
        JsonArray arr = seed.getAsJsonObject("categories").getAsJsonArray(String.valueOf(type));
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : arr) {
                if (out.contains(s(e.getAsJsonObject(), "parentId")) && out.add(s(e.getAsJsonObject(), "id"))) {
                    grew = true;
                }
            }
        }
        return out;
    }

    private String categoryName(int type, String id) {
        return s(find(seed.getAsJsonObject("categories").getAsJsonArray(String.valueOf(type)), "id", id), "name");
    }

    synchronized JsonObject stdKnowledges(String subjectIds) {
        Set<String> subjects = new HashSet<>(ids(subjectIds));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("stdKnowledges")) {
            if (subjects.contains(s(e.getAsJsonObject(), "subjectId"))) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return ok(out);
    }

    synchronized JsonObject indicators(String knowledgeIds, String subjectIds, String classIds) {
        List<String> ks = ids(knowledgeIds);
        Set<String> subjects = new HashSet<>(ids(subjectIds));
        Set<String> classes = new HashSet<>(ids(classIds));
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("indicators")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            if (ks.contains(s(d, "stdKnowledgeId")) && subjects.contains(s(d, "subjectId")) && classes.contains(s(d, "classId"))) {
                d.addProperty("className", categoryName(3, s(d, "classId")));
                d.addProperty("subjectName", categoryName(2, s(d, "subjectId")));
                d.addProperty("stdKnowledgeName", s(find(seed.getAsJsonArray("stdKnowledges"), "stdKnowledgeId", s(d, "stdKnowledgeId")), "name"));
                d.addProperty("statusId", 1);
                out.add(d);
            }
        }
        return ok(out);
    }

    synchronized JsonObject banners(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", abs(base, s(b, "img")));
            o.addProperty("link", s(b, "link"));
            o.addProperty("flgMaster", s(b, "flgMaster"));
            out.add(o);
        }
        return ok(out);
    }

    synchronized JsonObject provinces(int id) {
        return ok(filter(seed.getAsJsonArray("provinces"), "provinceId", id == 0 ? null : String.valueOf(id)));
    }

    synchronized JsonObject amphurs(int id, int provinceId) {
        JsonArray arr = filter(seed.getAsJsonArray("amphurs"), "provinceId", String.valueOf(provinceId));
        return ok(id == 0 ? arr : filter(arr, "amphurId", String.valueOf(id)));
    }

    synchronized JsonObject tambols(int id, int amphurId) {
        JsonArray arr = filter(seed.getAsJsonArray("tambols"), "amphurId", String.valueOf(amphurId));
        return ok(id == 0 ? arr : filter(arr, "tambolId", String.valueOf(id)));
    }

    synchronized JsonObject userTypes() {
        return ok(seed.getAsJsonArray("userTypes").deepCopy());
    }

    synchronized JsonObject illegals() {
        return ok(seed.getAsJsonArray("illegals").deepCopy());
    }

    // ---- contents ----

    private float rating(int cId) {
        Map<String, Integer> r = rates(cId);
        if (r.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (int v : r.values()) {
            sum += v;
        }
        return Math.round(sum * 10 / r.size()) / 10f;
    }

    private String qrUrl(int cId, String base) {
        return base + "qr/" + cId + ".png";
    }

    private String shareUrl(JsonObject c, String base) {
        return base + "detail/" + s(seed.getAsJsonObject("typeNames"), s(c, "ctypeId")) + "/" + i(c, "cId");
    }

    private JsonObject contentJson(JsonObject c, String base) {
        int id = i(c, "cId");
        JsonObject o = new JsonObject();
        o.addProperty("cId", id);
        o.addProperty("name", s(c, "name"));
        o.addProperty("authName", s(c, "authName"));
        o.addProperty("description", s(c, "description"));
        o.addProperty("rating", rating(id));
        o.addProperty("publishDate", date(time(s(c, "publishDate")), false));
        o.addProperty("qrCode", qrUrl(id, base));
        o.addProperty("statusId", "1");
        o.addProperty("ctypeId", s(c, "ctypeId"));
        o.addProperty("csubtypeId", s(c, "csubtypeId"));
        o.addProperty("imgUrl", abs(base, s(c, "cover")));
        o.addProperty("cntDl", String.valueOf(counts.get(id)[0]));
        o.addProperty("visitor", String.valueOf(counts.get(id)[1]));
        List<String> supp = ids(s(c, "supp"));
        o.addProperty("flgSuppAndroid", supp.contains("android") ? "y" : "n");
        o.addProperty("flgSuppIos", supp.contains("ios") ? "y" : "n");
        o.addProperty("flgSuppWindows", supp.contains("windows") ? "y" : "n");
        o.addProperty("flgSuppWeb", supp.contains("web") ? "y" : "n");
        o.addProperty("flgAllowDl", s(c, "file").isEmpty() || !supp.contains("android") ? "n" : "y");
        return o;
    }

    private JsonArray contentArray(List<JsonObject> list, String base) {
        JsonArray arr = new JsonArray();
        for (JsonObject c : list) {
            arr.add(contentJson(c, base));
        }
        return arr;
    }

    private List<JsonObject> asJson(List<JsonObject> list, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(contentJson(c, base));
        }
        return out;
    }

    /**
     * Sort keys as the app uses them: 1 name, 2 downloads, 3 rating, 4 newest (publish date, or
     * the date in dates when given). asc=false gives each key's natural order (name A to Z, the
     * others highest or newest first); asc=true reverses it.
     */
    private void sort(List<JsonObject> list, final int sortBy, boolean asc, final Map<Integer, Long> dates) {
        final Collator collator = Collator.getInstance(new Locale("th"));
        Comparator<JsonObject> cmp = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int ia = i(a, "cId"), ib = i(b, "cId");
                int r;
                if (sortBy == 1) {
                    r = collator.compare(s(a, "name"), s(b, "name"));
                } else if (sortBy == 2) {
                    r = Integer.compare(counts.get(ib)[0], counts.get(ia)[0]);
                } else if (sortBy == 3) {
                    r = Float.compare(rating(ib), rating(ia));
                } else if (sortBy == 4 && dates != null) {
                    r = Long.compare(dates.get(ib), dates.get(ia));
                } else if (sortBy == 4) {
                    r = s(b, "publishDate").compareTo(s(a, "publishDate"));
                } else {
                    r = 0;
                }
                if (r == 0 && sortBy != 2) {
                    r = Integer.compare(counts.get(ib)[0], counts.get(ia)[0]);
                }
                return r != 0 ? r : Integer.compare(ia, ib);
            }
        };
        Collections.sort(list, asc ? Collections.reverseOrder(cmp) : cmp);
    }

    private List<String> hashtagNames(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (String id : strs(c, "hashtags")) {
            out.add(s(find(seed.getAsJsonArray("hashtags"), "htagId", id), "name"));
        }
        return out;
    }

    private List<String> publisherNames(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (String id : strs(c, "publishers")) {
            out.add(s(find(seed.getAsJsonArray("publishers"), "pubId", id), "name"));
        }
        return out;
    }

    private static boolean has(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT).trim());
    }

    private boolean anyText(JsonObject c, String msg) {
        StringBuilder all = new StringBuilder(s(c, "name") + "\n" + s(c, "authName") + "\n" + s(c, "description"));
        for (String t : hashtagNames(c)) {
            all.append('\n').append(t);
        }
        for (String t : publisherNames(c)) {
            all.append('\n').append(t);
        }
        return has(all.toString(), msg);
    }

    private boolean anyOf(JsonObject c, String field, int type, String chosen) {
        List<String> list = ids(chosen);
        if (list.isEmpty()) {
            return true;
        }
        Set<String> wanted = type > 0 ? withChildren(type, list) : new HashSet<>(list);
        for (String id : strs(c, field)) {
            if (wanted.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Search body: searchMsg over all text, each advanced field, and the chosen id lists, matched
     * as given (the app's trees send a ticked category's parents and children themselves).
     */
    private boolean matches(JsonObject c, JsonObject search) {
        if (search == null) {
            return true;
        }
        if (!s(search, "searchMsg").trim().isEmpty() && !anyText(c, s(search, "searchMsg"))) {
            return false;
        }
        JsonObject a = search.get("advanceSearch") != null && search.get("advanceSearch").isJsonObject() ? search.getAsJsonObject("advanceSearch") : new JsonObject();
        String isbn = "";
        for (JsonElement e : c.getAsJsonArray("attributes")) {
            if (s(e.getAsJsonObject(), "name").equals("ISBN")) {
                isbn = s(e.getAsJsonObject(), "values");
            }
        }
        return (s(a, "keywordMsg").trim().isEmpty() || anyText(c, s(a, "keywordMsg")))
                && has(s(c, "name"), s(a, "nameMsg")) && has(s(c, "name"), s(a, "titleMsg"))
                && has(s(c, "authName") + "\n" + String.join("\n", strs(c, "authors")), s(a, "authorMsg"))
                && has(String.join("\n", publisherNames(c)), s(a, "publisherMsg"))
                && has(isbn.replace("-", ""), s(a, "isbnMsg").replace("-", ""))
                && has(s(c, "description"), s(a, "descriptionMsg"))
                && anyOf(c, "classes", 0, s(a, "classes")) && anyOf(c, "subjects", 0, s(a, "subjectIds"))
                && anyOf(c, "deweys", 0, s(a, "deweies")) && anyOf(c, "publishers", 0, s(a, "publisherIds"))
                && anyOf(c, "indicators", 0, s(a, "indicatorIds"));
    }

    /** ctypes: "0" for all, or a comma list of type ids; ids: 0, or a category id the content must carry. */
    private List<JsonObject> select(String ctypes, int ids, JsonObject search) {
        List<String> types = ids(ctypes);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contents.values()) {
            boolean typeOk = types.isEmpty() || types.contains("0") || types.contains(s(c, "ctypeId"));
            boolean idOk = ids == 0 || anyOf(c, "classes", 3, "" + ids) || anyOf(c, "subjects", 2, "" + ids) || anyOf(c, "deweys", 1, "" + ids);
            if (typeOk && idOk && matches(c, search)) {
                out.add(c);
            }
        }
        return out;
    }

    synchronized JsonObject search(String ctypes, int ids, int page, int limit, boolean asc, int sortBy, JsonObject search, String base) {
        List<JsonObject> list = select(ctypes, ids, search);
        sort(list, sortBy, asc, null);
        return paged(asJson(list, base), page, limit, asc, sortBy);
    }

    synchronized JsonObject hashtagContents(int htagId, String ctypes, int page, int limit, boolean asc, int sortBy, String base) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : select(ctypes, 0, null)) {
            if (strs(c, "hashtags").contains(String.valueOf(htagId))) {
                list.add(c);
            }
        }
        if (tagViews.containsKey(htagId)) {
            tagViews.put(htagId, tagViews.get(htagId) + 1);
        }
        sort(list, sortBy, asc, null);
        return paged(asJson(list, base), page, limit, asc, sortBy);
    }

    /** The best rated (then most downloaded) ten of the given types, or of all others when other is set. */
    private List<JsonObject> top(boolean other, String... types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : contents.values()) {
            if (Arrays.asList(types).contains(s(c, "ctypeId")) != other) {
                list.add(c);
            }
        }
        sort(list, 3, false, null);
        return list.subList(0, Math.min(10, list.size()));
    }

    /** Home's rows: books, videos, and everything else. */
    synchronized JsonObject dashboard(String base) {
        JsonObject r = new JsonObject();
        r.add("ebookRecommend", contentArray(top(false, "1"), base));
        r.add("vdoRecommend", contentArray(top(false, "3"), base));
        r.add("otherRecommend", contentArray(top(true, "1", "3"), base));
        return ok(r);
    }

    private JsonObject hashtagJson(JsonObject t, String base) {
        int id = i(t, "htagId");
        int n = 0;
        for (JsonObject c : contents.values()) {
            if (strs(c, "hashtags").contains(String.valueOf(id))) {
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("htagId", id);
        o.addProperty("name", s(t, "name"));
        o.addProperty("imgUrl", abs(base, s(t, "img")));
        o.addProperty("imgLocation", s(t, "img"));
        o.addProperty("cntContent", n);
        o.addProperty("cntView", tagViews.get(id));
        o.addProperty("statusId", 1);
        o.addProperty("createDate", date(time(s(t, "createDate")), false));
        return o;
    }

    /** The user's latest contents (anything they did, newest first) and hashtags: theirs first, then the most viewed. */
    synchronized JsonObject recent(String uId, String base) {
        List<Act> mine = new ArrayList<>();
        for (Act a : acts) {
            if (a.uId.equals(uId)) {
                mine.add(a);
            }
        }
        Collections.sort(mine, new Comparator<Act>() {
            @Override
            public int compare(Act a, Act b) {
                return Long.compare(b.time, a.time);
            }
        });
        Set<Integer> seen = new LinkedHashSet<>();
        for (Act a : mine) {
            if (seen.size() < 10) {
                seen.add(a.cId);
            }
        }
        List<JsonObject> recents = new ArrayList<>();
        Set<String> tags = new LinkedHashSet<>();
        for (int cId : seen) {
            recents.add(contents.get(cId));
            tags.addAll(strs(contents.get(cId), "hashtags"));
        }
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("hashtags")) {
            rest.add(e.getAsJsonObject());
        }
        Collections.sort(rest, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(tagViews.get(i(b, "htagId")), tagViews.get(i(a, "htagId")));
            }
        });
        for (JsonObject t : rest) {
            tags.add(s(t, "htagId"));
        }
        JsonArray hashtags = new JsonArray();
        for (String id : tags) {
            if (hashtags.size() < 5) {
                hashtags.add(hashtagJson(find(seed.getAsJsonArray("hashtags"), "htagId", id), base));
            }
        }
        JsonObject r = new JsonObject();
        r.add("recents", contentArray(recents, base));
        r.add("hashtags", hashtags);
        return ok(r);
    }

    synchronized JsonObject detail(int cId, String base) {
        JsonObject c = contents.get(cId);
        if (c == null) {
            return resp("404", "No content " + cId, null);
        }
        counts.get(cId)[1]++;
        JsonObject d = new JsonObject();
        d.add("content", contentJson(c, base));
        d.addProperty("fExtension", s(c, "fExtension"));
        d.addProperty("shareUrl", shareUrl(c, base));
        JsonArray authors = new JsonArray();
        for (String a : strs(c, "authors")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", a);
            authors.add(o);
        }
        d.add("authors", authors);
        JsonArray pubs = new JsonArray();
        for (String id : strs(c, "publishers")) {
            pubs.add(find(seed.getAsJsonArray("publishers"), "pubId", id).deepCopy());
        }
        d.add("publishers", pubs);
        JsonArray subjects = new JsonArray();
        for (String id : strs(c, "subjects")) {
            JsonObject o = new JsonObject();
            o.addProperty("obecId", id);
            o.addProperty("name", categoryName(2, id));
            subjects.add(o);
        }
        d.add("subjects", subjects);
        JsonArray classes = new JsonArray();
        for (String id : strs(c, "classes")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", categoryName(3, id));
            classes.add(o);
        }
        d.add("classes", classes);
        JsonArray attrs = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("attributes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("cId", String.valueOf(cId));
            attrs.add(o);
        }
        d.add("attributes", attrs);
        JsonArray previews = new JsonArray();
        for (String p : strs(c, "previews")) {
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", abs(base, p));
            previews.add(o);
        }
        d.add("previews", previews);
        JsonArray tags = new JsonArray();
        for (String id : strs(c, "hashtags")) {
            tags.add(hashtagJson(find(seed.getAsJsonArray("hashtags"), "htagId", id), base));
        }
        d.add("hashtags", tags);
        JsonObject lic = find(seed.getAsJsonArray("licenses"), "id", s(c, "license"));
        if (lic != null) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(lic, "title"));
            o.addProperty("description", s(lic, "description"));
            o.addProperty("imgUrl", abs(base, s(lic, "img")));
            d.add("license", o);
        }
        return ok(d);
    }

    /** Other contents sharing hashtags, subjects, classes or the type, the closest first. */
    synchronized JsonObject related(int cId, String base) {
        final JsonObject c = contents.get(cId);
        if (c == null) {
            return resp("404", "No content " + cId, null);
        }
        final Map<Integer, Integer> score = new HashMap<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : contents.values()) {
            int n = 0;
            for (String f : new String[]{"hashtags", "hashtags", "subjects", "classes"}) {
                for (String v : strs(o, f)) {
                    n += strs(c, f).contains(v) ? 1 : 0;
                }
            }
            n += s(o, "ctypeId").equals(s(c, "ctypeId")) ? 1 : 0;
            if (o != c && n > 0) {
                score.put(i(o, "cId"), n);
                list.add(o);
            }
        }
        sort(list, 3, false, null);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(score.get(i(b, "cId")), score.get(i(a, "cId")));
            }
        });
        return ok(contentArray(list.subList(0, Math.min(10, list.size())), base));
    }

    synchronized JsonObject reviews(int cId, int page, int limit, boolean asc, int sortBy, String base) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (i(r, "cId") == cId) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            }
        });
        if (asc) {
            Collections.reverse(list);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            JsonObject u = users.get(s(r, "uId"));
            JsonObject o = new JsonObject();
            o.addProperty("uId", i(r, "uId"));
            o.addProperty("fullName", (s(u, "firstname") + " " + s(u, "lastname")).trim());
            o.addProperty("imgUrl", abs(base, s(u, "img")));
            o.addProperty("description", s(r, "description"));
            o.addProperty("updateDateStr", date(r.get("time").getAsLong(), true));
            out.add(o);
        }
        return paged(out, page, limit, asc, sortBy);
    }

    synchronized JsonObject postReview(String uId, int cId, JsonObject comment) {
        if (!contents.containsKey(cId)) {
            return resp("404", "No content " + cId, null);
        }
        if (s(comment, "description").trim().isEmpty()) {
            return resp("400", "The comment is empty", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("uId", uId);
        r.addProperty("cId", cId);
        r.addProperty("description", s(comment, "description"));
        r.addProperty("time", System.currentTimeMillis());
        reviews.add(r);
        acts.add(new Act(uId, cId, "comment", System.currentTimeMillis()));
        return resp("200", "Comment saved", null);
    }

    synchronized JsonObject rate(String uId, int cId, int rate) {
        if (!contents.containsKey(cId)) {
            return resp("404", "No content " + cId, null);
        }
        if (rate < 1 || rate > 5) {
            return resp("400", "A rating is 1 to 5", null);
        }
        if (!rates(cId).containsKey(uId)) {
            acts.add(new Act(uId, cId, "rate", System.currentTimeMillis()));
        }
        rates(cId).put(uId, rate);
        return resp("200", "Rated; the content's rating is now " + rating(cId), null);
    }

    private boolean did(String uId, int cId, String kind) {
        for (Act a : acts) {
            if (a.uId.equals(uId) && a.cId == cId && a.kind.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject favorite(String uId, int cId) {
        if (!contents.containsKey(cId)) {
            return resp("404", "No content " + cId, null);
        }
        long now = System.currentTimeMillis();
        boolean on = favs(uId).remove(cId) == null;
        if (on) {
            favs(uId).put(cId, now);
            acts.add(new Act(uId, cId, "fav", now));
        }
        JsonObject f = new JsonObject();
        f.addProperty("cId", String.valueOf(cId));
        f.addProperty("uId", Integer.parseInt(uId));
        f.addProperty("flgFav", on ? "y" : "n");
        f.addProperty("flgLike", on ? "y" : "n");
        f.addProperty("favDate", on ? date(now, true) : "");
        f.addProperty("flgDl", did(uId, cId, "dl") ? "y" : "n");
        f.addProperty("flgView", did(uId, cId, "view") ? "y" : "n");
        f.addProperty("flgRating", rates(cId).containsKey(uId) ? "y" : "n");
        f.addProperty("flgComment", did(uId, cId, "comment") ? "y" : "n");
        f.addProperty("flgShare", "n");
        return ok(f);
    }

    synchronized JsonObject favorites(String uId, int page, int limit, boolean asc, int sortBy, JsonObject search, String base) {
        List<JsonObject> list = new ArrayList<>();
        String msg = search == null ? "" : s(search, "searchMsg");
        for (int cId : favs(uId).keySet()) {
            if (msg.trim().isEmpty() || anyText(contents.get(cId), msg)) {
                list.add(contents.get(cId));
            }
        }
        sort(list, sortBy, asc, favs(uId));
        return paged(asJson(list, base), page, limit, asc, sortBy);
    }

    synchronized JsonObject report(String uId, int cId, JsonObject b) {
        if (!contents.containsKey(cId)) {
            return resp("404", "No content " + cId, null);
        }
        if (find(seed.getAsJsonArray("illegals"), "illId", s(b, "illId")) == null) {
            return resp("400", "Choose a reason", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("cId", cId);
        r.addProperty("illId", i(b, "illId"));
        r.addProperty("uId", uId);
        r.addProperty("description", s(b, "description"));
        r.addProperty("date", date(System.currentTimeMillis(), true));
        reports.add(r);
        System.out.println("stub backend: report " + reports.size() + ": " + r);
        return resp("200", "Report received", null);
    }

    // ---- downloads and exams ----

    synchronized JsonObject requestDownload(String uId, int cId) {
        if (!contents.containsKey(cId)) {
            return resp("404", "No content " + cId, null);
        }
        String k = key();
        dlKeys.put(k, new String[]{uId, String.valueOf(cId)});
        counts.get(cId)[0]++;
        acts.add(new Act(uId, cId, "dl", System.currentTimeMillis()));
        JsonObject r = new JsonObject();
        r.addProperty("dlKey", k);
        return ok(r);
    }

    private String contentUrl(String k, JsonObject c, String base) {
        if (s(c, "ctypeId").equals("8")) {
            return base + "exam/" + k;
        }
        String f = s(c, "file");
        return base + "dl/" + k + "/" + i(c, "cId") + f.substring(f.lastIndexOf('.'));
    }

    synchronized JsonObject download(String uId, String k, String base) {
        String[] owner = dlKeys.get(k);
        if (owner == null || !owner[0].equals(uId)) {
            return resp("404", "Unknown download key", null);
        }
        JsonObject c = contents.get(Integer.parseInt(owner[1]));
        acts.add(new Act(uId, i(c, "cId"), "view", System.currentTimeMillis()));
        JsonObject r = new JsonObject();
        r.addProperty("dlKey", k);
        r.addProperty("contentURL", contentUrl(k, c, base));
        return ok(r);
    }

    /** The placeholder file a download key gives, or null. */
    synchronized File keyFile(String k) {
        String[] owner = dlKeys.get(k);
        return owner == null ? null : new File(dataDir, s(contents.get(Integer.parseInt(owner[1])), "file"));
    }

    synchronized JsonObject examUrl(String uId, int cId, String base) {
        JsonObject c = contents.get(cId);
        if (c == null || !s(c, "ctypeId").equals("8")) {
            return resp("404", "No exam " + cId, null);
        }
        String k = key();
        dlKeys.put(k, new String[]{uId, String.valueOf(cId)});
        acts.add(new Act(uId, cId, "view", System.currentTimeMillis()));
        return resp("200", "success", new JsonPrimitive(contentUrl(k, c, base)));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** The exam page of a key: a form of the content's questions that posts back to the same address. */
    synchronized String examPage(String k) {
        String[] owner = dlKeys.get(k);
        JsonObject c = owner == null ? null : contents.get(Integer.parseInt(owner[1]));
        if (c == null || !c.has("exam")) {
            return null;
        }
        examStarts.put(k, System.currentTimeMillis());
        StringBuilder b = new StringBuilder("<form method=\"post\">");
        JsonArray qs = c.getAsJsonArray("exam");
        for (int q = 0; q < qs.size(); q++) {
            JsonObject item = qs.get(q).getAsJsonObject();
            b.append("<p>").append(q + 1).append(". ").append(esc(s(item, "q"))).append("</p>");
            List<String> choices = strs(item, "choices");
            for (int ch = 0; ch < choices.size(); ch++) {
                b.append("<label><input type=\"radio\" name=\"q").append(q).append("\" value=\"").append(ch).append("\"> ")
                        .append(esc(choices.get(ch))).append("</label><br>");
            }
        }
        b.append("<p><button type=\"submit\" id=\"submit\">ส่งคำตอบ</button></p></form>");
        return page(s(c, "name"), b.toString());
    }

    /** Scores the posted answers (q0=1&q1=0...) and records the result in the user's exam history. */
    synchronized String examSubmit(String k, Map<String, String> form) {
        String[] owner = dlKeys.get(k);
        JsonObject c = owner == null ? null : contents.get(Integer.parseInt(owner[1]));
        if (c == null || !c.has("exam")) {
            return null;
        }
        JsonArray qs = c.getAsJsonArray("exam");
        int score = 0;
        for (int q = 0; q < qs.size(); q++) {
            if (String.valueOf(i(qs.get(q).getAsJsonObject(), "answer")).equals(form.get("q" + q))) {
                score++;
            }
        }
        long now = System.currentTimeMillis();
        Long start = examStarts.remove(k);
        addExamResult(owner[0], i(c, "cId"), score, start == null ? now : start, now);
        return page(s(c, "name"), "<p id=\"score\">คะแนน " + score + " / " + qs.size() + "</p>");
    }

    private void addExamResult(String uId, int cId, int score, long start, long finish) {
        JsonObject r = new JsonObject();
        r.addProperty("id", examResults.size() + 1);
        r.addProperty("uId", uId);
        r.addProperty("cId", cId);
        r.addProperty("score", score);
        r.addProperty("start", start);
        r.addProperty("finish", finish);
        examResults.add(r);
    }

    /** The user's exam results; sortBy 1 (and any other) orders by finish time, newest first unless asc. */
    synchronized JsonObject examHistory(String uId, int page, int limit, boolean asc, int sortBy, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = examResults.size() - 1; k >= 0; k--) {
            JsonObject r = examResults.get(k);
            if (!s(r, "uId").equals(uId)) {
                continue;
            }
            JsonObject c = contents.get(i(r, "cId"));
            JsonObject o = contentJson(c, base);
            o.addProperty("logResultQuizId", s(r, "id"));
            o.addProperty("score", i(r, "score"));
            o.addProperty("totalScore", c.getAsJsonArray("exam").size());
            o.addProperty("startQuizDate", date(r.get("start").getAsLong(), true));
            o.addProperty("finishQuizDate", date(r.get("finish").getAsLong(), true));
            o.addProperty("statusId", 1);
            o.addProperty("ctypeId", i(c, "ctypeId"));
            o.addProperty("csubtypeId", i(c, "csubtypeId"));
            List<String> names = new ArrayList<>();
            for (String id : strs(c, "subjects")) {
                names.add(categoryName(2, id));
            }
            o.addProperty("subjects", String.join(", ", names));
            names.clear();
            for (String id : strs(c, "classes")) {
                names.add(categoryName(3, id));
            }
            o.addProperty("classes", String.join(", ", names));
            out.add(o);
        }
        if (asc) {
            Collections.reverse(out);
        }
        return paged(out, page, limit, asc, sortBy);
    }

    /** The QR code of a content's share address, as PNG, or null. */
    synchronized byte[] qr(int cId, String base) throws Exception {
        JsonObject c = contents.get(cId);
        return c == null ? null : Bytes.qrPng(shareUrl(c, base), 300);
    }

    /** The page a share address (and so a scanned QR code) opens. */
    synchronized String sharePage(int cId, String base) {
        JsonObject c = contents.get(cId);
        return c == null ? null : page(s(c, "name"), "<img src=\"" + abs(base, s(c, "cover")) + "\"><p>" + esc(s(c, "authName"))
                + "</p><p>" + esc(s(c, "description")) + "</p>");
    }

    // ---- notifications ----

    private List<JsonObject> notificationsFor(String uId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            List<String> roles = ids(s(n, "allowURoleIds"));
            if (roles.isEmpty() || roles.contains(s(users.get(uId), "uRoleId"))) {
                out.add(n);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "createDate").compareTo(s(a, "createDate"));
            }
        });
        return out;
    }

    private JsonObject notificationJson(JsonObject n, String uId, String base) {
        JsonObject o = new JsonObject();
        int id = i(n, "notiId");
        int views = 0;
        for (String r : readNotis) {
            views += r.endsWith(":" + id) ? 1 : 0;
        }
        o.addProperty("notiId", id);
        o.addProperty("name", s(n, "name"));
        o.addProperty("description", s(n, "description"));
        o.addProperty("imgUrl", abs(base, s(n, "img")));
        o.addProperty("imgLocation", s(n, "img"));
        o.addProperty("notiType", s(n, "notiType"));
        o.addProperty("allowURoleIds", s(n, "allowURoleIds"));
        o.addProperty("createDate", s(n, "createDate"));
        o.addProperty("createDateStr", date(time(s(n, "createDate")), true));
        o.addProperty("flgRead", readNotis.contains(uId + ":" + id) ? "y" : "n");
        o.addProperty("cntView", views);
        o.addProperty("statusId", 1);
        return o;
    }

    synchronized JsonObject notifications(String uId, int page, int limit, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notificationsFor(uId)) {
            out.add(notificationJson(n, uId, base));
        }
        return paged(out, page, limit, false, 0);
    }

    synchronized JsonObject notification(String uId, int id, String base) {
        for (JsonObject n : notificationsFor(uId)) {
            if (i(n, "notiId") == id) {
                readNotis.add(uId + ":" + id);
                return ok(notificationJson(n, uId, base));
            }
        }
        return resp("404", "No notification " + id, null);
    }

    // ---- stats and ranking ----

    private JsonArray graph(String uId) {
        Map<String, Integer> per = new LinkedHashMap<>();
        for (String t : seed.getAsJsonObject("ctypes").keySet()) {
            per.put(t, 0);
        }
        for (Act a : acts) {
            if (a.uId.equals(uId) && !a.kind.equals("fav")) {
                String t = s(contents.get(a.cId), "ctypeId");
                per.put(t, per.get(t) + 1);
            }
        }
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, Integer> e : per.entrySet()) {
            JsonObject o = new JsonObject();
            String name = s(seed.getAsJsonObject("ctypes"), e.getKey());
            o.addProperty("id", e.getKey());
            o.addProperty("name", name);
            o.addProperty("cnt", e.getValue());
            o.addProperty("ctypeName", name);
            o.addProperty("ctypeId", Integer.parseInt(e.getKey()));
            arr.add(o);
        }
        return arr;
    }

    private int count(String uId, String kind) {
        int n = 0;
        for (Act a : acts) {
            n += a.uId.equals(uId) && a.kind.equals(kind) ? 1 : 0;
        }
        return n;
    }

    /** Registered users by their activity (downloads, views, ratings, comments), most first; the guest is left out. */
    private List<JsonObject> byRecord() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (!s(u, "username").equals(GUEST)) {
                list.add(u);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int r = Integer.compare(points(s(b, "uId")), points(s(a, "uId")));
                return r != 0 ? r : Integer.compare(i(a, "uId"), i(b, "uId"));
            }
        });
        return list;
    }

    synchronized JsonObject stats(String uId) {
        if (!users.containsKey(uId)) {
            return resp("404", "No user " + uId, null);
        }
        JsonObject r = new JsonObject();
        List<JsonObject> ranked = byRecord();
        r.add("topGraphs", ranked.isEmpty() ? new JsonArray() : graph(s(ranked.get(0), "uId")));
        r.add("userGraphs", graph(uId));
        JsonObject st = new JsonObject();
        st.addProperty("uId", Integer.parseInt(uId));
        st.addProperty("cntDl", count(uId, "dl"));
        st.addProperty("cntView", count(uId, "view"));
        st.addProperty("cntShare", 0);
        st.addProperty("cntLike", favs(uId).size());
        st.addProperty("cntRating", count(uId, "rate"));
        st.addProperty("cntComment", count(uId, "comment"));
        r.add("userStats", st);
        return ok(r);
    }

    /** The time of the user's latest download, view, rating or comment; -1 when none. */
    private long latest(String uId) {
        long t = -1;
        for (Act a : acts) {
            if (a.uId.equals(uId) && !a.kind.equals("fav")) {
                t = Math.max(t, a.time);
            }
        }
        return t;
    }

    /**
     * type 1: the most active users first (UserFragment's record button); type 2: the users who were
     * active last first (its random button: a pick that changes as people use the library), ties in
     * the order of type 1.
     */
    synchronized JsonObject ranking(int type, int size, String base) {
        List<JsonObject> list = byRecord();
        if (type == 2) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(latest(s(b, "uId")), latest(s(a, "uId")));
                }
            });
        }
        JsonArray arr = new JsonArray();
        for (JsonObject u : list.subList(0, Math.min(Math.max(size, 0), list.size()))) {
            arr.add(profile(u, null, base));
        }
        return ok(arr);
    }
}
