/*
 * Declares the backend's endpoints as one Retrofit interface and builds a client for it. Every
 * method requests the base URL itself, with the signed map as the query string, so the server
 * tells calls apart by the "r" value, such as "goods/comments". Gson parses each body into the
 * declared type, and RxJava 2 Observables deliver it. create builds a new client on each call.
 */
package com.talvivik.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.talvivik.shoppingguide.model.RushBuyRoundBean;
import com.talvivik.shoppingguide.page.comments.bean.GoodsQuestionBean;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.talvivik.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.talvivik.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.talvivik.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.talvivik.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.talvivik.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's backend service. Each method takes the map from ParamsSigner.sign; its "r" parameter
 * names the route.
 */
public class ApiClient {

    /**
     * Most calls return the status/msg/data envelope as BaseResult. getCategories alone declares
     * its own response type, not one wrapped in BaseResult.
     */
    public interface Service {
        /**
         * The path "." resolves to the base URL itself, and each map entry becomes a query
         * parameter, so the whole request, sign included, travels in the URL.
         */
        @GET(".")
        Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<String>> login(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<NormGoodsBean>>> getPickGoods(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<GoodsQuestionBean>>> getGoodsQuestions(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> getSnapUpCategories(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<FavoriteGoodsBean>>> getFavorites(@QueryMap Map<String, String> params);

        /**
         * Deleting is a GET too; the route in "r" picks the action, and the answer is parsed as a
         * favorites list.
         */
        @GET(".")
        Observable<BaseResult<List<FavoriteGoodsBean>>> deleteFavorites(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<NormGoodsBean>>> getNineGoods(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

        @GET(".")
        Observable<BaseResult<List<NormGoodsBean>>> getCategoryGoods(@QueryMap Map<String, String> params);
    }

    /** The system property "api.base.url", when set, replaces the given base URL. */
    public static String baseUrl(String baseUrl) {
        // Lets a run point every client at another server with no code change. Retrofit's builder
        // rejects a base URL that does not end in "/", whichever source supplies it.
        return System.getProperty("api.base.url", baseUrl);
    }

    /**
     * Nothing is cached: each call builds a new Retrofit and service proxy. A non-2xx reply
     * reaches the subscriber as an error, and nothing here checks the status field inside a 2xx
     * body.
     */
    public static Service create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }
}
