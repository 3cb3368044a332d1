/*
 * A title-less dialog built in code with an EditText, a horizontal colour list and a Done button.
 * Picking a colour stores it in colorCode and recolours the text at once. Done reads the text and
 * the stored colour and passes them to submitListener.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Text entry: the text, the colour list and Done. Done closes it and, for a non-empty text, hands
 * the listener the typeface (null: the editor keeps its own text font), the text and the colour.
 */
public class TextEditorDialog extends Dialog {

    public interface TextSubmitListener {
        void onTextSubmit(Typeface typeface, String text, int colorCode);
    }

    /**
     * Optional; with none set, Done still closes the dialog but the text goes nowhere.
     */
    public TextSubmitListener submitListener;
    public final EditText editText;
    public final RecyclerView colorList;
    public final Button doneButton;
    /**
     * Starts as the colour passed in and follows every pick, so Done always sends the last colour
     * shown.
     */
    public int colorCode;

    /** Opens the dialog with the text and colour to start from. */
    public static TextEditorDialog show(Activity activity, String text, int colorCode) {
        TextEditorDialog dialog = new TextEditorDialog(activity, text, colorCode);
        dialog.show();
        return dialog;
    }

    private TextEditorDialog(Activity activity, String text, int colorCode) {
        super(activity);
        // Window features have to be requested before any content is added, so this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.colorCode = colorCode;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.DKGRAY);

        editText = new EditText(activity);
        editText.setText(text);
        editText.setTextColor(colorCode);
        content.addView(editText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        colorList = new RecyclerView(activity);
        colorList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(activity);
        colorAdapter.listener = new ColorPickerAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                TextEditorDialog.this.colorCode = color;
                editText.setTextColor(color);
            }
        };
        colorList.setAdapter(colorAdapter);
        content.addView(colorList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(60 * activity.getResources().getDisplayMetrics().density)));

        doneButton = new Button(activity);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first does not lose the text: the EditText keeps its content after
                // the dialog closes.
                dismiss();
                String input = editText.getText().toString();
                // Only an empty string is skipped; text of spaces alone is still submitted.
                if (!input.isEmpty() && submitListener != null) {
                    submitListener.onTextSubmit(null, input, TextEditorDialog.this.colorCode);
                }
            }
        });
        content.addView(doneButton);
        setContentView(content);
    }
}
