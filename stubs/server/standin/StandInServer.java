/*
 * The stand-in server: a small HTTP server (plain JDK) standing in for the app's servers, which
 * cannot be had here. Used as the JVM's HTTP and HTTPS proxy, it sees every request the app makes
 * and answers by path, whatever the host (see Endpoints for what it answers); for an https URL it
 * answers CONNECT and then speaks TLS with a self-signed certificate naming the app's hosts (made
 * with keytool, trusted by the run through javax.net.ssl.trustStore). It keeps every request it
 * receives, in memory (GET /standin/received, received()) and as a log line for each POST.
 *
 * Start:  javac -d target/standin/classes stubs/server/standin/*.java
 *         java -cp target/standin/classes standin.StandInServer [PORT] [--port-file FILE] [--data DIR]
 *         java -cp target/standin/classes standin.StandInServer --pin PHONE   (the PIN for a phone)
 * PORT 0 (the default) takes a free port; the port is printed and written to the port file once
 * the server answers. In tests: StandInServer.shared() starts one in-process and sets the proxy
 * and trust store properties (useAsProxy); each new device of the tests (AppHost) takes it out of
 * the proxy settings again (unplug), and reset() puts it back, so only a test that resets it uses it.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {

    static final String PASSWORD = "standin";
    private static final String SHARED = "standin.shared";
    private static StandInServer shared;

    private final ServerSocket socket;
    private final File data;
    private final File keys;
    private SSLContext tls;
    private volatile Endpoints endpoints;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    /** One request the server received, with what it answered. */
    public static final class Received {
        public final String method;
        public final String url;
        /** The endpoint it went to: the path's last segment ("gethash", "register", ...), "masons", "wards", "pdf", "file" or "photo". */
        public final String endpoint;
        /** Query parameters, form fields and the text parts of a multipart body. */
        public final Map<String, String> fields;
        /** The file parts of a multipart body: part name to file size in bytes. */
        public final Map<String, Integer> files;
        public int status;
        public String answer;

        Received(String method, String url, String endpoint, Map<String, String> fields, Map<String, Integer> files) {
            this.method = method;
            this.url = url;
            this.endpoint = endpoint;
            this.fields = fields;
            this.files = files;
        }

        @Override
        public String toString() {
            return method + " " + url + (fields.isEmpty() ? "" : " " + fields) + (files.isEmpty() ? "" : " files " + files) + " -> " + status;
        }
    }

    private StandInServer(int port, File data, File keys) throws IOException {
        this.data = data;
        this.keys = keys;
        this.endpoints = new Endpoints(Data.load(data));
        this.tls = tls();
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server on the port (0: a free one) answering from the data folder. */
    public static StandInServer start(int port, File data) throws IOException {
        return new StandInServer(port, data, new File("target/standin"));
    }

    /** One in-process server for the tests of this JVM, started on first use and used as proxy. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = start(0, new File("stubs/server/data"));
            } catch (IOException e) {
                throw new IllegalStateException("The stand-in server did not start", e);
            }
            shared.useAsProxy();
            System.setProperty(SHARED, "true");
        }
        return shared;
    }

    /**
     * Takes an in-process server of the tests out of this JVM's proxy settings, until its next
     * reset(): a new device finds no server unless its test uses one. Other proxies are kept.
     */
    public static void unplug() {
        if (System.getProperty(SHARED) != null) {
            for (String property : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
                System.clearProperty(property);
            }
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /**
     * Points this JVM's http and https requests at the server and trusts its certificate: through
     * the trust store properties, and for HttpsURLConnection also where the default TLS context
     * was fixed before or does not read them (a security provider of its own, as under Robolectric).
     */
    public void useAsProxy() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        File trust = new File(keys, "trust.p12");
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(load(trust));
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in's trust store did not load", e);
        }
    }

    /**
     * Reloads the data files, forgets what was received, registered and set to fail, and is the
     * JVM's proxy again (see unplug).
     */
    public void reset() throws IOException {
        endpoints = new Endpoints(Data.load(data));
        received.clear();
        failures.clear();
        useAsProxy();
    }

    /** The rows of a data table (file name without .tsv); changes to them change the answers. */
    public List<Map<String, String>> table(String name) {
        return endpoints.data.table(name);
    }

    /** What the server received at the endpoint (see Received.endpoint), oldest first. */
    public List<Received> received(String endpoint) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.endpoint.equals(endpoint)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /**
     * From now on the endpoint, and any path whose last segment is this name (e.g. "dolakha" for
     * one mason list), answers with this HTTP status and no data, until reset.
     */
    public void fail(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    /** The PIN the server issues for this phone number. */
    public String pinFor(String phone) {
        return endpoints.pin(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        File portFile = null;
        File data = new File("stubs/server/data");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port-file")) {
                portFile = new File(args[++i]);
            } else if (args[i].equals("--data")) {
                data = new File(args[++i]);
            } else if (args[i].equals("--pin")) {
                System.out.println(new Endpoints(Data.load(data)).pin(args[++i]));
                return;
            } else {
                port = Integer.parseInt(args[i]);
            }
        }
        StandInServer server = start(port, data);
        System.out.println("[standin] listening on 127.0.0.1:" + server.port() + ", data " + data);
        if (portFile != null) {
            File part = new File(portFile.getPath() + ".part");
            Files.write(part.toPath(), String.valueOf(server.port()).getBytes(StandardCharsets.UTF_8));
            Files.move(part.toPath(), portFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new CountDownLatch(1).await();
    }

    /**
     * The TLS context: a key store with one self-signed certificate whose names (SAN) are the
     * hosts in standin.properties, and a trust store holding that certificate, made with keytool
     * when missing or when the host list changed.
     */
    private SSLContext tls() throws IOException {
        String hosts = endpoints.data.setting("tls_hosts");
        File server = new File(keys, "server.p12");
        File trust = new File(keys, "trust.p12");
        File made = new File(keys, "hosts");
        try {
            if (!trust.exists() || !made.exists() || !new String(Files.readAllBytes(made.toPath()), StandardCharsets.UTF_8).equals(hosts)) {
                keys.mkdirs();
                server.delete();
                trust.delete();
                String san = "SAN=dns:" + hosts.replace(",", ",dns:");
                File cert = new File(keys, "standin.cer");
                keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stand-in server", "-ext", san, "-keystore", server.getPath());
                keytool("-exportcert", "-rfc", "-alias", "standin", "-file", cert.getPath(), "-keystore", server.getPath());
                keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-keystore", trust.getPath());
                Files.write(made.toPath(), hosts.getBytes(StandardCharsets.UTF_8));
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(load(server), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS set-up failed", e);
        }
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(command, args);
        Collections.addAll(command, "-storetype", "PKCS12", "-storepass", PASSWORD);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client, null), "standin-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Answers the requests of one connection; tunnelHost is set inside a CONNECT tunnel. */
    private void serve(Socket client, String tunnelHost) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] request = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                if (request[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = request[1].substring(0, request[1].lastIndexOf(':'));
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                    secure.setUseClientMode(false);
                    try {
                        secure.startHandshake();
                    } catch (IOException e) {
                        System.out.println("[standin] TLS for " + host + " failed: " + e);
                        return;
                    }
                    serve(secure, host);
                    return;
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                Request r = new Request(request[0], request[1], headers, readBody(in, headers), tunnelHost);
                Answer a = answer(r);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + a.status + " " + (a.status < 300 ? "OK" : "Error") + "\r\n");
                head.append("Content-Type: ").append(a.type).append("\r\nContent-Length: ").append(a.body.length).append("\r\n");
                for (Map.Entry<String, String> h : a.headers.entrySet()) {
                    head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(a.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection")) || request[2].equals("HTTP/1.0")) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent no HTTP
        }
    }

    private Answer answer(Request r) {
        if (r.path.equals("/standin/received")) {
            List<Object> list = new ArrayList<>();
            synchronized (received) {
                for (Received x : received) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("method", x.method);
                    item.put("url", x.url);
                    item.put("endpoint", x.endpoint);
                    item.put("fields", x.fields);
                    item.put("files", x.files);
                    item.put("status", x.status);
                    item.put("answer", x.answer);
                    list.add(item);
                }
            }
            return Answer.json(200, list);
        }
        Received record = new Received(r.method, r.url, r.endpoint(), r.fields, r.fileSizes());
        received.add(record);
        Integer failure = failures.getOrDefault(record.endpoint, failures.get(r.path.substring(r.path.lastIndexOf('/') + 1)));
        Answer a = failure != null ? Answer.json(failure, Collections.singletonMap("error", "set to fail")) : endpoints.answer(r);
        record.status = a.status;
        record.answer = a.type.startsWith("application/json") ? new String(a.body, StandardCharsets.UTF_8) : a.type + ", " + a.body.length + " bytes";
        if (r.method.equals("POST") || a.status >= 400) {
            System.out.println("[standin] " + record + " " + (record.answer.length() > 300 ? record.answer.substring(0, 300) + "..." : record.answer));
        }
        return a;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String text = line.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    /** One HTTP request: where it went and what it carried. */
    static final class Request {
        final String method;
        final String url;
        final String scheme;
        final String host;
        final String path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String target, Map<String, String> headers, byte[] body, String tunnelHost) {
            this.method = method;
            URI uri = URI.create(target);
            scheme = uri.getScheme() != null ? uri.getScheme() : tunnelHost != null ? "https" : "http";
            String h = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", tunnelHost != null ? tunnelHost : "localhost");
            host = h.contains(":") && !h.startsWith("[") ? h.substring(0, h.indexOf(':')) : h;
            path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            url = scheme + "://" + host + path + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            form(uri.getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /** The last path segment, or the kind of file asked for. */
        String endpoint() {
            String[] segments = path.split("/");
            String last = segments.length == 0 ? "" : segments[segments.length - 1];
            String before = segments.length < 2 ? "" : segments[segments.length - 2];
            if (last.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                return "photo";
            }
            if (last.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                return "file";
            }
            return before.matches("masons|wards|pdf") ? before : last;
        }

        /** The URL of a sibling path on the same host and folder, e.g. the mason lists beside gethash. */
        String beside(String name) {
            return scheme + "://" + host + path.substring(0, path.lastIndexOf('/') + 1) + name;
        }

        Map<String, Integer> fileSizes() {
            Map<String, Integer> sizes = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                sizes.put(e.getKey(), e.getValue().length);
            }
            return sizes;
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersAt = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersAt);
                if (next < 0 || headersAt > body.length) {
                    return;
                }
                int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersAt);
                String partHeaders = new String(body, headersAt, split - headersAt, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, split + 4, next - 2);
                String name = attribute(partHeaders, "name");
                String fileName = attribute(partHeaders, "filename");
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** One HTTP answer. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, Object value) {
            return new Answer(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
    }
}
