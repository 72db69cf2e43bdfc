package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the thermal camera (a device, not rebuilt here): a small HTTP server on 127.0.0.1
 * that answers the device info with the model it was started with, takes every other call the app
 * makes with {"value":"ok"}, and logs each request it gets: method, path and body (frames in hex).
 * Run alone: java standin.CameraStandIn PORT MODEL.
 */
public class CameraStandIn {
    private final HttpServer server;
    private final String model;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    public CameraStandIn(int port, String model) throws IOException {
        this.model = model;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public CameraStandIn start() {
        server.start();
        System.out.println("camera stand-in " + model + " at " + address());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app, e.g. http://127.0.0.1:8080. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next logged request, or null when none comes within five seconds. */
    public String nextRequest() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                + (type != null && type.startsWith("application/octet-stream") ? hex(body) : new String(body, StandardCharsets.UTF_8));
        System.out.println("camera stand-in got: " + line);
        requests.add(line);

        String answer = exchange.getRequestURI().getPath().equals("/api/v1/misc/deviceinfo")
                ? "{\"value\":\"" + model + "\"}" : "{\"value\":\"ok\"}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        new CameraStandIn(Integer.parseInt(args[0]), args[1]).start();
    }
}
