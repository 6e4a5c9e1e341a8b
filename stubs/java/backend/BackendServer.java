// Backend stand-in: a small working replacement of the restaurant backend that network/API.java calls, on loopback, with its seed and images in stubs/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every endpoint of the app's API from the state read from seed.json, keeps what the app
 * sends (users and their profiles, coupon states, bookings, orders, waiting-list flags, owner
 * portal requests, app versions) and shows it in later answers. Other paths are files of the data
 * folder (images, pages). Answers carry success / succeeded / status and message, the flags that
 * the app's response classes read.
 */
public class BackendServer implements HttpHandler, AutoCloseable {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8089;

    private static final String[] COUPON_TEXTS = {"name", "short_desc", "long_desc", "expiry", "thumb", "banner", "full",
            "sent_at", "body", "image", "in_app_survey_link", "call_to_action", "design_style", "font_color",
            "more_info_link", "custom_redeem_message"};

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File dataDir;

    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Integer> waitingList = new HashMap<>();
    private final Map<String, JsonObject> services = new HashMap<>();
    private int nextId;

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        reset();
        server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(File dataDir, int port) throws IOException {
        return new BackendServer(dataDir, port);
    }

    public static void main(String[] args) throws IOException {
        File data = new File("stubs/data");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(data, port);
        System.out.println("Backend stand-in on http://" + HOST + ":" + port + " (data " + data.getAbsolutePath() + ")");
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Forgets all that the app sent and reads the seed again. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "seed.json")), "UTF-8")) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        coupons.clear();
        bookings.clear();
        orders.clear();
        waitingList.clear();
        services.clear();
        nextId = 100;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            addUser(user.getAsJsonObject());
        }
    }

    // State, for the tests of the screens (guarded by this server).

    /** The seed as served: "info", "menu", "about_us", "coupons", ... (changes show in later answers). */
    public synchronized JsonObject seed() {
        return seed;
    }

    public synchronized JsonObject user(String email) {
        return users.get(email);
    }

    /** The user's coupons and messages as the coupons answer lists them. */
    public synchronized List<JsonObject> coupons(String email) {
        return couponList(email);
    }

    public synchronized List<JsonObject> bookings() {
        return new ArrayList<>(bookings);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized Integer waitingList(String email) {
        return waitingList.get(email);
    }

    public synchronized JsonObject service(String email, String serviceType) {
        return services.get(email + "|" + serviceType);
    }

    // HTTP

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/api/")) {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(body, "UTF-8"), params);
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            JsonObject answer;
            synchronized (this) {
                answer = answer(endpoint, params);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes("UTF-8"));
        } else {
            File file = new File(dataDir, path);
            if (!file.isFile()) {
                file = new File(dataDir, path + ".html");
            }
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            } else {
                send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8",
                        Files.readAllBytes(file.toPath()));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // Endpoints

    private JsonObject answer(String endpoint, Map<String, String> p) {
        JsonObject answer = route(endpoint, p);
        // The coupon list answers are read without a check of their flag.
        if (!answer.has("data") && (endpoint.equals("coupons") || endpoint.equals("redeemmsgcpn"))) {
            answer.add("data", new JsonArray());
        }
        return answer;
    }

    private JsonObject route(String endpoint, Map<String, String> p) {
        if (!seed.get("app").getAsString().equals(p.get("app"))) {
            return fail("Unknown app");
        }
        switch (endpoint) {
            case "info":
                return data(ok("Info"), seed.get("info"));
            case "menu":
                return data(ok("Menu"), seed.get("menu"));
            case "about_us":
                return data(ok("About us"), seed.get("about_us"));
            case "register":
                return register(p);
        }
        String email = text(p, endpoint.equals("proximitycoupon") ? "user" : p.containsKey("email_of_user") ? "email_of_user" : "email");
        JsonObject user = users.get(email);
        if (user == null) {
            return fail(email.isEmpty() ? "E-mail is required" : "Unknown user");
        }
        switch (endpoint) {
            case "getbadge":
                int unread = 0;
                for (JsonObject coupon : couponList(email)) {
                    unread += 1 - coupon.get("isread").getAsInt();
                }
                JsonObject badge = ok("Badge");
                badge.addProperty("badge", String.valueOf(unread));
                return badge;
            case "coupons":
                return couponsAnswer(ok("Coupons"), email);
            case "readmsgcpn":
                return update(email, p.get("couponid"), null, "isread", "1");
            case "redeemmsgcpn":
                return redeem(email, p);
            case "delete_coupon":
                return update(email, p.get("couponid"), "0", "deleted", "1");
            case "delete_mess":
                return update(email, p.get("messageid"), "1", "deleted", "1");
            case "updatesurvey":
                return text(p, "isCompleted").isEmpty() ? fail("isCompleted is required")
                        : update(email, p.get("couponid"), null, "takensurvey", p.get("isCompleted"));
            case "updatemoreinfo":
                JsonObject coupon = find(email, p.get("usercouponid"), null);
                if (coupon == null) {
                    return fail("Coupon not found");
                }
                coupon.addProperty("more_info_views", coupon.has("more_info_views") ? coupon.get("more_info_views").getAsInt() + 1 : 1);
                return ok("More info noted");
            case "proximitycoupon":
                return proximity(email, p);
            case "booktable":
                return book(p);
            case "takeaway":
                return takeAway(p);
            case "updateProfile":
                for (String field : new String[]{"gender", "agegroup", "postalcode", "preferred_location", "rest_id"}) {
                    if (p.containsKey(field)) {
                        user.addProperty(field, p.get(field));
                    }
                }
                return ok("Profile updated");
            case "profileQuestionAnswers":
                String type = text(p, "questionType");
                int count = type.equals("hair") ? 6 : type.equals("beauty") ? 8 : 0;
                if (count == 0) {
                    return fail("Unknown question type");
                }
                JsonObject answers = new JsonObject();
                for (int i = 1; i <= count; i++) {
                    answers.addProperty("qstn" + i, text(p, "qstn" + i));
                }
                user.add(type, answers);
                return ok("Answers saved");
            case "updateAppVersion":
                user.addProperty("appversion", text(p, "appversion"));
                user.addProperty("deviceType", text(p, "deviceType"));
                return ok("App version " + text(p, "appversion") + " noted");
            case "checkwaitinglist":
            case "updatewaitinglist":
                return waitingList(email, user, endpoint.equals("updatewaitinglist"), p);
            case "getservicetypedetails":
            case "updateownerportal":
                return ownerPortal(email, user, endpoint.equals("updateownerportal"), p);
            default:
                return fail("Unknown endpoint " + endpoint);
        }
    }

    private JsonObject register(Map<String, String> p) {
        String email = text(p, "email");
        if (text(p, "name").isEmpty() || !email.contains("@")) {
            return fail("error");
        }
        JsonObject fields = new JsonObject();
        for (String field : new String[]{"name", "phone", "email", "gender", "appversion", "deviceType"}) {
            if (p.containsKey(field)) {
                fields.addProperty(field.equals("name") ? "full_name" : field, text(p, field));
            }
        }
        for (JsonObject other : users.values()) {
            // A phone number belongs to one user.
            if (!other.get("email").getAsString().equals(email) && other.get("phone").getAsString().equals(text(p, "phone"))) {
                return fail("error");
            }
        }
        JsonObject user = users.get(email);
        if (user == null) {
            return data(ok("Registered"), addUser(fields));
        }
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            user.add(entry.getKey(), entry.getValue());
        }
        user.addProperty("modified", now());
        return data(ok("Welcome back"), user);
    }

    /** A user with every field the app reads, the seed's values over the defaults, and the seed's coupons. */
    private JsonObject addUser(JsonObject from) {
        JsonObject info = seed.getAsJsonObject("info");
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(++nextId));
        user.addProperty("app_id", seed.get("app").getAsString());
        for (String field : new String[]{"full_name", "phone", "email", "gender", "role", "preferred_location", "agegroup",
                "postalcode", "badge", "autoreports"}) {
            user.addProperty(field, field.equals("role") ? "user" : "");
        }
        user.addProperty("created", now());
        user.addProperty("modified", now());
        user.add("currency", info.get("currency"));
        user.add("currency_position", info.get("currency_position"));
        user.add("book_table", info.get("book_table"));
        user.addProperty("active", 1);
        user.add("hair", answers(6));
        user.add("beauty", answers(8));
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            user.add(entry.getKey(), entry.getValue().deepCopy());
        }
        String email = user.get("email").getAsString();
        users.put(email, user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement template : seed.getAsJsonArray("coupons")) {
            list.add(coupon(template.getAsJsonObject(), user));
        }
        coupons.put(email, list);
        return user;
    }

    private static JsonObject answers(int count) {
        JsonObject answers = new JsonObject();
        for (int i = 1; i <= count; i++) {
            answers.addProperty("qstn" + i, "");
        }
        return answers;
    }

    // Coupons and messages: one list per user, each with its own state.

    private JsonObject coupon(JsonObject template, JsonObject user) {
        JsonObject coupon = template.deepCopy();
        for (String field : COUPON_TEXTS) {
            if (!coupon.has(field)) {
                coupon.addProperty(field, "");
            }
        }
        coupon.addProperty("unique_id", coupon.get("id").getAsString() + "-" + user.get("id").getAsString());
        coupon.addProperty("user_id", user.get("id").getAsString());
        coupon.addProperty("isread", 0);
        coupon.addProperty("redeemed", 0);
        coupon.addProperty("takensurvey", "0");
        return coupon;
    }

    private List<JsonObject> couponList(String email) {
        List<JsonObject> list = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject coupon : coupons.get(email)) {
            if (!coupon.has("deleted")) {
                String expiry = coupon.get("expiry").getAsString();
                coupon.addProperty("expired", !expiry.isEmpty() && expiry.compareTo(today) < 0 ? 1 : 0);
                list.add(coupon);
            }
        }
        return list;
    }

    private JsonObject couponsAnswer(JsonObject answer, String email) {
        JsonArray data = new JsonArray();
        for (JsonObject coupon : couponList(email)) {
            data.add(coupon);
        }
        return data(answer, data);
    }

    /** A coupon by its id or its per-user unique_id (the app sends either); isMessage "0"/"1" or null for both. */
    private JsonObject find(String email, String id, String isMessage) {
        for (JsonObject coupon : couponList(email)) {
            if ((coupon.get("id").getAsString().equals(id) || coupon.get("unique_id").getAsString().equals(id))
                    && (isMessage == null || coupon.get("isMessage").getAsString().equals(isMessage))) {
                return coupon;
            }
        }
        return null;
    }

    private JsonObject update(String email, String id, String isMessage, String field, String value) {
        JsonObject coupon = find(email, id, isMessage);
        if (coupon == null) {
            return fail("1".equals(isMessage) ? "Message not found" : "Coupon not found");
        }
        coupon.addProperty(field, value);
        return ok(field.equals("deleted") ? "Deleted" : "Updated");
    }

    private JsonObject redeem(String email, Map<String, String> p) {
        JsonObject coupon = find(email, p.get("couponid"), null);
        JsonObject answer;
        if (coupon == null) {
            answer = fail("Coupon not found");
        } else if (coupon.get("expired").getAsInt() == 1) {
            answer = fail("Coupon expired");
        } else if (coupon.get("redeemed").getAsInt() == 1) {
            answer = fail("Already redeemed");
        } else {
            coupon.addProperty("redeemed", 1);
            coupon.addProperty("isread", 1);
            coupon.addProperty("redeemed_rest_id", text(p, "rest_id"));
            answer = ok("Redeemed");
        }
        return couponsAnswer(answer, email);
    }

    /** A new coupon for a user near a restaurant with proximity on; one at a time per restaurant. */
    private JsonObject proximity(String email, Map<String, String> p) {
        String restaurant = text(p, "rest_name");
        JsonObject location = null;
        for (JsonElement each : seed.getAsJsonObject("info").getAsJsonArray("locations")) {
            if (each.getAsJsonObject().get("name").getAsString().equals(restaurant)) {
                location = each.getAsJsonObject();
            }
        }
        if (location == null) {
            return fail("Unknown restaurant");
        }
        if (!location.get("proximity_alert").getAsString().contains("1")) {
            return fail("No proximity coupons at " + restaurant);
        }
        for (JsonObject coupon : couponList(email)) {
            if (coupon.has("restaurant") && coupon.get("restaurant").getAsString().equals(restaurant)
                    && coupon.get("redeemed").getAsInt() == 0) {
                return ok("Already sent");
            }
        }
        JsonObject template = seed.getAsJsonObject("proximity_coupon").deepCopy();
        for (String field : new String[]{"short_desc", "long_desc"}) {
            template.addProperty(field, template.get(field).getAsString().replace("{restaurant}", restaurant));
        }
        template.addProperty("id", "p" + (++nextId));
        template.addProperty("sent_at", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject coupon = coupon(template, users.get(email));
        coupon.addProperty("restaurant", restaurant);
        coupons.get(email).add(0, coupon);
        return data(ok("Coupon sent"), coupon);
    }

    // Bookings and take-away orders, to one of the info's restaurant e-mails.

    private boolean isRestaurant(String email) {
        for (JsonElement each : seed.getAsJsonObject("info").getAsJsonArray("emails")) {
            if (each.getAsJsonObject().get("email").getAsString().equals(email)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject book(Map<String, String> p) {
        if (!isRestaurant(text(p, "email_restaurant"))) {
            return fail("Unknown restaurant");
        }
        int people;
        try {
            people = Integer.parseInt(text(p, "people"));
        } catch (NumberFormatException e) {
            people = 0;
        }
        if (people < 1 || text(p, "time_booking").isEmpty()) {
            return fail("Guests and time are required");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("id", ++nextId);
        for (String field : new String[]{"email_of_user", "email_restaurant", "time_booking", "description"}) {
            booking.addProperty(field, text(p, field));
        }
        booking.addProperty("people", people);
        bookings.add(booking);
        return data(ok("Booking received"), booking);
    }

    private JsonObject takeAway(Map<String, String> p) {
        if (!isRestaurant(text(p, "email_restaurant"))) {
            return fail("Unknown restaurant");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(text(p, "order")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("The order is not a list");
        }
        if (items.size() == 0) {
            return fail("The order is empty");
        }
        double total = 0;
        for (JsonElement item : items) {
            JsonObject meal = meal(item.getAsJsonObject().get("meal").getAsString());
            if (meal == null) {
                return fail("Unknown meal " + item.getAsJsonObject().get("meal"));
            }
            total += meal.get("numeric_price").getAsDouble();
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", ++nextId);
        order.addProperty("email_of_user", text(p, "email_of_user"));
        order.addProperty("email_restaurant", text(p, "email_restaurant"));
        order.add("order", items);
        order.addProperty("total", total);
        orders.add(order);
        return data(ok("Order received"), order);
    }

    private JsonObject meal(String id) {
        for (JsonElement category : seed.getAsJsonArray("menu")) {
            for (JsonElement meal : category.getAsJsonObject().getAsJsonArray("items")) {
                if (meal.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return meal.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // Waiting list of the info's WaitingList id, and the owner portal.

    private JsonObject waitingList(String email, JsonObject user, boolean update, Map<String, String> p) {
        JsonObject list = seed.getAsJsonObject("info").getAsJsonObject("WaitingList");
        if (!list.get("flag").getAsString().contains("1") || !list.get("id").getAsString().equals(p.get("catId"))) {
            return fail("No such waiting list");
        }
        if (update) {
            String flag = text(p, "updateFlag");
            if (!flag.equals("0") && !flag.equals("1")) {
                return fail("updateFlag must be 0 or 1");
            }
            waitingList.put(email, Integer.valueOf(flag));
        }
        JsonObject answer = ok(update ? "Waiting list updated" : "Waiting list");
        answer.addProperty("isWaitingList", waitingList.containsKey(email) ? waitingList.get(email) : 0);
        boolean owner = user.get("role").getAsString().equals("owner");
        answer.addProperty("ownerPortal", owner ? "1" : "0");
        JsonObject proshop = seed.getAsJsonObject("proshop");
        answer.addProperty("lorealProshop", owner ? proshop.get("flag").getAsString() : "0");
        answer.addProperty("lorealProshopLink", proshop.get("link").getAsString());
        return answer;
    }

    /**
     * An owner's request for a service type: the form ("gotoForm" 1) stores it and opens its
     * checkout ("gotoForm" 2); the checkout stores whether it was filled and its revenue, and the
     * next request opens the form again.
     */
    private JsonObject ownerPortal(String email, JsonObject user, boolean update, Map<String, String> p) {
        if (!user.get("role").getAsString().equals("owner")) {
            return fail("Not an owner");
        }
        String type = text(p, update ? "serviceType" : "servicetype");
        if (type.isEmpty()) {
            return fail("Service type is required");
        }
        String key = email + "|" + type;
        JsonObject service = services.get(key);
        if (!update) {
            if (service == null) {
                service = new JsonObject();
                service.addProperty("serviceType", type);
                service.addProperty("gotoForm", "1");
            }
            return data(ok("Service"), service);
        }
        if ("1".equals(p.get("form2Flag"))) {
            service = new JsonObject();
            for (String field : new String[]{"serviceType", "serviceDescription", "date", "duration", "incentive", "comments",
                    "preferred_location", "rest_id"}) {
                service.addProperty(field, text(p, field));
            }
            service.addProperty("serviceId", String.valueOf(++nextId));
            service.addProperty("isFilled", "");
            service.addProperty("revenue", "");
            service.addProperty("gotoForm", "2");
            services.put(key, service);
        } else if (service != null && service.get("serviceId").getAsString().equals(p.get("serviceId"))) {
            service.addProperty("isFilled", text(p, "isFilled"));
            service.addProperty("revenue", text(p, "revenue"));
            service.addProperty("gotoForm", "1");
        } else {
            return fail("No open request for " + type);
        }
        return data(ok("Service updated"), service);
    }

    // Answers

    private static JsonObject ok(String message) {
        return flags(true, message);
    }

    private static JsonObject fail(String message) {
        return flags(false, message);
    }

    private static JsonObject flags(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("succeeded", success);
        answer.addProperty("status", success ? 1 : 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject data(JsonObject answer, JsonElement data) {
        answer.add("data", data);
        return answer;
    }

    private static String text(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key).trim() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
