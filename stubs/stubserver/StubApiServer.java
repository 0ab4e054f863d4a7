// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the app's routes (the "r" parameter) from the data files under stubs/data, after
// checking the "sign" parameter the way ParamsSigner makes it.
package stubserver;

import com.dtk.lib_net.params.ParamsSigner;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Arrays;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class StubApiServer {
    private final Gson gson = new Gson();
    private final String dataDir = System.getProperty("stub.data.dir", "stubs/data");
    /** Route name (the "r" parameter) to its handler; a handler gets every request parameter and
     *  its answer is written as JSON, or as an HTML page when it is a String. */
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private HttpServer server;

    private StubApiServer() {
        routes.put("list/cates", this::categories);
        routes.put("user/login", this::login);
        routes.put("index/home", this::homeConfig);
        routes.put("goods/pick", this::pickGoods);
        routes.put("goods/comments", this::goodsComments);
        routes.put("goods/questions", this::goodsQuestions);
        routes.put("rank/cates", this::snapUpCategories);
        routes.put("rank/list", this::snapUpList);
        routes.put("favorite/list", this::favoriteList);
        routes.put("favorite/delete", this::favoriteDelete);
        routes.put("nine/page", this::ninePage);
        routes.put("nine/goods", this::nineGoods);
        routes.put("ddq/rounds", this::ddqRounds);
        routes.put("ddq/goods", this::ddqGoods);
        routes.put("goods/category", this::categoryGoods);
        routes.put("web/column", this::webColumn);
    }

    private Object categories(Map<String, String> params) {
        return ok(read("categories.json"));
    }

    /** Sign-in stand-in: a known user name gets its user id. */
    private Object login(Map<String, String> params) {
        JsonObject user = user("name", params.get("user_name"));
        return user == null ? answer(3, "unknown user", null) : ok(user.get("id"));
    }

    /** The home configuration, with the sign and message state of the signed-in user, if any. */
    private Object homeConfig(Map<String, String> params) {
        JsonObject config = read("home.json").getAsJsonObject();
        JsonObject user = user("id", params.get("user_id"));
        if (user != null) {
            config.add("signed", user.get("signed"));
            config.add("unreadMsg", user.get("unreadMsg"));
        }
        return ok(config);
    }

    private JsonObject user(String key, String value) {
        for (JsonElement user : read("users.json").getAsJsonArray()) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private Object pickGoods(Map<String, String> params) {
        return ok(goods(g -> g.get("pick").getAsBoolean()));
    }

    /** The goods of goods.json that pass the filter, in file order. */
    private JsonArray goods(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement g : read("goods.json").getAsJsonArray()) {
            if (filter.test(g.getAsJsonObject())) {
                out.add(g);
            }
        }
        return out;
    }

    private Map<String, Object> ok(Object data) {
        return answer(0, "", data);
    }

    private Map<String, Object> answer(int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    /** The "data" member of stubs/data/<name> (its "about" says what it is), read on every request. */
    private JsonElement read(String name) {
        try (Reader in = Files.newBufferedReader(Paths.get(dataDir, name), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JsonObject.class).get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Function<Map<String, String>, Object> route = routes.get(params.get("r"));
        int code = 400;
        Object body;
        if (!ParamsSigner.signOf(params).equals(params.get("sign"))) {
            body = answer(1, "bad sign", null);
        } else if (route == null) {
            body = answer(2, "unknown route: " + params.get("r"), null);
        } else {
            code = 200;
            body = route.apply(params);
        }
        boolean html = body instanceof String;
        byte[] bytes = (html ? (String) body : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts on 127.0.0.1 at the given port, 0 for a free one. */
    public static StubApiServer start(int port) throws IOException {
        StubApiServer stub = new StubApiServer();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** The keywords and comments of goods "goodsId"; none for goods that have none. */
    private Object goodsComments(Map<String, String> params) {
        JsonElement comments = read("comments.json").getAsJsonObject().get(params.get("goodsId"));
        return ok(comments != null ? comments : new JsonObject());
    }

    /** The questions of goods "goodsId", each with all its answers. */
    private Object goodsQuestions(Map<String, String> params) {
        JsonElement questions = read("questions.json").getAsJsonObject().get(params.get("goodsId"));
        return ok(questions != null ? questions : new JsonArray());
    }

    private Object snapUpCategories(Map<String, String> params) {
        return ok(read("rank.json").getAsJsonObject().get("cates"));
    }

    /** The category's goods on sale by month sales, most first; deadline is the next update. */
    private Object snapUpList(Map<String, String> params) {
        JsonObject rank = read("rank.json").getAsJsonObject();
        JsonObject cate = null;
        for (JsonElement c : rank.getAsJsonArray("cates")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(params.get("category"))) {
                cate = c.getAsJsonObject();
            }
        }
        if (cate == null) {
            return answer(3, "no such category", null);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : read("goods.json").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            boolean in = cate.has("ids") ? cate.getAsJsonArray("ids").contains(g.get("id"))
                    : !cate.has("cid") || cate.get("cid").equals(g.get("cid"));
            if (in && g.get("onSale").getAsBoolean()) {
                goods.add(g);
            }
        }
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("monthSales").getAsInt()).reversed());
        long now = System.currentTimeMillis() / 1000;
        long period = rank.get("period").getAsLong();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deadline", (now / period + 1) * period);
        data.put("server_time", now);
        data.put("data", goods);
        return ok(data);
    }

    /** Each user's favorite goods ids, read from favorites.json once, then changed by deletes. */
    private Map<String, List<String>> favorites;

    /** The favorites of "user_id" (goods with their onSale flag), in goods.json order. */
    private Object favoriteList(Map<String, String> params) {
        List<String> ids = favoritesOf(params.get("user_id"));
        return ids == null ? answer(3, "unknown user", null) : ok(goods(g -> ids.contains(g.get("id").getAsString())));
    }

    /** Removes the goods "ids" (comma-separated) from the favorites of "user_id"; answers what is left. */
    private Object favoriteDelete(Map<String, String> params) {
        List<String> ids = favoritesOf(params.get("user_id"));
        if (ids != null) {
            ids.removeAll(Arrays.asList(params.get("ids").split(",")));
        }
        return favoriteList(params);
    }

    private List<String> favoritesOf(String userId) {
        if (favorites == null) {
            favorites = gson.fromJson(read("favorites.json"), new TypeToken<Map<String, List<String>>>() { }.getType());
        }
        return favorites.get(userId);
    }

    private Object ninePage(Map<String, String> params) {
        return ok(read("nine.json"));
    }

    /** Goods at most "tag" yuan after coupon (9.9 without a tag), of category "cid" if given and not "0". */
    private Object nineGoods(Map<String, String> params) {
        double max = Double.parseDouble(params.getOrDefault("tag", "9.9"));
        String cid = params.getOrDefault("cid", "0");
        return ok(goods(g -> g.get("actualPrice").getAsDouble() <= max
                && (cid.equals("0") || cid.equals(g.get("cid").getAsString()))));
    }

    /** Whether a rush-buy round has started: its "HH:mm" sorts before the clock's "HH:mm:ss", 明日 after any time. */
    private boolean started(JsonElement round) {
        return round.getAsJsonObject().get("round").getAsString().compareTo(LocalTime.now().toString()) <= 0;
    }

    /** Each round with its status: 0 over, 1 on (the last that started), 2 to come. */
    private Object ddqRounds(Map<String, String> params) {
        JsonArray data = read("ddq_rounds.json").getAsJsonArray();
        JsonArray rounds = new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            JsonObject round = new JsonObject();
            round.add("round_show", data.get(i).getAsJsonObject().get("round"));
            boolean nextStarted = i + 1 < data.size() && started(data.get(i + 1));
            round.addProperty("status", !started(data.get(i)) ? 2 : nextStarted ? 0 : 1);
            rounds.add(round);
        }
        return ok(rounds);
    }

    /** The goods of round "round", as DdqNewDataBean holds them. */
    private Object ddqGoods(Map<String, String> params) {
        for (JsonElement round : read("ddq_rounds.json").getAsJsonArray()) {
            if (round.getAsJsonObject().get("round").getAsString().equals(params.get("round"))) {
                JsonArray ids = round.getAsJsonObject().getAsJsonArray("goods");
                JsonObject data = new JsonObject();
                data.add("list", goods(g -> ids.contains(g.get("id"))));
                data.addProperty("current_round", params.get("round"));
                data.addProperty("is_started", started(round) ? 1 : 0);
                data.add("banner", new JsonArray());
                return ok(data);
            }
        }
        return answer(3, "unknown round", null);
    }

    /** The goods of category "cid", sorted by "sort": new (newest first), sales (best-selling first),
     *  price (cheapest first), anything else file order. */
    private Object categoryGoods(Map<String, String> params) {
        String sort = params.getOrDefault("sort", "");
        List<JsonElement> list = new ArrayList<>();
        goods(g -> g.get("cid").getAsString().equals(params.get("cid"))).forEach(list::add);
        list.sort(Comparator.comparingDouble(g -> {
            JsonObject o = g.getAsJsonObject();
            switch (sort) {
                case "new": return -o.get("createTime").getAsDouble();
                case "sales": return -o.get("monthSales").getAsDouble();
                case "price": return o.get("actualPrice").getAsDouble();
                default: return 0;
            }
        }));
        return ok(list);
    }

    /** The HTML page of web column "id". */
    private Object webColumn(Map<String, String> params) {
        JsonElement page = read("web_columns.json").getAsJsonObject().get(params.get("id"));
        return page != null ? page.getAsString() : answer(4, "unknown column", null);
    }
}
