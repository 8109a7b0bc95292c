package com.obvetro.quanwanglingsheng.network;

import android.os.Handler;
import android.os.Looper;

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
                    // Callbacks on the main thread, as on a device: SearchActivity sets views in them.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
