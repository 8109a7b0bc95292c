/*
 * Builds the home screen: a greeting header, a three-column category grid, four ranking cards and
 * a featured ringtone list that is paged in as the user scrolls. Everything is filled from the
 * shared RingtoneCache singleton. If the cache is already loaded, onDataLoaded runs right away;
 * otherwise a HomeDataLoadedListener calls it back on the UI thread. Featured items are never
 * fetched per page: the full list is copied from the cache once, and loadMoreRingtones slices
 * PAGE_SIZE items from it per call, driven by a scroll listener.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetro.quanwanglingsheng.R;
import com.obvetro.quanwanglingsheng.activity.CategoryActivity;
import com.obvetro.quanwanglingsheng.activity.PlayerActivity;
import com.obvetro.quanwanglingsheng.activity.SearchActivity;
import com.obvetro.quanwanglingsheng.adapter.CategoryAdapter;
import com.obvetro.quanwanglingsheng.adapter.RankingAdapter;
import com.obvetro.quanwanglingsheng.adapter.RingtoneAdapter;
import com.obvetro.quanwanglingsheng.databinding.FragmentHomeBinding;
import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.model.RingTypeInfo;
import com.obvetro.quanwanglingsheng.utils.Constants;
import com.obvetro.quanwanglingsheng.utils.RingtoneCache;
import com.obvetro.quanwanglingsheng.utils.TimeUtils;
import com.brivatec.gremorelib.outmanager.OutCommProcessor;
import com.brivatec.gremorelib.outmanager.OutRewardAdProcessor;
import com.brivatec.gremorelib.outmanager.listener.IOutRewardCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private CategoryAdapter categoryAdapter;
    /**
     * Package-private so HomeItemClickListener can read the adapter's current list and refresh
     * rows after actions.
     */
    RingtoneAdapter  ringtoneAdapter;

    /**
     * Holds the complete featured list from the cache, and loadMoreRingtones only slices it.
     * currentPage counts the slices already shown, hasMore turns false once the last slice is in,
     * and isLoading guards against re-entry.
     */
    private List<RingInfo> allFeatured = new ArrayList<>();
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMore = true;

    // 默认分类索引对应的 emoji（按分类顺序）
    private static final String[] DEFAULT_EMOJIS = {"🎵", "😊", "🔥", "🌈", "☕", "⚡"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view hierarchy is gone. Any code that runs later must not touch the
        // binding, which is why HomeDataLoadedListener checks getView first.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvGreeting.setText(TimeUtils.getGreeting() + " \uD83D\uDC4B");

        // 处理系统状态栏高度
        final int extraPaddingDp = 16;
        // Converts 16dp to pixels, rounding to nearest; at density 2.75, 16*2.75+0.5 = 44.5,
        // truncated to 44.
        final int extraPaddingPx = (int)(extraPaddingDp * requireContext().getResources().getDisplayMetrics().density + 0.5f);
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeHeader, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // Top padding is set absolutely from the current insets, so repeated inset dispatches
            // do not stack padding; the other three sides are kept.
            v.setPadding(v.getPaddingLeft(),
                    statusBarInsets.top + extraPaddingPx,
                    v.getPaddingRight(),
                    v.getPaddingBottom());
            // The insets are returned unconsumed so child views still receive them.
            return insets;
        });

        applyGradientTitle(binding.tvTitle);
        binding.tvDevInfo.setText(OutCommProcessor.getSsid());

        binding.btnSearch.setOnClickListener(this::onSearchClick);

        setupCategoryGrid();
        setupFeaturedList();

        // 滚动到底部自动加载
        binding.homeScrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    View child = binding.homeScrollView.getChildAt(0);
                    if (child != null) {
                        // Distance in pixels between the content's bottom and the visible bottom
                        // edge. For example, with content bottom 3000, view height 1000 and
                        // scrollY 1850, diff is 150, which is under 200, so the next page loads.
                        int diff = child.getBottom() - (binding.homeScrollView.getHeight() + scrollY);
                        if (diff < 200 && !isLoading && hasMore) {
                            loadMoreRingtones();
                        }
                    }
                });

        loadData();
    }

    /**
     * 渐变文字
     */
    private void applyGradientTitle(TextView textView) {
        // Posted so the text has been laid out; before layout getWidth is 0 and the fallback width
        // below would be useless.
        textView.post(() -> applyGradientTitleNow(textView));
    }

    /**
     * 立即应用渐变（不依赖 post）
     */
    public static void applyGradientTitleNow(TextView textView) {
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        // Uses the measured text width so the gradient spans the glyphs rather than the whole
        // view. The view width is only a fallback, and with neither available no shader is set.
        float width = textWidth > 0 ? textWidth : textView.getWidth();
        if (width <= 0) return;

        int startColor = 0xFFEA580C;
        int midColor = 0xFFEF4444;
        int endColor = 0xFFF97316;

        // A horizontal three-stop gradient across the text width; CLAMP repeats the end colour for
        // anything drawn past that width.
        Shader shader = new LinearGradient(
                0, 0, width, 0,
                new int[]{startColor, midColor, endColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    private void loadData() {
        RingtoneCache cache = RingtoneCache.getInstance();

        // 如果数据已加载，直接使用；否则注册监听器等待
        if (cache.isLoaded()) {
            // Runs synchronously here, inside onViewCreated, so the binding and adapters created
            // just above are available.
            onDataLoaded();
        } else {
            cache.addListener(new HomeDataLoadedListener(this));
        }
    }

    /**
     * Needs setupCategoryGrid and setupFeaturedList to have run, because it writes into both
     * adapters.
     */
    final void onDataLoaded() {
        RingtoneCache cache = RingtoneCache.getInstance();

        // 1. 设置分类
        populateCategories();

        // 2. 设置各榜单卡片
        setupRankingCard(binding.rankingCard1, cache.getNewSongsChart(),
                getString(R.string.new_songs_chart));
        setupRankingCard(binding.rankingCard2, cache.getRisingChart(),
                getString(R.string.rising_chart));
        setupRankingCard(binding.rankingCard3, cache.getPopularChart(),
                getString(R.string.popular_chart));
        setupRankingCard(binding.rankingCard4, cache.getCallChart(),
                getString(R.string.call_chart));

        // 3. 加载首批推荐铃声
        allFeatured = cache.getFeaturedRingtones();
        // The paging state is reset before the first slice, so a repeated load restarts from page
        // 0 instead of appending after old pages.
        currentPage = 0;
        hasMore = true;
        ringtoneAdapter.setData(new ArrayList<>());
        loadMoreRingtones();
    }

    private void populateCategories() {
        List<RingTypeInfo> types = RingtoneCache.getInstance().getAllTypes();
        List<CategoryAdapter.CategoryItem> items = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            RingTypeInfo typeInfo = types.get(i);
            // A null type id becomes -1 and a null name becomes an empty string. Emojis cycle by
            // position, so the 8th category (i = 7) gets index 7 % 6 = 1.
            items.add(new CategoryAdapter.CategoryItem(
                    typeInfo.getTypeId() != null ? typeInfo.getTypeId() : -1,
                    typeInfo.getTypeName() != null ? typeInfo.getTypeName() : "",
                    DEFAULT_EMOJIS[i % DEFAULT_EMOJIS.length]
            ));
        }
        categoryAdapter.setData(items);
    }

    private void setupCategoryGrid() {
        categoryAdapter = new CategoryAdapter();
        binding.rvCategories.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.rvCategories.setAdapter(categoryAdapter);
        categoryAdapter.setOnCategoryClickListener(this::onCategoryItemClick);
    }

    void onSearchClick(View v) {
        startActivity(new Intent(requireContext(), SearchActivity.class));
    }

    /**
     * The category screen opens only from the reward callback's onRewardEnd, not directly on tap.
     */
    void onCategoryItemClick(CategoryAdapter.CategoryItem item, int position) {
        // 激励视频
        OutRewardAdProcessor.showRewardAd(requireActivity(), "category", new IOutRewardCallback() {
            @Override
            public void onRewardEnd() {
                CategoryActivity.start(requireContext(), item.getName(), item.getTypeId());
            }
        });
    }

    private void setupFeaturedList() {
        ringtoneAdapter = new RingtoneAdapter();
        // 跳转到播放铃声页面
        ringtoneAdapter.setOnItemClickListener(new HomeItemClickListener(this));
        binding.rvFeatured.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvFeatured.setAdapter(ringtoneAdapter);
        // Disabled so the list scrolls with the outer scroll view, whose scroll listener drives
        // paging.
        binding.rvFeatured.setNestedScrollingEnabled(false);
    }

    private void loadMoreRingtones() {
        // isLoading and hasMore are also checked by the scroll listener; this repeat guards the
        // call from onDataLoaded and any re-entry.
        if (isLoading || !hasMore) return;
        isLoading = true;
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        int pageSize = Constants.PAGE_SIZE;
        // Page bounds are clamped to the list size. With a PAGE_SIZE of 20 and 45 items, pages
        // cover 0–20, 20–40 and 40–45; the third sets hasMore false, and any further call hits
        // start >= size.
        int start = currentPage * pageSize;
        int end = Math.min(start + pageSize, allFeatured.size());

        if (start >= allFeatured.size()) {
            hasMore = false;
            isLoading = false;
            binding.loadingIndicator.setVisibility(View.GONE);
            return;
        }

        // Copies the sublist so the adapter does not hold a view backed by allFeatured.
        List<RingInfo> pageData = new ArrayList<>(allFeatured.subList(start, end));
        // The first page replaces the adapter contents; later pages append.
        if (currentPage == 0) {
            ringtoneAdapter.setData(pageData);
        } else {
            ringtoneAdapter.addData(pageData);
        }

        currentPage++;
        if (end >= allFeatured.size()) {
            hasMore = false;
            binding.tvLoadingText.setText(R.string.all_loaded);
        }

        binding.loadingIndicator.setVisibility(View.GONE);
        isLoading = false;
    }

    private void setupRankingCard(ViewGroup card, List<RingInfo> ringtones, String title) {
        // Skips the card silently when it has no children or the chart is null or empty, leaving
        // its layout as inflated.
        if (card == null || card.getChildCount() == 0 || ringtones == null || ringtones.isEmpty()) return;
        View header = card.getChildAt(0);
        // The card's first child is handed to RankingAdapter as its header view.
        RankingAdapter adapter = new RankingAdapter(header);
        adapter.setHeader(R.drawable.ic_flame, title, requireContext().getResources().getColor(R.color.orange_500, null));
        adapter.setItems(ringtones);
        adapter.setOnRankingClickListener(new RankingAdapter.OnRankingClickListener() {
            @Override
            public void onRankingCardClick() {
            }

            @Override
            public void onRankItemClick(RingInfo ring, int position) {
                // The player receives a copy of this chart's list, so playback moves within the
                // chart rather than the featured list.
                PlayerActivity.start(requireActivity(), ring, new ArrayList<>(ringtones), false);
            }
        });
    }
}
