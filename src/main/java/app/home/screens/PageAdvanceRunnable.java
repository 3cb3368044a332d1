/*
 * Moves TemplateFragment's slider one page forward and wraps to the first page after the last. For
 * example, with four images, currentSlide 3 becomes 0 and 1 becomes 2.
 */
package app.home.screens;

public class PageAdvanceRunnable implements Runnable {
    public final TemplateFragment fragment;

    public PageAdvanceRunnable(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.currentSlide >= fragment.backgroundIds.size() - 1) {
            fragment.currentSlide = 0;
        } else {
            fragment.currentSlide += 1;
        }
        fragment.slider.setCurrentItem(fragment.currentSlide, true);
    }
}
