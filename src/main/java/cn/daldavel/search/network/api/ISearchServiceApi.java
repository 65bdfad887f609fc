/*
 * Declares the Retrofit GET endpoints for search, each returning an RxJava Observable of a wrapped
 * response.
 */
package cn.daldavel.search.network.api;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.search.bean.SearchResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ISearchServiceApi {
    /**
     * Every argument becomes a query parameter under its annotated name; index and size are the
     * paging values.
     */
    @GET("/api/app/company/search/new")
    Observable<BaseResponse<SearchResult>> searchCompany(@Query("keyWord") String name, @Query("industry") String industry,
                                                         @Query("scale") String scale, @Query("status") String status,
                                                         @Query("stock") String stock, @Query("area") String area,
                                                         @Query("type") String type, @Query("index") int index,
                                                         @Query("size") int size);

    /**
     * Returns suggestion strings wrapped in a list response. SearchSuggestFragment passes its
     * trimmed keyword as key.
     */
    @GET("/api/app/company/search/suggest/new")
    Observable<BaseResponse<BaseListResponse<String>>> searchSuggest(@Query("key") String key);
}
