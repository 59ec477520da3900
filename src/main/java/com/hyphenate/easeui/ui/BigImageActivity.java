/*
 * Shows the image messages held in ImageMsgList as a full-screen pager. It opens at the index
 * passed in the "position" extra, which defaults to 0. The status bar is hidden when the screen is
 * created and restored when it is destroyed.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.BitImgAdapter;

/**
 * 用于全屏浏览大图
 */

public class BigImageActivity extends EaseBaseActivity {

    private ViewPager bitImgPager;

    private BitImgAdapter mBitImgAdapter;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bit_image);

        bitImgPager = (ViewPager) findViewById(R.id.bitImgPager);
        mBitImgAdapter = new BitImgAdapter(this);

        bitImgPager.setAdapter(mBitImgAdapter);
        mBitImgAdapter.notifyDataSetChanged();

        // This is read after the adapter is set, so setCurrentItem can select a page that already
        // exists.
        position = getIntent().getIntExtra("position", 0);
        bitImgPager.setCurrentItem(position);

        hideStatusBar(getWindow());
        getWindow().setBackgroundDrawableResource(R.drawable.window_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 恢复显示状态栏
        showStatusBar(getWindow());
    }

    /**
     * 隐藏状态栏
     *
     * @param window Activity window
     */
    public static void hideStatusBar(Window window) {
        // LAYOUT_STABLE keeps the content from shifting when FULLSCREEN hides the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 显示状态栏
     *
     * @param window Activity window
     */
    public static void showStatusBar(Window window) {
        // Passing 0 clears every system UI flag, not just the fullscreen one.
        window.getDecorView().setSystemUiVisibility(0);
    }

}
