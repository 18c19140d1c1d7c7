package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the app's backend, which can't be had here: the JDK's HTTP server on this
 * machine. It answers every path {@code /jservices/<module>/<action>} with the app's envelope
 * {@code {"flag":"0","msg":"","result":...}}, where result is the content of the data file
 * {@code <data>/<module>/<action>.json}, else an empty success. A data file that holds an object
 * with its own "flag" is sent as the whole envelope. A string {@code "${name}"} in a data file stands for the
 * request's parameter of that name (a form or multipart field, or a field of a JSON body), "" where it has none,
 * so an answer can echo what was asked; {@code "${name.field}"} stands for that field of a JSON parameter, as it stands
 * (a list that was sent, say). Where one thing asked for has its own answer, it stands in
 * {@code <data>/<module>/<action>/<name>=<value>.json}, which wins over the path's file when the request has
 * that parameter (an order's own details, say). {@code /files/<name>} serves a file from the
 * file folders (the build's target/, where the skin file is, and {@code <data>/../files}); so does
 * {@code /<name>} outside jservices/ where a file folder has that name (the app plays a video at the server's URL and its path).
 * It takes form, JSON and multipart bodies and keeps a log of each request that tests can read.
 * Settings: system properties server.port (18080) and server.data (stubs/server/data).
 */
public final class StubServer {

    /** One logged request. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String token;
        public final Map<String, String> params;
        public final List<String> files;
        public final String body;

        Call(String method, String path, String token, Map<String, String> params, List<String> files, String body) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.params = params;
            this.files = files;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " token=" + token + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private static StubServer instance;

    private final HttpServer http;
    private final File data;
    private final List<File> fileRoots = new ArrayList<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> overrides = new ConcurrentHashMap<>();

    private StubServer(int port, File data) throws IOException {
        this.data = data;
        fileRoots.add(new File(data.getParentFile(), "files"));
        fileRoots.add(new File(data.getParentFile().getParentFile().getParentFile(), "target"));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the configured port once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            int port = Integer.parseInt(System.getProperty("server.port", "18080"));
            File dataDir = new File(System.getProperty("server.data", "stubs/server/data")).getAbsoluteFile();
            try {
                instance = new StubServer(port, dataDir);
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in can't listen on port " + port, e);
            }
        }
        return instance;
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            instance = null;
        }
    }

    /** The requests so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request to a path that ends with the given suffix, or null. */
    public Call last(String pathSuffix) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathSuffix)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void clearCalls() {
        calls.clear();
    }

    /**
     * Makes a path ending with the given suffix answer with this JSON until {@link #reset}: an object
     * with a "flag" is the whole envelope, anything else the result.
     */
    public void answer(String pathSuffix, String json) {
        overrides.put(pathSuffix, json);
    }

    public void reset() {
        overrides.clear();
        calls.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            List<String> files = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
                text = "";
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, params);
            }
            String token = ex.getRequestHeaders().getFirst("access_token");
            if (token == null) {
                token = ex.getRequestHeaders().getFirst("token");
            }
            if (token == null) {
                token = ex.getRequestHeaders().getFirst("Authorization");
            }
            calls.add(new Call(ex.getRequestMethod(), path, token, params, files, text));

            String name = path.replaceFirst("^/+", "");
            if (!name.startsWith("jservices/")) {
                for (File root : fileRoots) {
                    File f = new File(root, name.replaceFirst("^files/", ""));
                    if (f.isFile() && f.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                        return;
                    }
                }
            }
            if (name.startsWith("files/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", envelope(path, params, text).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String envelope(String path, Map<String, String> params, String body) throws IOException {
        String json = null;
        for (Map.Entry<String, String> o : overrides.entrySet()) {
            if (path.endsWith(o.getKey())) {
                json = o.getValue();
            }
        }
        if (json == null) {
            String rel = path.replaceFirst("^/+", "").replaceFirst("^jservices/", "");
            File f = new File(data, rel + ".json");
            Map<String, String> named = new LinkedHashMap<>(params);
            if (body.startsWith("{") && new File(data, rel).isDirectory()) { // a JSON body's fields are parameters too
                new ObjectMapper().readTree(body).fields().forEachRemaining(e -> named.putIfAbsent(e.getKey(), e.getValue().asText()));
            }
            for (Map.Entry<String, String> p : named.entrySet()) {
                File one = new File(data, rel + "/" + p.getKey() + "=" + p.getValue() + ".json");
                if (p.getValue().matches("[\\w.-]+") && one.isFile()) {
                    f = one;
                }
            }
            if (f.isFile()) {
                json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
            }
        }
        if (json == null || json.isEmpty()) {
            json = "\"\"";
        }
        Matcher asked = Pattern.compile("\"\\$\\{(\\w+)(?:\\.(\\w+))?}\"").matcher(json);
        StringBuilder filled = new StringBuilder();
        while (asked.find()) {
            String value = params.get(asked.group(1));
            if (asked.group(2) != null) {
                String part = value == null ? "null" : String.valueOf(new ObjectMapper().readTree(value).get(asked.group(2)));
                asked.appendReplacement(filled, Matcher.quoteReplacement(part));
                continue;
            }
            Matcher field = Pattern.compile("\"" + asked.group(1) + "\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[-\\w.]+)").matcher(body);
            String answer = value != null ? "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                    : field.find() ? (field.group(1).startsWith("\"") ? field.group(1) : "\"" + field.group(1) + "\"") : "\"\"";
            asked.appendReplacement(filled, Matcher.quoteReplacement(answer));
        }
        json = asked.appendTail(filled).toString();
        if (json.startsWith("{") && Pattern.compile("^\\{\\s*\"flag\"\\s*:").matcher(json).find()) {
            return json;
        }
        return "{\"flag\":\"0\",\"msg\":\"\",\"result\":" + json + "}";
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, List<String> files) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                files.add(name.group(1) + "=" + file.group(1) + " (" + content.length() + " bytes)");
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("server stand-in on port " + System.getProperty("server.port", "18080") + ", data " + s.data);
        Thread.currentThread().join();
    }
}
