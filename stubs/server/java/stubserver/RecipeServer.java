// Stand-in for the app's recipe server, which can't be had here. It answers the ApiService paths
// that the screens call, from the recipes in recipes.json beside it, keeps logins and collections
// in memory, and serves one placeholder image for every recipe. The SMS that carries a login code
// is stood in for by a line on its console.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RecipeServer {
    /** The form fields that filter the recipe list, each named as the recipe field it matches. */
    private static final String[] FILTERS = {"month_age", "nutritional_function", "common_recipe", "health_status", "food_collocation"};

    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    /** phone -> the last code sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** token -> phone */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> rbids collected */
    private final Map<String, Set<String>> collections = new ConcurrentHashMap<>();
    /** path -> requests answered */
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    /** Starts the server on 127.0.0.1 at the given port, or 8080. */
    public static void main(String[] args) throws IOException {
        RecipeServer server = new RecipeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in recipe server at " + server.address());
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. */
    public RecipeServer(int port) throws IOException {
        try (InputStream in = RecipeServer.class.getResourceAsStream("recipes.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending with "/". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops listening at once. */
    public void stop() {
        server.stop(0);
    }

    /** The code last sent to the phone: what its owner would read in the SMS. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** How many requests for the path were answered. */
    public int requests(String path) {
        AtomicInteger count = requests.get(path);
        return count == null ? 0 : count.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange);
        JsonObject reply;
        switch (path) {
            case "/recipe.png":
                try (InputStream in = RecipeServer.class.getResourceAsStream("recipe.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
                return;
            case "/Dailytool/Recipe/index":
                reply = page(matching(form, null), form);
                break;
            case "/Dailytool/Recipe/searchRecipe":
                reply = page(matching(form, form.get("searchName")), form);
                break;
            case "/Dailytool/Recipe/recipeInfo":
                reply = recipeInfo(form);
                break;
            case "/Dailytool/Recipe/clickCollect":
                reply = clickCollect(form);
                break;
            case "/Dailytool/Recipe/myCollectList":
                reply = myCollectList(form);
                break;
            case "/Weituyun/Salewxcode/getkefuQQ":
                reply = reply(1, "ok");
                reply.add("info", data.get("kefu"));
                break;
            case "/Weituyun/Login/sendVerifyMsg":
                reply = sendVerifyMsg(form.get("phone"));
                break;
            case "/Weituyun/Loginchange/register":
                reply = register(form.get("phone"), form.get("verifyCode"));
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Without a search term, the recipes that pass every filter field in the form; with one, the
     * recipes that have it in their title or one of their category values.
     */
    private List<JsonObject> matching(Map<String, String> form, String search) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            if (search == null ? passes(recipe, form) : mentions(recipe, search)) {
                found.add(recipe);
            }
        }
        return found;
    }

    private static boolean passes(JsonObject recipe, Map<String, String> form) {
        for (String key : FILTERS) {
            if (form.containsKey(key) && !values(recipe.get(key)).contains(form.get(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean mentions(JsonObject recipe, String search) {
        if (recipe.get("title").getAsString().contains(search)) {
            return true;
        }
        for (String key : FILTERS) {
            for (String value : values(recipe.get(key))) {
                if (value.contains(search)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject page(List<JsonObject> recipes, Map<String, String> form) {
        int index = Integer.parseInt(form.getOrDefault("pageIndex", "1"));
        int size = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        JsonArray info = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < Math.min(index * size, recipes.size()); i++) {
            info.add(item(recipes.get(i), form.get("userToken")));
        }
        JsonObject reply = reply(1, "ok");
        reply.add("info", info);
        return reply;
    }

    private JsonObject recipeInfo(Map<String, String> form) {
        JsonObject recipe = recipe(form.get("rbid"));
        if (recipe == null) {
            return reply(0, "食谱不存在");
        }
        JsonObject reply = reply(1, "ok");
        reply.add("info", item(recipe, form.get("userToken")));
        return reply;
    }

    /** Collects the recipe for the token's user, or un-collects it when it is collected. */
    private JsonObject clickCollect(Map<String, String> form) {
        Set<String> collected = collection(form.get("userToken"));
        if (collected == null) {
            return reply(0, "请先登录");
        }
        String rbid = form.get("rbid");
        if (recipe(rbid) == null) {
            return reply(0, "食谱不存在");
        }
        if (collected.remove(rbid)) {
            return reply(1, "已取消收藏");
        }
        collected.add(rbid);
        return reply(1, "收藏成功");
    }

    private JsonObject myCollectList(Map<String, String> form) {
        Set<String> collected = collection(form.get("userToken"));
        if (collected == null) {
            return reply(0, "请登录");
        }
        JsonArray info = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            if (collected.contains(element.getAsJsonObject().get("rbid").getAsString())) {
                info.add(item(element.getAsJsonObject(), form.get("userToken")));
            }
        }
        JsonObject reply = reply(1, "ok");
        reply.add("info", info);
        return reply;
    }

    private JsonObject sendVerifyMsg(String phone) {
        if (phone == null || phone.isEmpty()) {
            return reply(0, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return reply(1, "验证码已发送");
    }

    /** Signs in with the code last sent to the phone; the code is used up. */
    private JsonObject register(String phone, String verifyCode) {
        if (phone == null || verifyCode == null || !codes.remove(phone, verifyCode)) {
            return reply(0, "验证码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        collections.putIfAbsent(phone, ConcurrentHashMap.newKeySet());
        JsonObject info = new JsonObject();
        info.addProperty("userToken", token);
        JsonObject reply = reply(1, "登录成功");
        reply.add("info", info);
        return reply;
    }

    /** The signed-in user's collection, or null for an unknown or missing token. */
    private Set<String> collection(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : collections.get(phone);
    }

    private JsonObject recipe(String rbid) {
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            if (element.getAsJsonObject().get("rbid").getAsString().equals(rbid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The recipe as the app reads it: its image and whether the token's user collected it. */
    private JsonObject item(JsonObject recipe, String token) {
        JsonObject item = recipe.deepCopy();
        item.addProperty("master_img", address() + "recipe.png");
        Set<String> collected = collection(token);
        item.addProperty("iscollect", collected != null && collected.contains(recipe.get("rbid").getAsString()) ? 1 : 2);
        return item;
    }

    /** A field's values: month_age holds one, the other categories a list. */
    private static List<String> values(JsonElement field) {
        if (!field.isJsonArray()) {
            return Collections.singletonList(field.getAsString());
        }
        List<String> values = new ArrayList<>();
        for (JsonElement value : field.getAsJsonArray()) {
            values.add(value.getAsString());
        }
        return values;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
