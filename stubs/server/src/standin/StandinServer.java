/*
 * Stand-in for the park services backend web service (the real one cannot be had here). An HTTP
 * server on 127.0.0.1 that the app reaches through the JVM's proxy setting: it reads the SOAP
 * calls (SysService and SysDoService with repeated v_Str, the image upload, Api with strInList
 * JSON), runs the named command over in-memory tables loaded from seed.json, answers in the JSON
 * shapes the app parses, and serves stored files by path.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandinServer {

	/** A pipe command: the fields of one v_Str split on "|". */
	public interface PipeCommand {
		Object run(String[] f);
	}

	/** An Api command: the strInList map, with its DoType. */
	public interface ApiCommand {
		Object run(Map<String, String> m);
	}

	static final Map<String, PipeCommand> PIPE = new HashMap<String, PipeCommand>();
	static final Map<String, ApiCommand> API = new HashMap<String, ApiCommand>();
	static final Gson GSON = new Gson();

	/** The tables: name to rows, each row a column to value map. */
	public static final Map<String, List<Map<String, String>>> db = new ConcurrentHashMap<String, List<Map<String, String>>>();
	/** Stored files by URL path. */
	static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private static HttpServer server;
	private static final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

	static {
		Account.register();
		Complaints.register();
		ParkAdmin.register();
		Business.register();
		Home.register();
		Meters.register();
	}

	/** Starts the server once for this JVM, on 127.0.0.1 at the given port, and loads the seed. */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		reset();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (java.net.BindException e) {
			// a Robolectric sandbox of another configuration in this JVM serves the port already
			System.err.println("stand-in: port " + port + " is served already");
			return;
		}
		server.createContext("/", StandinServer::handle);
		server.start();
	}

	/** Reloads the tables from the seed and drops uploaded files. */
	public static synchronized void reset() {
		InputStream in = StandinServer.class.getResourceAsStream("/standin/seed.json");
		Map<String, List<Map<String, String>>> seed = GSON.fromJson(new InputStreamReader(in,
				java.nio.charset.StandardCharsets.UTF_8),
				new TypeToken<Map<String, List<Map<String, String>>>>() {
				}.getType());
		db.clear();
		for (Map.Entry<String, List<Map<String, String>>> e : seed.entrySet()) {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : e.getValue()) {
				rows.add(new ConcurrentHashMap<String, String>(r));
			}
			db.put(e.getKey(), java.util.Collections.synchronizedList(rows));
		}
		files.clear();
		for (Map<String, String> f : table("File")) {
			files.put(f.get("Path"), f.get("Text") != null ? f.get("Text").getBytes(java.nio.charset.StandardCharsets.UTF_8)
					: Images.placeholder(f.get("Color")));
		}
	}

	public static List<Map<String, String>> table(String name) {
		// atomic, so a request still running while reset() reloads cannot put an empty table
		// over a reloaded one
		return db.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<Map<String, String>>()));
	}

	/** How many requests are being answered now. */
	public static int busy() {
		return inFlight.get();
	}

	private static void handle(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		try {
			answer(ex);
		} finally {
			inFlight.decrementAndGet();
		}
	}

	private static void answer(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] b = files.get(path);
				reply(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, "application/octet-stream");
				return;
			}
			byte[] body = readAll(ex.getRequestBody());
			Document doc = parse(body);
			String method = doc.getElementsByTagNameNS("*", "Body").item(0).getFirstChild().getLocalName();
			Object result;
			if ("Api".equals(method)) {
				String json = doc.getElementsByTagName("strInList").item(0).getTextContent();
				Map<String, String> m = GSON.fromJson(json, new TypeToken<Map<String, String>>() {
				}.getType());
				ApiCommand c = API.get(m.get("DoType"));
				if (c == null) {
					throw new IllegalArgumentException("unknown DoType " + m.get("DoType"));
				}
				result = c.run(m);
			} else {
				NodeList vs = doc.getElementsByTagName("v_Str");
				String v = vs.item(0).getTextContent();
				if (v.contains("{|}")) {
					result = Files.upload(v.split("\\{\\|\\}", -1));
				} else {
					String[] f = v.split("\\|", -1);
					PipeCommand c = PIPE.get(f[0] + "|" + f[1]);
					if (c == null) {
						throw new IllegalArgumentException("unknown command " + f[0] + "|" + f[1]);
					}
					result = c.run(f);
				}
			}
			String text = result instanceof String ? (String) result : GSON.toJson(result);
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
					+ method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(text) + "</"
					+ method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
			reply(ex, 200, xml.getBytes("UTF-8"), "text/xml; charset=utf-8");
		} catch (Exception e) {
			System.err.println("stand-in: " + e);
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
					+ escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
			reply(ex, 500, xml.getBytes("UTF-8"), "text/xml; charset=utf-8");
		}
	}

	private static Document parse(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int code, byte[] b, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- helpers the command classes share ----

	/** {"Data": rows} */
	static Map<String, Object> data(List<?> rows) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Data", rows);
		return m;
	}

	/** {"Data":[{"Succeed": code, "Error": error}]} */
	static Map<String, Object> succeed(boolean ok, String error) {
		Map<String, String> r = new HashMap<String, String>();
		r.put("Succeed", ok ? "0" : "1");
		r.put("Error", error);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(r);
		return data(rows);
	}

	/** The rows of a table whose columns equal the given column, value pairs. */
	public static List<Map<String, String>> find(String table, String... colValue) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		synchronized (table(table)) {
			for (Map<String, String> r : table(table)) {
				boolean ok = true;
				for (int i = 0; i < colValue.length; i += 2) {
					if (!colValue[i + 1].equals(r.get(colValue[i]))) {
						ok = false;
						break;
					}
				}
				if (ok) {
					out.add(r);
				}
			}
		}
		return out;
	}

	public static Map<String, String> first(String table, String... colValue) {
		List<Map<String, String>> rows = find(table, colValue);
		return rows.isEmpty() ? null : rows.get(0);
	}
}
