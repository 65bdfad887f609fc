package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Endpoints of core's ServiceApi (cn.daldavel.core.network.ServiceApi): app version and the file it names, picture
 * captcha, company status, module availability, user permission, module data exists; the web pages of ApiPathConfig
 * but the relationship chart's (AnalysisHandler) and the investigation photo (InvestigationHandler).
 */
final class CoreHandler {

    private CoreHandler() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/app/version/sc", CoreHandler::version);
        s.route("GET", "/api/app/version/sc/v1", CoreHandler::version);
        s.route("GET", "/download/{file}", CoreHandler::download);
        s.route("GET", "/appNetwork/riskChain", CoreHandler::riskChainPage);
        for (String page : PAGES.keySet()) {
            s.route("GET", "/appNetwork/" + page, r -> html(PAGES.get(page), "<h3>" + PAGES.get(page) + "</h3>"));
        }
        s.route("POST", "/api/app/common/captcha/picture", CoreHandler::pictureCaptcha);
        s.route("GET", "/api/app/common/status", CoreHandler::companyStatus);
        s.route("GET", "/api/app/common/moduleInfo", CoreHandler::moduleInfo);
        s.route("GET", "/api/app/common/userPermission", CoreHandler::userPermission);
        s.route("GET", "/api/app/common/exist", CoreHandler::exist);
    }

    /** UpdateApkInfo from settings "version"; a download path is given on this server's address. */
    static Object version(StubServer.Request r) {
        JsonElement v = r.store().settings.get("version");
        if (v == null || !v.isJsonObject()) {
            throw StubServer.error(404, "404000", "暂无版本信息");
        }
        JsonObject info = v.getAsJsonObject().deepCopy();
        JsonElement url = info.get("androidDownloadUrl");
        if (url != null && url.isJsonPrimitive() && url.getAsString().startsWith("/")) {
            info.addProperty("androidDownloadUrl", "http://" + r.header("Host") + url.getAsString());
        }
        return info;
    }

    /** The file that settings "version" names as its download path: bytes made from the version, with their length. */
    static Object download(StubServer.Request r) {
        JsonElement v = r.store().settings.get("version");
        JsonObject info = v == null || !v.isJsonObject() ? new JsonObject() : v.getAsJsonObject();
        if (!info.has("androidDownloadUrl") || !r.path.equals(info.get("androidDownloadUrl").getAsString())) {
            throw StubServer.error(404, "404000", "文件不存在");
        }
        byte[] apk = ("app " + info.get("androidVersion").getAsString() + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
        return new StubServer.Raw(200, "application/vnd.android.package-archive", apk);
    }

    /** The titles of ApiPathConfig's plain web pages, by the last word of their path. */
    private static final Map<String, String> PAGES = Map.of("promotionExecutive", "高管背调", "promotionAnalysis", "经营分析",
            "promotionVerification", "经营核验", "promotionCorporate", "升级企业帐号", "disclaimer", "免责声明", "privacy", "隐私政策");

    /** The risk-chain page that the web view opens (token, antiFraudId): the scanned company and its stored chain. */
    static Object riskChainPage(StubServer.Request r) {
        Store.User u = r.store().userOfToken(r.query("token"));
        JsonObject scan = r.store().find("antiFrauds", Long.parseLong(r.query("antiFraudId")));
        if (scan == null || scan.get("userId").getAsLong() != u.id) {
            throw StubServer.error(404, "404000", "扫描记录不存在");
        }
        String name = scan.get("companyName").getAsString();
        StringBuilder body = new StringBuilder("<h3>" + name + "</h3><ul>");
        for (JsonObject c : r.store().where("riskChains", "companyName", name)) {
            body.append("<li>").append(c.get("riskNode").getAsString()).append(" → ").append(c.get("riskCompany").getAsString())
                    .append(" ").append(c.get("source").getAsString()).append("（第").append(c.get("layer")).append("层）</li>");
        }
        return html("风险链条", body.append("</ul>"));
    }

    /** A plain web page: its title and body. */
    static StubServer.Raw html(String title, CharSequence body) {
        return new StubServer.Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** PictureCodeResponse: a PNG of four digits, base64, and the uid the login sends back with the answer. */
    static Object pictureCaptcha(StubServer.Request r) throws IOException {
        String uid = r.store().newCaptcha();
        return StubServer.obj("uid", uid, "captcha", Base64.getEncoder().encodeToString(png(r.store().captchaText(uid))));
    }

    /** CompanyInfo of a stored company, with the ids of what the user holds about it. */
    static Object companyStatus(StubServer.Request r) {
        Store.User u = r.user();
        String name = r.query("companyName");
        JsonObject company = name == null ? null : r.store().company(name);
        if (company == null) {
            throw StubServer.error(404, "404000", "未找到该企业");
        }
        JsonObject info = StubServer.obj("companyName", name,
                "companyId", company.has("companyId") ? company.get("companyId") : company.get("id"),
                "monitorId", idOf(r.store(), "monitors", u, name),
                "reportId", idOf(r.store(), "reports", u, name),
                "antiFraudId", idOf(r.store(), "antiFrauds", u, name),
                "networkId", idOf(r.store(), "networks", u, name),
                "taxId", idOf(r.store(), "operateIndexes", u, name));
        JsonObject monitor = recordOf(r.store(), "monitors", u, name);
        if (monitor != null && monitor.has("status")) {
            info.add("monitorStatus", monitor.get("status"));
        } else {
            info.addProperty("monitorStatus", "NOT_MONITOR");
        }
        return info;
    }

    /** The user's current record about the company: a monitor that runs (status MONITOR), else the newest. */
    private static JsonObject recordOf(Store store, String collection, Store.User u, String companyName) {
        JsonObject current = null;
        for (JsonObject o : store.ofUser(collection, u.id)) {
            if (o.has("companyName") && companyName.equals(o.get("companyName").getAsString())
                    && (current == null || !current.has("status") || !"MONITOR".equals(current.get("status").getAsString()))) {
                current = o;
            }
        }
        return current;
    }

    private static long idOf(Store store, String collection, Store.User u, String companyName) {
        JsonObject o = recordOf(store, collection, u, companyName);
        return o == null ? 0 : o.get("id").getAsLong();
    }

    /** BaseListResponse of ModuleAvailableInfo: every module of settings "modules", available when opened to the user. */
    static Object moduleInfo(StubServer.Request r) {
        Store.User u = r.user();
        List<JsonObject> list = new ArrayList<>();
        JsonElement modules = r.store().settings.get("modules");
        if (modules != null && modules.isJsonArray()) {
            for (JsonElement m : modules.getAsJsonArray()) {
                list.add(StubServer.obj("module", m.getAsString(), "available", u.hasModule(m.getAsString())));
            }
        }
        return StubServer.list(list);
    }

    /** UserPermission of the logged-in user. */
    static Object userPermission(StubServer.Request r) {
        Store.User u = r.user();
        return StubServer.obj("audited", u.audited, "business", "BUSINESS".equals(u.accountType),
                "companyCertify", u.certificated);
    }

    /** BooleanResponse: the company is stored and has data for the module (its "modules", when it lists any). */
    static Object exist(StubServer.Request r) {
        r.user();
        JsonObject company = r.store().company(r.query("companyName"));
        String module = r.query("moduleType");
        boolean exists = company != null;
        if (exists && company.has("modules") && module != null) {
            JsonArray modules = company.getAsJsonArray("modules");
            exists = false;
            for (JsonElement m : modules) {
                exists |= module.equals(m.getAsString());
            }
        }
        return StubServer.result(exists);
    }

    /** Digits 0-9 as 5x7 bitmaps, one row a string. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** A small PNG of the text (digits), drawn dot by dot with some noise. */
    static byte[] png(String text) throws IOException {
        int scale = 4;
        int w = (text.length() * 7 + 4) * scale;
        int h = 11 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(text.hashCode());
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, noise.nextInt(8) == 0 ? 0xC8D2E6 : 0xF2F5FA);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = DIGITS[text.charAt(i) - '0'];
            int ox = (2 + i * 7) * scale;
            int oy = (2 + (i % 2)) * scale;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph.charAt(gy * 5 + gx) == '1') {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                img.setRGB(ox + gx * scale + dx, Math.min(h - 1, oy + gy * scale + dy), 0x1E3C78);
                            }
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
