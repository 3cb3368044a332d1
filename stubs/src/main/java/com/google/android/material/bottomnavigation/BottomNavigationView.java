// Stand-in for the material library's bottom navigation bar: a row of the items of the menu named
// by the layout's app:menu attribute, one child view per item (with the item's id, title and
// icon); a tap on an item asks the listener b_2.a(item), and the item shows as selected when it
// answers true.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    private final Menu menu;
    private b_2 listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A platform menu to hold the items.
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Item views are made once here, so items added to getMenu() later never show; the real
        // bar updates for menu changes.
        for (int i = 0; i < menu.size(); i++) {
            addView(itemView(menu.getItem(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            showSelected(menu.getItem(0));
        }
    }

    /** The menu whose items the bar shows. */
    public Menu getMenu() {
        return menu;
    }

    /** The listener asked when the user taps an item. */
    public void setOnNavigationItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    private View itemView(final MenuItem item) {
        TextView view = new TextView(getContext());
        view.setId(item.getItemId());
        view.setText(item.getTitle());
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap selects nothing here, whereas the real bar selects the
                // tapped item when no listener is set.
                if (listener != null && listener.a(item)) {
                    showSelected(item);
                }
            }
        });
        return view;
    }

    private void showSelected(MenuItem selected) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(true);
            item.setChecked(item == selected);
            getChildAt(i).setSelected(item == selected);
        }
    }

    /** Told when the user selects an item; answer true to show the item as selected. */
    public static abstract class b_2 {
        public boolean a(MenuItem item) {
            return false;
        }
    }
}
