/*
 * Search screen that finds ringtones either through the online search in RingtoneCache or by
 * filtering audio files scanned from the device. Every search goes through performSearch, which
 * saves the keyword to history, hides the history and result views, shows a loading line, and then
 * picks a path by isOnlineMode. Both paths end with showLoading(false) and showResults. The local
 * path first needs audio-read permission and keeps its scan in localAudioCache, so later local
 * searches only filter. The inner HistoryTagAdapter shares the activity's binding and
 * performSearch, so tapping a tag runs that keyword again, and switching mode re-runs whatever
 * query is in the field.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.guard.duoduoring.ringtone.LocalAudioScanner;
import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivitySearchBinding;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * In-app search activity with online and local modes.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else runs; every other method reaches its views through it,
     * so none of them may be called earlier.
     */
    private ActivitySearchBinding binding;
    /**
     * Holds the list currently shown; a row click passes a copy of this whole list to
     * PlayerActivity along with the clicked item.
     */
    RingtoneAdapter resultsAdapter;
    /**
     * Read when a search is dispatched, when a background scan finishes, and at click time for the
     * player flag and the download option, so a mode switch after a search changes how the
     * existing rows behave.
     */
    boolean isOnlineMode = true; // true=在线, false=本地
    private HistoryTagAdapter historyAdapter;
    /**
     * Null until the first local scan completes; once set, searchLocal filters this list and does
     * not scan again while the activity lives.
     */
    private List<LocalAudioScanner.AudioInfo> localAudioCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyTopWindowInsets(binding.searchTopBar);

        // setupViews must come first because loadHistory calls historyAdapter.setData, and that
        // adapter is only created inside setupViews.
        setupViews();
        loadHistory();
    }

    private void setupViews() {
        // Back button
        binding.btnBack.setOnClickListener(v -> finish());

        // Search results adapter
        resultsAdapter = new RingtoneAdapter();
        resultsAdapter.setOnItemClickListener(new RingtoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RingInfo item, int position) {
                // The last argument is true for local results, because it is the inverse of the
                // current mode flag.
                PlayerActivity.start(SearchActivity.this, item,
                        new ArrayList<>(resultsAdapter.getData()), !isOnlineMode);
            }

            @Override
            public void onFavoriteClick(RingInfo item, int position) {
                // The favorite is toggled by the item's id string, and only this row is rebound so
                // its icon reflects the new state.
                SPUtils.toggleFavorite(item.getIdStr());
                resultsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onMoreClick(RingInfo item, int position) {
                // The download action appears only in online mode; after any action reports back,
                // only the affected row is redrawn.
                new ActionSheetDialog(SearchActivity.this)
                        .setShowDownload(isOnlineMode)
                        .setOnActionSelectedListener(
                                RingtoneActionHelper.buildListener(SearchActivity.this,
                                        changed -> resultsAdapter.notifyItemChanged(position)))
                        .show(item);
            }
        });
        binding.rvSearchResults.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchResults.setAdapter(resultsAdapter);

        // History tag adapter
        historyAdapter = new HistoryTagAdapter();
        // Tags are laid out in two rows that scroll sideways.
        binding.rvHistory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        binding.rvHistory.setAdapter(historyAdapter);

        // Search input
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds at least one character.
                binding.btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The keyboard's search key runs the same path as the search button; returning true
        // consumes it, and any other action is left to the default handling.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(binding.etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        // Search button
        binding.btnSearch.setOnClickListener(v -> {
            performSearch(binding.etSearch.getText().toString().trim());
        });

        // Clear button
        binding.btnClear.setOnClickListener(v -> {
            // Emptying the field also triggers onTextChanged, which hides the clear button; the
            // screen then returns to the history view.
            binding.etSearch.setText("");
            showHistorySection();
        });

        // Clear history
        binding.btnClearHistory.setOnClickListener(v -> {
            // After clearing, loadHistory finds an empty list and hides the section and divider.
            SPUtils.clearSearchHistory();
            loadHistory();
        });

        // Type toggles
        binding.btnTypeOnline.setOnClickListener(v -> switchMode(true));
        binding.btnTypeLocal.setOnClickListener(v -> switchMode(false));

        // Default mode: online
        switchMode(true);
    }

    /**
     * Styles the chosen toggle with its own background, white bold text and a white icon, styles
     * the other one grey and normal, and then re-runs any non-empty query in the new mode. For
     * example, typing "rain" online and then tapping local starts a local search for "rain".
     */
    private void switchMode(boolean online) {
        isOnlineMode = online;
        if (online) {
            binding.btnTypeOnline.setBackgroundResource(R.drawable.bg_search_type_online);
            binding.tvTypeOnline.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvTypeOnline.setTypeface(null, android.graphics.Typeface.BOLD);
            binding.iconTypeOnline.setColorFilter(ContextCompat.getColor(this, R.color.white));
            binding.btnTypeLocal.setBackgroundResource(R.drawable.bg_tag_normal_rounded);
            binding.tvTypeLocal.setTextColor(ContextCompat.getColor(this, R.color.gray_600));
            binding.tvTypeLocal.setTypeface(null, android.graphics.Typeface.NORMAL);
            binding.iconTypeLocal.setColorFilter(ContextCompat.getColor(this, R.color.gray_600));
        } else {
            binding.btnTypeLocal.setBackgroundResource(R.drawable.bg_search_type_local);
            binding.tvTypeLocal.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvTypeLocal.setTypeface(null, android.graphics.Typeface.BOLD);
            binding.iconTypeLocal.setColorFilter(ContextCompat.getColor(this, R.color.white));
            binding.btnTypeOnline.setBackgroundResource(R.drawable.bg_tag_normal_rounded);
            binding.tvTypeOnline.setTextColor(ContextCompat.getColor(this, R.color.gray_600));
            binding.tvTypeOnline.setTypeface(null, android.graphics.Typeface.NORMAL);
            binding.iconTypeOnline.setColorFilter(ContextCompat.getColor(this, R.color.gray_600));
        }

        // Re-search if there's text
        String query = binding.etSearch.getText().toString().trim();
        if (!query.isEmpty()) {
            performSearch(query);
        }
    }

    /**
     * The history section and divider are shown only when at least one saved keyword exists.
     */
    private void loadHistory() {
        List<String> history = SPUtils.getSearchHistory();
        historyAdapter.setData(history);
        if (history.isEmpty()) {
            binding.searchHistorySection.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.searchHistorySection.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers pass trimmed text, so input made only of spaces arrives empty and shows history
     * without saving anything.
     */
    private void performSearch(String keyword) {
        if (keyword.isEmpty()) {
            showHistorySection();
            return;
        }
        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, and the keyboard is left as it is.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // Save to history
        SPUtils.addSearchHistory(keyword);
        loadHistory();

        // Hide history, show results
        binding.searchHistorySection.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.rvSearchResults.setVisibility(View.GONE);
        binding.tvResultCount.setVisibility(View.GONE);

        showLoading(true);

        if (isOnlineMode) {
            searchOnline(keyword);
        } else {
            searchLocal(keyword);
        }
    }

    /**
     * An error is shown as an empty result list; the error text is not displayed.
     */
    private void searchOnline(String keyword) {
        RingtoneCache.getInstance().searchOnline(keyword,
                new RingtoneCache.OnSearchResultListener() {
                    @Override
                    public void onResult(List<RingInfo> results) {
                        showLoading(false);
                        showResults(results);
                    }

                    @Override
                    public void onError(String error) {
                        showLoading(false);
                        showResults(new ArrayList<>());
                    }
                });
    }

    private void searchLocal(String keyword) {
        // Android 13 (TIRAMISU) and later use READ_MEDIA_AUDIO; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // The loading line stays up until onRequestPermissionsResult handles request code
            // 1001.
            requestPermissions(new String[]{permission}, 1001);
            return;
        }
        if (localAudioCache == null) {
            // The first local search scans on a new thread so the main thread does not block;
            // later searches filter the cached list directly on the main thread.
            new Thread(() -> scanLocalAndFilter(keyword)).start();
        } else {
            filterLocalResults(keyword);
        }
    }

    private void scanLocalAndFilter(String keyword) {
        // Runs on the background thread; the filtering is posted back because it touches views.
        localAudioCache = LocalAudioScanner.scanLocalAudio(this);
        runOnUiThread(() -> filterLocalFromCallback(keyword));
    }

    private void filterLocalFromCallback(String keyword) {
        // A scan that ends after the switch to online mode leaves the online results alone.
        if (!isOnlineMode) filterLocalResults(keyword);
    }

    private void filterLocalResults(String keyword) {
        // Matching is case-insensitive and uses Locale.ROOT so that device-language case rules do
        // not change results. A hit is a substring of the full file name, extension included, or
        // of the artist, with null fields treated as empty; for example, "Bell" matches
        // "doorbell.mp3".
        String kw = keyword.toLowerCase(Locale.ROOT);
        List<RingInfo> ringInfoList = new ArrayList<>();
        for (LocalAudioScanner.AudioInfo info : localAudioCache) {
            String name = info.getFileName() != null ? info.getFileName().toLowerCase(Locale.ROOT) : "";
            String artist = info.getArtist() != null ? info.getArtist().toLowerCase(Locale.ROOT) : "";
            if (!name.contains(kw) && !artist.contains(kw)) {
                continue;
            }
            RingInfo r = new RingInfo();
            String fileName = info.getFileName();
            if (fileName != null) {
                // Drops the extension: "song.mp3" becomes "song". Because dot must be greater than
                // 0, a name such as ".hidden" stays whole, and a name with no dot is unchanged.
                int dot = fileName.lastIndexOf('.');
                if (dot > 0) fileName = fileName.substring(0, dot);
            }
            r.setTitle(fileName);
            r.setAuthor(info.getArtist());
            // The duration is divided by 1000 and stored in the comment-count field; for example,
            // 30000 gives 30.
            r.setCommentNum(info.getDuration() / 1000);
            // The file:// URI is used both as the playback source and as the image URL.
            r.setSource("file://" + info.getFilePath());
            r.setImageUrl("file://" + info.getFilePath());
            r.setContentType(0);
            ringInfoList.add(r);
        }
        showLoading(false);
        showResults(ringInfoList);
    }

    /**
     * The result-count text view doubles as the loading indicator; showResults later decides
     * whether it stays visible with a count.
     */
    private void showLoading(boolean show) {
        binding.tvResultCount.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.tvResultCount.setText("搜索中...");
        }
    }

    /**
     * An empty list shows the empty state and hides the list and count. Otherwise the list is
     * shown and the count text is filled from found_results with the list size.
     */
    private void showResults(List<RingInfo> results) {
        resultsAdapter.setData(results);
        if (results.isEmpty()) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.rvSearchResults.setVisibility(View.GONE);
            binding.tvResultCount.setVisibility(View.GONE);
        } else {
            binding.emptyState.setVisibility(View.GONE);
            binding.rvSearchResults.setVisibility(View.VISIBLE);
            binding.tvResultCount.setVisibility(View.VISIBLE);
            binding.tvResultCount.setText(String.format(getString(R.string.found_results), results.size()));
        }
    }

    /**
     * Returns to the history view by showing the history section and divider and hiding every
     * result view.
     */
    private void showHistorySection() {
        binding.searchHistorySection.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.emptyState.setVisibility(View.GONE);
        binding.rvSearchResults.setVisibility(View.GONE);
        binding.tvResultCount.setVisibility(View.GONE);
    }

    /**
     * On a grant, the query is re-read from the field rather than reused from the original call,
     * so the text present at that moment is what gets searched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1001 searches again on a grant and ends the search on a denial.
        if (requestCode == 1001 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String query = binding.etSearch.getText().toString().trim();
            if (!query.isEmpty()) {
                searchLocal(query);
            }
        } else if (requestCode == 1001) {
            // Denied: the search ends with no results instead of loading forever.
            showLoading(false);
            showResults(new ArrayList<>());
        }
    }

    // ========== History tag adapter ==========

    public class HistoryTagAdapter extends RecyclerView.Adapter<HistoryTagAdapter.TagVH> {
        /**
         * setData replaces this reference with the given list rather than copying it.
         */
        private List<String> items = new ArrayList<>();

        private HistoryTagAdapter() {}

        public void setData(List<String> data) {
            // A null argument becomes an empty list, so getItemCount never reads a null.
            this.items = data != null ? data : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TagVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Tag views are built in code; each one is a plain TextView limited to one line.
            TextView tv = new TextView(parent.getContext());
            tv.setBackgroundResource(R.drawable.bg_tag_normal);
            int px6 = dp(6);
            int px12 = dp(12);
            tv.setPadding(px12, px6, px12, px6);
            tv.setTextSize(13);
            tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray_600));
            tv.setMaxLines(1);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right and bottom margins space out neighbouring tags in the grid.
            lp.rightMargin = dp(8);
            lp.bottomMargin = dp(6);
            tv.setLayoutParams(lp);
            return new TagVH(tv);
        }

        @Override
        public void onBindViewHolder(@NonNull TagVH holder, int position) {
            // Each bind captures its own keyword. A tap fills the field, moves the cursor to the
            // end, and runs the search.
            String keyword = items.get(position);
            ((TextView) holder.itemView).setText(keyword);
            holder.itemView.setOnClickListener(v -> {
                binding.etSearch.setText(keyword);
                binding.etSearch.setSelection(keyword.length());
                performSearch(keyword);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds no extra fields; the item view itself is the TextView, which is why
         * onBindViewHolder casts it.
         */
        public class TagVH extends RecyclerView.ViewHolder {
            public TagVH(@NonNull View itemView) {
                super(itemView);
            }
        }

        private int dp(int v) {
            // Converts dp to pixels with rounding: at a density of 2.75, dp(6) is 6×2.75+0.5 =
            // 17.0, which gives 17, and dp(12) is 33.5, which gives 33.
            return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
