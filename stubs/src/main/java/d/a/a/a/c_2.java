// Stand-in for the sectioned-list library's adapter (shortened name): a RecyclerView adapter that
// shows its sections one after another, each as its header (when it has one) then its items. Each
// section owns a block of six view types: its header's type is the block's first, a multiple of 6,
// its items' type the block's third. f(section) (also setAdapter(section)) adds a section; c(position)
// is the view type at a position.
package d.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends RecyclerView.d_2 {
    private static final int TYPES_PER_SECTION = 6;
    private static final int HEADER = 0;
    private static final int ITEM = 2;

    private final List<d.a.a.a.d_2> sections = new ArrayList<>();

    public c_2() {
    }

    public void f(d.a.a.a.d_2 section) {
        sections.add(section);
    }

    public void setAdapter(d.a.a.a.d_2 section) {
        f(section);
    }

    /**
     * This stub treats every section as visible and loaded, with no footer; the library also skips
     * hidden sections and gives footer and loading, failed and empty rows their own types within
     * each section's six.
     */
    private static int rows(d.a.a.a.d_2 section) {
        return (section.hasHeader() ? 1 : 0) + section.a();
    }

    @Override
    public int a() {
        int count = 0;
        for (d.a.a.a.d_2 section : sections) {
            count += rows(section);
        }
        return count;
    }

    /**
     * Finds the position: {section index, position within the section}, where -1 is the header.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < sections.size(); s++) {
            d.a.a.a.d_2 section = sections.get(s);
            int rows = rows(section);
            if (position >= start && position < start + rows) {
                int index = position - start - (section.hasHeader() ? 1 : 0);
                return new int[] {s, index};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    public int c(int position) {
        int[] at = locate(position);
        return at[0] * TYPES_PER_SECTION + (at[1] < 0 ? HEADER : ITEM);
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        d.a.a.a.d_2 section = sections.get(viewType / TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % TYPES_PER_SECTION == HEADER) {
            View header = inflater.inflate(section.headerLayout, parent, false);
            return section.b(header);
        }
        View item = inflater.inflate(section.itemLayout, parent, false);
        return section.c(item);
    }

    @Override
    public void d(RecyclerView.z holder, int position) {
        int[] at = locate(position);
        d.a.a.a.d_2 section = sections.get(at[0]);
        if (at[1] < 0) {
            section.e(holder);
        } else {
            section.f(holder, at[1]);
        }
    }
}
