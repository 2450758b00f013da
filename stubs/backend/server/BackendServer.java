/*
 * Stand-in for the app's backend server (api.example and backend.example under /dashboard/index.php/api/,
 * photos on media.example/dashboard/) and for the YouTube uploads feed (MainActivity.Youtube_api), which
 * can't be had here. JDK only; one server answers for every host name (a hosts file maps them to 127.0.0.1).
 * The data comes from a JSON file and is kept in memory: votes, video views and shares, prayer requests,
 * contact messages and device registrations are really counted and stored; GET /state shows it all.
 * Run: java stubs/backend/server/BackendServer.java [port] [dataFile]
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class BackendServer {

	static final String API = "/dashboard/index.php/api/";

	Map<String, Object> data;
	Path media;

	public static HttpServer start(int port, String dataFile) throws IOException {
		BackendServer backend = new BackendServer();
		backend.data = map(new Reader(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8)).value());
		backend.media = Paths.get(dataFile).resolveSibling("media");
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", backend::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? args[1] : "stubs/backend/data.json");
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
		if (path.startsWith("/dashboard/") && Files.isRegularFile(media.resolve(Paths.get(path).getFileName()))) {
			send(exchange, 200, "image/png", Files.readAllBytes(media.resolve(Paths.get(path).getFileName())));
			return;
		}
		Object answer = path.startsWith(API) ? api(path.substring(API.length()), form)
				: path.startsWith("/feeds/api/users/") && path.endsWith("/uploads") ? uploads()
				: path.equals("/state") ? data : null;
		send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
				write(answer == null ? object("status", "not found") : answer).getBytes(UTF_8));
	}

	Object api(String endpoint, Map<String, String> form) {
		switch (endpoint) {
		case "livetv":
			return object("URL", data.get("livetv"));
		case "newsticker":
			return object("newsticker", data.get("newsticker"));
		case "videos":
			return object("videos", data.get("videos"));
		case "albums":
			List<Object> albums = new ArrayList<>();
			for (Object a : list(data.get("albums")))
				albums.add(object("id", map(a).get("id"), "title", map(a).get("title"), "path", map(a).get("path"),
						"description", map(a).get("description")));
			return object("albums", albums);
		case "schedule":
			return data.get("schedule");
		case "getpoll":
			List<Object> polls = new ArrayList<>();
			for (Object p : list(data.get("poll"))) {
				Map<String, Object> poll = new LinkedHashMap<>(map(p));
				poll.put("total_poll", count(poll, "yes") + count(poll, "no") + count(poll, "cantsay"));
				polls.add(poll);
			}
			return object("poll", polls);
		case "addpoll":
			// The vote goes to the current poll, the first one; the app sends no poll id.
			for (String choice : new String[] { "yes", "no", "cantsay" })
				if ("1".equals(form.get(choice)) && !list(data.get("poll")).isEmpty())
					add(map(list(data.get("poll")).get(0)), choice);
			return object("status", "success");
		case "newrequest":
			return store("requests", form, "name", "email", "message");
		case "addcontact":
			return store("contacts", form, "name", "last_name", "sex", "country", "email", "message");
		case "video_view_share":
			map(data.get("video_counts")).putIfAbsent(form.get("video_id"), object("views", 0L, "shares", 0L));
			Map<String, Object> counts = map(map(data.get("video_counts")).get(form.get("video_id")));
			if ("1".equals(form.get("video_view")))
				add(counts, "views");
			if ("1".equals(form.get("video_share")))
				add(counts, "shares");
			return object("status", "success");
		case "andenduser":
			return store("registrations", form, "regId", "email");
		default:
			if (endpoint.startsWith("album/"))
				for (Object a : list(data.get("albums")))
					if (String.valueOf(map(a).get("id")).equals(endpoint.substring("album/".length())))
						return object("album", object("photos", map(a).get("photos")));
			return null;
		}
	}

	/** The uploads feed in the YouTube gdata v2 jsonc shape. */
	Object uploads() {
		List<Object> items = new ArrayList<>();
		for (Object u : list(data.get("uploads"))) {
			Map<String, Object> upload = map(u);
			items.add(object("id", upload.get("id"), "title", upload.get("title"), "updated", upload.get("updated"),
					"thumbnail", object("hqDefault", upload.get("thumbnail")),
					"player", object("mobile", "https://m.youtube.com/details?v=" + upload.get("id") + "&feature=youtube_gdata_player")));
		}
		return object("data", object("items", items));
	}

	Object store(String key, Map<String, String> form, String... fields) {
		Map<String, Object> entry = new LinkedHashMap<>();
		for (String field : fields)
			entry.put(field, form.get(field));
		list(data.get(key)).add(entry);
		return object("status", "success");
	}

	static long count(Map<String, Object> m, String key) {
		return ((Number) m.get(key)).longValue();
	}

	static void add(Map<String, Object> m, String key) {
		m.put(key, count(m, key) + 1);
	}

	static Map<String, Object> object(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return (List<Object>) o;
	}

	static Map<String, String> form(String body) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				m.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
		}
		return m;
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Minimal JSON writer: maps, lists, strings, numbers, booleans and null. */
	static String write(Object v) {
		if (v instanceof Map) {
			StringJoiner j = new StringJoiner(",", "{", "}");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				j.add(write(e.getKey()) + ":" + write(e.getValue()));
			return j.toString();
		}
		if (v instanceof List) {
			StringJoiner j = new StringJoiner(",", "[", "]");
			for (Object o : (List<?>) v)
				j.add(write(o));
			return j.toString();
		}
		if (v instanceof String) {
			StringBuilder b = new StringBuilder("\"");
			for (char c : ((String) v).toCharArray())
				b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			return b.append('"').toString();
		}
		return String.valueOf(v);
	}

	/** Minimal recursive descent JSON reader: objects as LinkedHashMap, arrays as ArrayList. */
	static class Reader {
		final String s;
		int i;

		Reader(String s) {
			this.s = s;
		}

		Object value() {
			space();
			char c = s.charAt(i);
			if (c == '{' || c == '[') {
				Map<String, Object> m = new LinkedHashMap<>();
				List<Object> l = new ArrayList<>();
				i++;
				space();
				if (s.charAt(i) == (c == '{' ? '}' : ']'))
					i++;
				else
					do {
						if (c == '[')
							l.add(value());
						else {
							String key = string();
							space();
							i++; // ':'
							m.put(key, value());
						}
						space();
					} while (s.charAt(i++) == ',');
				return c == '{' ? m : l;
			}
			if (c == '"')
				return string();
			for (String word : new String[] { "true", "false", "null" })
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			int start = i;
			while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0)
				i++;
			String number = s.substring(start, i);
			return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : Double.valueOf(number);
		}

		String string() {
			StringBuilder b = new StringBuilder();
			space();
			i++;
			for (char c; (c = s.charAt(i++)) != '"';)
				if (c != '\\')
					b.append(c);
				else if ((c = s.charAt(i++)) == 'u')
					b.append((char) Integer.parseInt(s.substring(i, (i += 4)), 16));
				else
					b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
			return b.toString();
		}

		void space() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}
	}
}
