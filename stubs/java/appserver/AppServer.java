/*
 * Stand-in for the app server (deliver/ and the cloud catalogue): serves stubs/data/ on this
 * machine at Config's address. Tests and the start start it themselves.
 *   deliver/dashboardJSON?name=N          app N's icon map, from dashboard.json; 404 for an unknown app
 *   catalogue/categories?catalogue=N      the categories of catalogue N, from catalogue.json
 *   catalogue/items?catalogue=N&category=C the items of one category
 *   files/...                              plain files: feeds, icons, pictures
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {
	public static final int PORT = 8642;
	private static final File DATA = new File("stubs/data");

	/** Starts the server unless it already listens (started by another test's class loader). */
	public static void start() throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/", AppServer::handle);
		server.setExecutor(null);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		byte[] body = null;
		try {
			if (path.equals("/deliver/dashboardJSON")) {
				JSONObject icons = json("dashboard.json").optJSONObject(query.get("name"));
				body = icons == null ? null : icons.toString().getBytes("UTF-8");
			} else if (path.startsWith("/catalogue/")) {
				body = catalogue(path.substring(11), query);
			} else if (path.startsWith("/files/") && !path.contains("..")) {
				File file = new File(DATA, path.substring(1));
				body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		exchange.close();
	}

	/** The categories, or the one category asked for with its items; null where none is. */
	private static byte[] catalogue(String call, Map<String, String> query) throws Exception {
		JSONArray categories = json("catalogue.json").optJSONArray(query.get("catalogue"));
		if (categories == null)
			return null;
		JSONArray answer = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			if (call.equals("categories"))
				answer.put(new JSONObject().put("name", category.getString("name")));
			else if (call.equals("items") && category.getString("name").equals(query.get("category")))
				answer.put(category);
		}
		if (answer.length() == 0)
			return null;
		return new JSONObject().put("name", query.get("catalogue")).put("categories", answer).toString().getBytes("UTF-8");
	}

	private static JSONObject json(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(DATA, name).toPath()), "UTF-8"));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}
}
