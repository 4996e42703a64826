// Stand-in for the API server (BASE_URL_TEST), which can't be had here: serves HpApi's two calls on
// 127.0.0.1 and prints each SMS code. Run: java stubs/ApiServer.java 8080
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        // phone -> the last code sent to it
        Map<String, String> codes = new HashMap<>();
        HttpHandler handler = exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            }
            String phone = query.get("phone"), json;
            if (exchange.getRequestURI().getPath().endsWith("sendMsg")) {
                codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
                System.out.println("SMS to " + phone + ": " + codes.get(phone));
                json = "{\"rCode\":\"success\"}";
            } else if (codes.remove(phone, query.get("codeNum"))) {
                json = "{\"rCode\":\"success\",\"token\":\"" + UUID.randomUUID() + "\"}";
            } else {
                json = "{\"rCode\":\"fail\",\"message\":\"验证码错误\"}";
            }
            byte[] body = json.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/sendMsg", handler);
        server.createContext("/api/account/user/authentic", handler);
        server.start();
    }
}
