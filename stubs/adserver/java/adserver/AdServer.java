/*
 * Stand-in for the 指点 ad server, http://api.service.example/SmartphoneServer/
 * and http://ads.example/SmartphoneServer/, which can't be had here. It answers
 * what the SDK asks, computed from each request and from the ads in
 * stubs/adserver/data/ads.json, and keeps every request it gets so that a run
 * can see what the SDK reported. It listens on a free port of 127.0.0.1 and
 * points the JVM's HTTP proxy at itself, so the SDK's fixed URLs reach it with
 * no change to the SDK's code.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class AdServer implements HttpHandler {
	private static final String BASE = "http://api.service.example/SmartphoneServer/";
	private final File dataDir;
	private final JSONObject data;
	private final HttpServer server;
	private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	private final Map<String, Integer> balances = new HashMap<String, Integer>();
	private int nextBanner;
	private volatile boolean failing;
	private volatile long revealDelay;

	private AdServer(File dataDir) throws Exception {
		this.dataDir = dataDir;
		this.data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "ads.json").toPath()), "UTF-8"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts the server on the ads of dataDir and sends the JVM's HTTP requests to it. */
	public static AdServer start(File dataDir) throws Exception {
		AdServer adServer = new AdServer(dataDir);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(adServer.server.getAddress().getPort()));
		return adServer;
	}

	/** While set, every page answers 500, as a server that is down. */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** Holds each reveal answer back this long, as a slow server. */
	public void setRevealDelay(long millis) {
		this.revealDelay = millis;
	}

	/** The requests to a page so far, oldest first, each with its form fields. */
	public synchronized List<Map<String, String>> requests(String page) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> request : requests) {
			if (request.get("page").equals(page)) {
				found.add(request);
			}
		}
		return found;
	}

	/** The points that the server holds for a pid. */
	public synchronized int balance(String pid) {
		Integer balance = balances.get(pid);
		return balance == null ? data.optInt("integral") : balance;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().replaceFirst("^/SmartphoneServer/", "");
		Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
		form.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
		form.put("page", page);
		synchronized (this) {
			requests.add(form);
		}
		if (page.equals("reveal.shtml") && revealDelay > 0) {
			try {
				Thread.sleep(revealDelay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		int status = 200;
		byte[] body;
		String type = "text/plain; charset=utf-8";
		try {
			if (failing) {
				throw new IllegalStateException("the server is down");
			}
			if (page.startsWith("pic/") || page.startsWith("app/")) {
				body = Files.readAllBytes(new File(dataDir, page.substring(4)).toPath());
				type = page.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/" + page.substring(page.lastIndexOf('.') + 1);
			} else {
				String answer = answer(page, form);
				if (answer == null) {
					status = 404;
					answer = "no page " + page;
				} else if (page.startsWith("wall/")) {
					type = "text/html; charset=utf-8";
				}
				body = answer.getBytes("UTF-8");
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized String answer(String page, Map<String, String> form) throws Exception {
		String pid = form.get("pid");
		if (page.equals("reveal.shtml")) {
			return reveal(form);
		} else if (page.equals("click.shtml") || page.equals("down.shtml") || page.equals("install.shtml") || page.equals("init.shtml")) {
			return "success";
		} else if (page.equals("integral/check.shtml")) {
			return String.valueOf(balance(pid));
		} else if (page.equals("integral/deduct.shtml")) {
			int integral = Integer.parseInt(form.get("integral"));
			if (integral < 0 || integral > balance(pid)) {
				return "fail";
			}
			balances.put(pid, balance(pid) - integral);
			return "success";
		} else if (page.equals("version.shtml")) {
			boolean older = compareVersions(form.get("version"), data.getString("version")) < 0;
			JSONObject update = older ? new JSONObject(data.getJSONObject("update").toString()) : new JSONObject().put("title", "").put("des", "").put("url", "");
			return update.put("type", older ? 1 : 0).toString();
		} else if (page.equals("wall/mutualList.shtml") || page.equals("wall/myList.shtml")) {
			return wall(page, form);
		}
		return null;
	}

	private String reveal(Map<String, String> form) throws Exception {
		String type = form.get("type");
		if ("2".equals(type)) {
			return withPicture(data.getJSONObject("insert")).toString();
		} else if ("4".equals(type)) {
			JSONArray list = data.getJSONArray("list");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < list.length(); i++) {
				answer.put(withPicture(list.getJSONObject(i)));
			}
			return answer.toString();
		}
		JSONArray banners = data.getJSONArray("banners");
		JSONObject ad = null;
		for (int i = 0; i < banners.length() && !"".equals(form.get("keyword")); i++) {
			if (banners.getJSONObject(i).getString("keyword").equals(form.get("keyword"))) {
				ad = banners.getJSONObject(i);
			}
		}
		if (ad == null) {
			ad = banners.getJSONObject(nextBanner++ % banners.length());
		}
		ad = withPicture(ad);
		ad.remove("keyword");
		return ad.toString();
	}

	/** A copy of the ad whose picture's url names this server. */
	private JSONObject withPicture(JSONObject ad) throws Exception {
		JSONObject copy = new JSONObject(ad.toString());
		return copy.put("picurl", BASE + ad.getString("picurl"));
	}

	private String wall(String page, Map<String, String> form) throws Exception {
		StringBuilder html = new StringBuilder("<html><body><h1>").append(page.contains("mutual") ? "推荐应用" : "精品应用")
				.append("</h1><p>pid ").append(form.get("pid")).append(", source ").append(form.get("source"))
				.append(", 积分 ").append(balance(form.get("pid"))).append("</p><ul>");
		JSONArray wall = data.getJSONArray("wall");
		for (int i = 0; i < wall.length(); i++) {
			html.append("<li><a href=\"").append(wall.getJSONObject(i).getString("link")).append("\">")
					.append(wall.getJSONObject(i).getString("title")).append("</a></li>");
		}
		return html.append("</ul></body></html>").toString();
	}

	static int compareVersions(String a, String b) {
		String[] left = String.valueOf(a).split("\\.");
		String[] right = b.split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int l = i < left.length ? parseInt(left[i]) : 0;
			int r = i < right.length ? parseInt(right[i]) : 0;
			if (l != r) {
				return l < r ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return fields;
		}
		for (String pair : form.split("&")) {
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			fields.put(URLDecoder.decode(name, "UTF-8"), equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
		return fields;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
