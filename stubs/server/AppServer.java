// Stand-in for the app's server: keeps and prints each form POST's fields, answers how many it holds.
// Run: java stubs/server/AppServer.java [port, 8080 by default]
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

public class AppServer {
    public final List<Map<String, String>> received = new Vector<>();
    private final HttpServer http;

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            Map<String, String> fields = new TreeMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2) fields.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
            }
            received.add(fields);
            System.out.println(exchange.getRequestURI() + " " + fields);
            byte[] reply = ("received " + received.size()).getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
    }

    public String url(String path) {
        return "http://localhost:" + http.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
