package app.monitor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the monitoring (FMA) server, for the monitoring example and tests: on 127.0.0.1, at
 * a free port, GET /fma answers the configuration it holds, each JSON event POSTed to
 * /fma?title=... is kept with its title, and /probe answers the status it is set to.
 */
public class FmaServer {
    private final HttpServer server;
    private final List<String[]> events = new ArrayList<>();
    public volatile String configuration = "";
    public volatile int probeStatus = 200;

    public FmaServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/fma", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                String title = exchange.getRequestURI().getQuery().replaceFirst("^title=", "");
                String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (events) {
                    events.add(new String[]{title, json});
                    events.notifyAll();
                }
                answer(exchange, 200, "");
            } else {
                answer(exchange, 200, configuration);
            }
        });
        server.createContext("/probe", exchange -> answer(exchange, probeStatus, "probe"));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The events received so far, each {title, json}. */
    public List<String[]> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Waits for the next event under this title not yet taken, up to timeoutMs; null if none came. */
    public JSONObject take(String title, long timeoutMs) throws InterruptedException, JSONException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (events) {
            while (true) {
                for (String[] event : events) {
                    if (event[0].equals(title)) {
                        events.remove(event);
                        return new JSONObject(event[1]);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                events.wait(left);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
