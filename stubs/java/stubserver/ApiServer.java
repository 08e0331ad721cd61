// Stand-in for the app's API server (which can't be had here): a small working server on the JDK's
// HTTP server. It answers the routes that the app calls from its own data file (stubs/data/shop.json),
// filtering and sorting by each request's parameters, checks the request's signature, and serves the
// pages and pictures that its answers point at.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    /** Starts on 127.0.0.1 at the port (0: any free one), serving the data file at dataPath. */
    public ApiServer(int port, Path dataPath) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataPath), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address that the app's ApiClient.BASE_URL_PROPERTY takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, Paths.get("stubs/data/shop.json"));
        System.out.println("Stub API server at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api")) {
                send(exchange, 200, "application/json", api(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(path));
            } else if (path.equals("/search") || path.equals("/goods") || path.equals("/page")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, query).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new TreeMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decodeUrl(pair.substring(0, eq)), decodeUrl(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decodeUrl(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks the signature, decodes the values and answers the route named by "r". */
    private String api(Map<String, String> query) {
        TreeMap<String, String> signed = new TreeMap<>(query);
        String sign = signed.remove("sign");
        if (sign == null || !sign.equals(RequestSigner.signature(signed))) {
            return answer(1, "bad sign", null);
        }
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            params.put(entry.getKey(), new String(Base64.getUrlDecoder().decode(entry.getValue()), StandardCharsets.UTF_8));
        }
        String route = params.getOrDefault("r", "");
        return route(route, params).replace("{base}", baseUrl());
    }

    private String route(String route, Map<String, String> params) {
        switch (route) {
            case "index/classify":
                return answer(0, "", data.get("classify"));
            case "index/extra":
            case "personal/data":
                return answer(0, "", data.getAsJsonObject("pages").get(route));
            case "search/hot":
            case "search/category":
                return answer(0, "", data.getAsJsonObject("words").get(route));
            case "search/relative":
                return answer(0, "", relativeWords(params.getOrDefault("kw", "")));
            case "goods/new":
            case "goods/cid":
            case "goods/nine":
            case "ddq/goods":
            case "ddq/every":
                return answer(0, "", goods(params));
            case "ddq/miu":
                JsonObject intent = new JsonObject();
                intent.addProperty("url", baseUrl() + "goods?id=" + params.get("id"));
                return answer(0, "", intent);
            default:
                return answer(1, "unknown route " + route, null);
        }
    }

    private static String answer(int status, String msg, JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        answer.add("data", body);
        return new Gson().toJson(answer);
    }

    /** Related words: the hot words and goods titles that hold the keyword. */
    private JsonArray relativeWords(String keyword) {
        JsonArray words = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement word : data.getAsJsonObject("words").getAsJsonArray("search/hot")) {
            names.add(word.getAsJsonObject().get("name").getAsString());
        }
        for (JsonObject goods : allGoods()) {
            names.add(goods.get("title").getAsString());
        }
        for (String name : names) {
            if (!keyword.isEmpty() && name.contains(keyword)) {
                JsonObject word = new JsonObject();
                word.addProperty("name", name);
                word.addProperty("describe", name);
                word.addProperty("act", 1);
                words.add(word);
            }
        }
        return words;
    }

    /** Every goods of the data file; a rush goods gets its start_time from the clock. */
    private List<JsonObject> allGoods() {
        long now = System.currentTimeMillis() / 1000;
        long hourStart = now - now % 3600;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("pic", baseUrl() + "img/goods_" + item.get("id").getAsString() + ".png");
            if (item.has("start_offset")) {
                long start = hourStart + item.get("start_offset").getAsLong() * 3600;
                item.addProperty("start_time", format.format(new Date(start * 1000)));
                item.addProperty("round", item.get("start_time").getAsString().substring(11, 16));
                item.addProperty("server_time", now);
            }
            goods.add(item);
        }
        return goods;
    }

    /**
     * The goods that match every parameter given: cid, tag (the price limit of a 9.9 tab), round,
     * type (1 rushing now, 2 to rush) or the new arrivals, in the order of sort.
     */
    private JsonArray goods(Map<String, String> params) {
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject item : allGoods()) {
            String cid = params.get("cid");
            String tag = params.get("tag");
            String round = params.get("round");
            String type = params.get("type");
            boolean rush = item.has("start_time");
            if (cid != null && !cid.equals(item.get("cid").getAsString())) continue;
            if (tag != null && Double.parseDouble(item.get("price").getAsString()) > Double.parseDouble(tag)) continue;
            if (round != null && !(rush && round.equals(item.get("round").getAsString()))) continue;
            if ("goods/new".equals(params.get("r")) && !item.get("new").getAsBoolean()) continue;
            if (type != null) {
                if (!rush) continue;
                long start;
                try {
                    start = format.parse(item.get("start_time").getAsString()).getTime() / 1000;
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
                String[] length = item.get("qiang_sort").getAsString().split(":");
                long end = start + Long.parseLong(length[0]) * 3600 + Long.parseLong(length[1]) * 60 + Long.parseLong(length[2]);
                boolean rushing = start <= now && now < end;
                if (type.equals("1") != rushing || (type.equals("2") && start <= now)) continue;
            }
            matches.add(item);
        }
        matches.sort(order(params.getOrDefault("sort", "default")));
        JsonArray list = new JsonArray();
        matches.forEach(list::add);
        return list;
    }

    private static Comparator<JsonObject> order(String sort) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        switch (sort) {
            case "sales":
                return Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
            case "price_asc":
                return byPrice;
            case "price_desc":
                return byPrice.reversed();
            case "new":
                return Comparator.comparing((JsonObject g) -> g.get("id").getAsString()).reversed();
            default:
                return Comparator.comparing(g -> g.get("id").getAsString());
        }
    }

    /** The web pages that answers point at: a keyword's search results, one goods, a named page. */
    private String page(String path, Map<String, String> query) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (path.equals("/page")) {
            html.append("<h1>").append(query.get("name")).append("</h1>");
        }
        for (JsonObject goods : allGoods()) {
            String title = goods.get("title").getAsString();
            if (path.equals("/search") && title.contains(query.getOrDefault("kw", ""))
                    || path.equals("/goods") && goods.get("id").getAsString().equals(query.get("id"))) {
                html.append("<p>").append(title).append(" ").append(goods.get("price").getAsString()).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** A plain picture: one solid colour, picked by the picture's name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        int colour = 0x808080 | (path.hashCode() & 0x7F7F7F);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
