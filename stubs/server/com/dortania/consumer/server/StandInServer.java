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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {

    /** Size of the update apk the server hands out under /apk/. */
    private static final int APK_SIZE = 64 * 1024;

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> codeRequests = new ConcurrentHashMap<>();
    private final Map<String, Integer> customers = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> adCounts = new ConcurrentHashMap<>();
    private final java.util.List<JsonObject> receivedPoints = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, String> evaluations = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    private final Map<Integer, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final List<JsonObject> sellRequests = new CopyOnWriteArrayList<>();
    // One RSA key for every server of a run: the app fetches the key once per process and keeps it.
    private static final KeyPair rsaKeys = rsaKeyPair();
    private static final String rsaKeyId = Integer.toHexString(new Random().nextInt());

    /** Listens on 127.0.0.1:port (0 = any free port); start() opens it. */
    public StandInServer(int port) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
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

    /** Signs a mobile in, as a login by code (1007) does, and returns the session's token. */
    public String login(String mobile) {
        int customerId = customers.computeIfAbsent(mobile, k -> 10000 + customers.size());
        String newToken = "app|" + customerId + "|" + Long.toHexString(random.nextLong());
        tokens.put(newToken, mobile);
        return newToken;
    }

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's reading of a field that the app encrypted with the key of /asym/key. */
    public String rsaDecrypt(String base64) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, rsaKeys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** The bodies of the requests received for a service code, oldest first. */
    public List<JsonObject> received(int service) {
        return received.getOrDefault(service, new ArrayList<>());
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
                        copy.addProperty("adLink", baseUrl() + copy.get("adLink").getAsString());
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
            } else if (path.endsWith("/location/ip")) {
                // IP location: the city data.json places the caller's address at (none: no city).
                String ip = form.containsKey("ip") && !form.get("ip").isEmpty() ? form.get("ip")
                        : exchange.getRemoteAddress().getAddress().getHostAddress();
                JsonObject ipCities = data.getAsJsonObject("ipCities");
                String city = ipCities.has(ip) ? ipCities.get(ip).getAsString() : "None";
                JsonObject location = new JsonObject();
                location.addProperty("address", "CN|" + city + "|" + city + "|None|None|0|0");
                send(exchange, 200, envelope(200, 0, location, null), true);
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
            } else if (path.equals("/sns/oauth2/access_token")) {
                // WeChat's OAuth API, which can't be had either: a code from WeChat's app gives a token.
                JsonObject token = new JsonObject();
                // Any code gets a token here, even an empty or missing one, and appid, secret and
                // grant_type are never read, where WeChat's API refuses a code it did not issue or
                // a wrong app secret.
                String openId = "o" + Integer.toHexString(form.getOrDefault("code", "").hashCode());
                String accessToken = Long.toHexString(random.nextLong());
                wxTokens.put(accessToken, openId);
                token.addProperty("access_token", accessToken);
                // This answer has no refresh_token, which WeChat's carries, and the token never
                // expires here despite expires_in, since nothing removes it from wxTokens.
                token.addProperty("expires_in", 7200);
                token.addProperty("openid", openId);
                token.addProperty("scope", "snsapi_userinfo");
                token.addProperty("unionid", "u" + openId);
                send(exchange, 200, gson.toJson(token), true);
            } else if (path.equals("/sns/userinfo")) {
                String openId = wxTokens.get(form.getOrDefault("access_token", ""));
                JsonObject info = new JsonObject();
                // An unknown access token gets the invalid-openid error here, where WeChat answers
                // it with its invalid-credential error instead.
                if (openId == null || !openId.equals(form.get("openid"))) {
                    info.addProperty("errcode", 40003);
                    info.addProperty("errmsg", "invalid openid");
                } else {
                    // Province, city, country and privilege, which WeChat's user info carries, are
                    // left out of this answer.
                    info.addProperty("openid", openId);
                    info.addProperty("unionid", "u" + openId);
                    info.addProperty("nickname", "微信用户" + openId.substring(1, 5));
                    info.addProperty("sex", 1);
                    info.addProperty("headimgurl", "");
                }
                send(exchange, 200, gson.toJson(info), true);
            } else if (path.equals("/asym/key")) {
                JsonObject key = new JsonObject();
                key.addProperty("pubId", rsaKeyId);
                key.addProperty("pubKey", Base64.getEncoder().encodeToString(rsaKeys.getPublic().getEncoded()));
                send(exchange, 200, envelope(200, 0, key, null), false);
            } else if (path.startsWith("/web/")) {
                // An ad's page: its title, for the ad whose link this is.
                String title = null;
                for (JsonElement ad : data.getAsJsonArray("ads")) {
                    if (path.equals("/" + ad.getAsJsonObject().get("adLink").getAsString())) {
                        title = ad.getAsJsonObject().get("adTitle").getAsString();
                    }
                }
                if (title == null) {
                    send(exchange, 404, "not found", false);
                } else {
                    byte[] page = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                    exchange.sendResponseHeaders(200, page.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(page);
                    }
                }
            } else if (path.startsWith("/apk/")) {
                // The update's apk: a file of APK_SIZE bytes, so the download's progress has steps.
                byte[] apk = new byte[APK_SIZE];
                new Random(path.hashCode()).nextBytes(apk);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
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
        received.computeIfAbsent(service, k -> new CopyOnWriteArrayList<>()).add(body);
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
            case 1002: {
                String mobile = formMobile(body);
                if (!mobile.matches("1\\d{10}")) return envelope(300, service, null, "请输入正确的手机号");
                if (text(body, "city").isEmpty()) return envelope(300, service, null, "请选择城市");
                JsonObject request = body.deepCopy();
                request.addProperty("id", String.valueOf(100 + sellRequests.size()));
                request.addProperty("owner", tokens.getOrDefault(token, ""));
                sellRequests.add(request);
                JsonObject result = new JsonObject();
                result.addProperty("id", request.get("id").getAsString());
                return envelope(200, service, result, null);
            }
            case 1003:
                return envelope(200, service, data.getAsJsonArray("apps"), null);
            case 1010: {
                if (!tokens.containsKey(token)) return envelope(201, service, null, "请先登录");
                JsonArray steps = data.getAsJsonArray("progressSteps");
                JsonArray list = new JsonArray();
                for (JsonObject request : sellRequests) {
                    if (!tokens.get(token).equals(request.get("owner").getAsString())) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("auctionId", request.get("id").getAsInt());
                    item.addProperty("nodeIndex", 0);
                    item.addProperty("plateNo", request.get("city").getAsString());
                    item.addProperty("vehicleModel", "待检测车辆");
                    JsonArray itemSteps = new JsonArray();
                    for (int i = 0; i < steps.size(); i++) {
                        JsonObject step = new JsonObject();
                        step.add("nodeName", steps.get(i));
                        step.add("title", steps.get(i));
                        step.addProperty("currentStatus", i == 0 ? 1 : 0);
                        step.addProperty("success", i == 0);
                        itemSteps.add(step);
                    }
                    item.add("steps", itemSteps);
                    list.add(item);
                }
                return envelope(200, service, list, null);
            }
            case 1018: {
                JsonArray banner = new JsonArray();
                for (JsonElement ad : data.getAsJsonArray("ads")) {
                    if (!"4".equals(ad.getAsJsonObject().get("module").getAsString())) continue;
                    JsonObject item = new JsonObject();
                    item.add("image", ad.getAsJsonObject().get("adImgUrl"));
                    item.add("url", ad.getAsJsonObject().get("adLink"));
                    banner.add(item);
                }
                String city = text(body, "city");
                long inCity = sellRequests.stream().filter(r -> city.equals(r.get("city").getAsString())).count();
                JsonObject result = new JsonObject();
                result.add("banner", banner);
                result.addProperty("count", String.valueOf(inCity));
                result.addProperty("recCount", sellRequests.size());
                result.add("news", new JsonArray());
                result.add("history", new JsonArray());
                result.add("sellCarShareList", new JsonArray());
                return envelope(200, service, result, null);
            }
            case 1031:
                return envelope(200, service, gson.toJsonTree("web/newcar?city=" + text(body, "city")), null);
            case 1040: {
                String mobile = tokens.get(token);
                if (mobile == null) return envelope(201, service, null, "请先登录");
                String code = codes.get(text(body, "mobile"));
                if (code == null || !code.equals(text(body, "code"))) return envelope(300, service, null, "验证码错误");
                codes.remove(text(body, "mobile"));
                tokens.remove(token);
                customers.remove(mobile);
                return envelope(200, service, gson.toJsonTree("注销成功"), null);
            }
            case 1022: {
                // Valuation requests: a phone, a city and a known brand are needed; a second
                // valuation of one phone and car is refused.
                String mobile = formMobile(body);
                if (mobile.isEmpty()) return envelope(300, service, null, "请输入手机号");
                if (text(body, "city").isEmpty()) return envelope(300, service, null, "请选择城市");
                {
                    if (brandNamed(text(body, "brand")) == null) return envelope(300, service, null, "品牌不存在");
                    String car = mobile + "|" + text(body, "brand") + "|" + text(body, "family");
                    if (evaluations.containsKey(car)) {
                        JsonObject error = new JsonObject();
                        error.addProperty("code", "1101");
                        error.addProperty("reminderId", evaluations.get(car));
                        JsonObject envelope = JsonParser.parseString(envelope(1101, service, null, "您已估价过该车")).getAsJsonObject();
                        envelope.add("errorResult", error);
                        return gson.toJson(envelope);
                    }
                    evaluations.put(car, String.valueOf(orders.get() + 1));
                }
                JsonObject result = new JsonObject();
                result.addProperty("id", String.valueOf(orders.incrementAndGet()));
                return envelope(200, service, result, null);
            }
            case 1019: {
                // Residual rate by car age: the brand's yearly depreciation (data.json), compounded.
                JsonObject brand = brandNamed(text(body, "brand"));
                double yearly = brand != null && brand.has("depreciation") ? brand.get("depreciation").getAsDouble() : 0.15;
                JsonArray list = new JsonArray();
                for (int age = 1; age <= 5; age++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("carAge", age);
                    item.addProperty("rate", Math.round(Math.pow(1 - yearly, age) * 1000) / 10.0);
                    list.add(item);
                }
                return envelope(200, service, list, null);
            }
            case 1021:
                return envelope(200, service, gson.toJsonTree(String.valueOf(data.get("evaluationBase").getAsInt() + evaluations.size())), null);
            case 1004: {
                JsonObject result = new JsonObject();
                int asked = codeRequests.getOrDefault(mobile(body), new AtomicInteger()).get();
                result.addProperty("imageStatus", asked >= 3 ? "yes" : "no");
                result.addProperty("yidunStatus", "no");
                String imageToken = Integer.toHexString(random.nextInt());
                imageCodes.put(imageToken, String.format("%04d", random.nextInt(10000)));
                result.addProperty("token", imageToken);
                return envelope(200, service, result, null);
            }
            case 1005: {
                String expected = imageCodes.get(text(body, "imageToken"));
                if (expected == null || !expected.equals(text(body, "imageCode"))) {
                    return envelope(300, service, null, "图形验证码错误");
                }
                return envelope(200, service, gson.toJsonTree("校验成功"), null);
            }
            case 1006: {
                String mobile = mobile(body);
                if (mobile.isEmpty()) return envelope(300, service, null, "请输入手机号");
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                codeRequests.computeIfAbsent(mobile, k -> new AtomicInteger()).incrementAndGet();
                boolean voice = "2".equals(text(body, "loginChoiceType"));
                return envelope(200, service, gson.toJsonTree(voice ? "语音验证码已发送" : "验证码已发送"), null);
            }
            case 1007: {
                String mobile = mobile(body);
                String code = codes.get(mobile);
                if (code == null || !code.equals(text(body, "vcode"))) {
                    return envelope(300, service, null, "验证码错误");
                }
                codes.remove(mobile);
                String newToken = login(mobile);
                int customerId = customers.get(mobile);
                JsonObject result = new JsonObject();
                result.addProperty("mobile", mobile);
                result.addProperty("token", newToken);
                result.addProperty("userId", String.valueOf(customerId));
                result.addProperty("encryptMobile", Integer.toHexString(mobile.hashCode()));
                // With a WeChat profile (wxInfo) the WeChat account is bound to this phone.
                JsonObject wxInfo = body.has("wxInfo") && body.get("wxInfo").isJsonObject() ? body.getAsJsonObject("wxInfo") : null;
                String unionId = wxInfo == null ? "" : text(wxInfo, "unionid");
                result.addProperty("wxAppToken", unionId.isEmpty() ? "" : Long.toHexString(random.nextLong()));
                result.addProperty("unionId", unionId);
                return envelope(200, service, result, null);
            }
            case 100002: {
                String userId = text(body, "userId");
                if (customers.values().stream().noneMatch(id -> String.valueOf(id).equals(userId))) {
                    return envelope(300, service, null, "用户不存在");
                }
                return envelope(200, service, gson.toJsonTree("绑定成功"), null);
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
                // The app's levels: 1 forced, 2 optional, 0 none.
                result.addProperty("suggestionLevel", !old ? 0 : latest.get("forced").getAsBoolean() ? 1 : 2);
                result.addProperty("downloadUrl", baseUrl() + latest.get("downloadUrl").getAsString());
                result.addProperty("description", latest.get("description").getAsString());
                // The app reads its start settings from this field as a JSON text.
                result.addProperty("appInitInfo", latest.get("appInitInfo").toString());
                return envelope(200, service, result, null);
            }
            default:
                return envelope(404, service, null, "未知服务 " + service);
        }
    }

    private JsonObject brandNamed(String name) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("brand").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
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

    /** The phone number of a request: the app sends it DES/Base64-encoded (Tools.encryptPhone). */
    private static String mobile(JsonObject body) {
        String mobile = text(body, "mobile");
        try {
            return mobile.matches("\\d+") ? mobile : HttpCoreDESUtils.decryptDESwithBase64(mobile);
        } catch (Exception e) {
            return mobile;
        }
    }

    /** The request's phone: the sell and valuation forms send it encrypted with the key of /asym/key. */
    private String formMobile(JsonObject body) {
        String mobile = text(body, "mobile");
        try {
            return rsaDecrypt(mobile);
        } catch (Exception notEncrypted) {
            return mobile; // a plain phone number
        }
    }

    private static String text(JsonObject body, String name) {
        String value = body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
        if ("mobile".equals(name) && !value.isEmpty() && !value.matches("\\d+")) {
            // The app sends the phone number DES-encrypted (Tools.encryptPhone) in most requests.
            try {
                return HttpCoreDESUtils.decryptDESwithBase64(value);
            } catch (Exception ignored) {
            }
        }
        return value;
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
