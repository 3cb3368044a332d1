/*
 * Keeps the slider's dot indicator in step with the page shown. Each selected page, whether
 * reached by a swipe or by the timer, makes TemplateFragment redraw its dots with that position
 * highlighted.
 */
package app.home.screens;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TemplateFragment fragment;

    public PageChangeListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
