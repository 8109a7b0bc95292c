/*
 * Shows the ringtones of one category in a list that grows page by page. The category name and
 * type id arrive as intent extras, which start sets. Once the shared RingtoneCache is loaded,
 * either right away or through a listener, onDataLoaded picks either the type's list or the
 * featured list. It then resets paging and shows the first page. Scrolling down near the end calls
 * loadMoreRingtones, which appends the next slice. currentPage, isLoading and hasMore hold the
 * paging state that both paths share.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.base.BaseActivity;
import com.obvetro.quanwanglingsheng.databinding.ActivityCategoryBinding;
import com.obvetro.quanwanglingsheng.dialog.ActionSheetDialog;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类铃声列表页
 *
 * 展示某个分类下的铃声列表，支持点击播放、收藏等。
 * 数据从RingtoneCache获取对应type的铃声，支持分页加载。
 */
public class CategoryActivity extends BaseActivity {

    /**
     * The extra keys written here must match the ones onCreate reads. typeId 0 or below later
     * selects the featured list.
     */
    public static void start(Context context, String categoryName, int typeId) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("extra_category_name", categoryName);
        intent.putExtra("extra_category_id", typeId);
        context.startActivity(intent);
    }

    ActivityCategoryBinding binding;
    RingtoneAdapter ringtoneAdapter;
    private String categoryName;
    /**
     * Defaults to -1 so a missing extra falls into the featured branch of onDataLoaded.
     */
    private int typeId = -1;
    /**
     * Holds the full category list. The adapter only ever holds the pages taken from it so far.
     */
    private List<RingInfo> allCategoryRingtones = new ArrayList<>();
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMore = true;
    // ======================== 生命周期 ========================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyTopWindowInsets(binding.categoryTopBar);

        categoryName = getIntent().getStringExtra("extra_category_name");
        typeId = getIntent().getIntExtra("extra_category_id", -1);
        // Defaults to an empty string so the title view never receives null.
        if (categoryName == null) categoryName = "";

        binding.tvCategoryName.setText(categoryName);
        binding.btnBack.setOnClickListener(this::onBackClick);

        // The adapter must exist before loadData, because a loaded cache calls onDataLoaded at
        // once, and that method uses ringtoneAdapter.
        setupRecyclerView();
        loadData();
    }

    // ======================== 数据加载 ========================

    void onBackClick(View v) { finish(); }

    private void loadData() {
        RingtoneCache cache = RingtoneCache.getInstance();
        if (cache.isLoaded()) {
            onDataLoaded();
        } else {
            cache.addListener(new RingtoneCache.OnDataLoadedListener() {
                // Both callbacks go through runOnUiThread, so views are touched on the main thread
                // whichever thread the cache calls back on.
                @Override public void onDataLoaded() { runOnUiThread(CategoryActivity.this::onDataLoaded); }
                @Override public void onDataFailed(String error) {
                    runOnUiThread(CategoryActivity.this::handleLoadFailed);
                }
            });
        }
    }

    void handleLoadFailed() { binding.emptyState.setVisibility(View.VISIBLE); binding.rvRingtones.setVisibility(View.GONE); }

    final void onDataLoaded() {
        RingtoneCache cache = RingtoneCache.getInstance();
        // 从缓存获取该分类的铃声
        if (typeId > 0) {
            // Example: typeId 5 takes cache.getRingtonesByType(5). -1 (no extra) or 0 takes the
            // featured list instead.
            allCategoryRingtones = cache.getRingtonesByType(typeId);
        } else {
            allCategoryRingtones = cache.getFeaturedRingtones();
        }
        binding.tvCount.setText(String.format(getString(R.string.ringtone_songs), allCategoryRingtones.size()));

        // Paging state is reset before the first page loads, so a second data callback starts
        // again from page 0 instead of appending after old pages.
        currentPage = 0;
        hasMore = true;
        ringtoneAdapter.setData(new ArrayList<>());
        // With currentPage at 0, this call replaces the adapter data with the first PAGE_SIZE
        // items.
        loadMoreRingtones();

        // Empty list: loadMoreRingtones has already set hasMore to false without adding rows, and
        // the empty state is shown here.
        if (allCategoryRingtones.isEmpty()) {
            binding.emptyState.setVisibility(View.VISIBLE); binding.rvRingtones.setVisibility(View.GONE);
        } else { binding.emptyState.setVisibility(View.GONE); binding.rvRingtones.setVisibility(View.VISIBLE); }
    }

    private static final int PAGE_SIZE = 8;

    private void loadMoreRingtones() {
        // The guard stops the scroll listener from starting a load while one is running or after
        // the list is exhausted.
        if (isLoading || !hasMore) return;
        isLoading = true;
        // Example with 20 items: page 0 takes 0 to 8, page 1 takes 8 to 16, page 2 takes 16 to 20.
        // After page 2, end 20 reaches the size and hasMore becomes false.
        int start = currentPage * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, allCategoryRingtones.size());
        // Covers an empty list or a page past the end. Nothing is added and paging stops.
        if (start >= allCategoryRingtones.size()) { hasMore = false; isLoading = false; return; }
        // subList is copied so the adapter gets its own list, not a view backed by
        // allCategoryRingtones.
        ArrayList<RingInfo> nextBatch = new ArrayList<>(allCategoryRingtones.subList(start, end));
        if (currentPage == 0) ringtoneAdapter.setData(nextBatch); else ringtoneAdapter.addData(nextBatch);
        currentPage++;
        if (end >= allCategoryRingtones.size()) hasMore = false;
        isLoading = false;
    }

    // ======================== RecyclerView ========================

    private void setupRecyclerView() {
        ringtoneAdapter = new RingtoneAdapter();
        ringtoneAdapter.setOnItemClickListener(new RingtoneAdapter.OnItemClickListener() {
            @Override public void onItemClick(RingInfo ringtone, int position) {
                // Only the pages loaded so far are copied, so the player's list is limited to what
                // the user has scrolled through.
                ArrayList<RingInfo> ringtones = new ArrayList<>(ringtoneAdapter.getData());
                PlayerActivity.start(CategoryActivity.this, ringtone, ringtones, false);
            }
            @Override public void onMoreClick(RingInfo ringtone, int position) {
                new ActionSheetDialog(CategoryActivity.this).setShowDownload(true)
                        .setOnActionSelectedListener(RingtoneActionHelper.buildListener(CategoryActivity.this,
                                changed -> ringtoneAdapter.notifyItemChanged(position))).show(ringtone);
            }
            @Override public void onFavoriteClick(RingInfo ringtone, int position) {
                // Toggles the favorite flag stored under the ringtone's id string, then redraws
                // that row so its icon matches.
                SPUtils.toggleFavorite(ringtone.getIdStr()); ringtoneAdapter.notifyItemChanged(position);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvRingtones.setLayoutManager(layoutManager);
        binding.rvRingtones.setAdapter(ringtoneAdapter);
        binding.rvRingtones.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Upward scrolls and zero-distance calls are ignored.
                if (dy <= 0) return;
                int visibleCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Loads ahead 4 items before the end. Example: 6 visible rows from position 10 of
                // 16 gives 6 + 10 + 4 = 20 ≥ 16, so the next page loads.
                if (!isLoading && hasMore && visibleCount + firstVisible + 4 >= totalCount) {
                    loadMoreRingtones();
                }
            }
        });
    }

}
