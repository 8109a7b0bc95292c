/*
 * Carries out the actions offered for a ringtone item: setting it as the call, notification or
 * alarm sound, saving it to the device's shared music collection, and toggling its favourite
 * state. buildListener binds an action-sheet choice to handleSheetAction, which sends choices 1–3
 * through checkPermissionAndSet, 4 to downloadRingtone and 5 to the SPUtils favourite store.
 * Setting a ringtone first needs the modify-system-settings access; without it a full-window
 * overlay sends the user to the system page, and the action is not resumed afterwards. Network and
 * file work runs on plain background threads that download into the app cache first, and their
 * feedback returns to the UI thread through showToast.
 */
package com.obvetro.quanwanglingsheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.guard.duoduoring.ringtone.RingtoneHelper;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.dialog.RingtoneSetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;

import java.io.File;

/**
 * 铃声操作辅助类
 * 提供：下载保存、设置铃声、长按菜单处理 的公共方法
 */
public class RingtoneActionHelper {

    private static final String TAG = "RingtoneActionHelper";
    private static final int REQUEST_WRITE_SETTINGS = 2001;

    /**
     * 下载并保存铃声到公共音乐目录
     *
     * @param info     铃声信息
     * @param activity 上下文
     * @param audioUrl 音频地址
     */
    public static void downloadAndSaveRingtone(RingInfo info, Activity activity, String audioUrl) {
        try {
            // The fallback name "ringtone" is used both for the cache file name and for the
            // MediaStore display name and title.
            String title = info.getTitle() != null ? info.getTitle() : "ringtone";
            // Blocking network call; it is fine here because downloadRingtone only invokes this
            // method from a new worker thread.
            File cacheFile = info.isLocalFile() ? new File(audioUrl.substring("file://".length()))
                    : downloadToCache(activity, audioUrl, title);

            if (cacheFile == null || !cacheFile.exists()) {
                showToast(activity, "下载失败");
                return;
            }

            // saveToPublicMusic catches its own exceptions and answers false when nothing was saved.
            if (!saveToPublicMusic(activity, cacheFile, title)) {
                showToast(activity, "保存失败");
                return;
            }
            showToast(activity, "\"" + title + "\" 已保存到本地音乐");

            // 上报统计
            if (info.getTitle() != null) {
                // Usage is reported only for items with a real title, never for the "ringtone"
                // fallback.
                RingtoneCache.getInstance().reportUse(info.getTitle());
            }
        } catch (Exception e) {
            Log.e(TAG, "downloadRingtone error", e);
            showToast(activity, "下载失败: " + e.getMessage());
        }
    }

    /**
     * 执行设置铃声操作（在子线程中下载+设置）
     *
     * @param info         铃声信息
     * @param activity     上下文
     * @param ringtoneType 铃声类型（1 来电，2 通知，3 闹钟）
     */
    private static void executeSetRingtone(Activity activity, RingInfo info, int ringtoneType) {
        // This toast is made on the calling thread, while every later message comes from the
        // worker thread and so goes through showToast.
        Toast.makeText(activity, "正在设置铃声...", Toast.LENGTH_SHORT).show();

        new Thread(() -> {
            try {
                String filePath;

                // Local files are used in place and remote ones are downloaded to the cache first,
                // so RingtoneHelper always receives a filesystem path.
                if (info.isLocalFile()) {
                    filePath = info.getAudioPath().substring("file://".length());
                    if (filePath == null || !new java.io.File(filePath).exists()) {
                        showToast(activity, "文件不存在");
                        return;
                    }
                } else {
                    String audioUrl = info.getAudioPath();
                    if (audioUrl == null || audioUrl.isEmpty()) {
                        showToast(activity, "音频地址无效");
                        return;
                    }

                    File cacheFile = downloadToCache(activity, audioUrl,
                            info.getTitle() != null ? info.getTitle() : "ringtone");
                    if (cacheFile == null || !cacheFile.exists()) {
                        showToast(activity, "下载失败，无法设置铃声");
                        return;
                    }
                    filePath = cacheFile.getAbsolutePath();
                }

                // ringtoneType is passed on unchanged (1 call, 2 notification, 3 alarm);
                // getRingtoneTypeName turns any other value into a generic label for the message.
                boolean success = RingtoneHelper.setRingtone(activity, filePath, ringtoneType);
                String typeName = getRingtoneTypeName(ringtoneType);
                showToast(activity, success ? "\"" + info.getTitle() + "\" 已设为" + typeName : "设置失败，请检查权限");

                // Usage is counted only after a successful set, unlike the download path, which
                // counts once the file is saved.
                if (success && info.getTitle() != null) {
                    RingtoneCache.getInstance().reportUse(info.getTitle());
                }

            } catch (Exception e) {
                Log.e(TAG, "executeSetRingtone error", e);
                showToast(activity, "设置失败: " + e.getMessage());
            }
        }).start();
    }

    /**
     * 检查权限 → 设置铃声（统一入口）
     * 处理 WRITE_SETTINGS 权限弹窗 → 执行设置
     *
     * @param activity     上下文
     * @param info         铃声信息
     * @param ringtoneType 铃声类型
     */
    public static void checkPermissionAndSet(Activity activity, RingInfo info, int ringtoneType) {
        // Without the access, the overlay is shown and nothing is set; once the access is granted,
        // the user must repeat the action, which then takes the else branch.
        if (!Settings.System.canWrite(activity)) {
            showWriteSettingsOverlay(activity, info, ringtoneType);
        } else {
            executeSetRingtone(activity, info, ringtoneType);
        }
    }

    // ======================== 长按菜单处理 ========================

    /**
     * 长按菜单回调接口 — 通知调用方某个铃声的收藏状态变更
     */
    public interface OnFavoriteChangedListener {
        /**
         * Called after the favourite state has been toggled, so the caller can redraw the item.
         */
        void onFavoriteChanged(RingInfo ringInfo);
    }

    /**
     * 处理长按某个铃声的 sheet 选择结果（设为来电 / 通知 / 闹钟 / 下载 / 收藏）
     */
    private static void handleSheetAction(Activity activity, RingInfo bean,
                                          OnFavoriteChangedListener listener, int which) {
        // Choices 1–5 map to the sheet entries; for example which = 2 calls checkPermissionAndSet
        // with type 2, the notification sound. Any other value does nothing.
        switch (which) {
            case 1:
                checkPermissionAndSet(activity, bean, 1);
                break;
            case 2:
                checkPermissionAndSet(activity, bean, 2);
                break;
            case 3:
                checkPermissionAndSet(activity, bean, 3);
                break;
            case 4: {
                downloadRingtone(activity, bean);
                break;
            }
            case 5: {
                // 收藏/取消收藏
                if (bean.isLocalFile()) {
                    SPUtils.toggleLocalFavorite(bean);
                } else {
                    SPUtils.toggleFavorite(bean.getIdStr());
                }
                // The state is read back from storage rather than inverted locally, so the toast
                // shows what was actually stored.
                boolean nowFav = SPUtils.isFavorite(bean.getIdStr());
                Toast.makeText(activity, nowFav ? "已收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onFavoriteChanged(bean);
                }
                break;
            }
        }
    }

    /**
     * 下载铃声并保存到本地音乐
     */
    public static void downloadRingtone(Activity activity, RingInfo bean) {
        String audioUrl = bean.getAudioPath();
        // The path is checked on the calling thread so an empty address is reported before any
        // thread is started.
        if (audioUrl == null || audioUrl.isEmpty()) {
            android.widget.Toast.makeText(activity, "音频地址无效", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        android.widget.Toast.makeText(activity, "正在下载...", android.widget.Toast.LENGTH_SHORT).show();
        // The worker thread runs both the download and the save; it cannot be cancelled and holds
        // the activity until it finishes.
        new Thread(() -> downloadAndSaveRingtone(bean, activity, audioUrl)).start();
    }

    // ======================== 内部辅助方法 ========================

    private static String getRingtoneTypeName(int type) {
        // Labels for the set-ringtone result toast; anything other than 1–3 yields the generic
        // label.
        switch (type) {
            case RingtoneSetDialog.TYPE_CALL:
                return "来电铃声";
            case RingtoneSetDialog.TYPE_NOTIFICATION:
                return "通知提示音";
            case RingtoneSetDialog.TYPE_ALARM:
                return "闹钟铃声";
            default:
                return "铃声";
        }
    }

    private static void showWriteSettingsOverlay(Activity activity, RingInfo info, int type) {
        // Views must be built on the UI thread, and this method can be reached from any thread
        // through checkPermissionAndSet.
        activity.runOnUiThread(() -> {
            android.widget.LinearLayout overlay = new android.widget.LinearLayout(activity);
            overlay.setOrientation(android.widget.LinearLayout.VERTICAL);
            overlay.setGravity(android.view.Gravity.CENTER);
            // About 80% opaque black, dimming the screen behind the prompt.
            overlay.setBackgroundColor(0xCC000000);
            overlay.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Making the overlay clickable consumes taps on the dimmed area so they do not reach
            // the views underneath.
            overlay.setClickable(true);

            TextView tvTitle = new TextView(activity);
            tvTitle.setText("需要系统设置权限");
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(0xFFFFFFFF);
            tvTitle.setGravity(android.view.Gravity.CENTER);
            tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
            android.widget.LinearLayout.LayoutParams tp = new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are given in dp and converted to pixels by dp().
            tp.bottomMargin = dp(activity, 12);
            tvTitle.setLayoutParams(tp);
            overlay.addView(tvTitle);

            TextView tvMsg = new TextView(activity);
            tvMsg.setText("设置铃声需要\"修改系统设置\"权限，\n请在接下来的页面中开启此权限。");
            tvMsg.setTextSize(14);
            tvMsg.setTextColor(0xCCFFFFFF);
            tvMsg.setGravity(android.view.Gravity.CENTER);
            android.widget.LinearLayout.LayoutParams mp = new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mp.bottomMargin = dp(activity, 24);
            tvMsg.setLayoutParams(mp);
            overlay.addView(tvMsg);

            TextView btnGo = new TextView(activity);
            btnGo.setText("去开启");
            btnGo.setTextSize(16);
            btnGo.setTextColor(0xFFFFFFFF);
            btnGo.setGravity(android.view.Gravity.CENTER);
            btnGo.setPadding(dp(activity, 40), dp(activity, 12), dp(activity, 40), dp(activity, 12));
            btnGo.setBackgroundResource(R.drawable.bg_button_primary);
            overlay.addView(btnGo);

            TextView btnCancel = new TextView(activity);
            btnCancel.setText("取消");
            btnCancel.setTextSize(14);
            btnCancel.setTextColor(0x99FFFFFF);
            btnCancel.setGravity(android.view.Gravity.CENTER);
            android.widget.LinearLayout.LayoutParams cp = new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cp.topMargin = dp(activity, 16);
            btnCancel.setLayoutParams(cp);
            overlay.addView(btnCancel);

            // Attaching to the decor view's root makes the overlay cover the whole window; only
            // the two buttons below ever remove it.
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            root.addView(overlay);

            btnGo.setOnClickListener(v -> openWriteSettingsAndDismiss(root, overlay, activity, v));

            // Cancel only removes the overlay; no ringtone is set.
            btnCancel.setOnClickListener(v -> removeOverlay(root, overlay, v));
        });
    }

    private static void removeOverlay(ViewGroup root, android.widget.LinearLayout overlay, View v) {
        root.removeView(overlay);
    }

    public static void openWriteSettingsAndDismiss(ViewGroup root, android.widget.LinearLayout overlay, Activity activity, View v) {
        // The overlay is removed before leaving, so it is not still on screen when the user
        // returns.
        root.removeView(overlay);
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The "package:" data opens the settings page for this app directly instead of the list of
        // all apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        // No result is awaited from the settings page, hence the request to repeat the action.
        Toast.makeText(activity, "开启权限后请重新操作", Toast.LENGTH_SHORT).show();
    }

    private static boolean saveToPublicMusic(Context context, File cacheFile, String title) {
        android.net.Uri uri = null;
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            // The display name always ends in ".mp3" and the type is always audio/mpeg, whatever
            // extension the cache file actually has.
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.TITLE, title);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

            // On Android 10 and later the file goes under Music/LingKu, and IS_PENDING keeps the
            // entry hidden from other apps until it is cleared after the copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/LingKu");
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                uri = context.getContentResolver().insert(
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            } else {
                uri = context.getContentResolver().insert(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            }

            // A failed insert ends the save.
            if (uri == null) return false;

            // Copies the cache file into the new entry in 4096-byte chunks.
            java.io.OutputStream os = context.getContentResolver().openOutputStream(uri);
            if (os != null) {
                try (os; java.io.FileInputStream fis = new java.io.FileInputStream(cacheFile)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = fis.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    os.flush();
                }
            }

            // Clearing IS_PENDING publishes the finished entry to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                android.content.ContentValues update = new android.content.ContentValues();
                update.put(MediaStore.Audio.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, update, null, null);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveToPublicMusic", e);
            // The half-written entry goes, rather than staying pending.
            if (uri != null) context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }

    /**
     * 下载铃声音频到应用缓存目录
     *
     * @return 下载完成的文件，失败返回 null
     */
    private static File downloadToCache(Context context, String audioUrl, String title) {
        java.io.InputStream in = null;
        java.io.FileOutputStream out = null;
        try {
            // Blocking network code; every caller runs it on a worker thread.
            java.net.URL url = new java.net.URL(audioUrl);
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 15 seconds.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            conn.connect();

            // Any status other than 200, including redirects, gives null, which callers report as
            // a failed download.
            if (conn.getResponseCode() != 200) return null;

            // The extension comes from the URL's suffix, ignoring case, with ".mp3" as the
            // default; for example "a.M4A" gives ".m4a", but "a.m4a?t=1" gives ".mp3".
            String ext = ".mp3";
            String lowerUrl = audioUrl.toLowerCase();
            if (lowerUrl.endsWith(".m4a")) ext = ".m4a";
            else if (lowerUrl.endsWith(".aac")) ext = ".aac";
            else if (lowerUrl.endsWith(".wav")) ext = ".wav";
            else if (lowerUrl.endsWith(".ogg")) ext = ".ogg";
            else if (lowerUrl.endsWith(".flac")) ext = ".flac";

            // Every character other than ASCII letters, digits, CJK ideographs, underscore, hyphen
            // and dot becomes "_"; for example "My Song!" becomes "My_Song_.mp3". Equal titles map
            // to the same file, so a later download overwrites an earlier one.
            String fileName = title.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5_\\-.]", "_") + ext;
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, fileName);

            in = conn.getInputStream();
            out = new java.io.FileOutputStream(file);

            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // The file is returned before the finally block closes both streams, and errors while
            // closing are ignored.
            return file;

        } catch (Exception e) {
            Log.e(TAG, "downloadToCache", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static int dp(Context ctx, int dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating; for example 12 dp at
        // density 2.75 gives 33 + 0.5 = 33.5, which becomes 34.
        return (int) (dp * density + 0.5f);
    }

    public static void showToast(Activity activity, String msg) {
        // Posting to the UI thread lets worker threads show messages.
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 创建铃声操作菜单 ActionSheetDialog 的 OnActionSelectedListener
     * 绑定当前点击项的 RingInfo，委托 handleSheetAction 处理
     *
     * @param activity 上下文
     * @param listener 收藏状态变更回调
     * @return 铃声操作菜单的监听器
     */
    public static ActionSheetDialog.OnActionSelectedListener buildListener(
            Activity activity, OnFavoriteChangedListener listener) {
        return (which, item) -> RingtoneActionHelper.handleSheetAction(activity, item, listener, which);
    }


}
