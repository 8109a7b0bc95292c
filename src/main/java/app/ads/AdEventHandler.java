/*
 * Routes callbacks from several ad SDK listener interfaces, plus an OAuth result listener and a
 * few helper tasks, to one `delegate` object chosen by an int `mode` fixed at construction. Most
 * callbacks cast `delegate` to the loader or adapter that `mode` selects, check that its callback
 * or ad exists, and report the event to it. Events go either through a notify method or as a
 * SparseArray whose key -99999987 holds a per-event int and whose key 50005, 50006 or 50015
 * carries the ad, wrapped error or ad list. Other modes reuse `delegate` as a frequency map or
 * list for ranking, as a content-provider Context, as a table of bit-mixing stages, or as a
 * buffered RSA cipher. For any pair of mode and method, the constructor must have stored a
 * `delegate` of the type that method casts to for that mode.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import adloader.AdErrorWrapper;
import adloader.BannerLoader;
import adloader.ExpressAdLoader;
import adloader.FeedAd;
import adloader.FeedAdEventRelay;
import adloader.InterstitialLoader;
import adloader.LoadedAd;
import adloader.NativeAd;
import adloader.NativeAdEventRelay;
import adloader.NativeFeedLoader;
import adloader.NativeListLoader;
import adloader.RewardVideoAd;
import adloader.RewardVideoLoader;

import callback.ResultListener;

import cipher.StreamCipher;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import logging.LogUtils;

import kotlinx.coroutines.c0;

import oauth.OAuthResult;
import oauth.Result;

import ranking.RankComparator;
import ranking.RankedEntry;
import ranking.RankedItem;

import rsa.RsaCipher;
import rsa.RsaUtil;

import secrets.KeyParams;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.IllegalBlockSizeException;

/**
 * Implements one listener interface per ad format, so a single instance can be registered with
 * whichever SDK object `mode` names; callbacks that do not apply to a mode either fall into a
 * switch branch that returns, or are left empty.
 */
public final class AdEventHandler
        implements NativeADEventListener,
        UnifiedBannerADListener,
        GDTAppDialogClickListener,
        ResultListener,
        NativeExpressMediaListener,
        NativeADUnifiedListener,
        UnifiedInterstitialADListener,
        RewardVideoADListener,
        TTAdDislike.DislikeInteractionCallback {

    /**
     * Chosen once in the constructor and never changed; every switch below reads it to decide how
     * to cast `delegate`, so a `mode` paired with the wrong `delegate` type fails with
     * ClassCastException on the first callback.
     */
    public final int mode;

    /**
     * Untyped on purpose, because each mode stores a different kind of object here; sortedEntries,
     * record and transform read its contents directly.
     */
    public Object delegate;

    /**
     * Empties the hosting FrameLayout and sets it to View.GONE, so the slot takes no layout
     * space. onCancel and onSelected do the same.
     */
    @Override
    public final void onShow() {
        ((FrameLayout)delegate).removeAllViews();
        ((FrameLayout)delegate).setVisibility(View.GONE);
    }

    /**
     * Dismissal from the dislike dialog clears and hides the same host layout that onShow does.
     */
    @Override
    public final void onCancel() {
        ((FrameLayout)delegate).removeAllViews();
        ((FrameLayout)delegate).setVisibility(View.GONE);
    }

    /**
     * These express-video callbacks are required by the interface but need no forwarding, so they
     * are left empty.
     */
    @Override
    public final void onVideoPageOpen(NativeExpressADView expressADView) {
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView expressADView) {
    }

    /**
     * Any dislike choice hides the slot the same way; `position`, `value` and `enforce` are
     * ignored.
     */
    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        ((FrameLayout)delegate).removeAllViews();
        ((FrameLayout)delegate).setVisibility(View.GONE);
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long j) {
    }

    /**
     * Mode 0 and mode 1 forward clicks through notifyOnClickAd, mode 2 through the bidding
     * callback, and mode 13 and every other mode through the interstitial or banner ad's
     * notifyClicked.
     */
    @Override
    public final void onADClicked() {
        switch (this.mode) {
            case 0:
                ((DataStateRunnable) this.delegate).notifyOnClickAd();
                return;
            case 1:
                ((NativeAdAdapter) this.delegate).notifyOnClickAd();
                return;
            // No event is sent if the bidding adapter has no mGMAd callback yet.
            case 2:
                if (((BiddingAdAdapter)this.delegate).mGMAd != null) {
                    SparseArray map = new SparseArray();
                    // a_2.m fills the array with code 1009 and the keys -99999987 and -99999985
                    // before it goes to mGMAd.
                    com.bytedance.msdk.adapter.baidu.a_2.m(1009, map, -99999987, -99999985, Void.class);
                    ((BiddingAdAdapter)this.delegate).mGMAd.apply(map);
                }
                return;
            // The interstitial or banner ad may still be null if no load has completed, so a click
            // before then is logged but not forwarded.
            case 13: {
                LogUtils.log("onADClicked");
                LoadedAd interstitialAd = ((InterstitialLoader)this.delegate).ad;
                if (interstitialAd != null) {
                    interstitialAd.notifyClicked();
                }
                return;
            }
            default: {
                LogUtils.log("onADClicked");
                LoadedAd bannerAd = ((BannerLoader)this.delegate).ad;
                if (bannerAd != null) {
                    bannerAd.notifyClicked();
                }
                return;
            }
        }
    }

    /**
     * Forwards the SDK's reward map unchanged under key 50010, with code 60007, only when both the
     * loaded reward ad and its event callback exist; otherwise the reward is only logged.
     */
    @Override
    public final void onReward(Map map) {
        com.bytedance.msdk.adapter.baidu.a_2.u("adn onReward map = ", map);
        RewardVideoLoader loader = (RewardVideoLoader) this.delegate;
        if (loader.ad != null) {
            RewardVideoAd rewardAd = loader.ad;
            if (rewardAd.eventCallback != null) {
                SparseArray mapSparse = new SparseArray();
                com.bytedance.msdk.adapter.baidu.a_2.m(60007, mapSparse, -99999987, -99999985, Void.class);
                mapSparse.put(50010, map);
                rewardAd.eventCallback.apply(mapSparse);
            }
        }
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public final void onADError(AdError adError) {
    }

    /**
     * Passes the clicked value `n` under key 8095 with code 8212 to the init callback of the
     * dialog host's config; nothing is sent when the config or its callback is missing.
     */
    @Override
    public final void onButtonClick(int n) {
        if (((DialogAdHost)this.delegate).config != null && ((DialogAdHost)this.delegate).config.getInitCallback() != null) {
            SparseArray map = new SparseArray();
            com.bytedance.msdk.adapter.baidu.a_2.m(8212, map, -99999987, -99999985, Void.class);
            map.put(8095, n);
            ((DialogAdHost)this.delegate).config.getInitCallback().apply(map);
        }
    }

    /**
     * Exposure follows the same routing as onADClicked: code 1008 to the bidding callback in mode
     * 2, and notifyExposed on the interstitial or banner ad otherwise.
     */
    @Override
    public final void onADExposure() {
        switch (this.mode) {
            case 2:
                if (((BiddingAdAdapter)this.delegate).mGMAd != null) {
                    SparseArray map = new SparseArray();
                    com.bytedance.msdk.adapter.baidu.a_2.m(1008, map, -99999987, -99999985, Void.class);
                    ((BiddingAdAdapter)this.delegate).mGMAd.apply(map);
                }
                return;
            case 13: {
                LogUtils.log("onADExposure");
                LoadedAd interstitialAd = ((InterstitialLoader)this.delegate).ad;
                if (interstitialAd != null) {
                    interstitialAd.notifyExposed();
                }
                return;
            }
            default: {
                LogUtils.log("onADExposure");
                LoadedAd bannerAd = ((BannerLoader)this.delegate).ad;
                if (bannerAd != null) {
                    bannerAd.notifyExposed();
                }
                return;
            }
        }
    }

    /**
     * Reports a successful load; mode 2 prices the bid first, and modes 13 and the banner default
     * hand the loaded ad to the load callback under key 50005 with value 60008.
     */
    @Override
    public final void onADReceive() {
        int ecpm;
        switch (mode) {
            case 2:
                BiddingAdAdapter baiduPasterAd = (BiddingAdAdapter) delegate;
                // resultNotified is shared with onNoAD, so each bidding adapter reports only one
                // outcome, success or failure, whichever arrives first.
                if (!baiduPasterAd.resultNotified) {
                    baiduPasterAd.resultNotified = true;
                    if (baiduPasterAd.ad != null) {
                        // Client bidding takes precedence over multi-bidding; an ECPM of zero or
                        // below is reported as 0.0, so getECPM returning -1 gives setCpm(0.0).
                        if (baiduPasterAd.owner.loader.isClientBidding()) {
                            ecpm = baiduPasterAd.ad.getECPM();
                            baiduPasterAd.setCpm(ecpm > 0 ? ecpm : 0.0);
                        } else if (baiduPasterAd.owner.loader.isMultiBidding()) {
                            baiduPasterAd.setCpmLevel(baiduPasterAd.ad.getECPMLevel());
                        }
                    }
                    // Success is reported even when `ad` is null; in that case no price or level
                    // is set.
                    baiduPasterAd.owner.loader.notifyAdSuccess(baiduPasterAd, baiduPasterAd.mGMAd);
                }
                return;
            case 13:
                LogUtils.log("adn onADReceive");
                InterstitialLoader listener = (InterstitialLoader) delegate;
                if (listener.loadCallback != null) {
                    // prepareAd runs before listener.ad is read into the array, so the callback
                    // sees the ad in the state prepareAd leaves it in.
                    listener.prepareAd();
                    SparseArray sparseArr = new SparseArray();
                    sparseArr.put(-99999987, 60008);
                    sparseArr.put(-99999985, null);
                    sparseArr.put(50005, listener.ad);
                    listener.loadCallback.apply(sparseArr);
                }
                return;
            default:
                LogUtils.log("adn onADReceive");
                BannerLoader bannerLoader = (BannerLoader) delegate;
                if (bannerLoader.loadCallback != null) {
                    // Creates the banner's LoadedAd on first receive, so the callback never gets a
                    // null ad under key 50005; later receives reuse the same object.
                    if (bannerLoader.ad == null) {
                        bannerLoader.ad = new LoadedAd(bannerLoader.source, 1);
                    }
                    SparseArray bannerArr = new SparseArray();
                    bannerArr.put(-99999987, 60008);
                    bannerArr.put(-99999985, null);
                    bannerArr.put(50005, bannerLoader.ad);
                    bannerLoader.loadCallback.apply(bannerArr);
                }
                return;
        }
    }

    /**
     * Throws `cause` without wrapping it; because the cast to T is unchecked, checked exceptions
     * such as GeneralSecurityException escape methods that do not declare them. The
     * RuntimeException return type exists only so callers can write `throw rethrowUnchecked(...)`.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * One-argument form for modes that build their own `delegate`: 6 gets an empty map of counts,
     * 7 an empty list, 8 a StreamCipher, 9 nothing, and every other mode, including 5, the
     * four-stage table used by transform.
     */
    public AdEventHandler(int mode) {
        this.mode = mode;

        switch (mode) {
            default:
                // Four stages, each built from two small ints; transform walks them in this order,
                // so reordering them changes its output.
                this.delegate = new com.baidu.cesium.a.c_2[]{
                        new com.baidu.cesium.a.e_2(8, 0),
                        new com.baidu.cesium.a.f_2(0),
                        new com.baidu.cesium.a.f_2(1),
                        new com.baidu.cesium.a.e_2(7, 1)
                };
                return;
            case 6:
                this.delegate = new HashMap();
                return;
            case 7:
                this.delegate = new ArrayList();
                return;
            case 8:
                this.delegate = new StreamCipher();
                return;
            case 9:
        }
    }

    /**
     * Reads one identifier string from a device content provider: `type` 0 to 5 picks the URI, and
     * types 1, 2 and 4 append `suffix` to its path. Any other type returns null without a query.
     * `delegate` must be a Context in this mode.
     */
    public final String queryIdentifier(int type, String suffix) {
        Uri uri;
        switch (type) {
            case 0:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + suffix);
                break;
            case 2:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + suffix);
                break;
            case 3:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + suffix);
                break;
            case 5:
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            default:
                uri = null;
        }
        if (uri == null) {
            return null;
        }
        String value = null;
        Cursor cursor = null;
        try {
            // Only the first row is read, from its "value" column; further rows are ignored.
            cursor = ((Context) delegate).getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception e) {
            // Any failure during the query is logged and swallowed, so the caller gets null just
            // as for a missing cursor or an empty result.
            Log.e("VMS_SDK_DB", "return cursor is error");
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Mode 6 returns up to six items seen more than once, in comparator order; every other mode
     * returns all recorded entries sorted. Both work on copies, so the stored map or list keeps
     * its own order.
     */
    public final ArrayList sortedEntries() {
        switch (this.mode) {
            case 6:
                ArrayList entries = new ArrayList(((Map) delegate).entrySet());
                Collections.sort(entries, new RankComparator(0, this));
                ArrayList result = new ArrayList(6);
                // Only the first six sorted entries are examined, and entries with a count of 1
                // are skipped rather than replaced. For example, with 8 entries where the third
                // has count 1, the result holds at most 5 keys.
                int endStr = Math.min(6, entries.size());
                int i = 0;
                while (i < endStr) {
                    Map.Entry entry = (Map.Entry)entries.get(i);
                    if ((Integer) entry.getValue() > 1) {
                        result.add(entry.getKey());
                    }
                    i++;
                }
                return result;
            default:
                // Every recorded RankedEntry is returned, duplicates included, sorted by
                // RankComparator in its mode-1 form.
                ArrayList result2 = new ArrayList((List) delegate);
                Collections.sort(result2, new RankComparator(1, this));
                return result2;
        }
    }

    /**
     * Mode 11 ignores express video completion; other modes send code 60005 to the express
     * loader's load callback when one is set.
     */
    @Override
    public final void onVideoComplete(NativeExpressADView expressADView) {
        switch(this.mode) {
            case 11:
                break;
            default:
                LogUtils.log("onVideoComplete nativeExpressADView = " + expressADView);
                ExpressAdLoader expressLoader = (ExpressAdLoader)this.delegate;
                if (expressLoader.loadCallback != null) {
                    SparseArray sparseArr = new SparseArray();
                    com.bytedance.msdk.adapter.baidu.a_2.m(60005, sparseArr, -99999987, -99999985, Void.class);
                    expressLoader.loadCallback.apply(sparseArr);
                }
                break;
        }
    }

    /**
     * Mode 11 ignores video errors; other modes send 60010 with the SDK error wrapped under key
     * 50006. Here key -99999985 holds Void.class, where the load-failure paths store null.
     */
    @Override
    public final void onVideoError(NativeExpressADView expressADView, AdError adError) {
        switch(this.mode) {
            case 11:
                break;
            default:
                LogUtils.log("onVideoError nativeExpressADView = " + expressADView + " adError = " + adError);
                ExpressAdLoader expressLoader = (ExpressAdLoader)this.delegate;
                if (expressLoader.loadCallback != null) {
                    SparseArray sparseArr = new SparseArray();
                    sparseArr.put(-99999987, 60010);
                    sparseArr.put(-99999985, Void.class);
                    sparseArr.put(50006, new AdErrorWrapper(adError));
                    expressLoader.loadCallback.apply(sparseArr);
                }
                break;
        }
    }

    /**
     * Mode 6 counts how often each item is recorded, and every other mode appends a new
     * RankedEntry per call, so repeated items appear once per call.
     */
    public final void record(RankedItem item) {
        switch (this.mode) {
            case 6:
                Integer c = (Integer) ((Map) this.delegate).get(item);
                Integer c2;
                int i;
                // The first sighting stores 1; later ones store the previous count plus one, so
                // three calls with the same item leave 3.
                if (c == null) {
                    c2 = 1;
                } else {
                    i = c.intValue();
                    c2 = Integer.valueOf(i + 1);
                }
                ((Map) this.delegate).put(item, c2);
                return;
            default:
                List list = (List) this.delegate;
                RankedEntry entry = new RankedEntry();
                entry.item = item;
                list.add(entry);
                return;
        }
    }

    /**
     * Transforms `plaintext` one of three ways by mode: 5 derives a 5-byte value through the stage
     * table, 8 encrypts with a fresh nonce, and any other mode feeds the buffered RSA cipher in
     * `delegate`. Every exception, checked or not, leaves through rethrowUnchecked.
     */
    public final byte[] transform(byte[] plaintext) {
        try {
            byte[] encrypted;
            byte[] iv;
            int length;

            switch (mode) {
                case 5:
                    com.baidu.cesium.a.a_2 binaryEngine = new com.baidu.cesium.a.a_2(40);
                    binaryEngine.a(0, 40, true);

                    // The work buffer holds the input followed by one 5-byte slot for the initial
                    // engine output and one per stage; with a 10-byte input and four stages, this
                    // is 10 + 5 × 5 = 35.
                    length = plaintext.length + 5 * (((com.baidu.cesium.a.c_2[]) delegate).length + 1);
                    // Empty input is rejected; the negative-length check can only trip when the
                    // sum overflows int.
                    if (plaintext.length == 0) {
                        throw new IllegalArgumentException("original array should not be null or empty");
                    } else if (length < 0) {
                        throw new IllegalArgumentException("length should be more than zero!");
                    } else {
                        // Copies the input and pads it with zeros to `length`, then writes the
                        // engine's starting bytes right after the input.
                        iv = Arrays.copyOf(plaintext, length);
                        encrypted = binaryEngine.a();
                        c0.copyInto(iv, plaintext.length, encrypted);

                        for (int l = 0; l < ((com.baidu.cesium.a.c_2[]) delegate).length; ++l) {
                            // Each stage writes at the slot after the previous one: with a 10-byte
                            // input, stage 0 uses offset 15 and stage 3 uses offset 30, which ends
                            // exactly at the 35-byte buffer end.
                            int pos = plaintext.length + 5 * (l + 1);
                            // The stage derives its mask from the buffer as filled so far, so
                            // every stage depends on the input and on the output of all earlier
                            // stages.
                            com.baidu.cesium.a.a_2 mask = ((com.baidu.cesium.a.c_2[]) delegate)[l].a(iv, pos);
                            int beginCursor = ((com.baidu.cesium.a.c_2[]) delegate)[l].b;
                            int bitLength = ((com.baidu.cesium.a.c_2[]) delegate)[l].a;
                            int operation = ((com.baidu.cesium.a.c_2[]) delegate)[l].c;

                            // Only bits from b to b + a are replaced; op codes 0 to 3 pick the
                            // combining method, and any other code falls back to the same method
                            // as code 1.
                            com.baidu.cesium.a.a_2 subMyBits = binaryEngine.d(beginCursor, beginCursor + bitLength);
                            switch (operation) {
                                case 0:
                                    subMyBits.b(mask);
                                    break;
                                case 1:
                                    subMyBits.d(mask);
                                    break;
                                case 2:
                                    subMyBits.e(mask);
                                    break;
                                case 3:
                                    subMyBits.c(mask);
                                    break;
                                default:
                                    subMyBits.d(mask);
                            }

                            // Writes the combined bits back one by one into the engine, so later
                            // stages read the updated state.
                            for (int j = 0; j < bitLength; ++j) {
                                binaryEngine.a(beginCursor + j, subMyBits.d(j));
                            }
                            encrypted = binaryEngine.a();
                            c0.copyInto(iv, pos, encrypted);
                        }

                        // The result is only the first 5 bytes of the final engine state; the work
                        // buffer is discarded.
                        encrypted = Arrays.copyOf(binaryEngine.a(), 5);
                        return encrypted;
                    }
                case 8: {
                    // The limit equals Integer.MAX_VALUE minus 12, so the 12-byte nonce added on
                    // the next line cannot overflow the allocation size.
                    if (plaintext.length > 2147483635) {
                        throw new GeneralSecurityException("data too long");
                    }
                    ByteBuffer output = ByteBuffer.allocate(plaintext.length + 12);
                    if (output.remaining() - 12 < plaintext.length) {
                        throw new IllegalArgumentException("data output is too small");
                    }
                    // A new random 12-byte nonce is drawn on each call and written first, so the
                    // output is the nonce followed by the processed data, and two calls on the
                    // same input differ.
                    byte[] nonce = new byte[12];
                    new SecureRandom().nextBytes(nonce);
                    output.put(nonce);
                    // the key is derived once and then cached
                    byte[] key = c0.keyBytes;
                    // The key is computed as base^exponent mod modulus on first use and then cached
                    // in c0.keyBytes. Two threads arriving at once may both compute it, with the
                    // same result.
                    if (key == null) {
                        key = new BigInteger(KeyParams.base).modPow(
                                new BigInteger(KeyParams.exponent),
                                new BigInteger(KeyParams.modulus)).toByteArray();
                        c0.keyBytes = key;
                    }
                    // The processed bytes go into `output` after the nonce, making the returned
                    // array exactly 12 bytes longer than the input.
                    StreamCipher.process(nonce, key, output, ByteBuffer.wrap(plaintext));
                    return output.array();
                }
                default:
            }
            // Reached for every mode other than 5 and 8, where `delegate` must be an RsaCipher.
            if (plaintext == null) {
                throw new IllegalArgumentException("Null input buffer");
            } else {
                RsaCipher rsa = ((RsaCipher)this.delegate);
                int digestLength = plaintext.length;

                // An empty input adds nothing but still processes whatever earlier calls buffered.
                if (digestLength != 0) {
                    // Input that would overflow the buffer is not copied; bufferOffset is set one
                    // past the end as a marker that the check below turns into an exception.
                    if (rsa.bufferOffset + digestLength > rsa.buffer.length) {
                        rsa.bufferOffset = rsa.buffer.length + 1;
                    } else {
                        System.arraycopy(plaintext, 0, rsa.buffer, rsa.bufferOffset, digestLength);
                        rsa.bufferOffset += digestLength;
                    }
                }

                // For example, with a 256-byte buffer already holding 200 bytes, a 100-byte input
                // gives 300 > 256, so the offset becomes 257 and this branch throws.
                if (rsa.bufferOffset > rsa.buffer.length) {
                    // The rejected block is dropped too, so the next call starts empty.
                    rsa.bufferOffset = 0;
                    throw new IllegalBlockSizeException("Data must not be longer than "
                            + rsa.buffer.length + " bytes");
                } else {
                    try {
                        // Modes 1 and 4 produce output; modes 2 and 3 reject the call, and any
                        // other value is treated as an internal error.
                        switch (rsa.mode) {
                            case 1:
                                // Mode 1 hands the buffer and its filled length to the engine,
                                // then pads the engine's result.
                                encrypted = RsaUtil.applyPadding(rsa.engine.processBuffer(rsa.buffer, rsa.bufferOffset), rsa.padding);
                                break;
                            case 2:
                                throw new UnsupportedOperationException("only verify supported");
                            case 4:
                                SecureRandom secureRandomx = RsaUtil.RANDOM;
                                // Mode 4 passes only the filled part of the buffer, copying it
                                // unless the buffer is exactly full, and pads it before the engine
                                // processes the block.
                                if (rsa.bufferOffset != rsa.buffer.length) {
                                    byte[] output = new byte[rsa.bufferOffset];
                                    System.arraycopy(rsa.buffer, 0, output, 0, rsa.bufferOffset);
                                    plaintext = output;
                                } else {
                                    plaintext = rsa.buffer;
                                }

                                byte[] padded = RsaUtil.applyPadding(plaintext, rsa.padding);
                                encrypted = rsa.engine.processBlock(padded);
                                break;
                            case 3:
                                throw new UnsupportedOperationException("only verify supported");
                            default:
                                throw new AssertionError("Internal error");
                        }
                    } finally {
                        // The buffer is emptied whether processing succeeds or throws, so each
                        // call starts a new message.
                        rsa.bufferOffset = 0;
                    }

                    return encrypted;
                }
            }
        } catch (Throwable cause) {
            // Because the helper throws, this line never returns normally; the `throw` only
            // satisfies the compiler.
            throw rethrowUnchecked(cause);
        }
    }

    /**
     * Reverses the layout written by transform mode 8: the first 12 bytes are the nonce and the
     * rest is processed into a buffer of the same size. Inputs shorter than 12 bytes are rejected
     * before any work, and a 12-byte input yields an empty array.
     */
    public final byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException {
        byte[] iv;
        ByteBuffer message = ByteBuffer.wrap(ciphertext);
        if (message.remaining() < 12) {
            throw new GeneralSecurityException("data too short");
        }
        iv = new byte[12];
        message.get(iv);

        ByteBuffer ct = ByteBuffer.allocate(message.remaining());

        // The key comes from c0.getCachedRsaBytes, not from the c0.keyBytes cache that transform
        // fills.
        StreamCipher.process(iv, c0.getCachedRsaBytes(), ct, message);
        return ct.array();
    }

    /**
     * Reports a failed load to whichever loader `mode` selects; modes 12, 13 and 14 send 60001
     * with the wrapped error under key 50006, and the default mode uses the feed loader's own
     * failure helper.
     */
    @Override
    public final void onNoAD(AdError adError) {
        switch (mode) {
            default:
                LogUtils.log("onNoAD adError = " + adError);
                NativeFeedLoader.notifyLoadFailed((NativeFeedLoader) delegate, adError);
                return;

            case 12:
                LogUtils.log("onNoAD adError = " + adError);
                NativeListLoader listener = (NativeListLoader) delegate;
                if (listener.loadCallback != null) {
                    SparseArray sparseArr = new SparseArray();
                    sparseArr.put(-99999987, 60001);
                    sparseArr.put(-99999985, null);
                    sparseArr.put(50006, new AdErrorWrapper(adError));
                    listener.loadCallback.apply(sparseArr);
                }
                return;
            case 13:
                LogUtils.log("adnOnError adError = " + adError);
                InterstitialLoader listener1 = (InterstitialLoader) delegate;
                if (listener1.loadCallback != null) {
                    SparseArray sparseArr1 = new SparseArray();
                    sparseArr1.put(-99999987, 60001);
                    sparseArr1.put(-99999985, null);
                    sparseArr1.put(50006, new AdErrorWrapper(adError));
                    listener1.loadCallback.apply(sparseArr1);
                }
                return;
            case 2:
                BiddingAdAdapter baiduPasterAd = (BiddingAdAdapter) delegate;
                // Shares the once-only flag with onADReceive; a null error reports code -1 with a
                // fixed fallback message.
                if (!baiduPasterAd.resultNotified) {
                    baiduPasterAd.resultNotified = true;
                    baiduPasterAd.owner.loader.notifyAdFailed(
                            adError != null ? adError.getErrorCode() : -1,
                            adError != null ? adError.getErrorMsg() : "位置错误");
                    return;
                } else {
                    return;
                }
            case 14:
                LogUtils.log("adnOnError adError = " + adError);
                BannerLoader bannerly = (BannerLoader) delegate;
                if (bannerly.loadCallback != null) {
                    SparseArray arr = new SparseArray();
                    arr.put(-99999987, 60001);
                    arr.put(-99999985, null);
                    arr.put(50006, new AdErrorWrapper(adError));
                    bannerly.loadCallback.apply(arr);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Wraps each SDK item in a feed ad (the default mode) or native ad (mode 12), marked unhandled
     * and with its own event relay, and delivers the list under key 50015 with 60000. A null list
     * is logged with size 0 and sends nothing.
     */
    @Override
    public final void onADLoaded(List list) {
        SparseArray sparseArr;
        StringBuilder builder;
        List gdtList;
        int i;
        switch (this.mode) {
            default:
                builder = new StringBuilder("onADLoaded native list = ");
                builder.append(list);
                builder.append(" list.size = ");

                if (list != null) {
                    i = list.size();
                } else {
                    i = 0;
                }

                builder.append(i);
                LogUtils.log(builder.toString());
                NativeFeedLoader feedLoader = (NativeFeedLoader) this.delegate;
                if (feedLoader.loadCallback != null && list != null) {
                    sparseArr = new SparseArray();

                    ArrayList ttList = new ArrayList(list.size());

                    // Each item must be a NativeUnifiedADData; the wrapped list keeps the SDK's
                    // order.
                    for (Object item : list) {
                        FeedAd feedAd = new FeedAd();
                        feedAd.handled = false;
                        feedAd.eventRelay = new FeedAdEventRelay(feedAd);
                        feedAd.adData = (NativeUnifiedADData) item;
                        ttList.add(feedAd);
                    }

                    sparseArr.put(50015, ttList);
                    sparseArr.put(-99999987, 60000);
                    sparseArr.put(-99999985, null);
                    feedLoader.loadCallback.apply(sparseArr);
                }

                return;
            case 12:
                builder = new StringBuilder("onADLoaded native list = ");
                builder.append(list);
                builder.append(" list.size = ");
                builder.append(list != null ? list.size() : 0);
                LogUtils.log(builder.toString());
                NativeListLoader listener = (NativeListLoader) this.delegate;
                if (listener.loadCallback != null && list != null) {
                    sparseArr = new SparseArray();
                    sparseArr.put(-99999987, 60000);
                    sparseArr.put(-99999985, null);
                    gdtList = new ArrayList(list.size());
                    for (Object obj : list) {
                        NativeAd nativeModel = new NativeAd();
                        nativeModel.handled = false;
                        nativeModel.eventRelay = new NativeAdEventRelay(nativeModel);
                        nativeModel.adData = (NativeUnifiedADData) obj;
                        gdtList.add(nativeModel);
                    }
                    sparseArr.put(50015, gdtList);
                    listener.loadCallback.apply(sparseArr);
                }
        }
    }

    /**
     * Render and status events need no forwarding in any mode.
     */
    @Override
    public final void onRenderSuccess() {
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onRenderFail() {
    }

    /**
     * Mode 10 only: closes the WebViewActivity with RESULT_CANCELED and an intent built from the
     * error code and message, so the caller's result handler sees the failure.
     */
    @Override
    public final void onFailure(Result httpResultx) {
        Result httpResult = (OAuthResult) httpResultx;
        WebViewActivity activity = ((WebViewActivity) delegate);

        Intent resultIntent = c0.createResultIntent(httpResult.errorCode, httpResult.errorMessage());
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }

    /**
     * Returns the OAuth result as a JSON string under "extra_oauth_result_json" with RESULT_OK,
     * then finishes the activity.
     */
    @Override
    public final void onSuccess(Result httpResultx) {
        OAuthResult httpResult = (OAuthResult) httpResultx;

        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_oauth_result_json",
                httpResult.resultJson.toString());
        WebViewActivity activity = ((WebViewActivity) delegate);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * Mode 13 reports a cached interstitial and the default mode a cached reward video, each with
     * 60003 after prepareAd; mode 14 ignores the event.
     */
    @Override
    public final void onVideoCached() {
        switch (mode) {
            case 13:
                LogUtils.log("adn onVideoCached");
                InterstitialLoader listener = (InterstitialLoader) delegate;
                if (listener.loadCallback != null) {
                    listener.prepareAd();
                    SparseArray sparseArr = new SparseArray();
                    sparseArr.put(-99999987, 60003);
                    sparseArr.put(-99999985, null);
                    sparseArr.put(50005, listener.ad);
                    listener.loadCallback.apply(sparseArr);
                    return;
                }
                return;
            case 14:
                return;
            default:
                LogUtils.log("adn onVideoCached");
                RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
                if (rewardLoader.loadCallback != null) {
                    rewardLoader.prepareAd();
                    SparseArray sparseArr2 = new SparseArray();
                    sparseArr2.put(-99999987, 60003);
                    sparseArr2.put(-99999985, null);
                    sparseArr2.put(50005, rewardLoader.ad);
                    rewardLoader.loadCallback.apply(sparseArr2);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 0 forwards exposure to a DataStateRunnable; every other mode expects a NativeAdAdapter.
     */
    @Override
    public final void onADExposed() {
        switch (mode) {
            default:
                ((NativeAdAdapter) delegate).notifyOnShowAd();
                return;
            case 0:
                ((DataStateRunnable) delegate).notifyOnShowAd();
                return;
        }
    }

    /**
     * Reports a loaded reward video with 60000 once prepareAd has run, only when a load callback
     * is set.
     */
    @Override
    public final void onADLoad() {
        LogUtils.log("adn onADLoad");
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.loadCallback != null) {
            rewardLoader.prepareAd();
            SparseArray sparseArr = new SparseArray();
            sparseArr.put(-99999987, 60000);
            sparseArr.put(-99999985, null);
            sparseArr.put(50005, rewardLoader.ad);
            rewardLoader.loadCallback.apply(sparseArr);
        }
    }

    /**
     * The next four reward callbacks forward to the loaded ad only when it exists; before a load
     * they are only logged.
     */
    @Override
    public final void onADShow() {
        LogUtils.log("adn onADShow");
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.ad != null) {
            rewardLoader.ad.notifyShown();
        }
    }

    @Override
    public final void onVideoComplete() {
        LogUtils.log("adn onVideoComplete");
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.ad != null) {
            rewardLoader.ad.notifyVideoComplete();
        }
    }

    /**
     * Mode 13 ignores this event; banners report it through notifyStateChange.
     */
    @Override
    public final void onADOpened() {
        switch (this.mode) {
            case 13:
                return;
            default:
                LogUtils.log("onADOpened");
                LoadedAd bannerAd = ((BannerLoader)this.delegate).ad;
                if (bannerAd != null) {
                    bannerAd.notifyStateChange();
                }
                return;
        }
    }

    /**
     * Banners report closing through notifyClosed and interstitials (mode 13) through
     * notifyStateChange; mode 2 sends code 1014 to the bidding callback.
     */
    @Override
    public final void onADClosed() {
        switch (mode) {
            default:
                LogUtils.log("onADClose");
                LoadedAd bannerAd = ((BannerLoader) delegate).ad;
                if (bannerAd != null) {
                    bannerAd.notifyClosed();
                    return;
                }
                return;
            case 2:
                if (((BiddingAdAdapter) delegate).mGMAd != null) {
                    SparseArray sparseArr = new SparseArray();
                    com.bytedance.msdk.adapter.baidu.a_2.m(1014, sparseArr, -99999987, -99999985, Void.class);
                    ((BiddingAdAdapter) delegate).mGMAd.apply(sparseArr);
                    return;
                }
                return;
            case 13:
                LogUtils.log("onADClose");
                LoadedAd interstitialAd = ((InterstitialLoader) delegate).ad;
                if (interstitialAd != null) {
                    interstitialAd.notifyStateChange();
                    return;
                }
                return;
        }
    }

    /**
     * Banners send 60012 through the ad's event callback, which both must exist; mode 2 sends 1016
     * to the bidding callback, and mode 13 does nothing.
     */
    @Override
    public final void onADLeftApplication() {
        switch (mode) {
            default:
                LogUtils.log("onADLeftApplication");
                LoadedAd bannerAd = ((BannerLoader) delegate).ad;
                if (bannerAd == null) {
                    return;
                }
                if (bannerAd.eventCallback == null) {
                    return;
                }
                SparseArray sparseArr = new SparseArray();
                com.bytedance.msdk.adapter.baidu.a_2.m(60012, sparseArr, -99999987, -99999985, Void.class);
                bannerAd.eventCallback.apply(sparseArr);
                return;
            case 2:
                if (((BiddingAdAdapter) delegate).mGMAd != null) {
                    SparseArray sparseArr2 = new SparseArray();
                    com.bytedance.msdk.adapter.baidu.a_2.m(1016, sparseArr2, -99999987, -99999985, Void.class);
                    ((BiddingAdAdapter) delegate).mGMAd.apply(sparseArr2);
                    return;
                }
                return;
            case 13:
                return;
        }
    }

    /**
     * Exposure for these ads arrives through onADExposure, so this variant is left empty.
     */
    @Override
    public final void onADExpose() {
    }

    @Override
    public final void onADClick() {
        LogUtils.log("adn onADClick");
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.ad != null) {
            rewardLoader.ad.notifyClicked();
        }
    }

    @Override
    public final void onADClose() {
        LogUtils.log("adn onADClose");
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.ad != null) {
            rewardLoader.ad.notifyClosed();
        }
    }

    /**
     * Reports a reward-video load error with 60001 and the wrapped error under key 50006; without
     * a load callback it is only logged.
     */
    @Override
    public final void onError(AdError adError) {
        LogUtils.log("adnOnError adError = " + adError);
        RewardVideoLoader rewardLoader = (RewardVideoLoader) delegate;
        if (rewardLoader.loadCallback != null) {
            SparseArray sparseArr = new SparseArray();
            sparseArr.put(-99999987, 60001);
            sparseArr.put(-99999985, null);
            sparseArr.put(50006, new AdErrorWrapper(adError));
            rewardLoader.loadCallback.apply(sparseArr);
        }
    }

    /**
     * Mode 19 prints the delegate string in angle brackets, so "abc" gives "<abc>"; all other
     * modes use Object's default form.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            default:
                return super.toString();
            case 19:
                StringBuilder sb = new StringBuilder("<");
                sb.append((String) this.delegate);
                sb.append('>');
                return sb.toString();
        }
    }

    /**
     * Stores the given delegate as is, for modes whose delegate is created by the caller.
     */
    public AdEventHandler(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Fixes mode 10, the only mode whose onSuccess and onFailure close an activity.
     */
    public AdEventHandler(WebViewActivity webViewActivity) {
        this.mode = 10;
        this.delegate = webViewActivity;
    }
}
