/*
 * Keeps one shared copy of the ringtone list and the category list fetched from the server, and
 * builds ranked charts, type filters and keyword searches from them in memory. loadData starts two
 * asynchronous requests. Each request's callback marks its own flag as finished, whether it
 * succeeded, got a non-success response or failed, and then calls checkLoaded. Once both flags are
 * set, checkLoaded marks the cache loaded, notifies the queued listeners and drops them. Query
 * methods read whatever lists are current, so before loading finishes they see empty lists. Click
 * and use reports and online search are separate requests, and online search falls back to local
 * matching.
 */
package com.obvetro.quanwanglingsheng.utils;

import android.util.Log;

import com.obvetro.quanwanglingsheng.model.DataResponse;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.model.RingTypeInfo;
import com.obvetro.quanwanglingsheng.network.RequestUtils;
import com.obvetro.quanwanglingsheng.network.RetrofitClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 铃声数据缓存单例
 * 统一拉取音乐列表 + 分类列表，供各处共享
 */
public class RingtoneCache {

    private static final String TAG = "RingtoneCache";

    /**
     * Created lazily by getInstance and never reset.
     */
    private static RingtoneCache instance;

    // 数据
    private List<RingInfo> allRingtones = new ArrayList<>();
    /**
     * Both lists start empty, so charts and searches called before loading return empty results
     * instead of throwing.
     */
    private List<RingTypeInfo> allTypes = new ArrayList<>();
    /**
     * Each of the two flags means its request has finished, not that it succeeded; isLoaded is set
     * only in checkLoaded and ensures listeners are notified once.
     */
    private boolean musicListLoaded = false;
    private boolean typeListLoaded = false;
    private boolean isLoaded = false;

    // 监听器
    private final List<OnDataLoadedListener> listeners = new ArrayList<>();

    /**
     * Private so the single instance can only be obtained through getInstance.
     */
    private RingtoneCache() {}

    /**
     * onDataLoaded fires once per queued listener when both requests finish, or immediately in
     * addListener if loading already finished.
     */
    public interface OnDataLoadedListener {
        void onDataLoaded();
        void onDataFailed(String msg);
    }

    /**
     * Used by searchOnline, which always ends in onResult (possibly with local or empty results),
     * never onError.
     */
    public interface OnSearchResultListener {
        void onResult(List<RingInfo> results);
        void onError(String msg);
    }

    /**
     * Synchronized so two threads calling first at the same time still create only one instance.
     */
    public static synchronized RingtoneCache getInstance() {
        if (instance == null) instance = new RingtoneCache();
        return instance;
    }

    // ========== 加载 ==========

    /** 开始加载所有数据 */
    public void loadData() {
        // Both requests run concurrently and may complete in either order; checkLoaded waits for
        // both.
        loadMusicList();
        loadTypeList();
    }

    private void loadMusicList() {
        RetrofitClient.getApi().getMusicList(RequestUtils.getBaseQueryMap())
                .enqueue(new Callback<DataResponse<List<RingInfo>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<RingInfo>>> call,
                                           Response<DataResponse<List<RingInfo>>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Replaces the field with a new list object, so a list obtained
                            // earlier through getAllRingtones keeps pointing at the old contents.
                            allRingtones = response.body().getData();
                            // Null data is treated as an empty list so size() and the query loops
                            // never see null.
                            if (allRingtones == null) allRingtones = new ArrayList<>();
                            musicListLoaded = true;
                            Log.d(TAG, "Loaded " + allRingtones.size() + " ringtones");
                            checkLoaded();
                        } else {
                            // A non-success response still counts as finished, leaving the list
                            // empty; no failure is reported to listeners on this branch.
                            musicListLoaded = true;
                            Log.w(TAG, "loadMusicList: non-success response");
                            checkLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResponse<List<RingInfo>>> call, Throwable t) {
                        Log.e(TAG, "loadMusicList failed", t);
                        musicListLoaded = true;
                        checkLoaded();
                        // checkLoaded runs first, so if the type request had already finished,
                        // listeners have just received onDataLoaded and been cleared, and this
                        // failure reaches no one; it reaches only listeners still waiting on the
                        // other request.
                        notifyFailed(t.getMessage());
                    }
                });
    }

    private void loadTypeList() {
        RetrofitClient.getApi().getMusicTypeList(RequestUtils.getBaseQueryMap())
                .enqueue(new Callback<DataResponse<List<RingTypeInfo>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<RingTypeInfo>>> call,
                                           Response<DataResponse<List<RingTypeInfo>>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            allTypes = response.body().getData();
                            if (allTypes == null) allTypes = new ArrayList<>();
                            typeListLoaded = true;
                            Log.d(TAG, "Loaded " + allTypes.size() + " types");
                            checkLoaded();
                        } else {
                            typeListLoaded = true;
                            Log.w(TAG, "loadTypeList: non-success response");
                            checkLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResponse<List<RingTypeInfo>>> call, Throwable t) {
                        Log.e(TAG, "loadTypeList failed", t);
                        typeListLoaded = true;
                        checkLoaded();
                        notifyFailed(t.getMessage());
                    }
                });
    }

    /**
     * The !isLoaded check stops a second round of onDataLoaded if checkLoaded runs again,
     * including after a later loadData call, since isLoaded is never reset.
     */
    private synchronized void checkLoaded() {
        if (musicListLoaded && typeListLoaded && !isLoaded) {
            isLoaded = true;
            for (OnDataLoadedListener l : listeners) {
                l.onDataLoaded();
            }
            // Queued listeners are dropped after their one notification, so the cache keeps no
            // reference to them.
            listeners.clear();
        }
    }

    private void notifyFailed(String msg) {
        for (OnDataLoadedListener l : listeners) {
            l.onDataFailed(msg);
        }
    }

    // ========== 监听器管理 ==========

    public void addListener(OnDataLoadedListener listener) {
        // Once loaded, the callback runs right away on the caller's thread and the listener is not
        // stored, so it needs no removeListener.
        if (isLoaded) {
            listener.onDataLoaded();
        } else {
            listeners.add(listener);
        }
    }

    public void removeListener(OnDataLoadedListener listener) {
        listeners.remove(listener);
    }

    // ========== 数据查询 ==========

    /**
     * 热门推荐 - 按点赞数降序取前20
     */
    public List<RingInfo> getPopularChart() {
        // Sorts a copy so the cached list keeps the server's order.
        List<RingInfo> sorted = new ArrayList<>(allRingtones);
        Collections.sort(sorted, RingtoneCache::compareByPraiseCount);
        // Takes the first RANKING_LIMIT entries or fewer; with a limit of 20 and 7 ringtones, min
        // gives 7 and all are returned.
        return sorted.subList(0, Math.min(Constants.RANKING_LIMIT, sorted.size()));
    }

    /**
     * 热点铃声
     */
    public List<RingInfo> getCallChart() {
        List<RingInfo> result = new ArrayList<>();
        for (RingInfo info : allRingtones) {
            // Keeps only entries for which isCallRingtone returns true, then ranks them.
            if (info.isCallRingtone()) {
                result.add(info);
            }
        }
        // Ranks by click count, highest first, the same ordering as the rising chart but over the
        // filtered subset.
        Collections.sort(result, RingtoneCache::compareForCallChart);
        return result.subList(0, Math.min(Constants.RANKING_LIMIT, result.size()));
    }

    /**
     * 新歌榜 - 按创建时间降序取前20
     */
    public List<RingInfo> getNewSongsChart() {
        List<RingInfo> sorted = new ArrayList<>(allRingtones);
        // Newest first; a null createTime counts as 0, so such entries sort last.
        Collections.sort(sorted, RingtoneCache::compareByCreateTime);
        return sorted.subList(0, Math.min(Constants.RANKING_LIMIT, sorted.size()));
    }

    /**
     * 飙升版 - 按点击次数降序取前20
     */
    public List<RingInfo> getRisingChart() {
        List<RingInfo> sorted = new ArrayList<>(allRingtones);
        Collections.sort(sorted, RingtoneCache::compareForRisingChart);
        return sorted.subList(0, Math.min(Constants.RANKING_LIMIT, sorted.size()));
    }

    /**
     * 精选铃声 - 返回全部铃声的副本
     */
    public List<RingInfo> getFeaturedRingtones() {
        // A fresh copy, so callers may sort or edit it without touching the cache.
        return new ArrayList<>(allRingtones);
    }

    /**
     * 按类型筛选
     */
    public List<RingInfo> getRingtonesByType(int typeId) {
        List<RingInfo> result = new ArrayList<>();
        for (RingInfo info : allRingtones) {
            // The null check skips ringtones without a type before unboxing for the comparison.
            if (info.getType() != null && info.getType() == typeId) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * 根据类型ID查询类型名称
     */
    public String getTypeName(int typeId) {
        for (RingTypeInfo t : allTypes) {
            if (t.getTypeId() != null && t.getTypeId() == typeId) {
                return t.getTypeName();
            }
        }
        // An unknown id, or a call before the type list loads, yields an empty string rather than
        // null.
        return "";
    }

    // ========== 排序辅助 ==========

    private static int compareForCallChart(RingInfo a, RingInfo b) {
        // A null count is treated as 0. Integer.compare(b, a) gives descending order: for a=5 and
        // b=9 it is positive, so b comes first. Collections.sort is stable, so ties keep the
        // server's order.
        int aCount = a.getClickNum() != null ? a.getClickNum() : 0;
        int bCount = b.getClickNum() != null ? b.getClickNum() : 0;
        return Integer.compare(bCount, aCount);
    }

    private static int compareForRisingChart(RingInfo a, RingInfo b) {
        int aCount = a.getClickNum() != null ? a.getClickNum() : 0;
        int bCount = b.getClickNum() != null ? b.getClickNum() : 0;
        return Integer.compare(bCount, aCount);
    }

    private static int compareByCreateTime(RingInfo a, RingInfo b) {
        // Uses long so timestamp values are compared without int overflow.
        long aTime = a.getCreateTime() != null ? a.getCreateTime() : 0;
        long bTime = b.getCreateTime() != null ? b.getCreateTime() : 0;
        return Long.compare(bTime, aTime);
    }

    private static int compareByPraiseCount(RingInfo a, RingInfo b) {
        // Same descending pattern as the click comparators, applied to praise count.
        int aCount = a.getPraiseCount() != null ? a.getPraiseCount() : 0;
        int bCount = b.getPraiseCount() != null ? b.getPraiseCount() : 0;
        return Integer.compare(bCount, aCount);
    }

    // ========== 数据获取 ==========

    public List<RingInfo> getAllRingtones() { return allRingtones; }

    /**
     * Returns the live list, not a copy.
     */
    public List<RingTypeInfo> getAllTypes() { return allTypes; }

    public boolean isLoaded() { return isLoaded; }

    // ========== 统计接口 ==========

    /**
     * 上报铃声点击
     * @param title 铃声标题
     */
    public void reportClick(String title) {
        // Sends the title with the action "click"; the response body is ignored.
        RetrofitClient.getApi().setMusicClickNum(RequestUtils.getClickMap(title, "click"))
                .enqueue(new Callback<DataResponse<Object>>() {
                    @Override
                    public void onResponse(Call<DataResponse<Object>> call, Response<DataResponse<Object>> response) {
                        // Runs for any HTTP response, including error statuses, since only
                        // transport failures reach onFailure.
                        Log.d(TAG, "reportClick success for: " + title);
                    }

                    @Override
                    public void onFailure(Call<DataResponse<Object>> call, Throwable t) {
                        Log.e(TAG, "reportClick failed", t);
                    }
                });
    }

    /**
     * 上报铃声使用成功
     * @param title 铃声标题
     */
    public void reportUse(String title) {
        // Same endpoint as reportClick, distinguished only by the action "use".
        RetrofitClient.getApi().setMusicClickNum(RequestUtils.getClickMap(title, "use"))
                .enqueue(new Callback<DataResponse<Object>>() {
                    @Override
                    public void onResponse(Call<DataResponse<Object>> call, Response<DataResponse<Object>> response) {
                        Log.d(TAG, "reportUse success for: " + title);
                    }

                    @Override
                    public void onFailure(Call<DataResponse<Object>> call, Throwable t) {
                        Log.e(TAG, "reportUse failed", t);
                    }
                });
    }

    // ========== 云端搜索 ==========

    /**
     * 在线搜索铃声
     * 请求失败或无结果时降级为本地关键词匹配
     *
     * @param keyword  搜索关键词
     * @param listener 结果回调
     */
    public void searchOnline(String keyword, OnSearchResultListener listener) {
        RetrofitClient.getApi().searchMusic(RequestUtils.getSearchMap(keyword))
                .enqueue(new Callback<DataResponse<List<RingInfo>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<List<RingInfo>>> call,
                                           Response<DataResponse<List<RingInfo>>> response) {
                        // Unlike the load methods, this also requires the body's own isSuccess
                        // flag before trusting the data.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().isSuccess()) {
                            List<RingInfo> results = response.body().getData();
                            if (results == null) results = new ArrayList<>();
                            // An empty server result is treated like a failure and falls back to
                            // matching the cached list.
                            if (!results.isEmpty()) {
                                listener.onResult(results);
                            } else {
                                // 降级：无网络结果时使用本地缓存匹配
                                listener.onResult(searchRingtones(keyword));
                            }
                        } else {
                            listener.onResult(searchRingtones(keyword));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataResponse<List<RingInfo>>> call, Throwable t) {
                        Log.e(TAG, "searchOnline failed, falling back to local cache", t);
                        // 离线降级：网络错误时使用本地缓存匹配
                        listener.onResult(searchRingtones(keyword));
                    }
                });
    }

    /**
     * 根据关键词搜索铃声（名称 / 歌手均可匹配）
     * 始终在本地缓存中执行，不依赖网络
     */
    public List<RingInfo> searchRingtones(String keyword) {
        // Null or blank keywords return an empty list without scanning.
        if (keyword == null || keyword.trim().isEmpty()) {
            return new ArrayList<>();
        }
        // The keyword is lowercased but not trimmed, so surrounding spaces must appear in the
        // title or author to match.
        String lowerKeyword = keyword.toLowerCase();
        List<RingInfo> results = new ArrayList<>();
        // A ringtone matches if its title or its author contains the keyword, ignoring case; each
        // ringtone is added at most once.
        for (RingInfo info : allRingtones) {
            // 匹配标题
            if ((info.getTitle() != null && info.getTitle().toLowerCase().contains(lowerKeyword))
                    // 匹配歌手/作者
                    || (info.getAuthor() != null && info.getAuthor().toLowerCase().contains(lowerKeyword))) {
                results.add(info);
            }
        }
        return results;
    }
}
