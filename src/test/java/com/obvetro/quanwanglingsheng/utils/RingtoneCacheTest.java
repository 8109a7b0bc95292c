/*
 * Checks RingtoneCache's chart ordering, its search fallback and its click and use reports,
 * against the shared test server started once for the class. Chart tests build a cache by
 * reflection around a hand-made list, so no loading runs. The search test swaps RetrofitClient's
 * static api for one aimed at a throwaway local server whose answer it controls. The report test
 * reads the server's counters before and after, and waits for the cache's success logs between.
 */
package com.obvetro.quanwanglingsheng.utils;

import static org.junit.Assert.assertEquals;

import com.obvetro.quanwanglingsheng.TestServer;
import com.obvetro.quanwanglingsheng.Waits;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.network.ApiService;
import com.obvetro.quanwanglingsheng.network.RequestUtils;
import com.obvetro.quanwanglingsheng.network.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The rules the catalogue screens rest on: charts, the search fallback, the reports. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneCacheTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Any sort key may be null, so the charts' null handling can be tested.
     */
    private static RingInfo ring(String title, Long created, Integer clicks, Integer praise, String keyWord) {
        RingInfo r = new RingInfo();
        r.setTitle(title);
        r.setCreateTime(created);
        r.setClickNum(clicks);
        r.setPraiseCount(praise);
        r.setKeyWord(keyWord);
        return r;
    }

    private static RingtoneCache cacheOf(List<RingInfo> rings) throws Exception {
        // The private no-arg constructor is called directly, so each test gets its own instance
        // rather than the singleton, and allRingtones is filled without any network load.
        Constructor<RingtoneCache> c = RingtoneCache.class.getDeclaredConstructor();
        c.setAccessible(true);
        RingtoneCache cache = c.newInstance();
        Field all = RingtoneCache.class.getDeclaredField("allRingtones");
        all.setAccessible(true);
        all.set(cache, rings);
        return cache;
    }

    private static List<String> titles(List<RingInfo> rings) {
        List<String> titles = new ArrayList<>();
        for (RingInfo r : rings) titles.add(r.getTitle());
        return titles;
    }

    @Test
    public void chartsSortHighestFirstWithNullsLastAndKeepTwenty() throws Exception {
        RingtoneCache cache = cacheOf(new ArrayList<>(Arrays.asList(
                ring("a", 1L, 5, null, "1"), ring("b", null, null, 7, "1"),
                ring("c", 3L, 9, 2, null), ring("d", 2L, null, 4, "0"))));
        // New songs by create time, highest first: c(3), d(2), a(1), then b, which has no time,
        // last.
        assertEquals(Arrays.asList("c", "d", "a", "b"), titles(cache.getNewSongsChart()));
        // Rising by click count: c(9), a(5), then b and d, both null, in their list order.
        assertEquals(Arrays.asList("c", "a", "b", "d"), titles(cache.getRisingChart()));
        // Popular by praise: b(7), d(4), c(2), then a (null) last.
        assertEquals(Arrays.asList("b", "d", "c", "a"), titles(cache.getPopularChart()));
        // The call chart keeps only key word "1", so a and b stay, while c (null) and d ("0") are
        // left out.
        assertEquals(Arrays.asList("a", "b"), titles(cache.getCallChart()));
        assertEquals(Arrays.asList("a", "b", "c", "d"), titles(cache.getAllRingtones()));

        List<RingInfo> many = new ArrayList<>();
        // All keys rise with i, so every chart lists r24 down to r5 and drops r4 to r0 at the cap
        // of twenty.
        for (int i = 0; i < 25; i++) many.add(ring("r" + i, (long) i, i, i, "1"));
        cache = cacheOf(many);
        for (List<RingInfo> chart : Arrays.asList(cache.getNewSongsChart(), cache.getRisingChart(),
                cache.getPopularChart(), cache.getCallChart())) {
            assertEquals(20, chart.size());
            assertEquals("r24", chart.get(0).getTitle());
            assertEquals("r5", chart.get(19).getTitle());
        }
    }

    /** searchOnline's answer when the server answers with body (null: nothing listens). */
    private static List<String> searchWhenServerAnswers(String body) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below for the base
        // URL.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fake.start();
        // A null body stops the server before any request, so the call fails to connect and the
        // handler, which would dereference body, never runs.
        if (body == null) fake.stop(0);
        // Replaces the static api client by reflection so searchOnline talks to this server; the
        // finally block sets it back to null and stops the server.
        Field api = RetrofitClient.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:" + fake.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class));
        try {
            CompletableFuture<List<RingInfo>> answer = new CompletableFuture<>();
            RingtoneCache.getInstance().searchOnline("小", new RingtoneCache.OnSearchResultListener() {
                @Override public void onResult(List<RingInfo> results) { answer.complete(results); }
                @Override public void onError(String msg) { answer.completeExceptionally(new AssertionError(msg)); }
            });
            // onError becomes an AssertionError so a reported error fails the test, and the
            // ten-second bound keeps a lost callback from hanging it.
            return titles(answer.get(10, TimeUnit.SECONDS));
        } finally {
            api.set(null, null);
            fake.stop(0);
        }
    }

    @Test
    public void searchFallsBackToTheLoadedCatalogueOnErrorFailedBodyOrEmptyAnswer() throws Exception {
        // Loads the shared catalogue first, since the fallback cases return its matches.
        Waits.catalogue();
        List<String> local = Arrays.asList("夏夜晚风", "元气早安", "水滴");
        // No server, a 500 code and an empty data list all give the same local titles; only a
        // non-empty answer is used as it is.
        assertEquals(local, searchWhenServerAnswers(null));
        assertEquals(local, searchWhenServerAnswers("{\"code\":500,\"data\":null}"));
        assertEquals(local, searchWhenServerAnswers("{\"code\":200,\"data\":[]}"));
        assertEquals(Arrays.asList("远端"), searchWhenServerAnswers("{\"code\":200,\"data\":[{\"title\":\"远端\"}]}"));
    }

    private static int clicks(String title) throws Exception {
        return RetrofitClient.getApi().getMusicList(RequestUtils.getSearchMap(title)).execute()
                .body().getData().get(0).getClickNum();
    }

    private static int useAgain(String title) throws Exception {
        Object count = RetrofitClient.getApi().setMusicClickNum(RequestUtils.getClickMap(title, "use"))
                .execute().body().getData();
        // The data field comes back untyped, so it is read through Number rather than a fixed
        // boxed type.
        return ((Number) count).intValue();
    }

    @Test
    public void aPlayClickAndAUseReachTheServerWithTitleAndType() throws Exception {
        // Baseline counters: reading the list adds no click, but useAgain itself adds one use.
        int clicks = clicks("夏夜晚风");
        int uses = useAgain("夏夜晚风");
        RingtoneCache.getInstance().reportClick("夏夜晚风");
        RingtoneCache.getInstance().reportUse("夏夜晚风");
        // Both reports run in the background, and two matching success lines mean both answers
        // arrived.
        Waits.until(() -> ShadowLog.getLogsForTag("RingtoneCache").stream().filter(
                l -> l.msg.endsWith("success for: 夏夜晚风")).count() == 2);
        assertEquals(clicks + 1, clicks("夏夜晚风"));
        // The use count rises by two: one from reportUse and one from this useAgain call itself.
        assertEquals(uses + 2, useAgain("夏夜晚风"));
    }
}
