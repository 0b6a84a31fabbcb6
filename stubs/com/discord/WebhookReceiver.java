// Stand-in for Discord's webhook endpoint: an HTTP receiver on 127.0.0.1 that prints each embed.
package com.discord;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebhookReceiver {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public WebhookReceiver(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Accepts any path and answers 204, unlike Discord, which rejects a webhook path without a
        // valid id and token.
        server.createContext("/", exchange -> {
            String embed = exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(embed);
            System.out.println("discord " + embed);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    public String url(String path) { return "http://127.0.0.1:" + server.getAddress().getPort() + path; }
}
