// Stand-in for the sectioned-list library's section (shortened name): a() items under an optional
// header; b(view)/c(view) make the header/item holders from the inflated layouts, e(holder) binds
// the header and f(holder, position) the item at a position within the section.
package d.a.a.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class d_2 {
    final int itemLayout;
    final int headerLayout;

    public d_2(b_2 parameters) {
        this.itemLayout = parameters.itemLayout;
        this.headerLayout = parameters.headerLayout;
    }

    boolean hasHeader() {
        return headerLayout != 0;
    }

    public abstract int a();

    public abstract RecyclerView.z b(View view);

    public abstract RecyclerView.z c(View view);

    public abstract void e(RecyclerView.z holder);

    public abstract void f(RecyclerView.z holder, int position);
}
