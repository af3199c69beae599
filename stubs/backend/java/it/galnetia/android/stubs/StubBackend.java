/*
 * Stand-in for the event's backend server, for tests and local runs.
 * It serves the files of its data folder by URL path (the host is ignored, so the JVM can reach
 * it as an HTTP proxy) and keeps the push registrations in memory.
 */
package it.galnetia.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubBackend {

	private static final String REGISTER = "/services/android_push_register.php";
	private static final String UNREGISTER = "/services/android_push_unregister.php";
	private static final Pattern JSON_REG_ID = Pattern.compile("\"regId\"\\s*:\\s*\"([^\"]*)\"");

	private final File root;
	private final HttpServer server;
	private final Set<String> registrations = new LinkedHashSet<>();
	private final List<String> requests = new ArrayList<>();

	private StubBackend(File dataDir) throws IOException {
		root = dataDir.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a stub serving dataDir on a free loopback port. */
	public static StubBackend start(File dataDir) {
		try {
			return new StubBackend(dataDir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The sample data folder, stubs/backend/data under the working directory. */
	public static File defaultData() {
		return new File(System.getProperty("user.dir"), "stubs/backend/data");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A copy of the registered ids. */
	public synchronized Set<String> registrations() {
		return new LinkedHashSet<>(registrations);
	}

	/** The requests seen so far, each as "METHOD path?body". */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod();
			// proxy-style requests carry an absolute URI: only the path matters
			String path = ex.getRequestURI().getPath();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				requests.add(method + " " + path + "?" + ("POST".equals(method) ? body : ""));
			}
			if (path.equals(REGISTER) || path.equals(UNREGISTER)) {
				String regId = regId(body);
				if (regId == null || regId.isEmpty()) {
					send(ex, 400, "text/plain; charset=UTF-8", "regId mancante".getBytes(StandardCharsets.UTF_8));
					return;
				}
				synchronized (this) {
					if (path.equals(REGISTER))
						registrations.add(regId);
					else
						registrations.remove(regId);
				}
				send(ex, 200, "text/plain; charset=UTF-8", "OK".getBytes(StandardCharsets.UTF_8));
				return;
			}
			File file = new File(root, path).getCanonicalFile();
			// niente uscite dalla cartella dati (es. "..")
			if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
				send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String type = path.endsWith(".png") ? "image/png" : "application/json; charset=UTF-8";
			send(ex, 200, type, Files.readAllBytes(file.toPath()));
		} finally {
			ex.close();
		}
	}

	/** regId from a JSON body or from form fields. */
	private static String regId(String body) {
		if (body.trim().startsWith("{")) {
			Matcher m = JSON_REG_ID.matcher(body);
			return m.find() ? m.group(1) : null;
		}
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("regId"))
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
		}
		return null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
