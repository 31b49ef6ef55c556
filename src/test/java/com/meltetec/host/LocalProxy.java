package com.meltetec.host;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A server on this machine for the tests, in place of the app's servers: while it is open the
 * JVM's proxy settings point at it, so it gets every request the app makes to any host, https ones
 * through CONNECT (answered with the test certificate local-proxy.p12, which the JVM then trusts).
 * It records each request and answers the ones whose path it was given with that body, others 404.
 */
public class LocalProxy implements Closeable {

    private static final char[] PASSWORD = "localproxy".toCharArray();
    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    /** A request as received: method, full URL and body. */
    public static class Request {
        public final String method;
        public final String url;
        public final String body;

        Request(String method, String url, String body) {
            this.method = method;
            this.url = url;
            this.body = body;
        }
    }

    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, String> savedProperties = new HashMap<>();
    private final SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final SSLContext tls;
    private final ServerSocket server;

    public LocalProxy() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalProxy.class.getResourceAsStream("local-proxy.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "local-proxy");
        acceptor.setDaemon(true);
        acceptor.start();

        for (String property : PROPERTIES) {
            savedProperties.put(property, System.getProperty(property));
            System.setProperty(property, property.endsWith("Host") ? "127.0.0.1" : String.valueOf(server.getLocalPort()));
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Answers requests for this path (any host) with this body. */
    public LocalProxy answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    /** The requests made so far to this path. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (URI.create(request.url).getPath().equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handle(socket);
                    }
                });
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String line = readLine(in);
            String base = "";
            if (line.startsWith("CONNECT ")) {
                String hostPort = line.split(" ")[1];
                readHeaders(in);
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, hostPort.split(":")[0], socket.getPort(), true);
                secure.setUseClientMode(false);
                socket = secure;
                in = secure.getInputStream();
                line = readLine(in);
                base = "https://" + hostPort.replace(":443", "");
            }
            String[] parts = line.split(" ");
            String url = parts[1].startsWith("/") ? base + parts[1] : parts[1];
            int length = readHeaders(in);
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                read += in.read(body, read, length - read);
            }
            requests.add(new Request(parts[0], url, new String(body, StandardCharsets.UTF_8)));
            String answer = answers.get(URI.create(url).getPath());
            byte[] content = (answer != null ? answer : "not found").getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(((answer != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                    + "\r\nContent-Type: application/json\r\nContent-Length: " + content.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(content);
            out.flush();
        } catch (Exception e) {
            System.out.println("  [local proxy] " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads the header lines up to the blank one; returns the Content-Length (0 if none). */
    private static int readHeaders(InputStream in) throws IOException {
        int length = 0;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring("content-length:".length()).trim());
            }
        }
        return length;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (String property : PROPERTIES) {
            if (savedProperties.get(property) == null) {
                System.clearProperty(property);
            } else {
                System.setProperty(property, savedProperties.get(property));
            }
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
    }
}
