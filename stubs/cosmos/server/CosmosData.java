// Replacement for the publisher's REST API (which can't be reached here), for tests and local runs.
// This file: the data set (classpath resource /cosmos/server/data.json) expanded into the JSON shapes the
// SDK's Moshi models expect, and the queries the endpoints run over it. See CosmosApiServer for the HTTP side.
package cosmos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;

/**
 * Loads a JSON data set from the classpath, expands its sections, authors, articles and editions
 * into richer JSON objects, and answers queries and per-request views over them. The constructor's
 * order matters: sections and authors are built before the articles that reference them, and
 * articles are indexed before editions check their embedded article keys. Both lists are sorted
 * newest first, by published and then key, before videos and podcasts are taken from the widgets
 * of articles outside hidden sections. The find methods filter these sorted lists without changing
 * them. view works on a deep copy: it trims widgets for anonymous readers of restricted content,
 * fills related-article widgets, then drops excluded fields other than key, slug and published.
 */
final class CosmosData {
    static final String RESOURCE = "/cosmos/server/data.json";
    static final String EDITIONS = "editions";
    private static final Set<String> REQUIRED = Set.of("key", "slug", "published");
    private static final Set<String> RESTRICTED = Set.of("premium", "registration");

    /** An article or edition: its expanded JSON plus what the queries look at. */
    static final class Doc {
        final JsonObject json;
        final long key, published;
        final String slug, section, subsection, text;
        final List<String> authors;
        final boolean edition;

        Doc(JsonObject json, String section, String subsection, List<String> authors, String text, boolean edition) {
            this.json = json;
            this.key = json.get("key").getAsLong();
            this.slug = json.get("slug").getAsString();
            this.published = json.get("published").getAsLong();
            this.section = section;
            this.subsection = subsection;
            this.authors = authors;
            this.text = text;
            this.edition = edition;
        }

        String contentType() { return str(json, "content_type"); }
    }

    /** A video or podcast derived from a widget of an article. */
    record Media(JsonObject json, Doc article) {}

    final String pubId, pubName, editor, commentSecret;
    final JsonArray sections = new JsonArray();
    private final Map<String, JsonObject> sectionById = new HashMap<>(), subById = new HashMap<>();
    private final Set<String> hiddenSections = new HashSet<>();
    final List<JsonObject> authors = new ArrayList<>();
    private final Map<String, JsonObject> authorById = new HashMap<>();
    final List<Doc> articles = new ArrayList<>(), editions = new ArrayList<>();
    private final Map<Long, Doc> byKey = new HashMap<>();
    private final Map<String, Doc> bySlug = new HashMap<>();
    final List<Media> videos = new ArrayList<>(), audios = new ArrayList<>();
    private final Map<String, String> hls = new HashMap<>();
    final List<JsonObject> users = new ArrayList<>();

    static CosmosData load() {
        try (InputStream in = CosmosData.class.getResourceAsStream(RESOURCE)) {
            if (in == null) throw new IllegalStateException("classpath resource " + RESOURCE + " not found");
            return new CosmosData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private CosmosData(JsonObject root) {
        JsonObject pub = root.getAsJsonObject("publication");
        pubId = str(pub, "id");
        pubName = str(pub, "name");
        editor = str(pub, "editor");
        commentSecret = str(root, "comment_auth_secret");
        for (JsonElement e : pub.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            String id = str(s, "id");
            JsonObject out = section("/" + pubId + "/" + id + "/", str(s, "name"), id);
            for (String flag : List.of("hidden", "hideInApp")) {
                if (s.has(flag) && s.get(flag).getAsBoolean()) {
                    out.addProperty(flag, true);
                    hiddenSections.add(id);
                }
            }
            if (s.has("sections")) {
                JsonArray subs = new JsonArray();
                for (JsonElement se : s.getAsJsonArray("sections")) {
                    String sid = str(se.getAsJsonObject(), "id");
                    JsonObject sub = section("/" + pubId + "/" + id + "/" + sid + "/", str(se.getAsJsonObject(), "name"), sid);
                    subs.add(sub);
                    subById.put(id + "/" + sid, sub);
                }
                out.add("sections", subs);
            }
            sections.add(out);
            sectionById.put(id, out);
        }
        for (JsonElement e : root.getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            toMillis(a, "created");
            authors.add(a);
            authorById.put(str(a, "slug"), a);
            if (a.has("key")) authorById.put(a.get("key").getAsString(), a);
        }
        for (JsonElement e : root.getAsJsonArray("bibliodam")) {
            hls.put(normUrl(str(e.getAsJsonObject(), "url")), str(e.getAsJsonObject(), "hls"));
        }
        for (JsonElement e : root.getAsJsonArray("articles")) articles.add(index(expandArticle(e.getAsJsonObject())));
        for (JsonElement e : root.getAsJsonArray("editions")) editions.add(index(expandEdition(e.getAsJsonObject())));
        Comparator<Doc> newest = Comparator.comparingLong((Doc d) -> d.published).thenComparingLong(d -> d.key).reversed();
        articles.sort(newest);
        editions.sort(newest);
        for (Doc d : articles) {
            if (hiddenSections.contains(d.section)) continue;
            for (JsonElement w : d.json.getAsJsonArray("widgets")) {
                JsonObject wo = w.getAsJsonObject();
                String type = str(wo, "type");
                if (type.equals("youtube") || type.equals("bibliodam_video")) videos.add(new Media(video(d, wo), d));
                if (type.equals("soundcloud")) audios.add(new Media(podcast(d, wo), d));
            }
        }
        for (JsonElement e : root.getAsJsonArray("users")) users.add(e.getAsJsonObject().deepCopy());
    }

    private JsonObject section(String link, String name, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("link", link);
        o.addProperty("name", name);
        o.addProperty("id", id);
        o.addProperty("urlKey", id);
        o.addProperty("cosmosPublicationId", pubId);
        return o;
    }

    private Doc index(Doc d) {
        if (byKey.put(d.key, d) != null || bySlug.put(d.slug, d) != null) {
            throw new IllegalStateException("duplicate key or slug in data set: " + d.key + " / " + d.slug);
        }
        return d;
    }

    private JsonObject publicationRef() {
        JsonObject p = new JsonObject();
        p.addProperty("name", pubName);
        p.addProperty("id", pubId);
        return p;
    }

    private Doc expandArticle(JsonObject raw) {
        JsonObject a = raw.deepCopy();
        String sec = take(a, "section_id"), sub = take(a, "subsection_id");
        List<String> slugs = new ArrayList<>();
        JsonElement as = a.remove("author_slugs");
        if (as != null) for (JsonElement e : as.getAsJsonArray()) slugs.add(e.getAsString());
        toMillis(a, "published");
        toMillis(a, "updated");
        JsonObject secObj = sectionById.get(sec);
        if (secObj == null) throw new IllegalStateException("article " + a.get("key") + ": unknown section " + sec);
        JsonObject secOut = secObj.deepCopy();
        secOut.remove("sections");
        a.add("section", secOut);
        JsonObject sections = new JsonObject();
        sections.addProperty("section", sec);
        if (sub != null) {
            JsonObject subObj = subById.get(sec + "/" + sub);
            if (subObj == null) throw new IllegalStateException("article " + a.get("key") + ": unknown subsection " + sub);
            JsonObject s = new JsonObject();
            for (String f : List.of("link", "name", "id")) s.add(f, subObj.get(f));
            a.add("subsection", s);
            sections.addProperty("subsection", sub);
        }
        sections.addProperty("primary", true);
        sections.addProperty("publication", pubId);
        a.add("sections", single(sections));
        a.add("publication", publicationRef());
        JsonArray names = new JsonArray();
        for (String slug : slugs) {
            JsonObject au = authorById.get(slug);
            if (au == null) throw new IllegalStateException("article " + a.get("key") + ": unknown author " + slug);
            names.add(str(au, "name"));
            if (!a.has("author")) a.add("author", au.deepCopy());
        }
        a.add("authors", names);
        String slug = str(a, "slug");
        if (!a.has("title_section_text") && a.has("title_text")) a.add("title_section_text", a.get("title_text"));
        if (!a.has("pub_url")) a.addProperty("pub_url", "/" + sec + (sub != null ? "/" + sub : "") + "/" + slug + "/");
        StringBuilder body = new StringBuilder();
        int videoCount = 0;
        assignWidgetIds(a);
        for (JsonElement w : a.getAsJsonArray("widgets")) {
            JsonObject wo = w.getAsJsonObject();
            String type = str(wo, "type");
            JsonObject data = wo.getAsJsonObject("data");
            if (type.equals("text") && data != null) body.append(' ').append(stripTags(str(data, "text")));
            if (type.equals("youtube") || type.equals("bibliodam_video")) videoCount++;
        }
        int words = body.toString().trim().isEmpty() ? 0 : body.toString().trim().split("\\s+").length;
        a.addProperty("read_duration", Math.max(1, (words + 199) / 200));
        a.addProperty("count_video", videoCount);
        String text = String.join(" ", str(a, "title_text"), str(a, "title_section_text"), str(a, "synopsis"), body);
        return new Doc(a, sec, sub, slugs, text.toLowerCase(Locale.ROOT), false);
    }

    private Doc expandEdition(JsonObject raw) {
        JsonObject e = raw.deepCopy();
        toMillis(e, "published");
        toMillis(e, "modified");
        assignWidgetIds(e);
        for (JsonElement k : e.getAsJsonArray("embedded_articles_list")) {
            if (!byKey.containsKey(k.getAsLong())) throw new IllegalStateException("edition " + e.get("key") + ": unknown article " + k);
        }
        return new Doc(e, EDITIONS, null, List.of(), "", true);
    }

    private static void assignWidgetIds(JsonObject a) {
        if (!a.has("widgets")) a.add("widgets", new JsonArray());
        JsonArray ws = a.getAsJsonArray("widgets");
        for (int i = 0; i < ws.size(); i++) {
            JsonObject w = ws.get(i).getAsJsonObject();
            if (!w.has("id")) w.addProperty("id", a.get("key").getAsString() + "-" + (i + 1));
        }
    }

    private JsonObject video(Doc d, JsonObject widget) {
        JsonObject data = widget.getAsJsonObject("data");
        JsonObject meta = data.has("meta") ? data.getAsJsonObject("meta") : new JsonObject();
        String type = str(widget, "type");
        String url = str(data, "url");
        String thumb = data.has("thumbnail") ? str(data, "thumbnail") : str(meta, "thumbnail");
        String title = meta.has("title") ? str(meta, "title") : str(d.json, "title_text");
        JsonObject vMeta = new JsonObject();
        vMeta.addProperty("title", title);
        if (meta.has("description")) vMeta.add("description", meta.get("description"));
        vMeta.addProperty("published", Instant.ofEpochMilli(d.published).toString());
        if (thumb != null) {
            vMeta.addProperty("thumbnail", thumb);
            vMeta.addProperty("thumbnail_small", thumb);
        }
        JsonObject vData = new JsonObject();
        vData.addProperty("url", url);
        vData.addProperty("share_url", url);
        vData.add("meta", vMeta);
        vData.addProperty("id", str(widget, "id"));
        if (thumb != null) vData.addProperty("thumbnail", thumb);
        JsonObject wd = new JsonObject();
        wd.addProperty("id", str(widget, "id"));
        wd.addProperty("type", type);
        wd.add("data", vData);
        JsonObject v = mediaBase(d, title);
        // the video list plays bibliodam videos natively, so it gets the stream address; youtube keeps its url
        v.addProperty("url", type.equals("bibliodam_video") ? Objects.requireNonNull(hls.get(normUrl(url)), "no hls for " + url) : url);
        v.add("widget_data", wd);
        return v;
    }

    private JsonObject podcast(Doc d, JsonObject widget) {
        JsonObject data = widget.getAsJsonObject("data");
        JsonObject meta = data.getAsJsonObject("meta");
        String title = str(meta, "title");
        JsonObject p = mediaBase(d, title);
        p.addProperty("url", str(meta, "url"));
        p.addProperty("published_unix", d.published / 1000);
        p.add("article_synopsis", d.json.get("synopsis"));
        p.addProperty("article_published", d.published);
        p.addProperty("article_publication", pubId);
        p.addProperty("author", String.join(" & ", names(d)));
        p.addProperty("widget_type", str(widget, "type"));
        p.addProperty("widget_id", str(widget, "id"));
        if (data.has("duration")) p.add("duration", data.get("duration"));
        JsonObject pd = new JsonObject();
        for (String f : List.of("provider_url", "title", "html")) if (meta.has(f)) pd.add(f, meta.get(f));
        if (d.json.has("image")) pd.add("thumbnail_url", d.json.getAsJsonObject("image").get("filepath"));
        JsonObject wd = new JsonObject();
        wd.add("data", pd);
        wd.addProperty("type", str(widget, "type"));
        wd.addProperty("id", str(widget, "id"));
        p.add("widget_data", wd);
        return p;
    }

    private JsonObject mediaBase(Doc d, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.add("article_title", d.json.get("title_text"));
        m.addProperty("article_key", String.valueOf(d.key));
        m.add("article_url", d.json.get("pub_url"));
        m.addProperty("article_section", d.section);
        m.addProperty("published", d.published);
        return m;
    }

    private List<String> names(Doc d) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : d.json.getAsJsonArray("authors")) out.add(e.getAsString());
        return out;
    }

    // ---------------------------------------------------------------- lookups and queries

    Doc byKey(long key) { return byKey.get(key); }

    Doc bySlug(String slug) { return bySlug.get(slug); }

    boolean knowsPublication(String publication) { return publication == null || publication.equals(pubId); }

    String hlsFor(String videoUrl) { return hls.get(normUrl(videoUrl)); }

    /** Articles, newest first. section also matches a subsection id (the app derives it from the last part of a section link). */
    List<Doc> findArticles(String publication, String section, String subsection, String query, String author, Long dateToMs) {
        if (!knowsPublication(publication)) return List.of();
        String authorSlug = null;
        if (author != null) {
            JsonObject a = authorById.get(author);
            if (a == null) return List.of();
            authorSlug = str(a, "slug");
        }
        List<String> terms = query == null ? List.of() : Arrays.asList(query.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        List<Doc> out = new ArrayList<>();
        for (Doc d : articles) {
            if (section == null && subsection == null && hiddenSections.contains(d.section)) continue;
            if (section != null && !section.equals(d.section) && !section.equals(d.subsection)) continue;
            if (subsection != null && !subsection.equals(d.subsection)) continue;
            if (authorSlug != null && !d.authors.contains(authorSlug)) continue;
            if (dateToMs != null && d.published > dateToMs) continue;
            if (!terms.stream().allMatch(d.text::contains)) continue;
            out.add(d);
        }
        return out;
    }

    List<Doc> findEditions(String publication, Long dateToMs) {
        if (!knowsPublication(publication)) return List.of();
        return editions.stream().filter(d -> dateToMs == null || d.published <= dateToMs).toList();
    }

    List<JsonObject> findMedia(List<Media> all, String publication, String section, Long dateToMs) {
        if (!knowsPublication(publication)) return List.of();
        return all.stream()
                .filter(m -> section == null || section.equals(m.article.section) || section.equals(m.article.subsection))
                .filter(m -> dateToMs == null || m.article.published <= dateToMs)
                .map(m -> m.json.deepCopy()).toList();
    }

    // ---------------------------------------------------------------- per-request views

    /** Whether a reader (null = anonymous) may read the full article. */
    static boolean mayRead(Doc d, JsonObject user) {
        return user != null || !RESTRICTED.contains(String.valueOf(d.contentType()));
    }

    JsonObject view(Doc d, JsonObject user, boolean related, boolean embedded, Set<String> exclude) {
        JsonObject o = d.json.deepCopy();
        if (d.edition) {
            if (embedded) {
                JsonArray list = new JsonArray();
                for (JsonElement k : o.getAsJsonArray("embedded_articles_list")) {
                    list.add(view(byKey.get(k.getAsLong()), user, false, false, exclude));
                }
                o.add("embedded_articles_list_compute", list);
            }
        } else if (!mayRead(d, user)) {
            o.addProperty("access", false);
            JsonArray ws = new JsonArray();
            JsonObject data = new JsonObject();
            boolean premium = "premium".equals(d.contentType());
            data.addProperty("title", premium ? "Subscribe to keep reading" : "Sign in to keep reading");
            data.addProperty("description", premium ? "This article is for subscribers. Sign in to read the full story."
                    : "Create a free account or sign in to read the full story.");
            JsonObject block = new JsonObject();
            block.addProperty("id", d.key + "-no-access");
            block.addProperty("type", "no-access");
            block.add("data", data);
            ws.add(block);
            for (JsonElement w : o.getAsJsonArray("widgets")) {
                if ("text".equals(str(w.getAsJsonObject(), "type"))) { ws.add(w); break; }
            }
            o.add("widgets", ws);
        } else {
            o.addProperty("access", true);
            if (related) {
                for (JsonElement w : o.getAsJsonArray("widgets")) {
                    JsonObject wo = w.getAsJsonObject();
                    if (!"related_articles".equals(str(wo, "type"))) continue;
                    if (!wo.has("data")) wo.add("data", new JsonObject());
                    JsonArray stubs = new JsonArray();
                    for (Doc r : articles) {
                        if (r != d && r.section.equals(d.section) && stubs.size() < 4) stubs.add(stub(r));
                    }
                    wo.getAsJsonObject("data").add("articles", stubs);
                }
            }
        }
        return exclude(o, exclude);
    }

    private JsonObject stub(Doc d) {
        JsonObject s = new JsonObject();
        s.addProperty("key", d.key);
        String title = str(d.json, "title_text");
        s.addProperty("title", title != null ? title : d.slug);
        for (String f : List.of("pub_url", "synopsis", "image", "publication", "external_url", "section", "published", "updated", "content_type")) {
            if (d.json.has(f)) s.add(f, d.json.get(f).deepCopy());
        }
        return s;
    }

    JsonObject status(Doc d) {
        JsonObject s = new JsonObject();
        s.addProperty("lock", 0);
        String user = editor;
        if (!d.authors.isEmpty()) {
            JsonObject a = authorById.get(d.authors.get(0));
            user = a.has("email") ? str(a, "email") : str(a, "slug");
        }
        s.addProperty("modified_user", user);
        for (String f : List.of("modified", "updated", "published")) {
            if (d.json.has(f)) { s.add("modified", d.json.get(f)); break; }
        }
        return s;
    }

    /** Drops the listed fields (and their "_text" variant, e.g. title_section), except the ones the models require. */
    static JsonObject exclude(JsonObject o, Set<String> fields) {
        for (String f : fields) {
            if (!REQUIRED.contains(f)) o.remove(f);
            if (!REQUIRED.contains(f + "_text")) o.remove(f + "_text");
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String take(JsonObject o, String name) {
        JsonElement e = o.remove(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** ISO-8601 instants in the data file become epoch milliseconds; numbers are kept. */
    private static void toMillis(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e instanceof JsonPrimitive p && p.isString()) o.addProperty(name, Instant.parse(p.getAsString()).toEpochMilli());
    }

    private static String stripTags(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("&[a-z]+;|&#\\d+;", " ");
    }

    static String normUrl(String url) {
        String u = url.trim().replaceFirst("^https?://", "");
        while (u.endsWith("/")) u = u.substring(0, u.length() - 1);
        return u.toLowerCase(Locale.ROOT);
    }
}
