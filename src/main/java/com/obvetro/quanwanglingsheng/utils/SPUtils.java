/*
 * Wraps one private SharedPreferences file holding privacy consent, favorites, search history and
 * generic values, storing lists as Gson JSON strings. Favorites are kept twice: a list of id
 * strings under "favorites" and a list of full RingInfo objects under the local key.
 * toggleLocalFavorite flips both lists together. Each list operation reads the whole list, edits
 * it and writes it back with apply.
 */
package com.obvetro.quanwanglingsheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvetro.quanwanglingsheng.App;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置工具类
 */
public class SPUtils {

    private static final String SP_LOCAL_FAVORITES ="local_favorites";

    private static SharedPreferences getSP() {
        // Requires App.getInstance() to be set up before any call here.
        return App.getInstance().getSharedPreferences("lingku_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed() {
        return getSP().getBoolean("privacyAgreed", false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        getSP().edit().putBoolean("privacyAgreed", agreed).apply();
    }

    // ========== 收藏 ==========

    public static List<String> getFavorites() {
        String json = getSP().getString("favorites", "[]");
        try {
            // Stored JSON that fails to parse yields an empty list instead of an exception.
            return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void saveFavorites(List<String> favorites) {
        getSP().edit().putString("favorites", new Gson().toJson(favorites)).apply();
    }

    /**
     * Adds the id if it is absent and removes it if it is present.
     */
    public static void toggleFavorite(String ringId) {
        List<String> favorites = getFavorites();
        if (favorites.contains(ringId)) {
            // remove(Object) removes only the first matching id.
            favorites.remove(ringId);
        } else {
            favorites.add(ringId);
        }
        saveFavorites(favorites);

    }

    public static boolean isFavorite(String ringId) {
        return getFavorites().contains(ringId);
    }

    public static void toggleLocalFavorite(RingInfo info){
        // idStr must be non-null, since equals is called on it.
        String idStr = info.getIdStr();
        List<RingInfo> localFavorites = getLocalFavoriteRingInfos();
        boolean isIn = false;
        for (int i = 0; i < localFavorites.size(); i++) {
            // Matches by id string because deserialized entries are new objects that would never
            // be equal by reference.
            if (idStr.equals(localFavorites.get(i).getIdStr())){
                localFavorites.remove(i);
                isIn = true;
                break;
            }
        }
        if (!isIn){
            localFavorites.add(info);
        }
        saveLocalFavoriteRingInfos(localFavorites);

        // Also flips the id list; the two lists stay matched only if the id had the same state in
        // both beforehand.
        toggleFavorite(idStr);
    }

    private static void saveLocalFavoriteRingInfos(List<RingInfo> favorites) {
        getSP().edit().putString(SP_LOCAL_FAVORITES, new Gson().toJson(favorites)).apply();
    }

    public static List<RingInfo> getLocalFavoriteRingInfos() {
        String json = getSP().getString(SP_LOCAL_FAVORITES, "[]");
        try {
            return new Gson().fromJson(json, new TypeToken<List<RingInfo>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ========== 搜索历史 ==========

    public static List<String> getSearchHistory() {
        String json = getSP().getString("searchHistory", "[]");
        try {
            return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void addSearchHistory(String query) {
        List<String> history = getSearchHistory();
        // Removing first moves a repeated query to the front instead of duplicating it.
        history.remove(query);
        history.add(0, query);
        // Keeps the 10 most recent; after inserting into a list of 10, the 11th (oldest) entry is
        // dropped.
        if (history.size() > 10) history = history.subList(0, 10);
        getSP().edit().putString("searchHistory", new Gson().toJson(history)).apply();
    }

    public static void clearSearchHistory() {
        // Writes an empty JSON array so getSearchHistory parses it to an empty list.
        getSP().edit().putString("searchHistory", "[]").apply();
    }

    // ========== 通用 ==========

    public static void putBoolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getSP().getBoolean(key, def);
    }

    public static void putString(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return getSP().getString(key, def);
    }

    public static void putLong(String key, long value) {
        getSP().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return getSP().getLong(key, def);
    }
}
