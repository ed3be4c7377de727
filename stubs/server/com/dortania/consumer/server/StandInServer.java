// Stand-in for the app's server, which can't be had: a small local HTTP server (JDK
// com.sun.net.httpserver) that answers the endpoints the app's jobs call, in the app's envelope
// ({"code","service","result","errorResult","errorMessage"}) and encoding (DES/Base64 both ways,
// plain when IS_PLAINTEXT=1), checking each request's sign with the app's own HttpCoreDESUtils.
// Every answer is computed from the request and the data file data.json (cities, brands,
// version, adverts, messages); login codes, tokens and advert counts live in memory.
package com.dortania.consumer.server;

import com.dortania.desmodule.HttpCoreDESUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> codeRequests = new ConcurrentHashMap<>();
    private final Map<String, Integer> customers = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> adCounts = new ConcurrentHashMap<>();
    private final java.util.List<JsonObject> receivedPoints = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final KeyPair rsaKeys;
    private final String rsaKeyId;

    /** Listens on 127.0.0.1:port (0 = any free port); start() opens it. */
    public StandInServer(int port) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsaKeys = generator.generateKeyPair();
        rsaKeyId = Integer.toHexString(random.nextInt());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give HttpConfig.setBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The tracking points the point server took, in the order they came. */
    public java.util.List<JsonObject> receivedPoints() {
        return receivedPoints;
    }

    /** The last login code sent to a mobile (what the SMS would carry). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            if (path.equals("/app") || path.endsWith("/app")) {
                app(exchange, form);
            } else if (path.equals("/v1.0/ad/li")) {
                String module = form.containsKey("moduleId") ? form.get("moduleId") : "5";
                JsonArray list = new JsonArray();
                for (JsonElement ad : data.getAsJsonArray("ads")) {
                    if (module.equals(ad.getAsJsonObject().get("module").getAsString())) {
                        JsonObject copy = ad.getAsJsonObject().deepCopy();
                        copy.addProperty("adImgUrl", baseUrl() + copy.get("adImgUrl").getAsString());
                        list.add(copy);
                    }
                }
                send(exchange, 200, envelope(200, 0, list, null), false);
            } else if (path.equals("/v1.0/ad/c") || path.equals("/v1.0/ad/v")) {
                String key = path.substring(path.length() - 1) + ":" + form.get("id");
                int count = adCounts.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet();
                send(exchange, 200, envelope(200, 0, gson.toJsonTree(String.valueOf(count)), null), false);
            } else if (path.equals("/full/upload")) {
                // the point server: takes a batch of tracking points that each carry an event id
                JsonArray points = JsonParser.parseString(form.getOrDefault("points", "[]")).getAsJsonArray();
                JsonObject result = new JsonObject();
                boolean valid = points.size() > 0;
                for (JsonElement point : points) {
                    valid &= point.getAsJsonObject().has("eventId");
                }
                if (valid) {
                    for (JsonElement point : points) receivedPoints.add(point.getAsJsonObject());
                }
                result.addProperty("code", valid ? "200" : "400");
                result.addProperty("message", valid ? points.size() + " points taken" : "no points");
                send(exchange, 200, result.toString(), true);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                // An ad image: a solid colour picked from its name.
                BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(path.hashCode() & 0xFFFFFF));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    png.writeTo(out);
                }
            } else if (path.equals("/asym/key")) {
                JsonObject key = new JsonObject();
                key.addProperty("pubId", rsaKeyId);
                key.addProperty("pubKey", Base64.getEncoder().encodeToString(rsaKeys.getPublic().getEncoded()));
                send(exchange, 200, envelope(200, 0, key, null), false);
            } else {
                send(exchange, 404, "not found", false);
            }
        } catch (Exception e) {
            send(exchange, 500, "server error: " + e, false);
        }
    }

    private void app(HttpExchange exchange, Map<String, String> form) throws Exception {
        boolean plain = "1".equals(form.get("IS_PLAINTEXT"));
        String bodyJson = plain ? form.get("info") : HttpCoreDESUtils.decryptDESwithBase64(form.get("info"));
        String headerJson = plain ? form.get("Ttp") : HttpCoreDESUtils.decryptDESwithBase64(form.get("Ttp"));
        JsonObject header = JsonParser.parseString(headerJson).getAsJsonObject();
        JsonObject body = bodyJson == null || bodyJson.isEmpty() ? new JsonObject() : JsonParser.parseString(bodyJson).getAsJsonObject();
        int service = header.get("service").getAsInt();
        String uuUserId = header.has("uuUserId") ? header.get("uuUserId").getAsString() : "";
        String sign = HttpCoreDESUtils.sign(bodyJson == null ? "" : bodyJson, header.get("timestamp").getAsString(), uuUserId);
        String answer;
        if (!sign.equals(header.has("sign") ? header.get("sign").getAsString() : null)) {
            answer = envelope(401, service, null, "签名错误");
        } else {
            answer = answer(service, body, header);
        }
        send(exchange, 200, plain ? answer : HttpCoreDESUtils.encryptDESwithBase64(answer), plain);
    }

    private String answer(int service, JsonObject body, JsonObject header) {
        String token = header.has("token") ? header.get("token").getAsString() : "";
        switch (service) {
            case 1004: {
                JsonObject result = new JsonObject();
                int asked = codeRequests.getOrDefault(text(body, "mobile"), new AtomicInteger()).get();
                result.addProperty("imageStatus", asked >= 3 ? "yes" : "no");
                result.addProperty("yidunStatus", "no");
                result.addProperty("token", Integer.toHexString(random.nextInt()));
                return envelope(200, service, result, null);
            }
            case 1006: {
                String mobile = text(body, "mobile");
                if (mobile.isEmpty()) return envelope(300, service, null, "请输入手机号");
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                codeRequests.computeIfAbsent(mobile, k -> new AtomicInteger()).incrementAndGet();
                return envelope(200, service, gson.toJsonTree("验证码已发送"), null);
            }
            case 1007: {
                String mobile = text(body, "mobile");
                String code = codes.get(mobile);
                if (code == null || !code.equals(text(body, "vcode"))) {
                    return envelope(300, service, null, "验证码错误");
                }
                codes.remove(mobile);
                int customerId = customers.computeIfAbsent(mobile, k -> 10000 + customers.size());
                String newToken = "app|" + customerId + "|" + Long.toHexString(random.nextLong());
                tokens.put(newToken, mobile);
                JsonObject result = new JsonObject();
                result.addProperty("mobile", mobile);
                result.addProperty("token", newToken);
                result.addProperty("userId", String.valueOf(customerId));
                result.addProperty("encryptMobile", Integer.toHexString(mobile.hashCode()));
                result.addProperty("wxAppToken", "");
                result.addProperty("unionId", "");
                return envelope(200, service, result, null);
            }
            case 1008:
                tokens.remove(token);
                return envelope(200, service, null, null);
            case 1013: {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("brands")) {
                    JsonObject brand = e.getAsJsonObject().deepCopy();
                    brand.remove("families");
                    list.add(brand);
                }
                JsonObject result = new JsonObject();
                result.add("brandList", list);
                return envelope(200, service, result, null);
            }
            case 1014: {
                int brandId = body.has("brandId") ? body.get("brandId").getAsInt() : -1;
                for (JsonElement e : data.getAsJsonArray("brands")) {
                    if (e.getAsJsonObject().get("id").getAsInt() != brandId) continue;
                    JsonArray families = new JsonArray();
                    int id = brandId * 100;
                    for (JsonElement name : e.getAsJsonObject().getAsJsonArray("families")) {
                        JsonObject family = new JsonObject();
                        family.addProperty("id", ++id);
                        family.add("name", name);
                        families.add(family);
                    }
                    JsonObject result = new JsonObject();
                    result.add("familyList", families);
                    return envelope(200, service, result, null);
                }
                return envelope(300, service, null, "品牌不存在");
            }
            case 1017: {
                String city = text(body, "city");
                JsonObject result = new JsonObject();
                result.add("allcity", data.getAsJsonArray("cities"));
                boolean known = false;
                for (JsonElement group : data.getAsJsonArray("cities")) {
                    for (JsonElement name : group.getAsJsonObject().getAsJsonArray("citys")) {
                        known |= name.getAsString().equals(city);
                    }
                }
                if (known) result.addProperty("gpsCity", city);
                JsonObject nearby = data.getAsJsonObject("nearby");
                result.add("nearbycity", nearby.has(city) ? nearby.get(city) : new JsonArray());
                return envelope(200, service, result, null);
            }
            case 1023: {
                if (!tokens.containsKey(token)) return envelope(201, service, null, "请先登录");
                int page = Math.max(1, body.has("currentPage") ? body.get("currentPage").getAsInt() : 1);
                JsonArray all = data.getAsJsonArray("messages");
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                    JsonObject message = all.get(i).getAsJsonObject().deepCopy();
                    message.addProperty("id", String.valueOf(i + 1));
                    list.add(message);
                }
                JsonObject result = new JsonObject();
                result.add("datalist", list);
                result.addProperty("total", all.size());
                return envelope(200, service, result, null);
            }
            case 100001: {
                JsonObject latest = data.getAsJsonObject("version");
                JsonObject result = new JsonObject();
                String latestVersion = latest.get("version").getAsString();
                boolean old = compareVersions(text(body, "version"), latestVersion) < 0;
                result.addProperty("version", latestVersion);
                result.addProperty("suggestionLevel", !old ? 0 : latest.get("forced").getAsBoolean() ? 2 : 1);
                result.addProperty("downloadUrl", latest.get("downloadUrl").getAsString());
                result.addProperty("description", latest.get("description").getAsString());
                return envelope(200, service, result, null);
            }
            default:
                return envelope(404, service, null, "未知服务 " + service);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private String envelope(int code, int service, JsonElement result, String errorMessage) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("service", service);
        if (result != null) envelope.add("result", result);
        if (errorMessage != null) envelope.addProperty("errorMessage", errorMessage);
        return gson.toJson(envelope);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String text, boolean json) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/plain") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Start command: java ... com.dortania.consumer.server.StandInServer [port], default 8080. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
