package com.obvetro.quanwanglingsheng.activity;

import com.obvetro.quanwanglingsheng.base.BaseActivity;

/**
 * 我的作品列表
 */
public class WorksListActivity extends BaseActivity {
}
