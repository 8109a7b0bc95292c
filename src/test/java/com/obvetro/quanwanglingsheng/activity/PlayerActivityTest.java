/*
 * Drives PlayerActivity under Robolectric, always opening it through PlayerActivity.start with a
 * ringtone and an ArrayList playlist, and checks playback controls, play modes, the playlist
 * sheet, and the ringtone, download and favourite actions. Setup registers a MediaInfo for each of
 * three catalogue entries so ShadowMediaPlayer can prepare them, and records every created
 * player's shadow so player() returns the newest one. The Choreographer is paused, so animations
 * and MediaPlayer callbacks advance only through idle(), which steps the main looper in 16 ms
 * frames. The simulated timeline and the file jobs move on the wall clock instead, so those checks
 * poll with waitFor.
 */
package com.obvetro.quanwanglingsheng.activity;

import static com.obvetro.quanwanglingsheng.Ringtones.allowWriteSettings;
import static com.obvetro.quanwanglingsheng.Ringtones.bytes;
import static com.obvetro.quanwanglingsheng.Ringtones.catalogue;
import static com.obvetro.quanwanglingsheng.Ringtones.localMp3;
import static com.obvetro.quanwanglingsheng.Ringtones.logged;
import static com.obvetro.quanwanglingsheng.Ringtones.served;
import static com.obvetro.quanwanglingsheng.Ringtones.text;
import static com.obvetro.quanwanglingsheng.Ringtones.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player, opened with a ringtone and its list, and the jobs on its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Every ShadowMediaPlayer built during a test, in creation order, appended by the create
     * listener from setUp; tests compare its size to tell whether a new MediaPlayer was made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The first three catalogue entries; tests index into it for expected titles and pass it as
     * the playlist.
     */
    private ArrayList<RingInfo> list;

    @Before
    public void serverRingtonesWithMediaInfo() {
        // The disc turns for as long as the player is open: frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        // Copied into a new ArrayList because start takes an ArrayList and subList is only a view
        // on the catalogue.
        list = new ArrayList<>(catalogue().subList(0, 3));
        // Without MediaInfo for a data source ShadowMediaPlayer cannot prepare it; 60000 ms is
        // what later shows as the total "1:00".
        for (RingInfo ring : list) playable(ring, 60000);
        // Set before any activity opens so no player escapes the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Preparation delay 0 lets prepare finish at once; the completion test calls this again with
     * 2000 ms so tracks end within a short idle.
     */
    private static void playable(RingInfo ring, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ring.getAudioPath()), new MediaInfo(durationMs, 0));
    }

    /** Opens the player the way every list does, through PlayerActivity.start. */
    private static PlayerActivity open(RingInfo ring, ArrayList<RingInfo> songs, boolean local) {
        // A plain Activity acts as the launching screen, so start's Intent is captured rather than
        // run.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivity.start(list, ring, songs, local);
        // The captured Intent carries start's extras into the real PlayerActivity built next.
        Intent intent = shadowOf(list).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // idle(20) runs two 16 ms frames, enough for the player to prepare and start.
        idle(20);
        return player;
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // The resource id the ImageView's drawable was created from, compared against R.drawable
        // ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Moves the clock frame by frame (the Choreographer is paused, see serverRingtonesWithMediaInfo). */
    private static void idle(long ms) {
        // The clock moves by ms rounded up to whole 16 ms frames: idle(400) is 25 frames,
        // idle(2100) is 132 frames (2112 ms).
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure, so callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    private ShadowMediaPlayer player() {
        // The newest player; throws IndexOutOfBoundsException when none was created, as with a
        // track lacking an audio path.
        return players.get(players.size() - 1);
    }

    @Test
    public void controlsPlayPauseSkipSeekAndPickFromThePlaylist() {
        // Opening on index 1 checks that the ring in the Intent chooses the starting track.
        PlayerActivity p = open(list.get(1), list, false);
        assertEquals(list.get(1).getTitle(), shown(p, R.id.tvSongName));
        assertEquals("流行", shown(p, R.id.tvEmotion));
        assertArrayEquals(new int[]{0xFFFF6B35, 0xFFEF4444, 0xFFEC4899},
                ((GradientDrawable) p.findViewById(R.id.ringtoneDialogOverlay).getBackground()).getColors());
        // The 60000 ms duration from setUp, formatted as minutes and seconds.
        assertEquals("1:00", shown(p, R.id.tvTotalTime));
        assertEquals(State.STARTED, player().getState());
        assertEquals(R.drawable.ic_pause, icon(p, R.id.ivPlayPause));

        p.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(State.PAUSED, player().getState());
        assertEquals(R.drawable.ic_play, icon(p, R.id.ivPlayPause));
        p.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(State.STARTED, player().getState());

        SeekBar seekBar = p.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // The seek bar runs 0 to 1000, so 750 maps to 750 / 1000 × 60000 = 45000 ms, shown as
        // "0:45" during the drag.
        seekBar.setProgress(750);
        // Called by hand with fromUser true, as a real drag would report it.
        drag.onProgressChanged(seekBar, 750, true);
        assertEquals("0:45", shown(p, R.id.tvCurrentTime));
        drag.onStopTrackingTouch(seekBar);
        idle(20);
        // Checked after the touch ends; the 100 ms tolerance covers playback advancing during the
        // two idle frames.
        assertEquals(45000, player().getCurrentPositionRaw(), 100);

        p.findViewById(R.id.btnNext).performClick();
        assertEquals(list.get(2).getTitle(), shown(p, R.id.tvSongName));
        // Next on the last track wraps to the first, and Previous on the first wraps to the last.
        p.findViewById(R.id.btnNext).performClick();
        assertEquals(list.get(0).getTitle(), shown(p, R.id.tvSongName));
        p.findViewById(R.id.btnPrevious).performClick();
        assertEquals(list.get(2).getTitle(), shown(p, R.id.tvSongName));

        View sheet = p.findViewById(R.id.playlistSheet);
        // The sheet starts pushed down by a positive translation; opening slides it to 0 over the
        // 25 frames of idle(400).
        assertTrue(sheet.getTranslationY() > 0);
        p.findViewById(R.id.btnPlaylist).performClick();
        idle(400);
        assertEquals(0f, sheet.getTranslationY(), 0f);
        RecyclerView rows = p.findViewById(R.id.rvPlaylist);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Picking adapter row 1 switches straight to that track.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(list.get(1).getTitle(), shown(p, R.id.tvSongName));
        p.findViewById(R.id.btnClosePlaylist).performClick();
        idle(400);
        assertTrue(sheet.getTranslationY() > 0);

        p.findViewById(R.id.btnBack).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void withoutAnAudioUrlOrOnAPlayerErrorPlaybackIsSimulated() {
        // No audio path is set, so no MediaPlayer is created; with commentNum 1 the total reads
        // "0:01".
        RingInfo silent = new RingInfo();
        silent.setTitle("无声");
        silent.setCommentNum(1);
        ArrayList<RingInfo> one = new ArrayList<>();
        one.add(silent);
        PlayerActivity p = open(silent, one, false);
        assertTrue(players.isEmpty());
        assertEquals(R.drawable.ic_pause, icon(p, R.id.ivPlayPause));
        assertEquals("0:01", shown(p, R.id.tvTotalTime));
        // The simulated timeline runs on the wall clock.
        SeekBar seekBar = p.findViewById(R.id.seekBar);
        // Progress past 100 of 1000 shows the simulated timeline has started moving.
        waitFor(() -> seekBar.getProgress() > 100);
        p.findViewById(R.id.btnPlayPause).performClick();
        int paused = seekBar.getProgress();
        assertEquals(R.drawable.ic_play, icon(p, R.id.ivPlayPause));
        sleep(1200);
        idle(400);
        // Paused, progress stays put through 1.2 s of wall clock and 400 ms of looper time.
        assertEquals(paused, seekBar.getProgress());
        p.findViewById(R.id.btnPlayPause).performClick();
        // Resumed, it runs to the end at 1000 and the icon returns to play.
        waitFor(() -> seekBar.getProgress() == 1000);
        assertEquals(R.drawable.ic_play, icon(p, R.id.ivPlayPause));
        assertEquals("0:01", shown(p, R.id.tvCurrentTime));

        // Moving from a playing track to one without a URL lets the playing one go.
        ArrayList<RingInfo> mixed = new ArrayList<>(list.subList(1, 2));
        mixed.add(silent);
        p = open(mixed.get(0), mixed, false);
        ShadowMediaPlayer playing = player();
        assertEquals(State.STARTED, playing.getState());
        p.findViewById(R.id.btnNext).performClick();
        assertEquals("无声", shown(p, R.id.tvSongName));
        // END is the shadow's state after release(), so the playing MediaPlayer was let go when
        // the silent track took over.
        assertEquals(State.END, playing.getState());

        // The shadow raises an error 500 ms into playback; idle(600) passes that point.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(list.get(0).getAudioPath())).scheduleErrorAtOffset(500, 1, 0);
        p = open(list.get(0), list, false);
        idle(600);
        assertEquals(State.ERROR, player().getState());
        // After the error the icon still shows pause and the seek bar keeps moving on the
        // simulated timeline.
        assertEquals(R.drawable.ic_pause, icon(p, R.id.ivPlayPause));
        SeekBar simulated = p.findViewById(R.id.seekBar);
        waitFor(() -> simulated.getProgress() > 0);
    }

    @Test
    public void thePlaylistIndexComesFromTheIntentByIdThenBySource() throws Exception {
        // Only the article id is set, so the match in the playlist must come from the id alone.
        RingInfo byId = new RingInfo();
        byId.setArticleId(list.get(2).getArticleId());
        assertEquals(list.get(2).getTitle(), shown(open(byId, list, false), R.id.tvSongName));

        RingInfo unknown = new RingInfo();
        // An id found in no entry falls back to index 0.
        unknown.setArticleId(-1);
        assertEquals(list.get(0).getTitle(), shown(open(unknown, list, false), R.id.tvSongName));

        ArrayList<RingInfo> locals = new ArrayList<>();
        locals.add(localMp3("一"));
        locals.add(localMp3("二"));
        RingInfo bySource = new RingInfo();
        // Only the source is set, the second lookup used for local files.
        bySource.setSource(locals.get(1).getSource());
        PlayerActivity p = open(bySource, locals, true);
        assertEquals("二", shown(p, R.id.tvSongName));
        // A local file has no download button.
        assertEquals(View.GONE, p.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void playModeCyclesOrderSingleRandomWithAToast() {
        PlayerActivity p = open(list.get(0), list, false);
        assertEquals(R.drawable.ic_repeat, icon(p, R.id.btnPlayMode));
        // The expected cycle from the default order mode: single loop, random, back to order.
        int[] icons = {R.drawable.ic_repeat_one, R.drawable.ic_shuffle, R.drawable.ic_repeat};
        String[] toasts = {"已切换为单曲循环", "已切换为随机播放", "已切换为顺序播放"};
        for (int i = 0; i < 3; i++) {
            p.findViewById(R.id.btnPlayMode).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(icons[i], icon(p, R.id.btnPlayMode));
        }
    }

    @Test
    public void completionPlaysOnInOrderRepeatsInSingleAndPicksAnyInRandom() {
        // Re-registering with 2000 ms makes each track complete inside idle(2100).
        for (RingInfo ring : list) playable(ring, 2000);
        PlayerActivity p = open(list.get(1), list, false);
        idle(2100);
        assertEquals(list.get(2).getTitle(), shown(p, R.id.tvSongName));
        idle(2500);
        // In order mode the last track does not wrap on completion: it stays, with the bar full,
        // "0:02" and the play icon.
        assertEquals(list.get(2).getTitle(), shown(p, R.id.tvSongName));
        assertEquals(1000, ((SeekBar) p.findViewById(R.id.seekBar)).getProgress());
        assertEquals("0:02", shown(p, R.id.tvCurrentTime));
        assertEquals(R.drawable.ic_play, icon(p, R.id.ivPlayPause));

        p = open(list.get(0), list, false);
        // One click selects single loop.
        p.findViewById(R.id.btnPlayMode).performClick();
        int created = players.size();
        idle(2100);
        // Single loop replays without building a new MediaPlayer.
        assertEquals(created, players.size());
        assertEquals(list.get(0).getTitle(), shown(p, R.id.tvSongName));
        assertEquals(State.STARTED, player().getState());

        p.findViewById(R.id.btnPlayMode).performClick();
        idle(2100);
        // Random mode builds a new player for the next track; which track is picked cannot be
        // predicted, so only list membership is checked.
        assertEquals(created + 1, players.size());
        assertEquals(State.STARTED, player().getState());
        String now = shown(p, R.id.tvSongName);
        assertTrue(list.stream().anyMatch(r -> r.getTitle().equals(now)));
    }

    private static void chooseType(PlayerActivity p, String label) {
        p.findViewById(R.id.btnSetRingtone).performClick();
        // The dialog's own decor view is searched, as its rows are not in the activity's window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) text(dialog, label).getParent()).performClick();
    }

    @Test
    public void setAsNotificationDownloadsTheServerFileAndMakesItTheDefault() throws Exception {
        // Picks the notification type and waits for the toast, since the download and the setting
        // finish off the main thread.
        RingInfo ring = list.get(0);
        PlayerActivity p = open(ring, list, false);
        chooseType(p, "通知提示音");
        String done = "已将「" + ring.getTitle() + "」设为通知提示音";
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_NOTIFICATION);
        assertArrayEquals(served(ring), bytes(sound));
        // The server file is cached under the title plus ".mp3".
        assertTrue(new File(p.getCacheDir(), ring.getTitle() + ".mp3").exists());
        // Only the chosen type is changed; the phone ringtone stays unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aLocalFileBecomesTheAlarmFromItsOwnPath() throws Exception {
        RingInfo local = localMp3("我的闹钟");
        playable(local, 1000);
        ArrayList<RingInfo> one = new ArrayList<>();
        one.add(local);
        PlayerActivity p = open(local, one, true);
        assertEquals(State.STARTED, player().getState());
        chooseType(p, "闹钟铃声");
        // A local file is set from its own bytes in filesDir, with no download.
        waitFor(() -> "已将「我的闹钟」设为闹钟铃声".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes(new File(p.getFilesDir(), "我的闹钟.mp3")),
                bytes(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_ALARM)));
    }

    @Test
    public void withoutWriteSettingsTheOverlaySendsTheUserToTheSystemPageAndTheChoiceWaits() throws Exception {
        allowWriteSettings(false);
        // Confirms the helper took effect before the flow relies on it.
        assertTrue(!Settings.System.canWrite(RuntimeEnvironment.getApplication()));
        PlayerActivity p = open(list.get(0), list, false);
        View decor = p.getWindow().getDecorView();
        chooseType(p, "通知提示音");
        // The permission overlay lives in the activity's window, unlike the type dialog.
        View overlay = (View) text(decor, "需要系统设置权限").getParent();
        text(overlay, "取消").performClick();
        // text returns null once the overlay is gone.
        assertNull(text(decor, "需要系统设置权限"));

        chooseType(p, "来电铃声");
        text(decor, "去开启").performClick();
        assertNull(text(decor, "需要系统设置权限"));
        // The system page is opened for a result so the pending choice can resume.
        Intent settings = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + p.getPackageName(), settings.getDataString());

        allowWriteSettings(true);
        shadowOf(p).receiveResult(settings, Activity.RESULT_OK, null);
        // RESULT_OK with the permission granted resumes the last choice, the phone ringtone, not
        // the cancelled notification.
        waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("设为来电铃声"));
        assertArrayEquals(served(list.get(0)),
                bytes(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_RINGTONE)));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_NOTIFICATION));

        allowWriteSettings(false);
        chooseType(p, "闹钟铃声");
        text(decor, "去开启").performClick();
        // A cancelled result with the permission still refused ends in a toast and leaves the
        // alarm unset.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("未获取到权限，无法设置铃声", ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(p, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void downloadCachesThenSavesToMusicLingKuToastsAndReportsAUse() throws Exception {
        RingInfo ring = list.get(2);
        PlayerActivity p = open(ring, list, false);
        p.findViewById(R.id.btnDownload).performClick();
        waitFor(() -> ("已下载：" + ring.getTitle()).equals(ShadowToast.getTextOfLatestToast()));
        // The download first lands in cacheDir under the title plus ".mp3".
        assertArrayEquals(served(ring), bytes(new File(p.getCacheDir(), ring.getTitle() + ".mp3")));
        try (Cursor row = p.getContentResolver().query(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.RELATIVE_PATH},
                MediaStore.Audio.Media.DISPLAY_NAME + "=?", new String[]{ring.getTitle() + ".mp3"}, null)) {
            assertTrue(row.moveToFirst());
            // RELATIVE_PATH may carry a trailing slash, so it is stripped before comparing.
            assertEquals("Music/LingKu", row.getString(1).replaceAll("/$", ""));
            // The saved row's content Uri is built from its _ID and read back to compare bytes
            // with the server file.
            assertArrayEquals(served(ring), bytes(Uri.withAppendedPath(
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), row.getString(0))));
        }
        // Reporting the use completes after the toast, so it is polled in the log separately.
        waitFor(() -> logged("RingtoneCache", "reportUse success for: " + ring.getTitle()));
    }

    @Test
    public void theHeartFavouritesServerRingtonesByIdAndLocalFilesWhole() throws Exception {
        RingInfo ring = list.get(1);
        PlayerActivity p = open(ring, list, false);
        p.findViewById(R.id.btnFavorite).performClick();
        assertEquals("已添加到收藏", ShadowToast.getTextOfLatestToast());
        // A server ringtone is stored in favourites by its id string.
        assertTrue(SPUtils.getFavorites().contains(ring.getIdStr()));
        p.findViewById(R.id.btnFavorite).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A second click removes it, leaving the list empty.
        assertTrue(SPUtils.getFavorites().isEmpty());

        RingInfo local = localMp3("本地");
        ArrayList<RingInfo> one = new ArrayList<>();
        one.add(local);
        p = open(local, one, true);
        p.findViewById(R.id.btnFavorite).performClick();
        assertEquals(local.getIdStr(), SPUtils.getFavorites().get(0));
        // A local favourite also keeps the whole RingInfo, so its source and title come back.
        RingInfo kept = SPUtils.getLocalFavoriteRingInfos().get(0);
        assertEquals(local.getSource(), kept.getSource());
        assertEquals("本地", kept.getTitle());
    }
}
