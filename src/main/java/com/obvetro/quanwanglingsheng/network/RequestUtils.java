/*
 * Builds the query maps for ApiService calls. Every map starts from getBaseQueryMap's token,
 * package name and version, and then the request-specific keys are added.
 */
package com.obvetro.quanwanglingsheng.network;

import com.obvetro.quanwanglingsheng.utils.Constants;
import com.obvetro.quanwanglingsheng.utils.TokenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数封装
 */
public class RequestUtils {

    /**
     * Returns a new mutable HashMap and calls TokenUtils.createToken on every call, so callers can
     * add keys freely.
     */
    public static Map<String, String> getBaseQueryMap() {
        Map<String, String> map = new HashMap<>();
        map.put("token", TokenUtils.createToken());
        map.put("packageName", Constants.PACKAGE_NAME);
        map.put("versionName", Constants.VERSION_NAME);
        return map;
    }

    // 点击统计请求（/images/setMusicClickNum）

    public static Map<String, String> getClickMap(String clickTitle, String type) {
        Map<String, String> map = getBaseQueryMap();
        // The "title" key carries the clicked title here and the search keyword in getSearchMap.
        map.put("title", clickTitle);
        map.put("type", type);
        return map;
    }

    // 搜索请求（/images/getMusicList）
    public static Map<String, String> getSearchMap(String keyword) {
        Map<String, String> map = getBaseQueryMap();
        map.put("title", keyword);
        return map;
    }
}
