package app.home.screens;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicator in step with the page shown, whether it changed by a swipe or by the
 * timer.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TemplateFragment fragment;

    public PageChangeListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        fragment.updateDots(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
