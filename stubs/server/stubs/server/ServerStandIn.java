/*
 * Stand-in for the app's server (a plain stand-in, not the real service): a loopback HTTP server
 * that answers each action ("<name>.action", or any last path segment) with the JSON file
 * <data folder>/<name>.json, answers 404 for an action it has no file for, and prints each request
 * (action and parameters) so that a run shows what the app sent.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ServerStandIn implements HttpHandler {

	private final File dataDir;
	private final HttpServer server;
	/** Each request as "action param=value&...", in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public ServerStandIn(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	/** The address to give the app as the system property server.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		if (action.endsWith(".action")) {
			action = action.substring(0, action.length() - ".action".length());
		}
		String params = readParams(exchange);
		String line = action + " " + params;
		requests.add(line);
		System.out.println("[server] " + line);
		File answer = new File(dataDir, action + ".json");
		byte[] body = answer.isFile() ? Files.readAllBytes(answer.toPath())
				: ("{\"message\":\"ERR404\",\"messageContent\":\"no answer for " + action + "\"}").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(answer.isFile() ? 200 : 404, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String readParams(HttpExchange exchange) throws IOException {
		StringBuilder sb = new StringBuilder();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			sb.append(URLDecoder.decode(query, "UTF-8"));
		}
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buf.write(chunk, 0, n);
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(buf.toByteArray(), "UTF-8");
		if (body.length() > 0) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			if (type != null && type.startsWith("multipart/")) {
				sb.append(multipartFields(body, type));
			} else {
				sb.append(URLDecoder.decode(body, "UTF-8"));
			}
		}
		return sb.toString();
	}

	/** name=value for each text part, name=<file name> for each file part. */
	private static String multipartFields(String body, String type) {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
		StringBuilder sb = new StringBuilder();
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head < 0 || name < 0 || name > head) {
				continue;
			}
			String field = part.substring(name + 6, part.indexOf('"', name + 6));
			int file = part.indexOf("filename=\"");
			String value = file >= 0 && file < head ? "<" + part.substring(file + 10, part.indexOf('"', file + 10)) + ">"
					: part.substring(head + 4).replaceAll("\r\n$", "");
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(field).append('=').append(value);
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
		ServerStandIn s = new ServerStandIn(data, port);
		System.out.println("[server] answering from " + data.getAbsolutePath() + " at " + s.url());
	}
}
