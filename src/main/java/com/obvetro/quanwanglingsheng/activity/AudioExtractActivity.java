/*
 * Screen that takes one video, extracts its audio to an m4a with a background job, and lets the
 * result be previewed, published to the phone's music and shared. The picked video is copied into
 * the cache on a worker thread and its path is kept in videoPath. An extract click builds a
 * VideoExtractTask and runs it on a new thread, with AudioExtractJobCallback reporting back and
 * setting outputFile. Save and share both go through saveOutput, which publishes only while
 * savedUri is unset and then reuses it. The static helpers below build the shared screen frame,
 * cards, texts, buttons and progress bar, and handle cache copies, output names and publishing for
 * the concat and merge screens as well.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import videoextract.VideoExtractTask;

/**
 * 视频提取音频：选择视频，提取为 m4a，保存到 Music/Extract，可试听、保存到本地音乐、分享
 */
public class AudioExtractActivity extends BaseActivity {

    /**
     * Lets onActivityResult pick out the video selection.
     */
    static final int REQUEST_PICK_VIDEO = 1001;

    /**
     * These views are package-private because AudioExtractJobCallback hands them to its base class
     * and updates them.
     */
    TextView tvVideo;
    TextView btnExtract;
    ProgressBar progressBar;
    TextView tvStatus;
    LinearLayout resultBar;
    ImageView btnPlay;
    /**
     * The picked video, copied into the cache so FFmpeg gets a real path.
     */
    private String videoPath;
    /**
     * Set by AudioExtractJobCallback on success; cleared when each run starts.
     */
    File outputFile;
    /**
     * The MediaStore entry of the saved result; share sends it, so it is saved first.
     */
    private Uri savedUri;
    private final PreviewPlayer previewPlayer = new PreviewPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame sets the content view; the returned column holds everything below the top bar.
        LinearLayout content = buildScreen(this, R.string.audio_extract_title, this::onBackClick);

        LinearLayout card = addCard(content, R.drawable.ic_film, getString(R.string.audio_extract_desc));
        tvVideo = addText(card, getString(R.string.no_file_selected), 14, R.color.gray_700);
        addButton(card, getString(R.string.select_video), false).setOnClickListener(this::onSelectVideoClick);

        btnExtract = addButton(content, getString(R.string.audio_extract), true);
        btnExtract.setOnClickListener(this::onExtractClick);
        progressBar = addProgress(content);
        tvStatus = addText(content, "", 13, R.color.gray_500);

        resultBar = new LinearLayout(this);
        resultBar.setGravity(Gravity.CENTER_VERTICAL);
        resultBar.setVisibility(View.GONE);
        btnPlay = addPlayButton(resultBar, 44);
        btnPlay.setOnClickListener(this::onPlayClick);
        addButton(resultBar, "保存", false).setOnClickListener(this::onSaveClick);
        // Share goes through the same publish step as save, because it sends the MediaStore Uri
        // rather than the file.
        addButton(resultBar, "分享", false).setOnClickListener(this::onShareClick);
        content.addView(resultBar);
    }

    @Override
    protected void onDestroy() {
        previewPlayer.stop();
        super.onDestroy();
    }

    void onBackClick(View v) {
        finish();
    }

    void onSelectVideoClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a Uri.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Shows the loading text while the copy runs; a successful copy replaces it with the file
        // name.
        tvVideo.setText(R.string.loading);
        // Copying may take a while for a large video, so it runs off the UI thread.
        new Thread(() -> copyPickedVideo(uri)).start();
    }

    private void copyPickedVideo(Uri uri) {
        try {
            File file = copyToCache(this, uri);
            runOnUiThread(() -> onVideoPicked(file));
        } catch (Exception e) {
            runOnUiThread(() -> showError(e));
        }
    }

    private void onVideoPicked(File file) {
        // videoPath is set only after the copy succeeds, on the UI thread.
        videoPath = file.getAbsolutePath();
        tvVideo.setText(file.getName());
    }

    void onExtractClick(View v) {
        // Without a picked video no job starts; only a toast is shown.
        if (videoPath == null) {
            Toast.makeText(this, R.string.no_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        previewPlayer.stop();
        VideoExtractTask task = new VideoExtractTask();
        task.inputPath = videoPath;
        task.outputPath = newOutputFile(this, "Extract").getAbsolutePath();
        // Clears both, so save or share after this run publishes the new result instead of reusing
        // the previous entry.
        outputFile = null;
        savedUri = null;
        btnExtract.setEnabled(false);
        resultBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        // The callback later replaces this with the extracting text plus a percent.
        tvStatus.setText(R.string.extracting);
        // DispatchRunnable case 6 checks the video and builds the command; FFmpeg then reports
        // through AudioExtractJobCallback.
        new Thread(new DispatchRunnable(6, task, new AudioExtractJobCallback(this))).start();
    }

    void onPlayClick(View v) {
        try {
            previewPlayer.toggle(outputFile.getAbsolutePath(), btnPlay);
        } catch (Exception e) {
            showError(e);
        }
    }

    void onSaveClick(View v) {
        // Publishing does file and provider I/O, so it runs on a worker thread.
        new Thread(() -> saveOutput(false)).start();
    }

    void onShareClick(View v) {
        new Thread(() -> saveOutput(true)).start();
    }

    private void saveOutput(boolean share) {
        try {
            // Publishes only the first time for a result. For example, save and then share: the
            // share call skips the insert and sends the entry the save created.
            if (savedUri == null) savedUri = saveToMusic(this, outputFile);
            runOnUiThread(() -> {
                if (share) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("audio/*");
                    send.putExtra(Intent.EXTRA_STREAM, savedUri);
                    // The read grant lets the receiving app open the content Uri.
                    send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(send, "分享"));
                } else {
                    Toast.makeText(this, "\"" + outputFile.getName() + "\" 已保存到本地音乐", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            runOnUiThread(() -> showError(e));
        }
    }

    void showError(Exception e) {
        tvStatus.setText(e.getMessage());
        Toast.makeText(this, "操作失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // ==================== 三个音频工具共用 ====================

    /**
     * Copies a picked file (content or file Uri) into its own cache folder under its display name.
     */
    static File copyToCache(Context context, Uri uri) throws IOException {
        // Starts null so that a failed or empty DISPLAY_NAME query falls through to the Uri's own
        // path.
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception ignored) {
            // Not every Uri answers a query; the last path segment names it then.
        }
        if (name == null) name = uri.getLastPathSegment();
        // A fresh folder per copy keeps two picks with the same name from colliding, because
        // Files.copy throws if the target already exists.
        File dir = new File(context.getCacheDir(), "picked/" + System.nanoTime());
        dir.mkdirs();
        // Keeps only the last name segment, so "x/y.mp3" becomes "y.mp3" and the file stays inside
        // dir.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null; that is turned into an IOException naming the file.
            if (in == null) throw new IOException("无法读取文件: " + name);
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /**
     * A new result file under the app's Music/{dirName}, named like the piano's recordings.
     */
    static File newOutputFile(Context context, String dirName) {
        // This is the app's own external Music folder, with one subfolder per tool.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), dirName);
        if (!dir.exists()) dir.mkdirs();
        // Names have one-second resolution, following the pattern dirName_yyyyMMdd_HHmmss.m4a.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Only the path is built; the job writes the file.
        return new File(dir, dirName + "_" + timestamp + ".m4a");
    }

    /**
     * Publishes a result to the phone's music (Music/LingKu), as the download action does.
     */
    static Uri saveToMusic(Context context, File file) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 (Q) the entry is placed under Music/LingKu and marked pending while
            // it is written.
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/LingKu");
            // With IS_PENDING set to 1, other apps do not see the entry until it is cleared after
            // the copy.
            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
            collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }
        Uri uri = context.getContentResolver().insert(collection, values);
        // A refused insert becomes an IOException, which callers show as an error.
        if (uri == null) throw new IOException("无法保存到本地音乐");
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues update = new ContentValues();
            // Clearing the pending flag after the copy makes the finished entry visible to other
            // apps.
            update.put(MediaStore.Audio.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, update, null, null);
        }
        // The returned Uri is the one share sends.
        return uri;
    }

    /**
     * The screen frame: a top bar with back and title over a scrolling column, which is returned.
     */
    static LinearLayout buildScreen(BaseActivity activity, int titleRes, View.OnClickListener onBack) {
        // The root column stacks the top bar over a scroll view that takes all the remaining
        // height.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(activity.getColor(R.color.bg_cream));

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(activity, 8), dp(activity, 8), dp(activity, 16), dp(activity, 8));
        ImageView btnBack = new ImageView(activity);
        btnBack.setImageResource(R.drawable.ic_chevron_left);
        btnBack.setPadding(dp(activity, 8), dp(activity, 8), dp(activity, 8), dp(activity, 8));
        btnBack.setLayoutParams(new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));
        btnBack.setOnClickListener(onBack);
        topBar.addView(btnBack);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(titleRes);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(activity.getColor(R.color.gray_900));
        tvTitle.setTypeface(null, Typeface.BOLD);
        topBar.addView(tvTitle);
        root.addView(topBar);
        // The top bar is handed to the activity's window-inset handling.
        activity.applyTopWindowInsets(topBar);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(activity, 16), dp(activity, 8), dp(activity, 16), dp(activity, 24));
        scrollView.addView(content);
        // A height of 0 with weight 1 gives the scroll view the space left below the top bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The content view is set here, so callers must not set their own; they add views to the
        // returned column.
        activity.setContentView(root);
        return content;
    }

    /** A white card with an icon and a description line; its column is returned. */
    static LinearLayout addCard(LinearLayout parent, int iconRes, String desc) {
        Context context = parent.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_card_white);
        card.setPadding(dp(context, 16), dp(context, 14), dp(context, 16), dp(context, 14));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dp(context, 12);
        parent.addView(card, params);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24));
        iconParams.rightMargin = dp(context, 8);
        header.addView(icon, iconParams);
        header.addView(newText(context, desc, 15, R.color.gray_800));
        card.addView(header);
        return card;
    }

    /**
     * Adds a text with 8dp of top padding, so stacked lines are spaced.
     */
    static TextView addText(LinearLayout parent, String text, int sizeSp, int colorRes) {
        TextView tv = newText(parent.getContext(), text, sizeSp, colorRes);
        tv.setPadding(0, dp(parent.getContext(), 8), 0, 0);
        parent.addView(tv);
        return tv;
    }

    private static TextView newText(Context context, String text, int sizeSp, int colorRes) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sizeSp);
        tv.setTextColor(context.getColor(colorRes));
        return tv;
    }

    /** A primary (orange, full width) or secondary (grey) text button. */
    static TextView addButton(LinearLayout parent, String text, boolean primary) {
        Context context = parent.getContext();
        TextView button = newText(context, text, primary ? 16 : 14, primary ? R.color.white : R.color.gray_700);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(primary ? R.drawable.bg_button_primary : R.drawable.bg_button_secondary);
        button.setPadding(dp(context, 16), dp(context, primary ? 12 : 8), dp(context, 16), dp(context, primary ? 12 : 8));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                primary ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 8);
        params.rightMargin = primary ? 0 : dp(context, 8);
        parent.addView(button, params);
        return button;
    }

    /** A square play button of sizeDp, showing the play sign. */
    static ImageView addPlayButton(LinearLayout parent, int sizeDp) {
        ImageView button = new ImageView(parent.getContext());
        button.setImageResource(R.drawable.ic_play);
        parent.addView(button, new LinearLayout.LayoutParams(dp(parent.getContext(), sizeDp), dp(parent.getContext(), sizeDp)));
        return button;
    }

    static ProgressBar addProgress(LinearLayout parent) {
        // The horizontal style gives a determinate bar; a max of 100 lets job percentages go
        // straight in.
        ProgressBar bar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(parent.getContext(), 16);
        parent.addView(bar, params);
        return bar;
    }

    /**
     * Converts dp to pixels, rounded to nearest: 15dp at density 1.5 is 22.5 + 0.5 = 23 px.
     */
    static int dp(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
