/*
 * Shows one titled section of DesignCard thumbnails and turns a tap on a card into a session in
 * EditImageActivity_New. The header button opens SeeAllDesigns with the section title. A card tap
 * parses the card's subtitle into one PosterCard text layer and saves that list. It then gets the
 * background by decoding the card's drawableId or, when the card's title holds a URL, by running
 * TemplateDownloadTask. The background reaches the editor only through BitmapHolder's image field.
 * The click handler and the task share imageUrl, templateData, downloadedBitmap and
 * progressDialog, so imageUrl must be set before the task is executed.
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

public class TemplateSectionAdapter extends d.a.a.a.d_2 {

    /**
     * Puts the item layout id into a and the header layout id into b. This adapter passes
     * section_ex5_item and section_ex5_header.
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
     * templateBitmapUrl and imageUrl both receive a tapped card's title, and only imageUrl is read
     * by TemplateDownloadTask. title is the header text and also the "postname" extra.
     */
    public String templateBitmapUrl, title, imageUrl, rawTemplateText;
    /**
     * These hold the seven fields of the last spec that split into seven or more parts. A tap that
     * falls back to the default layer leaves them unchanged.
     */
    public String templatePart0, templatePart1, templatePart2,
            templatePart3, templatePart4, templatePart5, templatePart6;
    public Bitmap downloadedBitmap;
    public String[] templateParts;
    public PosterCard templateItem;
    /**
     * Created in TemplateDownloadTask.onPreExecute and dismissed in its onPostExecute.
     */
    public Dialog progressDialog;

    public TemplateSectionAdapter(Context context, String title,
                                  List<DesignCard> items, ArrayList<PosterCard> posterCardArrayList)
    {
        super(new b_2(createConfig(R.layout.section_ex5_item, R.layout.section_ex5_header), null));
        this.context = context;
        this.title = title;
        this.items = items;
    }

    /**
     * Binds the header: the title text, plus a button listener that sends title to SeeAllDesigns
     * as "postname".
     */
    @Override
    public void e(RecyclerView.z holder) {
        HeaderViewHolder header = (HeaderViewHolder) holder;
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
     * b and c build the holder types that e and f later cast to. Changing one side without the
     * other makes those casts throw ClassCastException.
     */
    @Override
    public RecyclerView.z b(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.z c(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void f(RecyclerView.z holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // item is final so that the click listener below can capture it, and a tap then acts on
        // the card this holder was last bound to.
        final DesignCard item = items.get(position);
        h<Drawable> requestBuilder;
        String str = item.imageUrl;

        // The same AppUtils.isAnyNetworkConnected(context) check picks the thumbnail source: the
        // card's URL when true, its bundled drawableId otherwise.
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

                // Fetched on each tap, so templateData is set before either branch writes its
                // image.
                templateData = BitmapHolder.getInstance();
                Intent editorIntent = new Intent(context, EditImageActivity_New.class);
                ArrayList<PosterCard> posterCardArrayList = new ArrayList<>();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                // A card's title carries its background URL and its subtitle carries the
                // text-layer spec. An empty title means the background is the bundled drawableId.
                templateBitmapUrl = item.title;
                rawTemplateText = item.subtitle;
                // The spec is seven '>'-separated fields in PosterCard constructor order, for
                // example "id>Hello>font>#FFFFFF>14>20>30". Empty text, or text with fewer than
                // seven fields, gives one default layer.
                if (!rawTemplateText.equals("")) {
                    // String.split drops trailing empty strings, so "id>Hi>font>#000000>14>20>"
                    // counts six fields and takes the default layer. Fields after the seventh are
                    // ignored.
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

                // Saved before the network check, so the list under "textarraylist" is replaced
                // even when the tap ends in the offline toast.
                AppUtils.saveList(posterCardArrayList, "textarraylist", context);
                // Only a card with a background URL needs the network. Offline, its tap only shows
                // a toast.
                if (AppUtils.isAnyNetworkConnected(context) || templateBitmapUrl.equals("")) {
                    if (!templateBitmapUrl.equals("")) {
                        imageUrl = templateBitmapUrl;
                        // execute returns at once. The editor is started later by onPostExecute,
                        // and only if a bitmap arrived.
                        new TemplateSectionAdapter.TemplateDownloadTask().execute(new Void[0]);
                    } else {
                        // With inSampleSize 8 each side shrinks eightfold, so a 1600x1600 drawable
                        // decodes to 200x200, which is 1/64 of the pixels.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.drawableId, options);
                        templateData.image = bitmap;
                        // editorIntent carries no extras; the background is the bitmap just placed
                        // in templateData.image.
                        context.startActivity(editorIntent);
                    }
                } else {
                    Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Downloads imageUrl behind a progress dialog, stores the bitmap in templateData.image, then
     * opens the editor, or shows a toast when there is no bitmap.
     */
    public class TemplateDownloadTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog stays visible for the
            // whole download.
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
                    // Halves each side, so a 1080x1920 image decodes to 540x960, a quarter of the
                    // pixels.
                    bmOptions.inSampleSize = 2;

                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream gives null for data it cannot decode, and that null reaches
                    // onPostExecute as a failed download.
                    downloadedBitmap = BitmapFactory.decodeStream(input, null, bmOptions);
                    input.close();
                    connection.disconnect();

                    // templateData.image is filled here, so the bitmap is in place before
                    // onPostExecute starts the editor.
                    templateData = BitmapHolder.getInstance();
                    templateData.image = downloadedBitmap;
                    bm = downloadedBitmap;

                } else {
                    bm = downloadedBitmap;
                }

            } catch (IOException e) {
                // An IOException leaves the result null, so onPostExecute does not open the editor.
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Intent intent = new Intent(context, EditImageActivity_New.class);
            // Dismissed before the null check, so the dialog closes on success and on failure
            // alike.
            progressDialog.dismiss();
            if (bitmap == null) {
                Toast.makeText(context, "Template download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Looks up tvTitle and btnMore once per holder, so e only has to set text and a listener.
     */
    public class HeaderViewHolder extends RecyclerView.z {

        public final TextView titleView;
        public final Button moreButton;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvTitle);
            moreButton = view.findViewById(R.id.btnMore);
        }
    }

    /**
     * itemView is the whole cell and serves as the click target set in f. image is the imgItem
     * thumbnail.
     */
    public class ItemViewHolder extends RecyclerView.z {

        public final View itemView;
        public ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = itemView.findViewById(R.id.imgItem);
        }
    }
}
