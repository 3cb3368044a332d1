/*
 * Shows an emoji grid inside a bottom sheet and reports the picked emoji through
 * OnEmojiSelectedListener. When t0 sets up the dialog it inflates the sheet layout, installs
 * bottomSheetCallback on the sheet's BottomSheetBehavior, makes the sheet's parent transparent and
 * fills a five-column RecyclerView with a fresh EmojiAdapter. The adapter turns each entry of the
 * photo_editor_emoji array into a one-code-point string; a tap hands that string to listener, if
 * set, and then calls v0(), which the callback also calls when the sheet reaches STATE_HIDDEN.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;

public class EmojiPickerSheet extends c.e.b.c.i.e_2
{
	public class EmojiAdapter extends RecyclerView.Adapter
	{
		public ArrayList<String> emojis;

		public class EmojiHolder extends RecyclerView.ViewHolder
		{
			public TextView emojiView;

			public EmojiHolder(View itemView)
			{
				super(itemView);
				emojiView = itemView.findViewById(R.id.txtEmoji);
				itemView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							if (listener != null)
							{
								// listener is read at tap time, so it can be assigned any time
								// before the user taps.
								listener.onEmojiSelected(EmojiAdapter.this.emojis.get(f()));
							}

							EmojiPickerSheet.this.v0();
						}
					});
			}
		}

		public EmojiAdapter()
		{
			Context context = EmojiPickerSheet.this.j();
			ArrayList<String> emojiList = new ArrayList<>();
			for (String entry : context.getResources().getStringArray(R.array.photo_editor_emoji))
			{
				// A parse failure leaves this empty string in place, so the list still has one
				// item per array entry and positions stay aligned.
				String emoji = "";
				try
				{
					// Each entry holds a hex code point after a two-character prefix
					emoji = new String(Character.toChars(Integer.parseInt(entry.substring(2), 16)));
				}
				catch (NumberFormatException e)
				{
				}
				emojiList.add(emoji);
			}
			emojis = emojiList;
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			((EmojiHolder) holder).emojiView.setText(emojis.get(position));
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
		{
			return new EmojiHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_emoji, viewGroup, false));
		}


		@Override
		public int getItemCount()
		{

			return emojis.size();
		}
	}

	public interface OnEmojiSelectedListener
	{
		void onEmojiSelected(String emoji);

	}

	public OnEmojiSelectedListener listener;


	@SuppressLint({"RestrictedApi"})
	@Override
	public void t0(Dialog bottomSheetDialog, int style)
	{
		super.t0(bottomSheetDialog, style);
		View sheetView = View.inflate(n(), R.layout.fragment_bottom_sticker_emoji_dialog, null);

		// Must precede the parent lookup below: until setContentView runs, sheetView has no parent
		// and getParent() returns null.
		bottomSheetDialog.setContentView(sheetView);

		CoordinatorLayout.Behavior layoutBehavior = ((CoordinatorLayout.LayoutParams)((View)sheetView.getParent()).getLayoutParams()).a;

		if ((layoutBehavior != null) && (layoutBehavior instanceof BottomSheetBehavior))
		{
			BottomSheetBehavior behavior =(BottomSheetBehavior) layoutBehavior;

			// Replace any existing callbacks with this sheet's own
			Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");

			behavior.I.clear();

			// Only a non-null bottomSheetCallback is registered; the field is public and not
			// final, so it can be replaced before t0 runs.
			if (bottomSheetCallback != null)
			{
				behavior.I.add(bottomSheetCallback);
			}
		}
((View) sheetView.getParent()).setBackgroundColor(v().getColor(android.R.color.transparent));
RecyclerView emojiGrid = sheetView.findViewById(R.id.rvEmoji);
// Five columns: with 12 emojis the grid shows rows of 5, 5 and 2.
emojiGrid.setLayoutManager(new GridLayoutManager(j(), 5));
emojiGrid.setAdapter(new EmojiAdapter());
	}

	public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
	{
		@Override
		public void onStateChanged(View bottomSheet, int newState)
		{
			// Only the hidden state matters here; dragging or settling into other states does
			// nothing.
			if (newState == BottomSheetBehavior.STATE_HIDDEN)
			{
				EmojiPickerSheet.this.v0();
			}
		}

		@Override
		public void onSlide(View bottomSheet, float slideOffset)
		{
		}
	};

}
