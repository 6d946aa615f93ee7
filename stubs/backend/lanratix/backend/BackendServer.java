// Stand-in for the app's backend server (which can't be had here): small, in memory, one process.
package lanratix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers every call of RetrofitAPIService that the app makes (all but users/change_newpassword)
 * from state built out of the data file (system property "backend.data", default
 * stubs/backend/data.json) and changed by the calls: users, verification codes, questions and
 * answers, attendance, reminders, job applications, quotes and SOS alerts. Nothing is written back
 * to the file. Every reply is HTTP 200 with {"response": {"status", "message", "data"}}, status "1"
 * for success and "0" with a message otherwise; an unknown method and path gets 404.
 *
 * Calendar events keep a month offset instead of a year and month: "month" 0 is the current
 * month, -1 the one before, 1 the one after; "start_day" and "end_day" place them in it.
 */
public final class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static final String DEACTIVATED =
            "User account has been deactivated.Please contact admin for more details.";

    private static HttpServer server;
    /** Every store by name: the lists of the data file, then what the calls record. */
    private static final Map<String, List<Map<String, Object>>> store = new HashMap<>();
    private static final Map<String, Route> routes = new HashMap<>();

    private BackendServer() {
    }

    /** One endpoint: gets the parsed request, returns the reply object (serialized as JSON). */
    private interface Route {
        Object answer(Request request);
    }

    /** A request's form fields, JSON body, or multipart parts (file parts keep bytes and name). */
    private static final class Request {
        final Map<String, String> fields = new HashMap<>();
        Map<String, Object> json = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        String jsonString(String name) {
            Object value = json.get(name);
            return value == null ? "" : value.toString().trim();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(System.getProperty("backend.port", "8089")));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server (port 0 = any free port) and returns its port; if running, its port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        load(System.getProperty("backend.data", "stubs/backend/data.json"));
        addRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** A copy of what the named store keeps now, e.g. "applications", "quotes", "alerts". */
    public static synchronized List<Map<String, Object>> kept(String name) {
        List<Map<String, Object>> copy = new ArrayList<>();
        List<Map<String, Object>> list = store.get(name);
        if (list != null) {
            for (Map<String, Object> entry : list) {
                copy.add(new LinkedHashMap<>(entry));
            }
        }
        return copy;
    }

    private static void load(String path) throws IOException {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> data;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), UTF8)) {
            data = GSON.fromJson(reader, type);
        }
        store.clear();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() instanceof List) {
                store.put(entry.getKey(), copyList(entry.getValue()));
            }
        }
        for (String recorded : new String[]{"attendance", "reminders", "applications", "quotes", "alerts"}) {
            store.put(recorded, new ArrayList<Map<String, Object>>());
        }
    }

    /** Copies a list of JSON objects into mutable maps, nested lists too. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copyList(Object list) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Object item : (List<Object>) list) {
            Map<String, Object> map = new LinkedHashMap<>((Map<String, Object>) item);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() instanceof List && !((List<Object>) entry.getValue()).isEmpty()
                        && ((List<Object>) entry.getValue()).get(0) instanceof Map) {
                    entry.setValue(copyList(entry.getValue()));
                } else if (entry.getValue() instanceof List) {
                    entry.setValue(new ArrayList<>((List<Object>) entry.getValue()));
                }
            }
            copy.add(map);
        }
        return copy;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                code = 404;
                reply = reply("0", "Not found: " + exchange.getRequestMethod() + " /" + path, null);
            } else {
                Request request = parse(exchange);
                synchronized (BackendServer.class) {
                    reply = route.answer(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = reply("0", "Server error: " + e, null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- request parsing ----

    @SuppressWarnings("unchecked")
    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF8), request.fields);
        } else if (type.startsWith("application/json")) {
            Map<String, Object> json = GSON.fromJson(new String(body, UTF8), Map.class);
            if (json != null) {
                request.json = json;
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), request);
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request.fields);
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                return param.substring("boundary=".length()).replace("\"", "");
            }
        }
        return "";
    }

    /** Splits the body at the boundary; parts with a filename go to files, the rest to fields. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        // Latin-1 maps each byte to one char, so indexes and file bytes survive the round trip.
        String raw = new String(body, LATIN1);
        String delimiter = "--" + boundary;
        int pos = raw.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (raw.startsWith("--", start)) {
                break;
            }
            start = raw.indexOf("\r\n", start) + 2;
            int next = raw.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = raw.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? part : part.substring(0, split);
            byte[] content = (split < 0 ? "" : part.substring(split + 4)).getBytes(LATIN1);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                request.files.put(name, content);
                request.fileNames.put(name, new String(fileName.getBytes(LATIN1), UTF8));
            } else if (name != null) {
                request.fields.put(name, new String(content, UTF8));
            }
            pos = next + 2;
        }
    }

    /** The value of name="..." in a part's Content-Disposition header, or null. */
    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(param + "=")) {
                    return piece.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    // ---- replies ----

    private static Map<String, Object> reply(String status, String message, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", status);
        response.put("message", message);
        if (data != null) {
            response.put("data", data);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", response);
        return reply;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply("1", message, data);
    }

    private static Map<String, Object> fail(String message) {
        return reply("0", message, null);
    }

    private static Map<String, Object> data(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    /** A new map with the given keys of the entry (missing keys left out). */
    private static Map<String, Object> pick(Map<String, Object> entry, String... keys) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : keys) {
            if (entry.get(key) != null) {
                item.put(key, entry.get(key));
            }
        }
        return item;
    }

    private static List<Map<String, Object>> pickAll(String name, String... keys) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> entry : store.get(name)) {
            items.add(pick(entry, keys));
        }
        return items;
    }

    private static Map<String, Object> find(String name, String key, String value) {
        return find(store.get(name), key, value);
    }

    private static Map<String, Object> find(List<Map<String, Object>> entries, String key, String value) {
        for (Map<String, Object> entry : entries) {
            if (String.valueOf(entry.get(key)).equalsIgnoreCase(value)) {
                return entry;
            }
        }
        return null;
    }

    private static String str(Map<String, Object> entry, String key) {
        Object value = entry.get(key);
        return value == null ? "" : value.toString();
    }

    private static String nextId(String name) {
        int max = 0;
        for (Map<String, Object> entry : store.get(name)) {
            max = Math.max(max, Integer.parseInt(str(entry, "id")));
        }
        return String.valueOf(max + 1);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static Map<String, Object> record(String name, String... keysAndValues) {
        Map<String, Object> entry = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        store.get(name).add(entry);
        return entry;
    }

    /** Finds the entry of this user and event in a per-user store, or adds one. */
    private static Map<String, Object> perUserEvent(String name, String userId, String eventId) {
        for (Map<String, Object> entry : store.get(name)) {
            if (str(entry, "user_id").equals(userId) && str(entry, "calender_id").equals(eventId)) {
                return entry;
            }
        }
        return record(name, "user_id", userId, "calender_id", eventId);
    }

    // ---- endpoints ----

    private static void addRoutes() {
        addUserRoutes();
        addForumRoutes("question", "questions", "question/question_details");
        addForumRoutes("student_portal", "student_questions", "student_portal/student_portal_details");
        addCalendarRoutes();
        addDropdownAndMedicalRoutes();
        addJobAndShopRoutes();
        addNewsRoutes();
    }

    private static Map<String, Object> userdata(Map<String, Object> user) {
        Map<String, Object> userdata = pick(user, "id", "username", "email", "phone", "user_type",
                "department_id", "photo");
        return data("userdata", userdata);
    }

    private static void addUserRoutes() {
        routes.put("POST users/login", new Route() {
            @Override
            public Object answer(Request r) {
                String login = r.field("mobile_email");
                for (Map<String, Object> user : store.get("users")) {
                    boolean match = str(user, "email").equalsIgnoreCase(login) || str(user, "phone").equals(login);
                    if (match && str(user, "password").equals(r.field("password"))) {
                        if (!Boolean.TRUE.equals(user.get("active"))) {
                            return fail(DEACTIVATED);
                        }
                        return ok("Login successfully", userdata(user));
                    }
                }
                return fail("Invalid email/phone or password");
            }
        });
        routes.put("POST users/create_user", new Route() {
            @Override
            public Object answer(Request r) {
                if (find("users", "email", r.field("email")) != null) {
                    return fail("Email already exists");
                }
                if (!r.field("password").equals(r.field("conf_password"))) {
                    return fail("Password and confirm password do not match");
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("id", nextId("users"));
                for (String key : new String[]{"username", "email", "phone", "password", "user_type", "department_id"}) {
                    user.put(key, r.field(key));
                }
                // New accounts wait for an admin to activate them.
                user.put("active", Boolean.FALSE);
                store.get("users").add(user);
                return ok("Registered successfully. Your account will be activated by the admin.", userdata(user));
            }
        });
        routes.put("POST users/forgot_password", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> user = find("users", "email", r.field("email"));
                if (user == null) {
                    return fail("Email not found");
                }
                String code = String.valueOf(1000 + RANDOM.nextInt(9000));
                user.put("verifycode", code);
                // Mailing stands in as a line on the console; the reply holds no code.
                System.out.println("Verification code for " + r.field("email") + ": " + code);
                return ok("Verification code sent to your email", null);
            }
        });
        // The app sends the typed verification code in the "phone" field.
        routes.put("POST users/set_newpassword", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> user = find("users", "email", r.field("email"));
                if (user == null) {
                    return fail("Email not found");
                }
                if (user.get("verifycode") == null || !str(user, "verifycode").equals(r.field("phone"))) {
                    return fail("Invalid verification code");
                }
                if (!r.field("password").equals(r.field("password_conf"))) {
                    return fail("Password and confirm password do not match");
                }
                user.put("password", r.field("password"));
                user.remove("verifycode");
                return ok("Password changed successfully", null);
            }
        });
    }

    /** question/* and student_portal/*: the same calls on two separate stores. */
    private static void addForumRoutes(String prefix, final String name, String detailsPath) {
        routes.put("POST " + prefix + "/index", new Route() {
            @Override
            public Object answer(Request r) {
                List<Map<String, Object>> items = pickAll(name, "id", "question", "user_id", "username", "date");
                // Newest first.
                Collections.reverse(items);
                return ok("Success", data("questiondata", items));
            }
        });
        routes.put("POST " + prefix + "/create", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> user = find("users", "id", r.field("user_id"));
                String id = nextId(name);
                Map<String, Object> question = record(name, "id", id, "question", r.field("question"),
                        "user_id", r.field("user_id"), "username", user == null ? "" : str(user, "username"),
                        "date", today());
                question.put("answers", new ArrayList<Map<String, Object>>());
                return ok("Question posted successfully", data("questiondata", Integer.parseInt(id)));
            }
        });
        routes.put("POST " + prefix + "/create_answer", new Route() {
            @SuppressWarnings("unchecked")
            @Override
            public Object answer(Request r) {
                Map<String, Object> question = find(name, "id", r.field("question_id"));
                if (question == null) {
                    return fail("Question not found");
                }
                Map<String, Object> user = find("users", "id", r.field("user_id"));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("answer", r.field("answer"));
                answer.put("user_id", r.field("user_id"));
                answer.put("username", user == null ? "" : str(user, "username"));
                answer.put("date", today());
                ((List<Map<String, Object>>) question.get("answers")).add(answer);
                return ok("Answer posted successfully", data("questiondata", Integer.parseInt(str(question, "id"))));
            }
        });
        routes.put("POST " + detailsPath, new Route() {
            @SuppressWarnings("unchecked")
            @Override
            public Object answer(Request r) {
                Map<String, Object> question = find(name, "id", r.field("question_id"));
                if (question == null) {
                    return fail("Question not found");
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("question_data", pick(question, "id", "question", "user_id", "username", "date"));
                List<Map<String, Object>> answers = new ArrayList<>();
                for (Map<String, Object> answer : (List<Map<String, Object>>) question.get("answers")) {
                    answers.add(new LinkedHashMap<>(answer));
                }
                entry.put("answer_data", answers);
                return ok("Success", Collections.singletonList(entry));
            }
        });
    }

    /** The month an event falls in: its offset ("month") from the current month. */
    private static YearMonth eventMonth(Map<String, Object> event) {
        return YearMonth.now().plusMonths(Integer.parseInt(str(event, "month")));
    }

    private static Map<String, Object> eventItem(Map<String, Object> event, String... extraKeys) {
        YearMonth month = eventMonth(event);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        Map<String, Object> item = pick(event, "event_id", "event_name", "city");
        item.putAll(pick(event, extraKeys));
        item.put("start_date", month.atDay(Integer.parseInt(str(event, "start_day"))).format(format));
        item.put("end_date", month.atDay(Integer.parseInt(str(event, "end_day"))).format(format));
        item.putAll(pick(event, "fees", "description", "image_url"));
        return item;
    }

    private static void addCalendarRoutes() {
        // Calendar_Activity sends the month as "yyyy-MM".
        routes.put("POST calender/index", new Route() {
            @Override
            public Object answer(Request r) {
                YearMonth month;
                try {
                    month = YearMonth.parse(r.field("month"));
                } catch (Exception e) {
                    return fail("Invalid month");
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> event : store.get("events")) {
                    String dept = str(event, "department_id");
                    boolean forUser = dept.equals("0") || dept.equals(r.field("department_id"));
                    if (forUser && eventMonth(event).equals(month)) {
                        items.add(eventItem(event));
                    }
                }
                return ok("Success", data("calenderdata", items));
            }
        });
        routes.put("POST calender/calender_details", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> event = find("events", "event_id", r.field("calender_id"));
                if (event == null) {
                    return fail("Event not found");
                }
                Map<String, Object> item = eventItem(event, "location");
                item.put("register_url", str(event, "register_url"));
                item.put("attending_status", "");
                for (Map<String, Object> entry : store.get("attendance")) {
                    if (str(entry, "user_id").equals(r.field("user_id"))
                            && str(entry, "calender_id").equals(str(event, "event_id"))) {
                        item.put("attending_status", str(entry, "attending_status"));
                    }
                }
                return ok("Success", data("calenderdata", item));
            }
        });
        routes.put("POST calender/calender_attend", new Route() {
            @Override
            public Object answer(Request r) {
                if (find("events", "event_id", r.field("calender_id")) == null) {
                    return fail("Event not found");
                }
                perUserEvent("attendance", r.field("user_id"), r.field("calender_id"))
                        .put("attending_status", r.field("attending_status"));
                return ok("Attending status updated", null);
            }
        });
        routes.put("POST calender/calender_reminder", new Route() {
            @Override
            public Object answer(Request r) {
                if (find("events", "event_id", r.field("calender_id")) == null) {
                    return fail("Event not found");
                }
                if (r.field("reminder_date").isEmpty() || r.field("reminder_time").isEmpty()) {
                    return fail("Please select reminder date and time");
                }
                Map<String, Object> reminder = perUserEvent("reminders", r.field("user_id"), r.field("calender_id"));
                reminder.put("reminder_date", r.field("reminder_date"));
                reminder.put("reminder_time", r.field("reminder_time"));
                return ok("Reminder set successfully", null);
            }
        });
    }

    /** The state's cities, {"id", "name"} items; null for no state. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> citiesOf(Map<String, Object> state) {
        return state == null ? null : (List<Map<String, Object>>) state.get("cities");
    }

    private static void addDropdownAndMedicalRoutes() {
        routes.put("POST dropdowns/getStates", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("states", pickAll("states", "id", "name")));
            }
        });
        routes.put("POST dropdowns/getCities", new Route() {
            @Override
            public Object answer(Request r) {
                List<Map<String, Object>> cities = citiesOf(find("states", "id", r.field("state_id")));
                if (cities == null) {
                    return fail("No cities found for this state");
                }
                return ok("Success", data("cities", cities));
            }
        });
        routes.put("POST dropdowns/getDepartments", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("departments", pickAll("departments", "id", "name")));
            }
        });
        routes.put("POST medicals/sos", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> state = find("states", "id", r.field("state_id"));
                Map<String, Object> city = state == null ? null : find(citiesOf(state), "id", r.field("city_id"));
                if (city == null) {
                    return fail("Please select your state and city");
                }
                record("alerts", "user_id", r.field("user_id"), "state_id", r.field("state_id"),
                        "city_id", r.field("city_id"), "state", str(state, "name"), "city", str(city, "name"),
                        "date", today());
                return ok("Alert sent successfully", null);
            }
        });
        routes.put("POST medicals/legal", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("legal_advice",
                        pickAll("legal_advice", "name", "details", "designation", "phone", "email")));
            }
        });
        routes.put("POST medicals/insurance", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("insurancedata", pickAll("insurances", "name", "details", "url")));
            }
        });
        routes.put("POST doctor/index", new Route() {
            @Override
            public Object answer(Request r) {
                List<Map<String, Object>> doctors = pickAll("doctors", "id", "name", "photo1");
                Map<String, Object> first = new LinkedHashMap<>();
                if (!doctors.isEmpty() && doctors.get(0).get("photo1") != null) {
                    first.put("photo1", doctors.get(0).get("photo1"));
                }
                Map<String, Object> data = data("doctors_first", first);
                data.put("doctorsdata", doctors);
                return ok("Success", data);
            }
        });
        routes.put("POST doctor/doctor_details", new Route() {
            @Override
            public Object answer(Request r) {
                Map<String, Object> doctor = find("doctors", "id", r.field("id"));
                if (doctor == null) {
                    return fail("Doctor not found");
                }
                return ok("Success", data("doctordata", Collections.singletonList(pick(doctor, "id", "name",
                        "designation", "isa_designation", "contatct_email", "contatct_phone", "states",
                        "cities", "photo1"))));
            }
        });
    }

    /** Jobs as the app reads them: the id is a JSON number. */
    private static List<Map<String, Object>> jobItems(String company, String location, String experience) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> job : store.get("jobs")) {
            if (!company.isEmpty() && !str(job, "company_profile").toLowerCase().contains(company.toLowerCase())) {
                continue;
            }
            if (!location.isEmpty() && !str(job, "location").toLowerCase().contains(location.toLowerCase())) {
                continue;
            }
            // The experience typed is the applicant's years: jobs expecting no more than that match.
            if (!experience.isEmpty() && !fitsExperience(str(job, "expected_experience"), experience)) {
                continue;
            }
            Map<String, Object> item = pick(job, "title", "company_profile", "location", "expected_experience",
                    "key_skills", "job_description", "created");
            Map<String, Object> withId = new LinkedHashMap<>();
            withId.put("id", Integer.parseInt(str(job, "id")));
            withId.putAll(item);
            items.add(withId);
        }
        return items;
    }

    private static boolean fitsExperience(String expected, String years) {
        try {
            return Double.parseDouble(expected) <= Double.parseDouble(years);
        } catch (NumberFormatException e) {
            return expected.equalsIgnoreCase(years);
        }
    }

    private static void addJobAndShopRoutes() {
        Route allJobs = new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("job_portal", jobItems("", "", "")));
            }
        };
        routes.put("GET job_portal/job_portal_list", allJobs);
        routes.put("GET job_portal/getJobportal_detail", allJobs);
        routes.put("POST job_portal/job_portal_list", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("job_portal",
                        jobItems(r.field("company"), r.field("location"), r.field("experience"))));
            }
        });
        // ADilogJobApply sends the name in part "email" and the email in part "mobile".
        routes.put("POST job_portal/apply_job", new Route() {
            @Override
            public Object answer(Request r) {
                if (find("jobs", "id", r.field("job_portal_id")) == null) {
                    return fail("Job not found");
                }
                Map<String, Object> application = record("applications", "user_id", r.field("user_id"),
                        "job_portal_id", r.field("job_portal_id"), "email", r.field("email"),
                        "mobile", r.field("mobile"), "resume_name", r.fileNames.get("resume"));
                application.put("resume", r.files.get("resume"));
                return ok("Applied successfully", null);
            }
        });
        routes.put("GET eportal/eportal_list", new Route() {
            @Override
            public Object answer(Request r) {
                return ok("Success", data("eportal", pickAll("products", "id", "title", "description", "image")));
            }
        });
        routes.put("POST eportal/quote", new Route() {
            @Override
            public Object answer(Request r) {
                if (find("products", "id", r.field("eportal_id")) == null) {
                    return fail("Product not found");
                }
                record("quotes", "user_id", r.field("user_id"), "eportal_id", r.field("eportal_id"),
                        "name", r.field("name"), "email", r.field("email"), "mobile", r.field("mobile"));
                return ok("Quote submitted successfully", null);
            }
        });
    }

    /** The list reply, or just the one entry with this id when id is given. */
    private static Object listOrOne(String dataKey, String name, String id, String... keys) {
        if (id == null) {
            return ok("Success", data(dataKey, pickAll(name, keys)));
        }
        Map<String, Object> entry = find(name, "id", id);
        if (entry == null) {
            return fail("No details found");
        }
        return ok("Success", data(dataKey, Collections.singletonList(pick(entry, keys))));
    }

    private static void addNewsRoutes() {
        final String[] socialKeys = {"id", "title", "date", "time", "venue", "description", "image"};
        // The list call sends {"ID": "0"}.
        routes.put("POST social_event/social_event_list", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("social_event", "social_events", null, socialKeys);
            }
        });
        routes.put("POST social_event/getsocial_event_detail", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("social_event", "social_events", r.jsonString("ID"), socialKeys);
            }
        });
        routes.put("POST live_streaming/live_streaming_list", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("live_streaming", "streams", null,
                        "title", "date", "time", "description", "image", "video");
            }
        });
        routes.put("POST doctrade/doctrade_list", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("doctrade", "doctrades", null, "id", "title", "short_description", "image");
            }
        });
        routes.put("POST doctrade/getdoctrade_detail", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("doctrade", "doctrades", r.jsonString("doctrade_id"),
                        "id", "title", "short_description", "description", "image");
            }
        });
        final String[] newsKeys = {"id", "title", "description", "image", "created"};
        routes.put("POST medical_news/medical_news_list", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("medical_news", "news", null, newsKeys);
            }
        });
        routes.put("POST medical_news/getMedical_news_detail", new Route() {
            @Override
            public Object answer(Request r) {
                return listOrOne("medical_news", "news", r.jsonString("medical_news_id"), newsKeys);
            }
        });
    }
}
