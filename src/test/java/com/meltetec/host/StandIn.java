package com.meltetec.host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server for the tests, reached through the JVM's HTTP proxy as the app's hosts are: answers
 * each path it is given (any host) with its body, other paths with 404, and keeps the requests
 * ("GET /ws/x") in order. close() stops it and drops the proxy.
 */
public class StandIn implements AutoCloseable {

    public final Map<String, byte[]> answers = new HashMap<>();
    public final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    public StandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + path);
            }
            exchange.getRequestBody().readAllBytes();
            byte[] body = answers.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public StandIn answer(String path, String json) {
        answers.put(path, json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** How many requests asked for this path. */
    public int count(String path) {
        synchronized (requests) {
            return (int) requests.stream().filter(r -> r.endsWith(" " + path)).count();
        }
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
