/*
 * Stand-in for the documentation web server behind Help > How to... and Help > Documentation.
 * It serves the pages in stubs/ by the file name of the requested path, so the program reaches it
 * as its HTTP proxy: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -jar target/jgraph.jar
 * Start it from the project's root: java stubs/DocServer.java PORT
 */
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class DocServer
{
	public static void main(String[] args) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange ->
		{
			Path page = Path.of("stubs", Path.of(exchange.getRequestURI().getPath()).getFileName() + "");
			boolean found = page.toString().endsWith(".html") && Files.isRegularFile(page);
			byte[] body = found ? Files.readAllBytes(page) : "Not found".getBytes();
			exchange.getResponseHeaders().set("Content-Type", found ? "text/html; charset=utf-8" : "text/plain");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
