/*
 * Hands out a KnowledgeServiceApi by asking the shared BaseApiService instance's createApi on
 * every call.
 */
package cn.daldavel.knowledge.network;

import cn.daldavel.core.network.impl.BaseApiService;

/**
 * 获取处理完毕的Api对象，在请求时统一使用
 */

public class ApiHelper {
    public static KnowledgeServiceApi getKnowledgeApi() {
        return BaseApiService.getInstance().createApi(KnowledgeServiceApi.class);
    }
}
