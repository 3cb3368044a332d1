/*
 * A bottom sheet built in code: a label and SeekBar for brush size, one for opacity, and a
 * horizontal colour list below. Each control reports straight to the optional ShapeListener as it
 * changes; with no listener, changes are dropped. Both bars share one listener body, which tells
 * them apart by comparing with sizeBar.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Brush sheet: a brush size bar (px), an opacity bar (percent) and the colour list, each reported
 * to the listener as it changes.
 */
public class ShapeFragment extends c.e.b.c.i.e_2 {

    public interface ShapeListener {
        void onBrushColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    /**
     * Optional; set by the screen that shows the sheet, and checked for null on every change.
     */
    public ShapeListener listener;
    public SeekBar sizeBar, opacityBar;
    public RecyclerView colorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sheet = new LinearLayout(n());
        sheet.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and rounded; on a density of 2.0 this gives 32 px on each
        // side.
        int padding = Math.round(16 * v().getDisplayMetrics().density);
        sheet.setPadding(padding, padding, padding, padding);

        // Both bars run 0 to 100; brush size starts at 25 and opacity at 100.
        sizeBar = addBar(sheet, "Brush Size", 25);
        opacityBar = addBar(sheet, "Opacity", 100);

        colorList = new RecyclerView(n());
        colorList.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false));
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(n());
        colorAdapter.listener = new ColorPickerAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                if (listener != null) {
                    listener.onBrushColorChanged(color);
                }
            }
        };
        colorList.setAdapter(colorAdapter);
        sheet.addView(colorList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(60 * v().getDisplayMetrics().density)));
        return sheet;
    }

    private SeekBar addBar(LinearLayout sheet, String title, int progress) {
        TextView label = new TextView(n());
        label.setText(title);
        sheet.addView(label);
        SeekBar bar = new SeekBar(n());
        bar.setMax(100);
        // The progress is set before the change listener exists, so the starting values are never
        // reported to the listener.
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (listener == null) {
                    return;
                }
                // sizeBar is assigned only after addBar returns, but the listener fires only on
                // later changes, by which time the field holds the bar.
                if (seekBar == sizeBar) {
                    listener.onBrushSizeChanged(value);
                } else {
                    listener.onOpacityChanged(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sheet.addView(bar);
        return bar;
    }
}
