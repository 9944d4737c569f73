// Stand-in for the app's API server (the five POST endpoints of app.scanner.net.ScannerApi). It
// listens on 127.0.0.1 only, answers each endpoint from its JSON file in a data folder (by default
// stubs/apistub/data; "scanner/vpslist" reads scanner_vpslist.json), speaks the app's wire format
// (text through FooTools.method01, then gzip, both ways) and records each decoded request body.
package apistub;

import com.goodl.aes.FooTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ApiStubServer {
    /** Each received request as {path, decoded body}. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Answers (JSON text) that replace a data file, by path. */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** HTTP status of every answer. */
    public volatile int status = 200;

    private final Path dataDir;
    private final HttpServer server;

    private ApiStubServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the given port (0: any free one). */
    public static ApiStubServer start(Path dataDir, int port) throws IOException {
        return new ApiStubServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out = new byte[0];
        int code = 404;
        try {
            String body = FooTools.method02(new String(gunzip(exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8));
            received.add(new String[]{path, body});
            String answer = answers.get(path);
            Path file = dataDir.resolve(path.replace('/', '_') + ".json");
            if (answer == null && Files.isRegularFile(file)) answer = Files.readString(file);
            if (answer != null) {
                code = status;
                out = gzip(FooTools.method01(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            code = 400;
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        if (bytes.length == 0) return bytes;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return in.readAllBytes();
        }
    }

    private static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(bytes);
        }
        return out.toByteArray();
    }
}
