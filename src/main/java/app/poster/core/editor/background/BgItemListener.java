package app.poster.core.editor.background;

/**
 * The screen that holds a BackgroundAdapter; the adapter itself sets the picked template on the
 * photo editor view.
 */
public interface BgItemListener {
}
