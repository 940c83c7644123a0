/*
 * Forwards each ViewPager2 page selection to MainActivity.selectTab with the same position, so the
 * selected tab follows the page.
 */
package ui;

import androidx.viewpager2.widget.ViewPager2;

import com.torroro.translation.MainActivity;

/**
 * 视图页切换
 *
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity mainActivity;

    public PageChangeListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 切换选中的tab
        mainActivity.selectTab(position);
    }

}
