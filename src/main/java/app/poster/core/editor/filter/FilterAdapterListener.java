/*
 * Gets the n constant of the tapped item in a FilterAdapter.
 */
package app.poster.core.editor.filter;

import e.a.a.n;

/**
 * Told which photo filter was picked in a FilterAdapter.
 */
public interface FilterAdapterListener {
    void onFilterSelected(n photoFilter);
}
