package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's memory: users, sessions and their tokens, the SMS codes last sent to each
 * phone, picture captchas, switches and settings, and generic collections of JsonObjects that the
 * parts' handlers use by name. Seeded from every {@code *.json} in the data folder (see
 * {@link StubServer} for the file format). Nothing is written back to disk.
 */
public final class Store {

    /** A user account. Passwords are kept as the app sends them (the app sends an MD5 hex). */
    public static final class User {
        public long id;
        public String phone;
        public String password;
        public String name;
        public String company;
        public String email;
        /** Login name other than phone and email, may be null. */
        public String account;
        public String position;
        /** AccountType: BUSINESS, ON_TRIAL or TEST. */
        public String accountType;
        /** yyyy-MM-dd after which the account has expired; null: no end. */
        public String expireDate;
        public boolean audited;
        public boolean certificated;
        public boolean sendHeadline;
        /** The manager of the user's agency (the company's account), who sees the expense summary of its users. */
        public boolean agencyManager;
        public long point;
        /** PermissionEnum names of the paid services opened to the user. None by default. */
        public List<String> permissions = new ArrayList<>();
        /** ModuleAvailableInfo.ModuleInfo names available to the user. None by default. */
        public List<String> modules = new ArrayList<>();

        public boolean has(String permission) {
            return permissions != null && permissions.contains(permission);
        }

        public boolean hasModule(String module) {
            return modules != null && modules.contains(module);
        }
    }

    /** A login session. */
    public static final class Session {
        public String token;
        public long userId;
        public long expiresAt;
        /** Ended by logout or a password change. */
        public boolean revoked;
    }

    /** The last SMS code sent to a phone. */
    public static final class SmsCode {
        public String phone;
        public String code;
        public long sentAt;
    }

    public enum CodeCheck { OK, MISMATCH, EXPIRED }

    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Map<String, Boolean> switches = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    /** Values from the seed files' "settings" (tokenTtlSeconds, smsCodeTtlSeconds, ...). */
    public final JsonObject settings = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    /** The data folder: system property stubserver.data, else stubs/server/data from here or above. */
    public static File dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File d = new File(dir, "stubs/server/data");
            if (d.isDirectory()) {
                return d;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data");
    }

    /** A store seeded from every *.json in {@code dir}, in name order. */
    public static Store load(File dir) {
        Store s = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no stub data folder " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                s.seed(new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad stub data file " + f, e);
            }
        }
        return s;
    }

    /** Adds the content of one seed object (same format as a data file). */
    public synchronized void seed(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String key = e.getKey();
            if ("users".equals(key)) {
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    User user = StubServer.GSON.fromJson(u, User.class);
                    if (user.id == 0) {
                        user.id = nextId();
                    }
                    nextId = Math.max(nextId, user.id + 1);
                    users.add(user);
                }
            } else if ("switches".equals(key)) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    switches.put(s.getKey(), s.getValue().getAsBoolean());
                }
            } else if ("settings".equals(key)) {
                for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                    settings.add(s.getKey(), s.getValue());
                }
            } else {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    insert(key, item.getAsJsonObject());
                }
            }
        }
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** A number from settings, or {@code fallback}. */
    public long setting(String name, long fallback) {
        JsonElement e = settings.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    public String settingString(String name, String fallback) {
        JsonElement e = settings.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    // ---- users ----

    public synchronized List<User> users() {
        return users;
    }

    public synchronized User userById(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose phone, email or account name is {@code account}. */
    public synchronized User userByAccount(String account) {
        for (User u : users) {
            if (account != null && (account.equals(u.phone) || account.equalsIgnoreCase(u.email == null ? "" : u.email)
                    || account.equals(u.account))) {
                return u;
            }
        }
        return null;
    }

    /** A new user with no paid permission, the account type of setting newUserAccountType. */
    public synchronized User addUser(String phone, String password, String name, String company) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.name = name;
        u.company = company;
        u.accountType = settingString("newUserAccountType", "ON_TRIAL");
        users.add(u);
        return u;
    }

    /** For test code only: opens a paid service (PermissionEnum name) to a user. */
    public synchronized void grant(User u, String permission) {
        if (!u.permissions.contains(permission)) {
            u.permissions.add(permission);
        }
    }

    /** For test code only: makes a module (ModuleAvailableInfo.ModuleInfo name) available to a user. */
    public synchronized void grantModule(User u, String module) {
        if (!u.modules.contains(module)) {
            u.modules.add(module);
        }
    }

    public boolean isExpired(User u) {
        return u.expireDate != null && today().compareTo(u.expireDate) > 0;
    }

    // ---- sessions ----

    /** A new session for the user, valid for setting tokenTtlSeconds (default 2 hours). */
    public synchronized Session newSession(User u) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.userId = u.id;
        s.expiresAt = System.currentTimeMillis() + setting("tokenTtlSeconds", 7200) * 1000L;
        sessions.put(s.token, s);
        return s;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends every session of the user (logout from all, password change). */
    public synchronized void revokeSessions(long userId) {
        for (Session s : sessions.values()) {
            if (s.userId == userId) {
                s.revoked = true;
            }
        }
    }

    /** For tests: lets a token run out now. */
    public synchronized void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /**
     * The user of a token, or the token error the app answers with a silent re-login: 002005 no
     * token, 002006 unknown token, 002004 expired, 002007 ended by logout.
     */
    public synchronized User userOfToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            throw StubServer.error(401, "002005", "请先登录");
        }
        Session s = sessions.get(token);
        User u = s == null ? null : userById(s.userId);
        if (u == null) {
            throw StubServer.error(401, "002006", "登录信息无效，请重新登录");
        }
        if (s.revoked) {
            throw StubServer.error(401, "002007", "登录已失效，请重新登录");
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            throw StubServer.error(401, "002004", "登录已过期，请重新登录");
        }
        return u;
    }

    // ---- SMS codes ----

    /** Sends (logs) a new 6-digit code to the phone; it replaces the last one. */
    public synchronized String sendSms(String phone) {
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
        smsCodes.put(phone, c);
        StubServer.log("[sms] to " + phone + ": 验证码 " + c.code);
        return c.code;
    }

    /** The code last sent to the phone, or null (for tests and the log reader). */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks a code against the last one sent; a code stays good for setting smsCodeTtlSeconds. */
    public synchronized CodeCheck checkSms(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())) {
            return CodeCheck.MISMATCH;
        }
        if (c.sentAt + setting("smsCodeTtlSeconds", 300) * 1000L < System.currentTimeMillis()) {
            return CodeCheck.EXPIRED;
        }
        return CodeCheck.OK;
    }

    // ---- picture captchas ----

    /** A new captcha: returns its uid; its text is {@link #captchaText}. */
    public synchronized String newCaptcha() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append((char) ('0' + random.nextInt(10)));
        }
        String uid = UUID.randomUUID().toString();
        captchas.put(uid, text.toString());
        StubServer.log("[captcha] " + uid + ": " + text);
        return uid;
    }

    public synchronized String captchaText(String uid) {
        return uid == null ? null : captchas.get(uid);
    }

    /** True when the answer matches; a captcha is good for one try. */
    public synchronized boolean takeCaptcha(String uid, String answer) {
        String text = uid == null ? null : captchas.remove(uid);
        return text != null && answer != null && text.equalsIgnoreCase(answer.trim());
    }

    // ---- switches ----

    public synchronized boolean switchOn(String type) {
        return Boolean.TRUE.equals(switches.get(type));
    }

    public synchronized void setSwitch(String type, boolean on) {
        switches.put(type, on);
    }

    // ---- generic collections ----

    /** The live list of a collection (created empty when new). */
    public synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Appends a record; gives it a new "id" when it has none. Returns the record. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", nextId());
        } else {
            nextId = Math.max(nextId, record.get("id").getAsLong() + 1);
        }
        collection(name).add(record);
        return record;
    }

    public synchronized JsonObject find(String name, long id) {
        for (JsonObject o : collection(name)) {
            if (o.has("id") && o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /** Records whose {@code field} equals {@code value} (compared as text). */
    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : collection(name)) {
            JsonElement e = o.get(field);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Records of a collection that belong to the user ("userId"). */
    public List<JsonObject> ofUser(String name, long userId) {
        return where(name, "userId", userId);
    }

    public synchronized boolean delete(String name, long id) {
        return collection(name).remove(find(name, id));
    }

    // ---- companies and login records ----

    /** The company of that exact name from the "companies" collection, or null. */
    public JsonObject company(String companyName) {
        List<JsonObject> found = where("companies", "companyName", companyName);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Appends to "loginRecords" (userId, loginTime, deviceId, deviceName, ip). */
    public JsonObject addLoginRecord(User u, String deviceId, String deviceName, String ip) {
        JsonObject r = StubServer.obj("userId", u.id, "loginTime", now(), "deviceId", deviceId,
                "deviceName", deviceName, "ip", ip);
        return insert("loginRecords", r);
    }

    /** Now as the app's dates read: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        if (values != null) {
            for (String v : values) {
                a.add(v);
            }
        }
        return a;
    }
}
