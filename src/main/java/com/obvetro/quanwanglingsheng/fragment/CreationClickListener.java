package com.obvetro.quanwanglingsheng.fragment;

import android.view.View;

/**
 * One click listener class serves five cards: index 0 to 3 each map to their own card, and any
 * other value goes to the works card.
 */
public final class CreationClickListener implements View.OnClickListener {
    public final int index;
    public final CreationFragment fragment;

    public CreationClickListener(CreationFragment creationFragment, int n) {
        this.index = n;
        this.fragment = creationFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        CreationFragment creationFragment = this.fragment;
        switch (n) {
            case 0: {
                creationFragment.onExtractCardClick(view);
                break;
            }
            case 1: {
                creationFragment.onConcatCardClick(view);
                break;
            }
            case 2: {
                creationFragment.onPianoCardClick(view);
                break;
            }
            case 3: {
                creationFragment.onMergeCardClick(view);
                break;
            }
            default: {
                creationFragment.onWorksCardClick(view);
            }
        }
    }
}
