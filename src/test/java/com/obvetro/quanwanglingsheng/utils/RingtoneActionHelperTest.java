/*
 * Exercises the action sheet opened from a favourites row, with one catalogue ringtone and one
 * local file favourited before the activity starts, so the tab shows these two rows with the
 * ringtone first. The sheet helper binds a row, taps its more button and returns the newest
 * dialog's view, and text lookups inside it click a choice by its label. Results are checked where
 * they land: toasts, the system default sound URIs compared byte for byte with the served or local
 * file, MediaStore rows, the stored favourites and log lines from the use report.
 */
package com.obvetro.quanwanglingsheng.utils;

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

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.MainActivity;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The action sheet on a ringtone row (here the favourites tab's rows): choices 1-5. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneActionHelperTest {
    private MainActivity main;
    private RingInfo ring;
    private RingInfo local;

    @Before
    public void favouriteARingtoneAndALocalFileAndOpenTheTab() throws Exception {
        // Set before the activity is built, so Robolectric's choreographer is paused for the whole
        // test.
        ShadowChoreographer.setPaused(true);
        // Fourth entry of the served catalogue; its favourite is toggled from off, so it ends up
        // favourited.
        ring = catalogue().get(3);
        local = localMp3("自录");
        SPUtils.toggleFavorite(ring.getIdStr());
        SPUtils.toggleLocalFavorite(local);
        // Favourites are stored first, so the tab already lists both rows when it is created.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navFavorites).performClick();
        // The favourites fragment, tagged "f3", is attached after the click rather than at once,
        // so the setup waits for it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f3") != null);
    }

    /** Taps "more" on row i of the favourites tab and returns the sheet's rows. */
    private View sheet(int i) {
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.rvFavorites);
        // A fresh holder of view type 0 bound to position i means the row need not be laid out on
        // screen; every call opens a new sheet, so callers call sheet again for each choice.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        holder.itemView.findViewById(R.id.btnRingtoneMore).performClick();
        // The newest dialog is the sheet that the more button just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<String> choices(View sheet) {
        List<String> shown = new ArrayList<>();
        // The cancel label's parent is taken as the card holding every choice; each child is cast
        // to TextView, so a non-text child would throw.
        ViewGroup card = (ViewGroup) text(sheet, "取消").getParent();
        for (int i = 0; i < card.getChildCount(); i++) shown.add(((TextView) card.getChildAt(i)).getText().toString());
        return shown;
    }

    private int favouriteRows() {
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.rvFavorites);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void choicesOneToThreeSetTheServerFileOrTheLocalFileAsThatDefaultSound() throws Exception {
        // Row 0 is the catalogue ringtone: its title heads the sheet, followed by the three
        // default-sound choices, download, unfavourite and cancel.
        assertEquals(List.of(ring.getTitle(), "设为来电铃声", "设为通知音", "设为闹钟", "下载", "取消收藏", "取消"), choices(sheet(0)));
        text(sheet(0), "设为通知音").performClick();
        waitFor(() -> ("\"" + ring.getTitle() + "\" 已设为通知提示音").equals(ShadowToast.getTextOfLatestToast()));
        // The bytes behind the new default notification URI must equal what the server served for
        // this ring, so the downloaded file itself was set.
        assertArrayEquals(served(ring), bytes(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION)));
        // Setting a server ring also reports a use, and this log line shows the report succeeded.
        waitFor(() -> logged("RingtoneCache", "reportUse success for: " + ring.getTitle()));

        // Row 1 is the local file, which is set from its copy under the app's files directory.
        text(sheet(1), "设为来电铃声").performClick();
        waitFor(() -> "\"自录\" 已设为来电铃声".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes(new java.io.File(main.getFilesDir(), "自录.mp3")),
                bytes(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)));
        text(sheet(1), "设为闹钟").performClick();
        waitFor(() -> "\"自录\" 已设为闹钟铃声".equals(ShadowToast.getTextOfLatestToast()));
        // Only the presence of the alarm URI is checked here, not its bytes.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void withoutWriteSettingsTheOverlayOpensTheSystemPageAndNothingIsSet() {
        // With the write-settings permission refused, the choice stops at the permission overlay
        // instead of writing the setting.
        allowWriteSettings(false);
        text(sheet(0), "设为闹钟").performClick();
        waitFor(() -> true);
        View decor = main.getWindow().getDecorView();
        // The overlay is found in the activity's own window, not in a dialog, and its parent view
        // holds the open button.
        View overlay = (View) text(decor, "需要系统设置权限").getParent();
        text(overlay, "去开启").performClick();
        // Tapping the button removes the overlay: text returns null once no view shows that label.
        assertNull(text(decor, "需要系统设置权限"));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package through a package: data URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertEquals("开启权限后请重新操作", ShadowToast.getTextOfLatestToast());
        // No alarm was set, since the default alarm URI is still null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void choiceFourSavesToMusicLingKuAndLocalFilesGetNoDownload() throws Exception {
        text(sheet(0), "下载").performClick();
        waitFor(() -> ("\"" + ring.getTitle() + "\" 已保存到本地音乐").equals(ShadowToast.getTextOfLatestToast()));
        // Finds the saved file by display name, title plus .mp3, on the primary external volume.
        try (Cursor row = main.getContentResolver().query(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                new String[]{MediaStore.Audio.Media.RELATIVE_PATH}, MediaStore.Audio.Media.DISPLAY_NAME + "=?",
                new String[]{ring.getTitle() + ".mp3"}, null)) {
            assertTrue(row.moveToFirst());
            // The trailing slash is stripped because the stored relative path may end with one;
            // either way the folder must be Music/LingKu.
            assertEquals("Music/LingKu", row.getString(0).replaceAll("/$", ""));
        }
        waitFor(() -> logged("RingtoneCache", "reportUse success for: " + ring.getTitle()));

        // A sheet built by hand for the local file, with download hidden and a null change
        // callback, must show no download label.
        new ActionSheetDialog(main).setShowDownload(false)
                .setOnActionSelectedListener(RingtoneActionHelper.buildListener(main, null)).show(local);
        assertNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载"));
    }

    @Test
    public void choiceFiveTogglesTheFavouriteAndALocalFileKeepsItsWholeEntry() throws Exception {
        // Row 0 is the catalogue ring, so unfavouriting it leaves only the local file.
        text(sheet(0), "取消收藏").performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favouriteRows());
        // After that removal the local file sits at row 0, so this second tap removes it and also
        // empties the local favourites.
        text(sheet(0), "取消收藏").performClick();
        assertEquals(0, favouriteRows());
        assertTrue(SPUtils.getLocalFavoriteRingInfos().isEmpty());

        RingInfo other = localMp3("另一首");
        List<RingInfo> changed = new ArrayList<>();
        // A local file not yet favourited, so its sheet offers the favourite label; the callback
        // collects each RingInfo whose favourite state changes.
        new ActionSheetDialog(main).setShowDownload(false)
                .setOnActionSelectedListener(RingtoneActionHelper.buildListener(main, changed::add)).show(other);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收藏").performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(other), changed);
        // The stored local entry keeps the file's source and title, not only its id, while the
        // shared favourites list holds just the id.
        RingInfo kept = SPUtils.getLocalFavoriteRingInfos().get(0);
        assertEquals(other.getSource(), kept.getSource());
        assertEquals("另一首", kept.getTitle());
        assertEquals(List.of(other.getIdStr()), SPUtils.getFavorites());
    }
}
