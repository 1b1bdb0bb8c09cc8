// Stand-in for the manga site: a small HTTP server on 127.0.0.1 serving a folder
// (chapter list JSON, page list JSON, images).
package com.comikin.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SiteServer implements HttpHandler {
    private final File root;
    private HttpServer server;

    public SiteServer(File root) {
        this.root = root;
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** http://127.0.0.1:port/relPath */
    public String url(String relPath) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + relPath;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // One request a connection: clients keep no pooled connection to a site that a test stops.
        ex.getResponseHeaders().set("Connection", "close");
        File file = new File(root, ex.getRequestURI().getPath());
        boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".json") ? "application/json"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        byte[] body = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
