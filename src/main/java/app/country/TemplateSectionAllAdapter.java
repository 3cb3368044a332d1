/*
 * Same flow as TemplateSectionAdapter, for a section whose header uses section_ex5_header_all.
 * Cards show as thumbnails under a titled header whose button opens SeeAllDesigns. A tap turns the
 * card's subtitle into one saved PosterCard layer and gets a background from either the card's
 * drawableId or, through AllTemplateDownloadTask, the URL in its title. It then starts
 * EditImageActivity_New, handing the bitmap over in BitmapHolder's image field. imageUrl,
 * templateData, downloadedBitmap and progressDialog are shared between the click handler and the
 * task, and imageUrl has to be assigned before execute.
 */
package app.country;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.c_2;
import c.b.a.h;
import app.util.AppUtils;

import d.a.a.a.b_2;

import app.poster.model.BitmapHolder;
import app.poster.model.DesignCard;
import app.poster.model.PosterCard;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;
import com.melraro.mousawirposterapp.MoreDesigns.SeeAllDesigns;
import com.melraro.mousawirposterapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TemplateSectionAllAdapter extends d.a.a.a.d_2 {

    /**
     * Stores the item layout id in a and the header layout id in b. Here they are section_ex5_item
     * and section_ex5_header_all.
     */
    private static b_2.b_3 createConfig(int resItem, int resHeader) {
        b_2.b_3 config = new b_2.b_3(null);
        config.a = resItem;
        config.b = resHeader;
        return config;
    }

    public BitmapHolder templateData;
    public Context context;
    public List<DesignCard> items;
    /**
     * After a tap, templateBitmapUrl and imageUrl both hold the card's title, and
     * AllTemplateDownloadTask reads only imageUrl. title serves as the header text and the
     * "postname" extra.
     */
    public String templateBitmapUrl, title, imageUrl, rawTemplateText;
    /**
     * The seven fields of the most recent spec that had at least seven parts. Default-layer taps
     * do not touch them.
     */
    public String templatePart0, templatePart1, templatePart2,
            templatePart3, templatePart4, templatePart5, templatePart6;
    public Bitmap downloadedBitmap;
    public String[] templateParts;
    public PosterCard templateItem;
    /**
     * Shown by AllTemplateDownloadTask.onPreExecute and closed by its onPostExecute.
     */
    public Dialog progressDialog;

    public TemplateSectionAllAdapter(Context context, String title,
                                  List<DesignCard> items, ArrayList<PosterCard> posterCardArrayList) {
        super(new b_2(createConfig(R.layout.section_ex5_item, R.layout.section_ex5_header_all), null));
        this.context = context;
        this.title = title;
        this.items = items;
    }

    /**
     * Binds the header: it writes title and attaches a listener that opens SeeAllDesigns with
     * title as "postname".
     */
    @Override
    public void e(RecyclerView.z holder) {
        AllHeaderViewHolder header = (AllHeaderViewHolder) holder;
        header.titleView.setText(title);

        header.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SeeAllDesigns.class);
                intent.putExtra("postname", title);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int a() {
        return items.size();
    }

    /**
     * The holder types built by b and c are the ones that e and f cast to. Keep the pairs matched,
     * or the casts throw ClassCastException.
     */
    @Override
    public RecyclerView.z b(View view) {
        return new AllHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.z c(View view) {
        return new AllItemViewHolder(view);
    }

    @Override
    public void f(RecyclerView.z holder, final int position) {
        AllItemViewHolder itemHolder = (AllItemViewHolder) holder;

        // Declared final so the click listener can capture it; a tap uses the card this holder was
        // most recently bound to.
        final DesignCard item = items.get(position);
        h<Drawable> requestBuilder;
        String str = item.imageUrl;

        // Chooses the thumbnail source: the card's URL when AppUtils.isAnyNetworkConnected(context)
        // is true, its bundled drawableId otherwise.
        if (AppUtils.isAnyNetworkConnected(context)) {
            requestBuilder = c_2.d(context).k(str);
            requestBuilder.g(0.5F);
            requestBuilder.e(itemHolder.image);
        } else {
            requestBuilder = c_2.d(context).j(item.drawableId);
            requestBuilder.g(0.5F);
            requestBuilder.e(itemHolder.image);
        }


        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looked up on every tap, so templateData is ready before either branch assigns
                // its image.
                templateData = BitmapHolder.getInstance();
                Intent editorIntent = new Intent(context, EditImageActivity_New.class);
                ArrayList<PosterCard> posterCardArrayList = new ArrayList<>();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                // The card's title is used as its background URL and its subtitle as the
                // text-layer spec. An empty title selects the bundled drawableId instead.
                templateBitmapUrl = item.title;
                rawTemplateText = item.subtitle;
                // Expected spec: seven '>'-separated fields matching PosterCard's constructor
                // order, such as "id>Hi>font>#000000>14>20>30". Empty text, or text with fewer
                // than seven fields, yields one default layer.
                if (!rawTemplateText.equals("")) {
                    // Trailing empty strings are dropped by String.split, so
                    // "id>Hi>font>#000000>14>20>" yields six fields and the default layer. Extra
                    // fields past the seventh are ignored.
                    if (rawTemplateText.split(">").length >= 7) {
                        templateParts = rawTemplateText.split(">");
                        templatePart0 = templateParts[0];
                        templatePart1 = templateParts[1];
                        templatePart2 = templateParts[2];
                        templatePart3 = templateParts[3];
                        templatePart4 = templateParts[4];
                        templatePart5 = templateParts[5];
                        templatePart6 = templateParts[6];
                        templateItem = new PosterCard(templatePart0, templatePart1, templatePart2,
                                templatePart3, templatePart4, templatePart5,
                                templatePart6, R.drawable.instabg1);
                        posterCardArrayList.add(templateItem);
                    } else {
                        templateItem = new PosterCard("id",
                                "Your text here", "fontname",
                                "#F0F3F4", "14", "20",
                                "30", R.drawable.instabg1);

                        posterCardArrayList.add(templateItem);
                    }
                } else {
                    templateItem = new PosterCard("id",
                            "Your text here", "fontname",
                            "#F0F3F4", "14", "20",
                            "30", R.drawable.instabg1);

                    posterCardArrayList.add(templateItem);
                }

                // Written before the network test, so "textarraylist" is overwritten even when the
                // tap only produces the offline toast.
                AppUtils.saveList(posterCardArrayList, "textarraylist", context);
                // Only a card with a background URL needs the network. Offline, its tap shows just
                // a toast.
                if (AppUtils.isAnyNetworkConnected(context) || templateBitmapUrl.equals("")) {
                    if (!templateBitmapUrl.equals("")) {
                        imageUrl = templateBitmapUrl;
                        // execute does not wait; onPostExecute opens the editor later, and only
                        // when a bitmap came back.
                        new TemplateSectionAllAdapter.AllTemplateDownloadTask().execute(new Void[0]);
                    } else {
                        // inSampleSize 8 divides each side by eight, so a 1600x1600 drawable
                        // becomes 200x200, 1/64 of the pixels.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.drawableId, options);
                        templateData.image = bitmap;
                        // editorIntent has no extras; the editor's background is the bitmap just
                        // stored in templateData.image.
                        context.startActivity(editorIntent);
                    }
                } else {
                    Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches imageUrl behind a progress dialog, puts the bitmap in templateData.image and then
     * opens the editor, or shows a toast when there is no bitmap.
     */
    public class AllTemplateDownloadTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            // Executes on the UI thread ahead of doInBackground, so the dialog covers the entire
            // download.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Downloading Template..");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Bitmap bm = null;
            try {
                if (!imageUrl.equals("")) {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // Each side is halved, so a 1080x1920 image comes out 540x960, a quarter of
                    // the pixels.
                    bmOptions.inSampleSize = 2;

                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // A stream that cannot be decoded gives null here, which onPostExecute treats
                    // as a failed download.
                    downloadedBitmap = BitmapFactory.decodeStream(input, null, bmOptions);
                    input.close();
                    connection.disconnect();

                    // The bitmap goes into templateData.image here, so it is set before
                    // onPostExecute launches the editor.
                    templateData = BitmapHolder.getInstance();
                    templateData.image = downloadedBitmap;
                    bm = downloadedBitmap;

                } else {
                    bm = downloadedBitmap;
                }

            } catch (IOException e) {
                // On IOException the task returns null, and the editor is not opened afterwards.
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Intent intent = new Intent(context, EditImageActivity_New.class);
            // Closed ahead of the null check, so success and failure both remove the dialog.
            progressDialog.dismiss();
            if (bitmap == null) {
                Toast.makeText(context, "Template download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Finds tvTitle and btnMore once per holder, leaving e to set only the text and the listener.
     */
    public class AllHeaderViewHolder extends RecyclerView.z {

        public final TextView titleView;
        public final Button moreButton;

        public AllHeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            moreButton = view.findViewById(R.id.btnMore);
        }
    }

    /**
     * itemView is the full cell used as the click target in f; image is the imgItem thumbnail.
     */
    public class AllItemViewHolder extends RecyclerView.z {

        public final View itemView;
        public ImageView image;

        public AllItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = itemView.findViewById(R.id.imgItem);
        }
    }
}
