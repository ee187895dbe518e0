package stubserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.youcku.encryption.EncryptionLibUtil;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stands in for the app's backend, which can't be had: an HTTP and WebSocket server on 127.0.0.1.
 * <ul>
 * <li>{@code /Foreign1/<Controller>/<action>} (GET or POST) answers with the data file
 * {@code stubs/server/data/Foreign1/<Controller>/<action>.json}, an envelope
 * {@code {"status":200,"msg":"...","data":...}}, answered from what the request sent: a record
 * picked by a parameter, a list narrowed and paged ({@link #dataFile(String, Map)}); what a write
 * changes lasts for the server's life ({@link #written(String, File, Map)}).</li>
 * <li>{@code MemberAPI/get_IC_tel}, {@code registered_sms} and {@code AuthAPI/send_mobile_code} set the PHPSESSID cookie and {@code code_login} requires it
 * back; {@code MemberAPI/user_login} checks the password: the 3DES (key from
 * {@code EncryptionLibUtil.getKey(now)}) of the lower-case MD5 of the user's password in
 * {@code data/users.json}.</li>
 * <li>A WebSocket upgrade on any path opens the bidding socket: a message
 * {@code {"auction":"<kind>","data":{...}}} is answered with {@code data/socket/<kind>.json}, by the
 * same rule over the message's data.</li>
 * <li>Any other PUT/POST is an OSS upload: the body is stored under {@code target/stub-server/oss}; a GET answers the stored
 * object, or a small grey picture for a .jpg/.png that nobody uploaded.</li>
 * </ul>
 * {@link #start(int)} also sets the app's setting {@code youcheku.server} to this server's address,
 * so every request the app makes comes here. Run on its own: {@code main [port]}.
 */
public final class StubServer {
    public static final String SETTING = "youcheku.server";

    public final MockWebServer server = new MockWebServer();
    public final File dataDir;
    public final File ossDir;
    /** Answers set by tests, by path ("/Foreign1/MemberAPI/get_member_info"), before the data files. */
    public final Map<String, MockResponse> overrides = new ConcurrentHashMap<>();
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** Each session a code request opened, with the code the SMS carried (empty: a phone the stand-in can't reach). */
    public final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    /** data/users.json as changed by the requests (a password set, a mobile changed), for the server's life. */
    final JsonArray users;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.users = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "users.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement user : users) {
            if (user.getAsJsonObject().has("password")) {
                user.getAsJsonObject().addProperty("md5", md5(user.getAsJsonObject().get("password").getAsString()));
            }
        }
        this.ossDir = new File(dataDir.getParentFile().getParentFile().getParentFile(), "target/stub-server/oss");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    return envelope(500, "stub server: " + e, null).setResponseCode(500);
                }
            }
        });
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and points the app's setting here. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(findDataDir());
        stub.server.start(InetAddress.getByName("127.0.0.1"), port);
        System.setProperty(SETTING, stub.url());
        return stub;
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + stub.url() + " (data: " + stub.dataDir + ")");
    }

    /** Kept from the start: a request answered while shutdown() holds the server's lock can't ask for its port. */
    private volatile String url;

    public String url() {
        if (url == null) url = "http://127.0.0.1:" + server.getPort();
        return url;
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1000, null);
        }
        server.shutdown();
        if (url().equals(System.getProperty(SETTING))) {
            System.clearProperty(SETTING);
        }
    }

    /** Answers path with this envelope instead of its data file. */
    public void answer(String path, int status, String msg, Object data) {
        overrides.put(path, envelope(status, msg, data));
    }

    /** Drops the connection of any request to path, as a failed network would. */
    public void fail(String path) {
        overrides.put(path, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
    }

    /** Sends text to every open bidding socket. */
    public void push(String text) {
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    static File findDataDir() {
        String set = System.getProperty("youcheku.server.data");
        if (set != null) {
            return new File(set).getAbsoluteFile();
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/server/data not found from " + new File("").getAbsolutePath());
    }

    MockResponse answer(RecordedRequest request) throws Exception {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new BiddingSocket());
        }
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        MockResponse override = overrides.get(path);
        if (override != null) {
            return override;
        }
        if (!path.startsWith("/Foreign1/") && !new File(dataDir, path.substring(1) + ".json").isFile()) {
            return oss(request, path, url);
        }
        Map<String, String> params = params(request, url);
        switch (path) {
            case "/Foreign1/MemberAPI/get_IC_tel":
                return icCode(path, params);
            case "/Foreign1/MemberAPI/registered_sms":
            case "/Foreign1/PersonalAPI/bankCard4Factors":
            case "/Foreign1/AuthAPI/send_mobile_code":
                return session(path, first(params, "mobile", "mobileNo"));
            case "/Foreign1/MemberAPI/code_login":
            case "/Foreign1/MemberAPI/user_cancellation":
            case "/Foreign1/PersonalAPI/verifyBankMobileCode":
                return codeChecked(request, path, params, first(params, "code", "authcode"), first(params, "mobile", "mobileNo"));
            case "/Foreign1/MemberAPI/register_member":
            case "/Foreign1/MemberAPI/change_pw":
                return setPassword(request, path, params);
            case "/Foreign1/AuthAPI/change_mobile":
                return changeMobile(request, path, params);
            case "/Foreign1/MemberAPI/user_login":
                return userLogin(path, params);
            case "/Foreign1/ContractAPI/check_contarct_pwd":
            case "/Foreign1/PersonalAPI/set_sign_password":
            case "/Foreign1/PersonalAPI/check_member_idcard":
                return signPassword(path, params);
            default:
                return params.containsKey("sign_password") || path.matches(".*/PreSaleOrderAPI/(pay_amount|confirm_pre_sale_order)") ? signPassword(path, params) : dataFile(path, params);
        }
    }

    MockResponse dataFile(String path) throws IOException {
        return dataFile(path, new HashMap<>());
    }

    /** The data file of path, answered from what the request sent ({@link #answer(File, Map)}). */
    MockResponse dataFile(String path, Map<String, String> params) throws IOException {
        File file = new File(dataDir, path.substring(1) + ".json");
        if (!file.isFile()) {
            return envelope(404, "stub server: no data file " + file.getName() + " for " + path, null).setResponseCode(404);
        }
        // a page address the data names on this server: "${youcheku.server}", the setting start() sets
        return json(written(path, file, params).toString().replace("${" + SETTING + "}", url()));
    }

    /**
     * A data file's answer to what was sent. A file (or one of its records) of the form
     * {@code {"key":"car_id","records":{"560":...,"561":...},"missing":...}} answers the record of
     * the value sent for key (records nest: a record may be keyed again), else "missing" or 125
     * 暂无数据; the keyed file's "changes" and "flags" go with the record it answers. An envelope with {@code "narrow":{"keywords":"*","status":"status",
     * "type":{"field":"type","all":"0","map":{"2":"1"}}}} keeps the rows of its lists (data itself,
     * each list in data, each list beside data) that pass each rule sent ({@link #kept}), sets the
     * {@code total_count} beside a single list to the rows kept, and answers the page sent ({@code page}, rows
     * {@code page_size} a page, 10 unless the request or the file says); when no row is left the
     * envelope's "end" (past the first page) or "empty" answers instead, where the file has them.
     */
    static JsonElement answer(File file, Map<String, String> params) throws IOException {
        return answer(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), params);
    }

    static JsonElement answer(JsonElement answer, Map<String, String> params) {
        while (answer.isJsonObject() && answer.getAsJsonObject().has("key")) {
            JsonObject keyed = answer.getAsJsonObject();
            JsonElement record = keyed.getAsJsonObject("records").get(String.valueOf(params.get(keyed.get("key").getAsString())));
            answer = record != null ? record : keyed.has("missing") ? keyed.get("missing")
                    : JsonParser.parseString("{\"status\":125,\"msg\":\"暂无数据\"}");
            for (String carried : new String[]{"changes", "flags"}) {
                if (keyed.has(carried) && answer.isJsonObject()) {
                    answer = answer.deepCopy();
                    answer.getAsJsonObject().add(carried, keyed.get(carried));
                }
            }
        }
        if (answer.isJsonObject() && answer.getAsJsonObject().has("narrow")) {
            answer = narrow(answer.getAsJsonObject().deepCopy(), params);
        }
        return echo(answer, params, null);
    }

    /**
     * The answer with what was sent in it: {@code "${price}"} in a data file is the value sent as
     * price, {@code "${car_number*1175.00}"} the number sent times 1175.00, with as many decimals,
     * {@code "${total_amount-pay_amount}"} the number sent as total_amount less the one sent as pay_amount
     * ({@code "${paid+amount}"} plus it; a number in place of a name reads as itself: {@code "${count-1}"},
     * {@code "${3-form}"}), {@code "${store_car_id|new_id}"} the value sent as store_car_id, else the one of new_id
     * ({@code "${city_id|province_id|440300}"}: else the next, a number reading as itself),
     * {@code "${ids#}"} how many values ids sent (a JSON array or a comma list), {@code "${mobile:3:4}"} the value sent as
     * mobile with * for each character but its first 3 and last 4 (138****8000);
     * a name not sent reads as unsent, or stays as written where unsent is null.
     */
    static JsonElement echo(JsonElement answer, Map<String, String> params, String unsent) {
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("\\$\\{([\\w.]+)(?:\\|([\\w.|]+))?(?:\\*([\\d.]+)|([-+])([\\w.]+)|(#)|:(\\d+):(\\d+))?}").matcher(answer.toString());
        StringBuffer text = new StringBuffer();
        while (named.find()) {
            String value = null;
            for (String name : (named.group(1) + (named.group(2) == null ? "" : "|" + named.group(2))).split("\\|")) {
                if (value == null) value = name.matches("[\\d.]+") ? name : sent(params, name);
            }
            if (value != null && !value.isEmpty() && named.group(3) != null) {
                java.math.BigDecimal factor = new java.math.BigDecimal(named.group(3));
                value = new java.math.BigDecimal(value).multiply(factor).setScale(factor.scale(), java.math.RoundingMode.HALF_UP).toPlainString();
            }
            if (value != null && named.group(6) != null) {
                value = String.valueOf(values(value, "").size());
            }
            if (value != null && named.group(7) != null) {
                value = value.replaceAll("(?<=.{" + named.group(7) + "}).(?=.{" + named.group(8) + "})", "*");
            }
            if (named.group(4) != null) {
                String other = named.group(5).matches("[\\d.]+") ? named.group(5) : sent(params, named.group(5));
                java.math.BigDecimal first = value == null || value.isEmpty() || other == null ? null : new java.math.BigDecimal(value);
                value = first == null ? null : ("-".equals(named.group(4)) ? first.subtract(new java.math.BigDecimal(other)) : first.add(new java.math.BigDecimal(other))).toPlainString();
            }
            String json = new JsonPrimitive(value != null ? value : unsent != null ? unsent : named.group()).toString();
            named.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(json.substring(1, json.length() - 1)));
        }
        return JsonParser.parseString(named.appendTail(text).toString());
    }

    static JsonObject narrow(JsonObject envelope, Map<String, String> params) {
        JsonObject narrow = envelope.remove("narrow").getAsJsonObject();
        JsonElement sizeGiven = envelope.remove("page_size");
        String size = first(params, "page_size", "pagesize", "pageSize", "limit");
        int pageSize = size != null ? Integer.parseInt(size) : sizeGiven != null ? sizeGiven.getAsInt() : 10;
        String page = first(params, "page", "p");
        int from = (page == null ? 0 : Math.max(Integer.parseInt(page) - 1, 0)) * pageSize;
        JsonElement end = envelope.remove("end");
        JsonElement empty = envelope.remove("empty");
        int[] kept = {0, 0};
        JsonElement data = envelope.get("data");
        if (data != null && data.isJsonObject()) {
            narrowLists(data.getAsJsonObject(), narrow, params, from, pageSize, kept);
        }
        narrowLists(envelope, narrow, params, from, pageSize, kept);
        if (kept[0] > 0 && kept[1] == 0 && (from > 0 ? end : empty) != null) {
            return (from > 0 ? end : empty).getAsJsonObject();
        }
        return envelope;
    }

    /** Narrows and pages each list in holder; kept counts the lists and the rows left on the page. */
    static void narrowLists(JsonObject holder, JsonObject narrow, Map<String, String> params, int from, int pageSize, int[] kept) {
        for (Map.Entry<String, JsonElement> member : holder.entrySet()) {
            JsonArray rows = member.getValue().isJsonArray() ? member.getValue().getAsJsonArray() : null;
            if (rows != null && (rows.size() == 0 || rows.get(0).isJsonObject())) {
                JsonArray page = rows(rows, narrow, params, from, pageSize);
                member.setValue(page);
                kept[0]++;
                kept[1] += page.size();
                for (String name : new String[]{"total_count", "total"}) {
                    JsonElement count = holder.get(name);
                    if (count != null && count.isJsonPrimitive() && lists(holder) == 1) {
                        int total = rows(rows, narrow, params, 0, Integer.MAX_VALUE).size();
                        holder.add(name, count.getAsJsonPrimitive().isString() ? new JsonPrimitive(String.valueOf(total)) : new JsonPrimitive(total));
                    }
                }
            }
        }
    }

    static int lists(JsonObject holder) {
        int lists = 0;
        for (JsonElement member : holder.asMap().values()) {
            lists += member.isJsonArray() && (member.getAsJsonArray().size() == 0 || member.getAsJsonArray().get(0).isJsonObject()) ? 1 : 0;
        }
        return lists;
    }

    static JsonArray rows(JsonArray rows, JsonObject narrow, Map<String, String> params, int from, int pageSize) {
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            if (row.isJsonObject() && kept(row.getAsJsonObject(), narrow, params)) {
                kept.add(row);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < kept.size() && i < from + pageSize; i++) {
            page.add(kept.get(i));
        }
        return page;
    }

    /**
     * Whether a row passes every rule: {@code "param":"field"} or {@code {"field":..,"all":..,"map":{sent:value}}}
     * (the value sent, or what map turns it into, equals the row's field; a row without the field
     * passes), {@code "param":"*"} (some text of the row holds the value sent). A param
     * {@code "all_select.config_id"} is config_id in the JSON sent as all_select; a JSON array or a
     * comma list sent keeps a row that passes for one of its values; a value (or what map turns it
     * into) {@code "5-10"} keeps a row whose number is at least 5 and under 10 (either end may be left out).
     */
    static boolean kept(JsonObject row, JsonObject narrow, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> rule : narrow.entrySet()) {
            String sent = sent(params, rule.getKey());
            JsonObject spec = rule.getValue().isJsonObject() ? rule.getValue().getAsJsonObject() : null;
            JsonElement all = spec != null ? spec.get("all") : null;
            String field = spec != null ? spec.get("field").getAsString() : rule.getValue().getAsString();
            boolean passed = true;
            for (String value : values(sent, field)) {
                if (all != null && all.getAsString().equals(value)) {
                    passed = true;
                    break;
                }
                if (spec != null && spec.has("map") && spec.getAsJsonObject("map").has(value)) {
                    value = spec.getAsJsonObject("map").get(value).getAsString();
                }
                passed = "*".equals(field) ? holds(row, value)
                        : !row.has(field) || (row.get(field).isJsonPrimitive() && fits(row.get(field).getAsString(), value));
                if (passed) {
                    break;
                }
            }
            if (!passed) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value sent under name, or under "json.key" the key's value in the JSON sent as json (an array as its JSON;
     * for a JSON array of objects sent, the JSON array of each one's value, or the value of the only one; "json.key@k=v" of
     * only the objects whose k is v); "=v" reads as v itself.
     */
    static String sent(Map<String, String> params, String name) {
        if (name.startsWith("=")) return name.substring(1);
        int dot = name.indexOf('.');
        String json = dot < 0 ? null : params.get(name.substring(0, dot));
        if (json == null || !json.trim().startsWith("{") && !json.trim().startsWith("[{")) {
            return params.get(name);
        }
        if (json.trim().startsWith("[")) {
            JsonArray each = new JsonArray();
            String[] key = name.substring(dot + 1).split("[@=]", 3);
            JsonParser.parseString(json).getAsJsonArray().forEach(item -> {
                JsonObject object = item.getAsJsonObject();
                if (object.has(key[0]) && (key.length < 3 || object.has(key[1]) && key[2].equals(object.get(key[1]).getAsString()))) each.add(object.get(key[0]));
            });
            return each.size() == 1 && each.get(0).isJsonPrimitive() ? each.get(0).getAsString() : each.toString();
        }
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(name.substring(dot + 1));
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The values a rule checks: none for nothing sent, each of a JSON array or (but for "*") of a comma list (in the array too). */
    static List<String> values(String sent, String field) {
        List<String> values = new java.util.ArrayList<>();
        if (sent != null && sent.trim().startsWith("[")) {
            JsonParser.parseString(sent).getAsJsonArray().forEach(value -> values.addAll(values(value.getAsString(), field)));
        } else if (sent != null && !sent.isEmpty()) {
            values.addAll(java.util.Arrays.asList("*".equals(field) ? new String[]{sent} : sent.split(",")));
        }
        return values;
    }

    /** Whether a row's value is the one a rule wants, or a number in its range "low-high". */
    static boolean fits(String have, String want) {
        java.util.regex.Matcher range = java.util.regex.Pattern.compile("([\\d.]*)-([\\d.]*)").matcher(want);
        if (!range.matches() || !have.matches("[\\d.]+")) {
            return want.equals(have);
        }
        double number = Double.parseDouble(have);
        return (range.group(1).isEmpty() || number >= Double.parseDouble(range.group(1)))
                && (range.group(2).isEmpty() || number < Double.parseDouble(range.group(2)));
    }

    /** Whether some text or number in element holds value. */
    static boolean holds(JsonElement element, String value) {
        if (element.isJsonPrimitive()) {
            return element.getAsString().contains(value);
        }
        for (JsonElement member : members(element)) {
            if (holds(member, value)) {
                return true;
            }
        }
        return false;
    }

    static String first(Map<String, String> params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    MockResponse icCode(String path, Map<String, String> params) throws IOException {
        JsonObject user = user("mobile", params.get("mobile"));
        if (user == null || !user.has("md5")) {
            // a PHP session is opened whatever the answer: the refusal carries its cookie too
            return envelope(400, "该手机号未注册", null).addHeader("Set-Cookie", "PHPSESSID=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
        }
        return session(path, params.get("mobile"));
    }

    /** The code is sent to mobile: a new session, whose cookie the next request brings back with the code. */
    MockResponse session(String path, String mobile) throws IOException {
        String session = UUID.randomUUID().toString().replace("-", "");
        JsonObject phone = user("mobile", mobile);
        sessions.put(session, new String[]{String.valueOf(mobile), phone == null ? "" : phone.get("code").getAsString()});
        return dataFile(path).addHeader("Set-Cookie", "PHPSESSID=" + session + "; path=/");
    }

    /**
     * Refuses a request whose cookie names no session a code request opened, whose code is not the
     * one sent in that session, or that names another mobile than the code went to; else null.
     */
    MockResponse refusedCode(RecordedRequest request, String code, String mobile) {
        String cookie = request.getHeader("cookie");
        String[] sent = cookie == null ? null : sessions.get(cookie.replaceFirst("^.*PHPSESSID=([^;]*).*$", "$1"));
        if (sent == null) {
            return envelope(400, "请先获取验证码", null);
        }
        if (sent[1].isEmpty() || !sent[1].equals(code) || (mobile != null && !mobile.equals(sent[0]))) {
            return envelope(400, "验证码错误", null);
        }
        return null;
    }

    MockResponse codeChecked(RecordedRequest request, String path, Map<String, String> params, String code, String mobile) throws IOException {
        MockResponse refused = refusedCode(request, code, mobile);
        // code_login: the account of that phone, by the uid users.json holds (a uid sent stays)
        JsonObject account = user("mobile", mobile);
        if (account != null) params.putIfAbsent("uid", account.get("uid").getAsString());
        return refused != null ? refused : dataFile(path, params);
    }

    /** register_member (3DES of the password) and change_pw (3DES of its md5): the password user_login checks from now on. */
    MockResponse setPassword(RecordedRequest request, String path, Map<String, String> params) throws Exception {
        MockResponse refused = refusedCode(request, params.get("code"), params.get("mobile"));
        if (refused != null) {
            return refused;
        }
        JsonObject user = user("mobile", params.get("mobile"));
        boolean register = path.endsWith("register_member");
        if (register && user.has("md5")) {
            return envelope(400, "该手机号已注册", null);
        }
        String plain = decrypted(params.get(register ? "password" : "new_password"));
        if (plain == null) {
            return envelope(400, "密码格式错误", null);
        }
        user.addProperty("md5", register ? md5(plain) : plain.toLowerCase());
        return dataFile(path, params);
    }

    /** change_mobile: one_check and two_check check the code sent to one_tel / two_tel; two_check moves the account to two_tel. */
    MockResponse changeMobile(RecordedRequest request, String path, Map<String, String> params) throws IOException {
        String step = "two_check".equals(params.get("action")) ? "two_tel" : "one_check".equals(params.get("action")) ? "one_tel" : null;
        MockResponse refused = step == null ? null : refusedCode(request, params.get(step + "_code"), params.get(step));
        if (refused != null) {
            return refused;
        }
        JsonObject account = user("uid", params.get("uid"));
        JsonObject phone = user("mobile", params.get("two_tel"));
        if ("two_tel".equals(step) && account != null && phone != null && !phone.has("md5")) {
            users.remove(phone);
            account.add("mobile", phone.get("mobile"));
            account.add("code", phone.get("code"));
        }
        return dataFile(path, params);
    }

    MockResponse userLogin(String path, Map<String, String> params) throws Exception {
        JsonObject user = user("mobile", params.get("account"));
        String sent = params.get("password");
        if (user == null || sent == null || !user.has("md5") || !user.get("md5").getAsString().equalsIgnoreCase(decrypted(sent))) {
            return envelope(400, "账号或密码错误", null);
        }
        // the account's own uid and token: the data file keyed by the uid users.json holds
        params.put("uid", user.get("uid").getAsString());
        return dataFile(path, params);
    }

    /** Each member's signing password as md5(md5(password)), by uid: data/sign_passwords.json, then as set and cleared, for the server's life. */
    private JsonObject signPasswords;

    /**
     * The member's signing password (the app sends Base64(3DES(md5(md5(password))))): check_contarct_pwd
     * checks pwd, and any other write that carries sign_password (an order placed, confirmed or paid; a pre-sale
     * order's confirm_pre_sale_order and its deposit's pay_amount send it as password)
     * goes on to its data file only with the member's own; set_sign_password sets sign_password,
     * checking old_sign_password while one is set; check_member_idcard clears it when realname and
     * id_card are the member's own (AuthAPI/member_msg's realname and car_id, the ID number).
     */
    synchronized MockResponse signPassword(String path, Map<String, String> params) throws Exception {
        if (signPasswords == null) {
            signPasswords = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "sign_passwords.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> password : signPasswords.entrySet()) {
                password.setValue(new JsonPrimitive(md5(md5(password.getValue().getAsString()))));
            }
        }
        String uid = String.valueOf(params.get("uid"));
        JsonElement set = signPasswords.get(uid);
        if (path.endsWith("check_member_idcard")) {
            JsonElement member = answer(new File(dataDir, "Foreign1/AuthAPI/member_msg.json"), params).getAsJsonObject().get("data");
            if (member == null || !member.getAsJsonObject().get("realname").getAsString().equals(params.get("realname"))
                    || !member.getAsJsonObject().get("car_id").getAsString().equalsIgnoreCase(String.valueOf(params.get("id_card")))) {
                return envelope(400, "身份证号与实名信息不符", null);
            }
            signPasswords.remove(uid);
        } else if (!path.endsWith("set_sign_password")) {
            boolean check = path.endsWith("check_contarct_pwd");
            if (set == null || !set.getAsString().equalsIgnoreCase(decrypted(params.get(check ? "pwd" : params.containsKey("sign_password") ? "sign_password" : "password")))) {
                // a write is refused as the app reads it: 502 a wrong password, 509 none set yet
                return envelope(check ? 400 : set == null ? 509 : 502, set == null ? "请先设置签署密码" : "签署密码错误", null);
            }
        } else if (set != null && !set.getAsString().equalsIgnoreCase(decrypted(params.get("old_sign_password")))) {
            return envelope(400, "原签署密码错误", null);
        } else if (decrypted(params.get("sign_password")) == null) {
            return envelope(400, "密码格式错误", null);
        } else {
            signPasswords.addProperty(uid, decrypted(params.get("sign_password")).toLowerCase());
        }
        return dataFile(path, params);
    }

    /** What the app sent as Base64(3DES(text)) keyed by getKey(now) (user_login's text: md5(password) in lower-case hex), or null. */
    static String decrypted(String sent) throws Exception {
        if (sent == null) {
            return null;
        }
        byte[] secret = Base64.getMimeDecoder().decode(sent);
        long now = System.currentTimeMillis();
        // the key is the one of the day the app sent it (a request may cross midnight)
        for (long time : new long[]{now, now - 120_000}) {
            byte[] plain = decrypt(EncryptionLibUtil.getKey(time), secret);
            if (plain != null) {
                return new String(plain, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static byte[] decrypt(String key, byte[] secret) throws UnsupportedEncodingException {
        byte[] key24 = new byte[24];
        byte[] raw = key.getBytes("utf-8");
        System.arraycopy(raw, 0, key24, 0, Math.min(raw.length, 24));
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return cipher.doFinal(secret);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    /** The entry of users.json with this field; an entry with a password is an account ("md5" of it). */
    JsonObject user(String field, String value) {
        for (JsonElement user : users) {
            JsonElement found = user.getAsJsonObject().get(field);
            if (found != null && found.getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** OSS: put object, or a multipart upload (initiate, parts, complete); objects land in ossDir. */
    MockResponse oss(RecordedRequest request, String path, HttpUrl url) throws IOException {
        File object = new File(ossDir, path.substring(1));
        String method = request.getMethod();
        String etag = "\"" + Integer.toHexString(request.getBody().snapshot().hashCode()) + "\"";
        if ("POST".equals(method) && url.queryParameterNames().contains("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            return xml("<InitiateMultipartUploadResult><Bucket>" + bucket(path) + "</Bucket><Key>" + key(path)
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        }
        if ("PUT".equals(method) && url.queryParameter("partNumber") != null) {
            File part = new File(ossDir, ".parts/" + url.queryParameter("uploadId") + "/" + url.queryParameter("partNumber"));
            write(part, request);
            return new MockResponse().addHeader("ETag", etag);
        }
        if ("POST".equals(method) && url.queryParameter("uploadId") != null) {
            File parts = new File(ossDir, ".parts/" + url.queryParameter("uploadId"));
            object.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(object)) {
                String[] names = parts.list();
                for (int i = 1; names != null && i <= names.length; i++) {
                    File part = new File(parts, String.valueOf(i));
                    out.write(Files.readAllBytes(part.toPath()));
                    part.delete();
                }
            }
            parts.delete();
            return xml("<CompleteMultipartUploadResult><Location>" + url.newBuilder().query(null).build() + "</Location><Bucket>"
                    + bucket(path) + "</Bucket><Key>" + key(path) + "</Key><ETag>" + etag + "</ETag></CompleteMultipartUploadResult>");
        }
        if ("PUT".equals(method) || "POST".equals(method)) {
            write(object, request);
            return new MockResponse().addHeader("ETag", etag);
        }
        if (object.isFile()) {
            return new MockResponse().setBody(new okio.Buffer().write(Files.readAllBytes(object.toPath())));
        }
        if ("GET".equals(method) && path.endsWith(".html") && new File(dataDir, path.substring(1)).isFile()) {
            // a partner's web page the data points at (data/<path>.html)
            return new MockResponse().addHeader("Content-Type", "text/html; charset=utf-8").setBody(new okio.Buffer().write(Files.readAllBytes(new File(dataDir, path.substring(1)).toPath())));
        }
        if ("GET".equals(method) && path.matches(".*\\.(jpg|jpeg|png)")) {
            // a picture the data names that nobody uploaded: a small grey square in its place
            return new MockResponse().addHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(Base64.getDecoder()
                    .decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGPYgAMwDC0JAJPFhAGt0rEPAAAAAElFTkSuQmCC")));
        }
        return new MockResponse().setResponseCode(404);
    }

    static String bucket(String path) {
        return path.substring(1).split("/", 2)[0];
    }

    static String key(String path) {
        String[] parts = path.substring(1).split("/", 2);
        return parts.length > 1 ? parts[1] : "";
    }

    static void write(File file, RecordedRequest request) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            request.getBody().clone().writeTo(out);
        }
    }

    /** The data files that writes changed, by path, as they stand for the server's life (the files on disk stay). */
    final Map<String, JsonElement> changed = new HashMap<>();
    /** The id of the last record a write added. */
    private int lastId = 100000;

    /**
     * The answer of path's data file as the writes so far left it. A write's answer that has
     * {@code "changes":[{"file":"/Foreign1/..","where":{"field":"param"},..}]} first changes each file named:
     * {@code "drop":true} drops the rows (objects in lists) whose field holds the value sent for param (ids
     * may be sent joined by commas); {@code "set":{"field":"${param}"}} sets the fields that a matching object
     * has, and with {@code "first":true} moves them first in their lists; {@code "add":{..}} puts a row first in
     * each list of the file, {@code "record":{..}} a record of a keyed file under a new id, or with
     * {@code "under":"param"} under the value sent for param; {@code "rows":{"field":{"file":..,"where":..}}} fills each
     * such field of the row, record or set with copies of the rows of that file (or of a list of such sources) that match ({@link #collect}),
     * or with {@code {"sent":"param"}} the items sent as param ({@link #items}), with {@code "start":"${id}_"} those starting with that text,
     * or with {@code "row":{..}} (or a text) in a source with rows made from them ({@link #made}); a field's source with {@code "first":true} gives it
     * the first row made, or "", in place of the list. A set's rows are made for each object it sets, which reads its own fields first as sent
     * ({@code {"sent":"receiptPics"}} the pictures it holds, {@code ${id}} its id; {@link #copied}). A where's param may be "json.key" or a value "=v" ({@link #sent}), and reads {@code ${name}} as the texts below do ({@code "=${order_id}"}: the order of the car found by from);
     * a change with {@code "when":{"param":"v"}} is made only when the value sent for param is v (or one of v's comma list). Their texts read {@code ${name}} as the value sent, else the field of the
     * first object matching each {@code "from":[{"file":..,"where":..}]} (one with {@code "as":"seller"} as {@code ${seller.name}}: a name another file's object has too), and {@code ${new_id}},
     * {@code ${now}} (seconds), {@code ${time}} as the new record's, {@code ${youcheku.server}} as this server's address; the answer also reads {@code ${new_id}}.
     * A set's name read by none of these is the matching object's own field ({@code "${count-1}"}, {@code "${balance-amount}"} with amount the value sent;
     * {@code "${info.paid}"} the field paid of the object it holds as info), and a
     * field whose name is not even that stays as it was. A change with {@code "unless":"param"} is left out
     * when param is sent (a new car's record, where an edit sends the car's id); one with {@code "in":"param"} changes
     * only the records of the keyed file under the values sent for param (a car's own condition items, not every car's; each
     * of a JSON array or comma list sent, as several follows cancelled at once).
     * A data file's {@code "flags":{"is_follow":{"file":..,"where":{"car_id":"car_id","uid":"uid"}}}} sets each such field
     * its answer has to 1 where that file, as the writes left it, holds an object matching where as sent, else 0
     * (a member's own follow of what it reads; a guest, sending no uid, has none).
     */
    synchronized JsonElement written(String path, File file, Map<String, String> params) throws IOException {
        JsonElement answer = changed.containsKey(path) ? answer(changed.get(path), params) : answer(file, params);
        JsonElement flags = answer.isJsonObject() ? answer.getAsJsonObject().remove("flags") : null;
        if (flags != null) {
            for (Map.Entry<String, JsonElement> flag : flags.getAsJsonObject().entrySet()) {
                JsonObject held = new JsonObject(), spec = flag.getValue().getAsJsonObject();
                held.addProperty(flag.getKey(), find(file(spec.get("file").getAsString()), spec.getAsJsonObject("where"), params) != null ? 1 : 0);
                changeRows(answer, new JsonObject(), params, object -> held);
            }
        }
        if (!answer.isJsonObject() || !answer.getAsJsonObject().has("changes")) {
            return answer;
        }
        answer = answer.deepCopy();
        Map<String, String> values = new HashMap<>();
        values.put("new_id", String.valueOf(++lastId));
        values.put("now", String.valueOf(System.currentTimeMillis() / 1000));
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        values.put("time", time.format(new java.util.Date()));
        values.put(SETTING, url());
        for (JsonElement each : answer.getAsJsonObject().remove("changes").getAsJsonArray()) {
            JsonObject change = each.getAsJsonObject();
            if (change.has("unless") && sent(params, change.get("unless").getAsString()) != null) continue;
            JsonObject when = change.has("when") ? change.getAsJsonObject("when") : new JsonObject();
            if (!when.entrySet().stream().allMatch(sent -> values(sent.getValue().getAsString(), "").contains(params.get(sent.getKey())))) continue;
            Map<String, String> filled = new HashMap<>(values);
            for (JsonElement from : change.has("from") ? change.getAsJsonArray("from") : new JsonArray()) {
                JsonObject found = find(file(from.getAsJsonObject().get("file").getAsString()), from.getAsJsonObject().getAsJsonObject("where"), params);
                for (Map.Entry<String, JsonElement> field : found == null ? new JsonObject().entrySet() : found.entrySet()) {
                    if (field.getValue().isJsonPrimitive()) filled.putIfAbsent((from.getAsJsonObject().has("as") ? from.getAsJsonObject().get("as").getAsString() + "." : "") + field.getKey(), field.getValue().getAsString());
                }
            }
            filled.putAll(params);
            JsonObject where = change.has("where") ? echo(change.get("where"), filled, null).getAsJsonObject() : new JsonObject();
            JsonElement changing = file(change.get("file").getAsString());
            if (change.has("in")) {
                JsonObject records = changing.getAsJsonObject().getAsJsonObject("records"), picked = new JsonObject();
                for (String id : values(sent(params, change.get("in").getAsString()), "")) if (records.has(id.trim())) picked.add(id.trim(), records.get(id.trim()));
                changing = picked;
            }
            java.util.function.Function<JsonObject, JsonObject> rows = held -> {
                try {
                    return copied(change, params, filled, held);
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            };
            JsonObject madeRows = change.has("record") || change.has("add") ? rows.apply(new JsonObject()) : null;
            JsonElement made = echo(change.has("record") ? change.get("record") : change.has("add") ? change.get("add") : new JsonObject(), filled, "");
            if (madeRows != null) changeRows(made, new JsonObject(), params, held -> madeRows);
            if (change.has("record")) {
                String id = change.has("under") ? sent(params, change.get("under").getAsString()) : values.get("new_id");
                changing.getAsJsonObject().getAsJsonObject("records").add(id, made);
            } else if (change.has("add")) {
                addRow(changing, made);
            } else if (where.keySet().stream().allMatch(field -> !values(sent(params, where.get(field).getAsString()), "").isEmpty())) {
                JsonObject set = change.has("set") ? echo(change.get("set"), filled, null).getAsJsonObject() : null;
                changeRows(changing, where, params, set == null ? null : held -> {
                    JsonObject own = set.deepCopy();
                    rows.apply(held).entrySet().forEach(field -> own.add(field.getKey(), field.getValue()));
                    return own;
                });
                if (change.has("first")) moveFirst(changing, where, params);
            }
        }
        values.putAll(params);
        return echo(answer, values, null);
    }

    /** The rows of change for the object held (its fields read first as sent, an array or object as its JSON), by field. */
    JsonObject copied(JsonObject change, Map<String, String> params, Map<String, String> filled, JsonObject held) throws IOException {
        Map<String, String> own = withFields(params, held);
        JsonObject copied = new JsonObject();
        for (Map.Entry<String, JsonElement> rows : change.has("rows") ? change.getAsJsonObject("rows").entrySet() : new JsonObject().entrySet()) {
            JsonArray sources = rows.getValue().isJsonArray() ? rows.getValue().getAsJsonArray() : new JsonArray();
            if (!rows.getValue().isJsonArray()) sources.add(rows.getValue());
            JsonArray list = new JsonArray();
            for (JsonElement source : sources) {
                JsonObject spec = source.getAsJsonObject();
                JsonArray found = spec.has("sent") ? items(own.get(spec.get("sent").getAsString()), spec.has("start") ? echo(spec.get("start"), own, "").getAsString() : "", spec.has("row") ? new JsonArray() : list)
                        : collect(file(spec.get("file").getAsString()), spec.getAsJsonObject("where"), params, spec.has("row") ? new JsonArray() : list);
                if (spec.has("row")) list.addAll(made(found, spec.get("row"), rows.getKey(), filled));
            }
            copied.add(rows.getKey(), !rows.getValue().isJsonObject() || !rows.getValue().getAsJsonObject().has("first") ? list : list.isEmpty() ? new JsonPrimitive("") : list.get(0));
        }
        return copied;
    }

    /** The data file of path as the writes left it, kept from now on. */
    JsonElement file(String path) throws IOException {
        if (!changed.containsKey(path)) {
            changed.put(path, JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, path.substring(1) + ".json").toPath()), StandardCharsets.UTF_8)));
        }
        return changed.get(path);
    }

    /** Whether object has each field of where, holding the value (or one of the values of a JSON array or comma list) sent for its param ({@link #sent}). */
    static boolean matches(JsonObject object, JsonObject where, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> field : where.entrySet()) {
            List<String> sent = values(sent(params, field.getValue().getAsString()), "");
            JsonElement held = object.get(field.getKey());
            if (held == null || !held.isJsonPrimitive() || sent.stream().noneMatch(value -> value.trim().equals(held.getAsString()))) {
                return false;
            }
        }
        return true;
    }

    /** The first object in element (itself included) that matches where, or null. */
    static JsonObject find(JsonElement element, JsonObject where, Map<String, String> params) {
        if (element.isJsonObject() && matches(element.getAsJsonObject(), where, params)) {
            return element.getAsJsonObject();
        }
        for (JsonElement member : members(element)) {
            JsonObject found = find(member, where, params);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** params with object's own fields over them, read as sent: a text or number as its text, an array or object as its JSON. */
    static Map<String, String> withFields(Map<String, String> params, JsonObject object) {
        Map<String, String> own = new HashMap<>(params);
        object.entrySet().forEach(field -> { if (!field.getValue().isJsonNull()) own.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString()); });
        return own;
    }

    /** Drops the rows in element's lists that match where (set null), or sets on each matching object the fields of the set made for it that it has. */
    static void changeRows(JsonElement element, JsonObject where, Map<String, String> params, java.util.function.Function<JsonObject, JsonObject> set) {
        if (element.isJsonObject() && set != null && matches(element.getAsJsonObject(), where, params)) {
            Map<String, String> own = withFields(params, element.getAsJsonObject());
            for (Map.Entry<String, JsonElement> field : set.apply(element.getAsJsonObject()).entrySet()) {
                JsonElement value = echo(field.getValue(), own, null);
                if (element.getAsJsonObject().has(field.getKey()) && !value.toString().contains("${")) element.getAsJsonObject().add(field.getKey(), value);
            }
        }
        if (element.isJsonArray() && set == null) {
            element.getAsJsonArray().asList().removeIf(row -> row.isJsonObject() && matches(row.getAsJsonObject(), where, params));
        }
        for (JsonElement member : members(element)) {
            changeRows(member, where, params, set);
        }
    }

    /**
     * A row made from each of found as row reads it, {@code ${name}} a field of its own first (an order's car
     * from a cart's row); filled gains {@code field.sum.name}, the sum of each number field over the rows made.
     */
    static JsonArray made(JsonArray found, JsonElement row, String field, Map<String, String> filled) {
        JsonArray made = new JsonArray();
        for (JsonElement each : found) {
            Map<String, String> own = new HashMap<>(filled);
            for (Map.Entry<String, JsonElement> value : each.getAsJsonObject().entrySet()) {
                if (value.getValue().isJsonPrimitive()) own.put(value.getKey(), value.getValue().getAsString());
            }
            made.add(echo(row, own, ""));
            for (Map.Entry<String, JsonElement> value : made.get(made.size() - 1).isJsonObject() ? made.get(made.size() - 1).getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                if (value.getValue().isJsonPrimitive() && value.getValue().getAsString().matches("-?\\d+(\\.\\d+)?")) filled.merge(field + ".sum." + value.getKey(), value.getValue().getAsString(),
                        (a, b) -> new java.math.BigDecimal(a).add(new java.math.BigDecimal(b)).toPlainString());
            }
        }
        return made;
    }

    /** Copies of the objects in element's lists, or held by its fields (a keyed file's records), that match where, in their order, added to found (once each). */
    static JsonArray collect(JsonElement element, JsonObject where, Map<String, String> params, JsonArray found) {
        for (JsonElement member : members(element)) {
            if (member.isJsonObject() && matches(member.getAsJsonObject(), where, params)) {
                if (!found.contains(member)) found.add(member.deepCopy());
            }
            else collect(member, where, params, found);
        }
        return found;
    }

    /** Each item sent as a JSON array (which the app may URL-encode once more) or a comma list, added to found: an object as it is, a text starting with start as {"value":text}. */
    static JsonArray items(String sent, String start, JsonArray found) {
        String text = sent != null && sent.startsWith("%5B") ? URLDecoder.decode(sent, StandardCharsets.UTF_8) : sent;
        JsonArray items = text != null && text.trim().startsWith("[") ? JsonParser.parseString(text).getAsJsonArray() : new JsonArray();
        if (items.isEmpty()) values(text, "").forEach(items::add);
        for (JsonElement item : items) {
            if (!item.isJsonObject() && !item.getAsString().startsWith(start)) continue;
            JsonObject row = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
            if (!item.isJsonObject()) row.add("value", item);
            found.add(row);
        }
        return found;
    }

    /** Moves the rows in element's lists that match where first in their lists. */
    static void moveFirst(JsonElement element, JsonObject where, Map<String, String> params) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().asList().sort(java.util.Comparator.comparing(row -> !(row.isJsonObject() && matches(row.getAsJsonObject(), where, params))));
        }
        for (JsonElement member : members(element)) {
            moveFirst(member, where, params);
        }
    }

    /** The items of a JSON array, the values of an object's fields, or none. */
    static Iterable<JsonElement> members(JsonElement element) {
        return element.isJsonArray() ? element.getAsJsonArray().asList()
                : element.isJsonObject() ? element.getAsJsonObject().asMap().values() : new java.util.ArrayList<>();
    }

    /** Puts row first in each list of rows that element holds (lists in objects, at any depth). */
    static void addRow(JsonElement element, JsonElement row) {
        for (JsonElement member : element.isJsonObject() ? element.getAsJsonObject().asMap().values() : new java.util.ArrayList<JsonElement>()) {
            if (member.isJsonArray() && (member.getAsJsonArray().isEmpty() || member.getAsJsonArray().get(0).isJsonObject())) {
                member.getAsJsonArray().asList().add(0, row.deepCopy());
            } else {
                addRow(member, row);
            }
        }
    }

    /**
     * The parts of a multipart form (body read byte for byte as ISO-8859-1) into params: a text part's text; a file part
     * stored in ossDir as an upload is, its address on this server given as its value, and listed in "files" as {"key":name,"value":address}.
     */
    void formParts(String body, String boundary, Map<String, String> params) throws IOException {
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--" + java.util.regex.Pattern.quote(boundary), java.util.regex.Pattern.DOTALL).matcher(body);
        JsonArray files = new JsonArray();
        while (part.find()) {
            byte[] value = part.group(3).getBytes(StandardCharsets.ISO_8859_1);
            if (part.group(2) == null) {
                params.put(part.group(1), new String(value, StandardCharsets.UTF_8));
                continue;
            }
            HttpUrl address = HttpUrl.parse(url()).resolve("/form/" + UUID.randomUUID().toString().replace("-", "") + "/" + new String(part.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            File stored = new File(ossDir, address.encodedPath().substring(1));
            stored.getParentFile().mkdirs();
            Files.write(stored.toPath(), value);
            params.put(part.group(1), address.toString());
            JsonObject entry = new JsonObject();
            entry.addProperty("key", part.group(1));
            entry.addProperty("value", address.toString());
            files.add(entry);
        }
        if (!files.isEmpty()) params.put("files", files.toString());
    }

    Map<String, String> params(RecordedRequest request, HttpUrl url) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.getBody().clone().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            formParts(request.getBody().clone().readString(StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), params);
        }
        return params;
    }

    static MockResponse envelope(int status, String msg, Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        if (data != null) {
            body.put("data", data);
        }
        return json(new Gson().toJson(body));
    }

    static MockResponse json(String body) {
        return new MockResponse().addHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static MockResponse xml(String body) {
        return new MockResponse().addHeader("Content-Type", "application/xml").addHeader("x-oss-request-id", "stub")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    }

    /**
     * The bidding socket: each {@code {"auction":kind,"data":{...}}} message is answered with
     * data/socket/kind.json, by the data files' rule over the message's data ({@link #written(String, File, Map)}: its "changes" too).
     */
    final class BiddingSocket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.trim().isEmpty()) {
                return; // heartbeat
            }
            try {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                String kind = message.has("auction") ? message.get("auction").getAsString() : "";
                Map<String, String> params = new HashMap<>();
                if (message.has("data") && message.get("data").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> param : message.getAsJsonObject("data").entrySet()) {
                        if (param.getValue().isJsonPrimitive()) {
                            params.put(param.getKey(), param.getValue().getAsString());
                        }
                    }
                }
                File file = new File(dataDir, "socket/" + kind + ".json");
                JsonElement reply = file.isFile() ? written("/socket/" + kind, file, params) : JsonParser.parseString("{\"status\":125,\"msg\":\"暂无数据\"}");
                if (reply.isJsonObject() && !reply.getAsJsonObject().has("auction")) {
                    reply.getAsJsonObject().addProperty("auction", kind);
                }
                webSocket.send(reply.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
