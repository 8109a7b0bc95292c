package com.obvetro.quanwanglingsheng.network;

import com.obvetro.quanwanglingsheng.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例
 */
public class RetrofitClient {

    private static ApiService api;

    public static synchronized ApiService getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
