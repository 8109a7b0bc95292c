/*
 * Shows a short toast with the favorites label and closes itself right away, so it never stays on
 * screen.
 */
package com.obvetro.quanwanglingsheng.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.obvetro.quanwanglingsheng.base.BaseActivity;

public class FavoritesActivity extends BaseActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "我的收藏", Toast.LENGTH_SHORT).show();
        finish();
    }
}
