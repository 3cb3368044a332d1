/*
 * Drives a RecyclerView of seventeen color swatches built once in the constructor, one view per
 * entry of colors, and forwards a tapped swatch's entry to an optional OnSwatchSelectedListener.
 * Binding only sets the swatch view's background, so a recycled holder is fully repainted on each
 * bind; the click handler is attached once per holder and reads listener and colors when the tap
 * happens.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;
import java.util.List;

public class ColorSwatchAdapter extends RecyclerView.Adapter
{
	public LayoutInflater inflater;

	public interface OnSwatchSelectedListener
	{
		void onSwatchSelected(int color);
	}

	public List<Integer> colors;
	public OnSwatchSelectedListener listener;

	public ColorSwatchAdapter(Context context)
	{
		// Positions follow the add order: seventeen entries, from blue_color_picker at 0 to
		// yellow_green_color_picker at 16, and getItemCount reports that same 17.
		List<Integer> colors = new ArrayList<>();
		colors.add(b.i.c.a_2.b(context, R.color.blue_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.liteblue));
		colors.add(b.i.c.a_2.b(context, R.color.brown_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.lightgren));
		colors.add(b.i.c.a_2.b(context, R.color.green_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.dark_green));
		colors.add(b.i.c.a_2.b(context, R.color.orange_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.red_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.black));
		colors.add(b.i.c.a_2.b(context, R.color.red_orange_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.sky_blue_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.violet_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.darkviolet));
		colors.add(b.i.c.a_2.b(context, R.color.white));
		colors.add(b.i.c.a_2.b(context, R.color.yellow_color_picker));
		colors.add(b.i.c.a_2.b(context, R.color.darkyellow));
		colors.add(b.i.c.a_2.b(context, R.color.yellow_green_color_picker));
		inflater = LayoutInflater.from(context);
		this.colors = colors;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflating with parent but attachToRoot false lets RecyclerView add the view itself while
		// still using the parent's layout params.
		View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
		return new SwatchHolder(view);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		SwatchHolder swatchHolder = (SwatchHolder) holder;
		swatchHolder.swatchView.setBackgroundColor(colors.get(position));
	}

	public class SwatchHolder extends RecyclerView.ViewHolder
	{

		public View swatchView;

		public SwatchHolder(View itemView)
		{
			super(itemView);
			swatchView = itemView.findViewById(R.id.color_picker_view);
			itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{

						// Taps before a listener is assigned do nothing; no default listener
						// exists.
						if (listener != null)
						{
							listener.onSwatchSelected(colors.get(e()));
						}

					}
				});
		}

	}


	@Override
	public int getItemCount()
	{
		return colors.size();
	}

}
