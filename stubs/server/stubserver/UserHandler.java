package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of module_user's ServiceApi (login, SMS login, registration, user info, logout, system
 * switch, company suggestions) and the SMS code, phone check and forgotten-password calls that
 * module_mine's ForgetPasswordActivity makes.
 */
final class UserHandler {

    private UserHandler() {
    }

    static void register(StubServer s) {
        s.route("POST", "/api/app/common/captcha", UserHandler::sendSmsCode);
        s.route("GET", "/api/app/common/systemSwitch", r -> StubServer.result(r.store().switchOn(r.query("type"))));
        s.route("POST", "/api/app/user/login/new", r -> passwordLogin(r, false));
        s.route("POST", "/api/app/user/login/pictureCaptcha", r -> passwordLogin(r, true));
        s.route("POST", "/api/app/user/login/code/new", r -> codeLogin(r, false));
        s.route("POST", "/api/app/user/login/code/new/pictureCaptcha", r -> codeLogin(r, true));
        s.route("DELETE", "/api/app/user/logout", UserHandler::logout);
        s.route("GET", "/api/app/user/info/new", r -> userInfo(r.store(), r.user()));
        s.route("POST", "/api/app/user/register", UserHandler::registerCheck);
        s.route("POST", "/api/app/user/register/info", UserHandler::registerComplete);
        s.route("GET", "/api/app/user/register/info/companySuggest/new", UserHandler::companySuggest);
        s.route("GET", "/api/app/user/phone/isBound", UserHandler::phoneBound);
        s.route("PUT", "/api/app/user/phone/password/pictureCaptcha", UserHandler::resetPassword);
    }

    private static String phoneOf(StubServer.Request r) {
        String phone = r.str("phone");
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw StubServer.error(400, "400000", "请输入正确的手机号码").field("phone", "请输入正确的手机号码");
        }
        return phone.trim();
    }

    /** SendCodeRequest {phone}: a new 6-digit code, printed to the log as the SMS gateway stand-in. */
    static Object sendSmsCode(StubServer.Request r) {
        r.store().sendSms(phoneOf(r));
        return null;
    }

    /** The SMS code of the request: 743135 wrong, 743134 run out. */
    private static void checkSmsCode(Store store, String phone, String code) {
        Store.CodeCheck check = store.checkSms(phone, code);
        if (check == Store.CodeCheck.EXPIRED) {
            throw StubServer.error(400, "743134", "验证码已过期，请重新获取");
        }
        if (check != Store.CodeCheck.OK) {
            throw StubServer.error(400, "743135", "验证码错误");
        }
    }

    private static void checkPictureCaptcha(StubServer.Request r) {
        if (!r.store().takeCaptcha(r.str("captchaUid"), r.str("pictureCaptcha"))) {
            throw StubServer.error(400, "743136", "图形验证码错误").field("pictureCaptcha", "图形验证码错误");
        }
    }

    /** Account expiry: 742100 for a business account, 742103 for any other. */
    private static void checkExpiry(Store store, Store.User u) {
        if (store.isExpired(u)) {
            throw "BUSINESS".equals(u.accountType)
                    ? StubServer.error(403, "742100", "企业账号已过期")
                    : StubServer.error(403, "742103", "体验账号已过期");
        }
    }

    /** LoginRequest {account, password, deviceId, deviceName[, captchaUid, pictureCaptcha]}. */
    static Object passwordLogin(StubServer.Request r, boolean withCaptcha) {
        if (withCaptcha) {
            checkPictureCaptcha(r);
        }
        String account = r.str("account");
        Store.User u = r.store().userByAccount(account == null ? null : account.trim());
        if (u == null) {
            throw StubServer.error(400, "002000", "用户不存在");
        }
        String password = r.str("password");
        if (u.password == null || password == null || !u.password.equalsIgnoreCase(password)) {
            throw StubServer.error(400, "002003", "用户名或密码错误");
        }
        return login(r, u);
    }

    /** PhoneLoginRequest {phone, code | token, deviceId, deviceName[, captchaUid, pictureCaptcha]}. */
    static Object codeLogin(StubServer.Request r, boolean withCaptcha) {
        if (withCaptcha) {
            checkPictureCaptcha(r);
        }
        String phone = phoneOf(r);
        String code = r.str("code");
        String token = r.str("token");
        Store.User u = r.store().userByPhone(phone);
        if (code == null || code.isEmpty()) {
            // Silent re-login with the token of an earlier SMS login: any token this server gave the
            // user and that no logout or password change has ended, even when its time has run out.
            Store.Session old = r.store().session(token);
            if (u == null || old == null || old.userId != u.id || old.revoked) {
                throw StubServer.error(401, "002006", "登录信息无效，请重新登录");
            }
        } else {
            checkSmsCode(r.store(), phone, code);
            if (u == null) {
                throw StubServer.error(400, "002000", "该手机号未注册");
            }
        }
        return login(r, u);
    }

    /** A new session and login record; the answer is the LoginBean. */
    private static Object login(StubServer.Request r, Store.User u) {
        checkExpiry(r.store(), u);
        Store.Session s = r.store().newSession(u);
        r.store().addLoginRecord(u, r.str("deviceId"), r.str("deviceName"), r.remote());
        return StubServer.obj("id", u.id, "phone", u.phone, "token", s.token, "contact", u.name,
                "audited", u.audited, "consumeType", u.accountType, "authList", authList(u));
    }

    private static JsonArray authList(Store.User u) {
        JsonArray list = new JsonArray();
        if (u.account != null) {
            list.add(StubServer.obj("auth", u.account, "type", "ACCOUNT"));
        }
        if (u.email != null) {
            list.add(StubServer.obj("auth", u.email, "type", "EMAIL"));
        }
        if (u.phone != null) {
            list.add(StubServer.obj("auth", u.phone, "type", "PHONE"));
        }
        return list;
    }

    static Object logout(StubServer.Request r) {
        Store.Session s = r.store().session(r.token());
        r.user();
        s.revoked = true;
        return null;
    }

    /** UserInfo of module_user: the user's data, permissions opened (none unless granted), last login; the contact
     *  email, phone and push switch that the user's monitor push settings ({@code monitorPush}) hold, once saved. */
    static JsonObject userInfo(Store store, Store.User u) {
        List<JsonObject> records = store.ofUser("loginRecords", u.id);
        String lastLogin = records.size() >= 2 ? records.get(records.size() - 2).get("loginTime").getAsString()
                : records.isEmpty() ? null : records.get(0).get("loginTime").getAsString();
        JsonObject push = store.ofUser("monitorPush", u.id).stream().findFirst()
                .orElse(StubServer.obj("contactEmail", u.email, "phone", u.phone, "push", u.sendHeadline));
        return StubServer.obj("id", u.id, "hasPwd", u.password != null, "audited", u.audited,
                "certificated", u.certificated, "phone", push.get("phone"), "contact", u.name, "contactEmail", push.get("contactEmail"),
                "contactPosition", u.position, "consumeType", u.accountType, "lastLoginTime", lastLogin,
                "sendHeadline", push.get("push"), "firstLogin", records.size() <= 1, "department", u.company,
                "accountType", u.accountType, "authList", authList(u), "point", u.point,
                "agencyManager", u.agencyManager,
                "openedMenu", Store.array(u.permissions), "defaultTemplateId", store.ofUser("recommendTemplates", u.id).stream()
                        .filter(t -> t.get("isDefault").getAsBoolean()).mapToLong(t -> t.get("id").getAsLong()).findFirst().orElse(0),
                "defaultMenu", u.permissions == null || u.permissions.isEmpty() ? null : u.permissions.get(0));
    }

    private static void checkRegistrationOpen(Store store) {
        if (!store.switchOn("USER_REGISTER")) {
            throw StubServer.error(403, "403000", "暂未开放注册");
        }
    }

    /** Step 2 of registration, PhoneLoginRequest {phone, code}: code right and phone not yet registered. */
    static Object registerCheck(StubServer.Request r) {
        checkRegistrationOpen(r.store());
        String phone = phoneOf(r);
        checkSmsCode(r.store(), phone, r.str("code"));
        if (r.store().userByPhone(phone) != null) {
            throw StubServer.error(409, "745113", "该手机号已注册，请直接登录");
        }
        return StubServer.result(phone);
    }

    /** Step 3, RegisterCompleteRequest {phone, code, name, companyName}: creates the user (no paid permission). */
    static Object registerComplete(StubServer.Request r) {
        checkRegistrationOpen(r.store());
        String phone = phoneOf(r);
        checkSmsCode(r.store(), phone, r.str("code"));
        if (r.store().userByPhone(phone) != null) {
            throw StubServer.error(409, "745113", "该手机号已注册，请直接登录");
        }
        String name = r.str("name");
        String company = r.str("companyName");
        if (name == null || name.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "请输入姓名").field("name", "请输入姓名");
        }
        if (company == null || company.trim().isEmpty()) {
            throw StubServer.error(400, "400000", "请选择公司").field("companyName", "请选择公司");
        }
        Store.User u = r.store().addUser(phone, null, name.trim(), company.trim());
        return StubServer.result(String.valueOf(u.id));
    }

    /** BaseListResponse of the names of stored companies that contain the keyword, the keyword marked with &lt;em&gt; as the app expects. */
    static Object companySuggest(StubServer.Request r) {
        String keyword = r.query("keyword") == null ? "" : r.query("keyword").trim();
        List<String> names = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject c : r.store().collection("companies")) {
                String name = c.has("companyName") ? c.get("companyName").getAsString() : "";
                String marked = name.replace(keyword, "<em>" + keyword + "</em>");
                if (name.contains(keyword) && !names.contains(marked)) {
                    names.add(marked);
                }
            }
        }
        return StubServer.list(names);
    }

    /** Success when a user has the phone, else 744120 (手机号码未绑定). */
    static Object phoneBound(StubServer.Request r) {
        String phone = r.query("phone");
        if (phone == null || r.store().userByPhone(phone.trim()) == null) {
            throw StubServer.error(400, "744120", "手机号码未绑定");
        }
        return StubServer.result(true);
    }

    /** ForgetPasswordRequest {phone, captcha (SMS), password[, captchaUid, pictureCaptcha]}: sets the password, ends the sessions. */
    static Object resetPassword(StubServer.Request r) {
        if (r.str("captchaUid") != null && !r.str("captchaUid").isEmpty()) {
            checkPictureCaptcha(r);
        }
        String phone = phoneOf(r);
        checkSmsCode(r.store(), phone, r.str("captcha"));
        Store.User u = r.store().userByPhone(phone);
        if (u == null) {
            throw StubServer.error(400, "744120", "手机号码未绑定");
        }
        String password = r.str("password");
        if (password == null || password.isEmpty()) {
            throw StubServer.error(400, "400000", "请输入新密码").field("password", "请输入新密码");
        }
        u.password = password;
        r.store().revokeSessions(u.id);
        return null;
    }
}
