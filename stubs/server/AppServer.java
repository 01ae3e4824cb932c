// Stand-in for the app's server: keeps and prints each form POST, and answers how many it holds.
// Run: java stubs/server/AppServer.java [port, 8080 by default]
package server;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

public class AppServer {
    public static final List<String> received = new Vector<>();

    public static HttpServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes());
            received.add(form);
            System.out.println(exchange.getRequestURI() + " " + URLDecoder.decode(form, "UTF-8"));
            byte[] reply = ("received " + received.size()).getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        http.start();
        return http;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
