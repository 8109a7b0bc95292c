/*
 * Forwards a click to one of five card handlers on CreationFragment, chosen by the index fixed at
 * construction: 0 extract, 1 concat, 2 piano, 3 merge.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.view.View;

public final class CreationClickListener implements View.OnClickListener {
    public final int index;
    public final CreationFragment fragment;

    public CreationClickListener(CreationFragment creationFragment, int n) {
        this.index = n;
        this.fragment = creationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                fragment.onExtractCardClick(view);
                break;
            }
            case 1: {
                fragment.onConcatCardClick(view);
                break;
            }
            case 2: {
                fragment.onPianoCardClick(view);
                break;
            }
            case 3: {
                fragment.onMergeCardClick(view);
                break;
            }
            // Any index outside 0 to 3, negative ones included, falls through to the works card,
            // so this branch never throws.
            default: {
                fragment.onWorksCardClick(view);
            }
        }
    }
}
