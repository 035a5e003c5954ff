// Stand-in for the purchase verification server, which can't be had here: the JDK's HTTP server on
// 127.0.0.1. It answers POSTs to the purchase path with {"verified":true} only for a token that
// markPaid was told of, and {"verified":false} otherwise. Runs and tests point
// PurchaseEndpoints.purchaseUrl at url().
package com.ralvodex.sdk.purchase.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PurchaseServer {
    public static final String PURCHASE_PATH = "/api/purchase/google";

    private final HttpServer server;
    private final Set<String> paidTokens = ConcurrentHashMap.newKeySet();
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public PurchaseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PURCHASE_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PURCHASE_PATH;
    }

    public void markPaid(String purchaseToken) {
        paidTokens.add(purchaseToken);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 405;
        String body = "{\"verified\":false}";
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                received.add(order);
                status = 200;
                body = new JSONObject().put("verified", paidTokens.contains(order.optString("purchaseToken"))).toString();
            } catch (Exception e) {
                status = 400;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
