/*
 * Builds the full addresses of the app's web pages, some with query parameters such as the session
 * token. Every page address except the download link passes through onServer, so
 * HttpRepository.onServer decides the final host. The risk chain and associated chart builders
 * start from their base getters and then append parameters. Most getters also write the finished
 * address to the error log under TAG.
 */
package cn.daldavel.core.network;

import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.module_basis.network.HttpRepository;

import okhttp3.HttpUrl;

/**
 * 配置网络接口对应的Path
 */
public class ApiPathConfig {
    /**
     * Comes from Class.toString, so it reads "class cn.daldavel.core.network.ApiPathConfig".
     */
    private static final String TAG = ApiPathConfig.class.toString();

    /**
     * A web page's address on the server of the setting app.server when that is set (as HttpRepository sends
     * every request there).
     */
    private static String onServer(String url) {
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, so callers
        // must pass a full absolute address.
        return HttpRepository.onServer(HttpUrl.parse(url)).toString();
    }

    public static String getAppDownloadUrl() {
        // Not passed through onServer, so this address keeps its own host whatever the server
        // setting is.
        return "http://app.appurl.me/YOUR_APP_ID";
    }

    /**
     * 风险链条
     */
    public static String getRiskChainBaseUrl() {
        return onServer("https://app-h5.example/appNetwork/riskChain");
    }

    public static String getRiskChainUrl(long antiFraudId, String riskNode, String source) {
        StringBuilder url = new StringBuilder(getRiskChainBaseUrl());
        url.append("?scmSource=").append("SC_ANDROID");
        // The token is read at each call from the HttpRepository instance returned for these
        // arguments, so the address holds the token current at that moment.
        url.append("&token=").append(HttpRepository.getInstance(false, "https://app-h5.example", "scm-token",
                "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").getToken());
        url.append("&antiFraudId=").append(antiFraudId);
        url.append("&riskNode=").append(riskNode);
        url.append("&source=").append(source);
        // The logged address is rebuilt from its parts without the token, so it differs from the
        // returned one.
        LogUtil.logError(TAG, "风险链条 url=" + getRiskChainBaseUrl() + "?scmSource=SC_ANDROID&antiFraudId=" + antiFraudId
                + "&riskNode=" + riskNode + "&source=" + source);
        return url.toString();
    }

    public static String getAssociatedChartBaseUrl() {
        return onServer("https://app-h5.example/appNetwork/associatedChart");
    }

    public static String getAssociatedChartUrl(long networkId) {
        StringBuilder url = new StringBuilder(getAssociatedChartBaseUrl());
        url.append("?token=").append(HttpRepository.getInstance(false, "https://app-h5.example", "scm-token",
                "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").getToken());
        // Here source is the fixed "SC_ANDROID", while the risk chain sends that value as
        // scmSource and takes source from the caller.
        url.append("&source=").append("SC_ANDROID");
        url.append("&networkId=").append(networkId);
        LogUtil.logError(TAG, "关联图" + " url=" + getAssociatedChartBaseUrl() + "?source=SC_ANDROID&networkId=" + networkId);
        return url.toString();
    }

    /**
     * 高管背调
     */
    public static String getPromotionExecutiveUrl() {
        String url = onServer("https://app-h5.example/appNetwork/promotionExecutive");
        LogUtil.logError(TAG, "高管背调" + "=" + url);
        return url;
    }

    /**
     * 经营分析
     */
    public static String getPromotionAnalysisUrl() {
        String url = onServer("https://app-h5.example/appNetwork/promotionAnalysis");
        LogUtil.logError(TAG, "经营分析" + "=" + url);
        return url;
    }

    /**
     * 经营核验
     */
    public static String getPromotionVerificationUrl() {
        String url = onServer("https://app-h5.example/appNetwork/promotionVerification");
        LogUtil.logError(TAG, "经营核验" + "=" + url);
        return url;
    }

    /**
     * 升级企业帐号
     */
    public static String getPromotionCorporateUrl() {
        String url = onServer("https://app-h5.example/appNetwork/promotionCorporate");
        LogUtil.logError(TAG, "升级企业帐号" + "=" + url);
        return url;
    }

    /**
     * 免责申明
     */
    public static String getDisclaimerUrl() {
        String url = onServer("https://app-h5.example/appNetwork/disclaimer");
        LogUtil.logError(TAG, "免责申明" + "=" + url);
        return url;
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicyUrl() {
        String url = onServer("https://app-h5.example/appNetwork/privacy");
        LogUtil.logError(TAG, "隐私政策" + "=" + url);
        return url;
    }

    /**
     * 调查照片
     */
    public static String getInvestigationPhotoUrl(long id) {
        String url = "https://app-h5.example" + "/api/app/investigation/" + "{investId}" + "/photo";
        url = url.replace("{investId}", String.valueOf(id));
        return onServer(url);
    }
}
