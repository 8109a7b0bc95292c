/*
 * Declares four catalogue calls as Retrofit POST endpoints whose parameters all travel in the
 * query string through @QueryMap, with no request body. Each call returns a Call that the caller
 * must execute or enqueue.
 */
package com.obvetro.quanwanglingsheng.network;

import com.obvetro.quanwanglingsheng.model.DataResponse;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.model.RingTypeInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit 接口（POST请求）
 */
public interface ApiService {
    @POST("/images/getMusicList")
    Call<DataResponse<List<RingInfo>>> getMusicList(@QueryMap Map<String, String> params);

    @POST("/images/setMusicClickNum")
    Call<DataResponse<Object>> setMusicClickNum(@QueryMap Map<String, String> params);

    @POST("/images/getMusicTypeList")
    Call<DataResponse<List<RingTypeInfo>>> getMusicTypeList(@QueryMap Map<String, String> params);

    /**
     * This uses the same path as getMusicList, so only the parameters the caller supplies set a
     * search apart.
     */
    @POST("/images/getMusicList")
    Call<DataResponse<List<RingInfo>>> searchMusic(@QueryMap Map<String, String> params);
}
