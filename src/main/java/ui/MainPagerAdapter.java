/*
 * Supplies the main screen's two ViewPager2 pages: position 0 is a TranslationFragment and
 * position 1 a MineFragment, each created fresh when requested.
 */
package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.account.MineFragment;
import app.account.TranslationFragment;

/**
 * 主页视图适配器
 *
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases in createFragment.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TranslationFragment();
            case 1:
                return new MineFragment();
            // Positions outside 0 and 1 fall back to a TranslationFragment.
            default:
                return new TranslationFragment();
        }
    }

}
