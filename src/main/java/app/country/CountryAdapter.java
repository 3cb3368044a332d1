package app.country;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.model.BitmapHolder;
import app.poster.model.TextEntry;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity1;
import com.melraro.mousawirposterapp.R;

import java.util.List;

/**
 * Lists TextEntry items. Each entry's drawableId gives both the row
 * thumbnail and the bitmap passed on when a row is tapped.
 */
public class CountryAdapter extends RecyclerView.Adapter{
	public List<TextEntry> countries;
	public Context context;
	public int selectedPosition;
	
	
    public class CountryHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public TextView nameView;
		public ImageView photoView;
		public TextView postdimView;
		public BitmapHolder selectedCountry;
		@Override
		public void onClick(View view)
		{
			BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
			// Decodes at 1/8 width and 1/8 height, so 1/64 of the pixels. A 2400x3200 resource
			// becomes 300x400.
			bitmapFactoryOptions.inSampleSize = 8;
			Intent i = new Intent(view.getContext(), EditImageActivity1.class);
			selectedCountry = BitmapHolder.getInstance();

			// (j != -1) ? j : f is this holder's layout position
			selectedCountry.drawableId = CountryAdapter.this
									  .countries.get((j != -1) ? j : f).drawableId;
			// decodeResource returns null when the resource can't be decoded. In that case image
			// is null even though drawableId is already set.
			Bitmap bitmap = BitmapFactory.decodeResource(CountryAdapter.this.context.getResources(),
									   CountryAdapter.this
									   .countries.get((j != -1) ? j : f).drawableId,
									   bitmapFactoryOptions);
			selectedCountry.image = bitmap;

			// The shared holder gets its drawableId and image before the activity starts, so both are
			// in place when it opens.
			CountryAdapter.this.context.startActivity(i);
		}

		public CountryHolder(View itemView)
		{
			super(itemView);
			itemView.setOnClickListener(this);
			nameView = itemView.findViewById(R.id.country_name);
			photoView = itemView.findViewById(R.id.country_photo);
			postdimView = itemView.findViewById(R.id.postdim);
		}
	}

	public CountryAdapter(Context context, List<TextEntry> countries)
	{
		this.countries = countries;
		this.context = context;
	}

	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new CountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.solvent_list1, null));
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		((CountryHolder)holder)
			.nameView.setText(countries.get(position).title);

		// Uses the same resource id as onClick, so the thumbnail and the tapped image come from
		// one drawable.
		c.b.a.h<Drawable> req = c.b.a.c_2.d(context).j(countries.get(position).drawableId);
		req.g(0.6f);
		req.e(((CountryHolder)holder).photoView);
		((CountryHolder)holder).postdimView.setText(countries.get(position).subtitle);
		selectedPosition = position;

	}

	
	@Override
	public int getItemCount()
	{
		return countries.size();
	}
}
