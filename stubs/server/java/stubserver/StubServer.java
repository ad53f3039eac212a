/*
 * Stub server: a small working stand-in for the app's backend, which can't be had here. It answers
 * every path of net/Api.java the way OkHttpEngine and ApiImpl send and read them, keeping users,
 * orders and funds in memory and reading its catalogue from stubs/server/data.json.
 *
 * Rules that stand for the work of others:
 * - SMS gateway: each captcha is written to the server's log (standard output and smsLog) and
 *   expires after five minutes.
 * - Carrier: a one-click token is "carrier-" followed by the phone number.
 * - Settling cards (the issuer's and the staff's work): a card is settled when it is submitted.
 *   A card whose code ends in an odd digit fails; any other card succeeds, credits face value
 *   times rate to the seller's balance and writes a fund record. The seller's inviter gets 1% of
 *   that amount as commission.
 * - Withdrawals are approved at once.
 * - Verification: the signing and face pages that the answers point to are served here; opening
 *   one completes its step. A company form is under review until the profile is next read: a
 *   registration number of 18 characters is then approved, any other rejected.
 *
 * Start: see README.md (a port may be given; 8080 by default).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class StubServer {

    private static final long CAPTCHA_MILLIS = 5 * 60 * 1000;
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final HttpServer server;
    private final String base;
    private final Gson gson = new Gson();
    private final JsonObject data;

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String[]> captchas = new HashMap<>();
    private final Map<String, User> pageTokens = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final List<Map<String, Object>> batches = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private long nextId = 1000;

    private StubServer(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{host}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    /** Starts the server on a loopback port (0: any free one). */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer stub = new StubServer(port, dataFile);
        stub.server.start();
        System.out.println("stub server at " + stub.base);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/server/data.json"));
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The newest captcha that the SMS log holds for this number, or null. */
    public synchronized String lastSms(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            String[] line = smsLog.get(i).split(" ");
            if (line[0].equals(mobile)) {
                return line[1];
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        String path = exchange.getRequestURI().getPath();
        Object answer;
        synchronized (this) {
            try {
                answer = route(path, params, usersByToken.get(token));
            } catch (Refusal r) {
                answer = r.answer;
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = new Refusal(500, "请求参数错误").answer;
            }
        }
        byte[] bytes;
        String type = JSON_TYPE;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = "image/png";
        } else if (answer instanceof String) {
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An answer with a code other than 200. */
    private static final class Refusal extends RuntimeException {
        final Map<String, Object> answer = new LinkedHashMap<>();

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            answer.put("code", code);
            answer.put("msg", msg);
        }
    }

    private static Refusal refuse(String msg) {
        return new Refusal(500, msg);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "操作成功");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = intOf(p.get("pageSize"), 10);
        int num = intOf(p.get("pageNum"), 1);
        int from = Math.min(all.size(), Math.max(0, (num - 1) * size));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "操作成功");
        answer.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        answer.put("total", all.size());
        return answer;
    }

    private static int intOf(String value, int otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : new BigDecimal(value).intValue();
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static User need(User user) {
        if (user == null) {
            throw new Refusal(401, "登录已过期，请重新登录");
        }
        return user;
    }

    // ------------------------------------------------------------------ routes

    private Object route(String path, Map<String, String> p, User user) throws IOException {
        if (path.startsWith("/article/details/")) {
            int id = intOf(path.substring("/article/details/".length()), -1);
            return ok(find(data.getAsJsonArray("notices"), n -> n.get("id").getAsInt() == id));
        }
        if (path.startsWith("/img/")) {
            return png(path, null);
        }
        if (path.startsWith("/page/") || path.startsWith("/sign/") || path.startsWith("/face/") || path.startsWith("/download/")) {
            return webPage(path);
        }
        switch (path) {
            case "/config/web":
                return ok(data.get("config").getAsString());
            case "/version/app":
                return ok(data.get("version"));
            case "/ad/generate/1":
                return ok(data.get("banners"));
            case "/product/type/list":
                return ok(data.get("productTypes"));
            case "/product/product/list":
                return products(p);
            case "/product/product/list/v2":
                return categories();
            case "/product/faceValue/list":
                return ok(product(intOf(p.get("prodId"), -1)).get("faces"));
            case "/article/notice/list":
                return page(list(data.getAsJsonArray("notices")), p);
            case "/article/question/list":
                return page(list(data.getAsJsonArray("help")), p);
            case "/withdrawal/type":
                return ok(data.get("withdrawTypes"));
            case "/user/register/captcha":
                return sendCaptcha("register", p.get("mobile"));
            case "/user/login/captcha":
                return sendCaptcha("login", p.get("mobile"));
            case "/user/find/captcha":
                return sendCaptcha("find", p.get("mobile"));
            case "/user/pwd/captcha":
                return sendCaptcha("fund", need(user).mobile);
            case "/user/register":
                return register(p);
            case "/user/login":
                return login(p);
            case "/user/captcha/login":
                checkCaptcha("login", p.get("mobile"), p.get("captcha"));
                return signIn(userFor(p.get("mobile"), null));
            case "/user/find/pwd":
                return findPassword(p);
            case "/user/quick/login":
                return quickLogin(p.get("accessToken"));
            case "/user/base/info":
                return ok(profile(need(user)));
            case "/user/update/nickName":
                need(user).nickName = p.get("nickName");
                return ok(null);
            case "/user/pwd/update":
                checkCaptcha("fund", need(user).mobile, p.get("captcha"));
                checkPassword(p.get("password"));
                user.fundPwd = p.get("password");
                return ok(null);
            case "/order/submit":
                return submit(need(user), p);
            case "/order/list":
                return orderList(need(user), p);
            case "/order/batch/list":
                return batchList(need(user), p);
            case "/order/batch/broadcast/list":
                return ok(broadcast());
            case "/user/fund/record":
                return fundRecords(need(user), p);
            case "/user/account/list":
                return ok(accounts(need(user), intOf(p.get("accType"), 0)));
            case "/user/account/add":
                return addAccount(need(user), p);
            case "/user/account/del":
                need(user).accounts.removeIf(a -> a.get("accId").equals(intOf(p.get("accId"), -1)));
                return ok(null);
            case "/user/account/v2/withdrawal":
                return withdraw(need(user), p);
            case "/user/withdrawal/record":
                return withdrawals(need(user), p);
            case "/user/contract/signUrl":
                return signUrl(need(user), p);
            case "/user/face/print":
                return ok(pageUrl("/face/", need(user)));
            case "/user/contract/enterprise/signUrl":
                return ok(pageUrl("/sign/enterprise/", need(user)));
            case "/user/contract/img":
                return ok(Base64.getEncoder().encodeToString(png(null, need(user).name + " " + user.idNum)));
            case "/user/enterprise/info":
                return enterpriseInfo(need(user));
            case "/user/enterprise":
                return enterprise(need(user), p);
            case "/user/invite/list":
                return inviteList(need(user), p);
            case "/user/invite/count":
                return inviteCount(need(user));
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private static JsonObject find(Iterable<JsonElement> items, Predicate<JsonObject> test) {
        for (JsonElement item : items) {
            if (test.test(item.getAsJsonObject())) {
                return item.getAsJsonObject();
            }
        }
        throw refuse("数据不存在");
    }

    private static List<JsonElement> list(Iterable<JsonElement> items) {
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        return all;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ catalogue

    private JsonObject product(int id) {
        return find(data.getAsJsonArray("products"), pr -> pr.get("id").getAsInt() == id);
    }

    private String typeName(int typeId) {
        return find(data.getAsJsonArray("productTypes"), t -> t.get("id").getAsInt() == typeId).get("name").getAsString();
    }

    /** Hot cards for prodTypeId 0, a type's cards, or a search by name. */
    private Object products(Map<String, String> p) {
        String name = p.get("prodName");
        int typeId = intOf(p.get("prodTypeId"), 0);
        return ok(cards(pr -> name != null ? pr.get("name").getAsString().contains(name)
                : typeId == 0 ? pr.get("hot").getAsBoolean() : pr.get("prodTypeId").getAsInt() == typeId));
    }

    /** The matching products as the app's card lists show them: without faces, with the type's name. */
    private List<JsonObject> cards(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject pr = e.getAsJsonObject().deepCopy();
            if (test.test(pr)) {
                pr.remove("faces");
                pr.addProperty("prodTypeName", typeName(pr.get("prodTypeId").getAsInt()));
                found.add(pr);
            }
        }
        return found;
    }

    private Object categories() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonElement t : data.getAsJsonArray("productTypes")) {
            int typeId = t.getAsJsonObject().get("id").getAsInt();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", typeId);
            group.put("title", t.getAsJsonObject().get("name").getAsString());
            group.put("data", cards(pr -> pr.get("prodTypeId").getAsInt() == typeId));
            groups.add(group);
        }
        return ok(groups);
    }

    // ------------------------------------------------------------------ users

    private static final class User {
        long id;
        String mobile;
        String password;
        String fundPwd;
        String nickName;
        String name = "";
        String idNum = "";
        String credentialLevel = "0";
        String enterpriseStatus = "0";
        String enterpriseContractStatus = "0";
        String company = "";
        String regnum = "";
        String registerTime = now();
        User inviter;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal totalFaceValue = BigDecimal.ZERO;
        BigDecimal totalSettAmount = BigDecimal.ZERO;
        BigDecimal commission = BigDecimal.ZERO;
        final List<Map<String, Object>> accounts = new ArrayList<>();
        final List<Map<String, Object>> fundRecords = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    private Object sendCaptcha(String kind, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        if (kind.equals("register") && usersByMobile.containsKey(mobile)) {
            throw refuse("该手机号已注册");
        }
        if (kind.equals("find") && !usersByMobile.containsKey(mobile)) {
            throw refuse("该手机号未注册");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        captchas.put(kind + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CAPTCHA_MILLIS)});
        smsLog.add(mobile + " " + code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok(null);
    }

    private void checkCaptcha(String kind, String mobile, String code) {
        String[] sent = captchas.get(kind + ":" + mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            throw refuse("验证码错误或已过期");
        }
        captchas.remove(kind + ":" + mobile);
    }

    private static void checkPassword(String password) {
        if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*[^A-Za-z]).{6,20}")) {
            throw refuse("密码需包含字母+数字/符号，长度6-20位");
        }
    }

    /** The user of this number, made on first sign-in. */
    private User userFor(String mobile, String inviteCode) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = ++nextId;
            user.mobile = mobile;
            user.nickName = "用户" + mobile.substring(mobile.length() - 4);
            for (User other : usersByMobile.values()) {
                if (String.valueOf(other.id).equals(inviteCode)) {
                    user.inviter = other;
                }
            }
            usersByMobile.put(mobile, user);
        }
        return user;
    }

    private Object signIn(User user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        Map<String, Object> answer = ok(null);
        answer.put("token", token);
        return answer;
    }

    private Object register(Map<String, String> p) {
        String mobile = p.get("mobile");
        checkCaptcha("register", mobile, p.get("captcha"));
        checkPassword(p.get("password"));
        if (!p.get("password").equals(p.get("confirmPassword"))) {
            throw refuse("两次输入的密码不一致");
        }
        User user = userFor(mobile, p.get("inviteCode"));
        user.password = p.get("password");
        return signIn(user);
    }

    private Object login(Map<String, String> p) {
        User user = usersByMobile.get(p.get("mobile"));
        if (user == null || user.password == null || !user.password.equals(p.get("password"))) {
            throw refuse("手机号或密码错误");
        }
        return signIn(user);
    }

    private Object findPassword(Map<String, String> p) {
        checkCaptcha("find", p.get("mobile"), p.get("captcha"));
        checkPassword(p.get("password"));
        User user = usersByMobile.get(p.get("mobile"));
        user.password = p.get("password");
        return signIn(user);
    }

    private Object quickLogin(String accessToken) {
        if (accessToken == null || !accessToken.matches("carrier-1\\d{10}")) {
            throw refuse("一键登录失败");
        }
        return signIn(userFor(accessToken.substring("carrier-".length()), null));
    }

    private Map<String, Object> profile(User u) {
        if (u.enterpriseStatus.equals("1")) {
            u.enterpriseStatus = u.regnum.length() == 18 ? "2" : "3";
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userId", String.valueOf(u.id));
        bean.put("mobile", u.mobile);
        bean.put("nickName", u.nickName);
        bean.put("name", u.name);
        bean.put("idNum", u.idNum);
        bean.put("level", u.credentialLevel.equals("0") ? "1" : u.credentialLevel.equals("1") ? "2" : "3");
        bean.put("credentialLevel", u.credentialLevel);
        bean.put("company", u.company);
        bean.put("regnum", u.regnum);
        bean.put("enterpriseStatus", u.enterpriseStatus);
        bean.put("enterpriseContractStatus", u.enterpriseContractStatus);
        bean.put("balance", money(u.balance));
        bean.put("canWithdrawBalance", money(u.balance));
        bean.put("totalFaceValue", money(u.totalFaceValue));
        bean.put("totalSettAmount", money(u.totalSettAmount));
        bean.put("auditAmount", "0.00");
        bean.put("unsettledAmount", "0.00");
        bean.put("earnestAmount", "0.00");
        bean.put("sellCardQuota", money(quota(u)));
        bean.put("isSetFundPassWord", u.fundPwd != null);
        bean.put("bindBankCard", u.credentialLevel.equals("0") ? "0" : "1");
        bean.put("notes", "");
        bean.put("registerTime", u.registerTime);
        return bean;
    }

    /** What a user may still sell: more for each verification step. */
    private static BigDecimal quota(User u) {
        int level = Integer.parseInt(u.credentialLevel);
        return new BigDecimal(level == 0 ? 2000 : level == 1 ? 20000 : 200000).subtract(u.totalFaceValue).max(BigDecimal.ZERO);
    }

    // ------------------------------------------------------------------ orders

    private Object submit(User user, Map<String, String> p) {
        JsonObject pr = product(intOf(p.get("prodId"), -1));
        if (pr.get("isMaintain").getAsInt() == 1) {
            throw refuse("该卡种维护中");
        }
        int fvId = intOf(p.get("fvId"), -1);
        JsonObject face = find(pr.getAsJsonArray("faces"), f -> f.get("fvId").getAsInt() == fvId);
        BigDecimal faceValue;
        BigDecimal rate;
        switch (face.get("rateModel").getAsString()) {
            case "raterang": {
                faceValue = new BigDecimal(face.get("faceValue").getAsString());
                rate = new BigDecimal(p.getOrDefault("discount", "0"));
                List<BigDecimal> bounds = new ArrayList<>();
                for (JsonElement r : JsonParser.parseString(face.get("rate").getAsString()).getAsJsonArray()) {
                    bounds.add(new BigDecimal(r.getAsString()));
                }
                if (rate.compareTo(Collections.min(bounds)) < 0 || rate.compareTo(Collections.max(bounds)) > 0) {
                    throw refuse("费率不在可选范围内");
                }
                break;
            }
            case "customfacevalue": {
                faceValue = new BigDecimal(p.getOrDefault("faceValue", "0"));
                rate = null;
                for (JsonElement r : JsonParser.parseString(face.get("rate").getAsString()).getAsJsonArray()) {
                    JsonObject range = r.getAsJsonObject();
                    if (faceValue.intValue() >= range.get("min").getAsInt() && faceValue.intValue() <= range.get("max").getAsInt()) {
                        rate = new BigDecimal(range.get("rate").getAsString());
                    }
                }
                if (rate == null) {
                    throw refuse("面值不在可选范围内");
                }
                break;
            }
            default:
                faceValue = new BigDecimal(face.get("faceValue").getAsString());
                rate = new BigDecimal(face.get("rate").getAsString());
        }
        List<String[]> cards = parseCards(pr, p.get("cards"));
        if (p.get("submitType").equals("2") && !Arrays.asList(pr.get("submitType").getAsString().split(",")).contains("2")) {
            throw refuse("该卡种不支持批量提交");
        }
        BigDecimal total = faceValue.multiply(new BigDecimal(cards.size()));
        if (total.compareTo(quota(user)) > 0) {
            throw refuse("超出可卖卡密额度");
        }
        Map<String, Object> batch = new LinkedHashMap<>();
        String batchNo = "B" + (++nextId);
        String time = now();
        BigDecimal settled = BigDecimal.ZERO;
        int succ = 0;
        for (String[] card : cards) {
            boolean success = (card[1].charAt(card[1].length() - 1) - '0') % 2 == 0;
            BigDecimal amount = faceValue.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("userId", user.id);
            order.put("orderNo", "O" + (++nextId));
            order.put("batchNo", batchNo);
            order.put("prodName", pr.get("name").getAsString());
            order.put("mImg", pr.get("mimg").getAsString());
            order.put("cardNum", card[0]);
            order.put("cardPwd", card[1]);
            order.put("faceValue", money(faceValue));
            order.put("actualFaceValue", money(success ? faceValue : BigDecimal.ZERO));
            order.put("rate", rate.movePointRight(2).stripTrailingZeros().toPlainString());
            order.put("amount", money(success ? amount : BigDecimal.ZERO));
            order.put("mercSettAmt", money(success ? amount : BigDecimal.ZERO));
            order.put("status", success ? 1 : 3);
            order.put("settStatus", success ? 1 : 0);
            order.put("settTime", success ? time : "");
            order.put("notes", success ? "" : "卡密无效");
            order.put("createTime", time);
            order.put("submitTime", time);
            order.put("handleTime", time);
            order.put("submitType", p.get("submitType"));
            orders.add(0, order);
            if (success) {
                succ++;
                settled = settled.add(amount);
                user.totalFaceValue = user.totalFaceValue.add(faceValue);
                user.totalSettAmount = user.totalSettAmount.add(amount);
                credit(user, amount, "1", "卖卡", (String) order.get("orderNo"), pr.get("name").getAsString());
                if (user.inviter != null) {
                    BigDecimal commission = amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
                    user.commission = user.commission.add(commission);
                    credit(user.inviter, commission, "7", "佣金", (String) order.get("orderNo"), "好友卖卡佣金");
                }
            }
        }
        batch.put("userId", user.id);
        batch.put("batchNo", batchNo);
        batch.put("prodName", pr.get("name").getAsString());
        batch.put("mImg", pr.get("mimg").getAsString());
        batch.put("createTime", time);
        batch.put("handleTime", time);
        batch.put("submitType", p.get("submitType"));
        batch.put("totalNum", cards.size());
        batch.put("succNum", succ);
        batch.put("failNum", cards.size() - succ);
        batch.put("totalFaceValue", money(total));
        batch.put("faceValue", money(faceValue));
        batch.put("totalAmount", money(settled));
        batch.put("mercSettAmt", money(settled));
        batch.put("rate", rate.toPlainString());
        batch.put("handleStatus", 2);
        batches.add(0, batch);
        return ok(null);
    }

    /** number,secret pairs when the card has a number, else secrets alone. */
    private List<String[]> parseCards(JsonObject pr, String text) {
        List<String> parts = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        int cardDigit = pr.get("cardDigit").getAsInt();
        int secretDigit = pr.get("secretDigit").getAsInt();
        List<String[]> cards = new ArrayList<>();
        if (cardDigit > 0) {
            if (parts.isEmpty() || parts.size() % 2 != 0) {
                throw refuse("请输入卡号和卡密");
            }
            for (int i = 0; i < parts.size(); i += 2) {
                cards.add(new String[]{parts.get(i), parts.get(i + 1)});
            }
        } else {
            for (String part : parts) {
                cards.add(new String[]{"", part});
            }
        }
        if (cards.isEmpty()) {
            throw refuse("请输入卡密");
        }
        for (String[] card : cards) {
            if ((cardDigit > 0 && card[0].length() != cardDigit) || (secretDigit > 0 && card[1].length() != secretDigit)) {
                throw refuse("卡号或卡密位数不正确");
            }
            for (Map<String, Object> order : orders) {
                if (order.get("cardPwd").equals(card[1])) {
                    throw refuse("卡密已提交：" + card[1]);
                }
            }
        }
        return cards;
    }

    private void credit(User user, BigDecimal amount, String type, String actionType, String orderNo, String notes) {
        user.balance = user.balance.add(amount);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("type", type);
        record.put("actionType", actionType);
        record.put("changeAmount", (amount.signum() >= 0 ? "+" : "") + money(amount));
        record.put("afterBalance", money(user.balance));
        record.put("orderNo", orderNo);
        record.put("notes", notes);
        record.put("createTime", now());
        user.fundRecords.add(0, record);
    }

    private Object orderList(User user, Map<String, String> p) {
        int status = intOf(p.get("status"), 0);
        String search = p.get("condParam");
        String batchNo = p.get("batchNo");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("userId").equals(user.id) && (status == 0 || o.get("status").equals(status))
                    && (batchNo == null || batchNo.equals(o.get("batchNo")))
                    && (search == null || ((String) o.get("orderNo")).contains(search) || ((String) o.get("cardNum")).contains(search)
                    || ((String) o.get("cardPwd")).contains(search))) {
                found.add(o);
            }
        }
        return page(found, p);
    }

    private Object batchList(User user, Map<String, String> p) {
        int status = intOf(p.get("handleStatus"), 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : batches) {
            if (b.get("userId").equals(user.id) && (status == 0 || b.get("handleStatus").equals(status))) {
                found.add(b);
            }
        }
        return page(found, p);
    }

    private List<String> broadcast() {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> b : batches.subList(0, Math.min(10, batches.size()))) {
            for (User u : usersByMobile.values()) {
                if (b.get("userId").equals(u.id)) {
                    lines.add(u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) + " 卖出" + b.get("prodName")
                            + " ￥" + b.get("totalFaceValue"));
                }
            }
        }
        return lines;
    }

    // ------------------------------------------------------------------ funds

    private Object fundRecords(User user, Map<String, String> p) {
        List<String> types = p.get("type") == null ? null : Arrays.asList(p.get("type").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : user.fundRecords) {
            if (types == null || types.contains(r.get("type"))) {
                found.add(r);
            }
        }
        return page(found, p);
    }

    private JsonObject withdrawType(int value) {
        return find(data.getAsJsonArray("withdrawTypes"), t -> t.get("value").getAsInt() == value);
    }

    private List<Map<String, Object>> accounts(User user, int accType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : user.accounts) {
            if (a.get("accType").equals(accType)) {
                found.add(a);
            }
        }
        return found;
    }

    private void checkFundPassword(User user, String fundPwd) {
        if (user.fundPwd == null) {
            throw refuse("请先设置提现密码");
        }
        if (!user.fundPwd.equals(fundPwd)) {
            throw refuse("提现密码错误");
        }
    }

    private Object addAccount(User user, Map<String, String> p) {
        checkFundPassword(user, p.get("fundPwd"));
        int accType = intOf(p.get("accType"), 0);
        JsonObject type = withdrawType(accType);
        String account = p.get("account");
        if (account == null || account.trim().isEmpty()) {
            throw refuse("请输入账户");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("accId", (int) ++nextId);
        a.put("accType", accType);
        a.put("name", type.get("label").getAsString());
        a.put("icon", type.get("icon").getAsString());
        a.put("account", account.trim());
        user.accounts.add(a);
        return ok(null);
    }

    private Object withdraw(User user, Map<String, String> p) {
        checkFundPassword(user, p.get("fundPwd"));
        int accId = intOf(p.get("accId"), -1);
        Map<String, Object> account = null;
        for (Map<String, Object> a : user.accounts) {
            if (a.get("accId").equals(accId)) {
                account = a;
            }
        }
        if (account == null) {
            throw refuse("请选择提现账户");
        }
        BigDecimal amount = new BigDecimal(p.getOrDefault("amount", "0"));
        if (amount.signum() <= 0 || amount.compareTo(user.balance) > 0) {
            throw refuse("提现金额需大于0且不超过可提现余额");
        }
        String orderNo = "W" + (++nextId);
        credit(user, amount.negate(), "3", "提现", orderNo, "提现到" + account.get("name"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("orderNo", orderNo);
        record.put("createTime", now());
        record.put("amount", money(amount));
        record.put("realAmount", money(amount));
        record.put("account", account.get("account"));
        record.put("icon", account.get("icon"));
        record.put("withdrawalType", account.get("name"));
        record.put("status", 2);
        record.put("msg", "");
        user.withdrawals.add(0, record);
        return ok(null);
    }

    private Object withdrawals(User user, Map<String, String> p) {
        int status = intOf(p.get("status"), 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : user.withdrawals) {
            if (status <= 0 || r.get("status").equals(status)) {
                found.add(r);
            }
        }
        return page(found, p);
    }

    // ------------------------------------------------------------------ verification

    private String pageUrl(String path, User user) {
        String token = UUID.randomUUID().toString();
        pageTokens.put(token, user);
        return base + path + token;
    }

    private Object signUrl(User user, Map<String, String> p) {
        String name = p.get("name");
        String idNum = p.get("idNum");
        if (name == null || name.trim().isEmpty() || idNum == null || !idNum.matches("\\d{17}[\\dXx]")) {
            throw refuse("请输入正确的姓名和身份证号");
        }
        user.name = name.trim();
        user.idNum = idNum;
        return ok(pageUrl("/sign/personal/", user));
    }

    private Object enterprise(User user, Map<String, String> p) {
        for (String key : new String[]{"company", "regnum", "addr", "mobile", "email"}) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) {
                throw refuse("请填写完整的企业信息");
            }
        }
        user.company = p.get("company");
        user.regnum = p.get("regnum");
        user.enterpriseStatus = "1";
        return ok(null);
    }

    private Object enterpriseInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("contractImg", Base64.getEncoder().encodeToString(png(null, user.company + " " + user.regnum)));
        return ok(info);
    }

    /** Pages a person opens: signing, face check, articles and the app download. */
    private Object webPage(String path) {
        String[] parts = path.split("/");
        String text;
        if (parts[1].equals("download")) {
            return png(path, null);
        } else if (parts[1].equals("page")) {
            text = "页面 " + parts[2];
        } else {
            User user = pageTokens.remove(parts[parts.length - 1]);
            if (user == null) {
                return "<html><body><h1>链接已失效</h1></body></html>";
            }
            if (parts[1].equals("face")) {
                user.credentialLevel = "2";
                text = "人脸认证完成";
            } else if (parts[2].equals("personal")) {
                user.credentialLevel = user.credentialLevel.equals("0") ? "1" : user.credentialLevel;
                text = "合同签署完成";
            } else {
                user.enterpriseContractStatus = "2";
                text = "企业合同签署完成";
            }
        }
        return "<html><head><title>" + text + "</title></head><body><h1>" + text + "</h1></body></html>";
    }

    /** A small PNG: a solid block for a path, or the given text drawn on white. */
    private static byte[] png(String path, String text) {
        BufferedImage image = new BufferedImage(text == null ? 64 : 480, text == null ? 64 : 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(text == null ? new Color(Math.abs(path.hashCode()) & 0xFFFFFF) : Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
            g.drawString(text, 20, 90);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ invite

    private List<User> invitees(User user) {
        List<User> found = new ArrayList<>();
        for (User u : usersByMobile.values()) {
            if (u.inviter == user) {
                found.add(u);
            }
        }
        return found;
    }

    private Object inviteList(User user, Map<String, String> p) {
        int status = intOf(p.get("status"), -1);
        int sort = intOf(p.get("sortType"), 0);
        List<User> members = invitees(user);
        members.removeIf(u -> status == 0 ? !u.credentialLevel.equals("0") : status == 1 && u.credentialLevel.equals("0"));
        members.sort((a, b) -> sort == 2 ? a.commission.compareTo(b.commission)
                : sort == 1 ? b.commission.compareTo(a.commission) : b.registerTime.compareTo(a.registerTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : members) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7));
            m.put("nickName", u.nickName);
            m.put("totalFaceValue", money(u.totalFaceValue));
            m.put("totalCommissionAmount", money(u.commission));
            m.put("registerTime", u.registerTime);
            m.put("isContract", u.credentialLevel.equals("0") ? 0 : 1);
            rows.add(m);
        }
        return page(rows, p);
    }

    private Object inviteCount(User user) {
        BigDecimal face = BigDecimal.ZERO;
        BigDecimal commission = BigDecimal.ZERO;
        List<User> members = invitees(user);
        for (User u : members) {
            face = face.add(u.totalFaceValue);
            commission = commission.add(u.commission);
        }
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("num", String.valueOf(members.size()));
        count.put("level", profile(user).get("level"));
        count.put("totalFaceValue", money(face));
        count.put("totalCommissionAmount", money(commission));
        return ok(count);
    }
}
