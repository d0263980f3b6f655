// Stands in for the cross-promotion catalogue server that CrossActivity reads (GET /api/getdata on
// the cross-apps host, screenshots on the same host, icons on the media host), which can't be had.
// It answers from a data file of catalogues (catalogue.json beside this file), chosen by the
// app-package and locale headers, and serves the image paths the catalogues list from this folder.
// Point the app at it with the system properties cross.host and cross.media.host.
package catalogue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogueServer {
    /** Folder of the stand-in: the default data file and the images it lists. */
    public static final Path FOLDER = Paths.get("stubs", "catalogue");

    private final HttpServer server;
    private final Path dataFile;

    /** Port 0 takes a free one; the data file is read again on every request. */
    public CatalogueServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getdata", this::catalogue);
        server.createContext("/", this::file);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The data file maps app package to locale to catalogue; a known app with an unknown locale
     * gets its "en" catalogue, an unknown app an empty list.
     */
    private void catalogue(HttpExchange exchange) throws IOException {
        String appPackage = exchange.getRequestHeaders().getFirst("app-package");
        String locale = exchange.getRequestHeaders().getFirst("locale");
        JsonObject catalogues;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            catalogues = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonElement answer = null;
        if (appPackage != null && catalogues.has(appPackage)) {
            JsonObject byLocale = catalogues.getAsJsonObject(appPackage);
            answer = locale != null && byLocale.has(locale) ? byLocale.get(locale) : byLocale.get("en");
        }
        if (answer == null) {
            JsonObject changeLog = new JsonObject();
            changeLog.addProperty("version", 0);
            JsonObject empty = new JsonObject();
            empty.add("change-log", changeLog);
            empty.add("data", new JsonArray());
            answer = empty;
        }
        send(exchange, 200, "application/json; charset=utf-8",
                answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = FOLDER.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(FOLDER) || !Files.isRegularFile(file) || file.toString().endsWith(".java")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: port (default 8080), data file (default stubs/catalogue/catalogue.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : FOLDER.resolve("catalogue.json");
        CatalogueServer catalogueServer = new CatalogueServer(port, data);
        catalogueServer.start();
        System.out.println("Catalogue stand-in on " + catalogueServer.address()
                + " (set the system properties cross.host and cross.media.host to it)");
    }
}
