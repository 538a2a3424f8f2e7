/*
 * Shows background thumbnails from the remote catalogue and turns a tap on a row into either a
 * download or a selection. Binding looks in <dataDir>/background for a file named after the last
 * path segment of the item's name_url plus ".png", and shows the download button or the check mark
 * to match. Tapping a row without that file runs the inner DownloadTask, which streams the image
 * into the file and drives the row's progress views. Tapping a row with the file stores its path
 * in EditorState and finishes the activity with an Intent whose target depends on
 * EditorState.mode.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.model.Catagory_BG_pojo;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pnikosis.materialishprogress.ProgressWheel;

import androidx.appcompat.app.AppCompatActivity;
import editor.CatalogueHost;
import editor.EditorState;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Every row uses BackgroundHolder, and onBindViewHolder casts each item to Catagory_BG_pojo, so
 * items may hold only that type.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Glide context, the source of dataDir, the inflater context, and the activity
     * whose result is set and which is finished on selection.
     */
    public AppCompatActivity activity;



    /**
     * Held by reference; its size is the item count and each index is read at bind time.
     */
    public ArrayList<Object> items;

    public BackgroundAdapter(AppCompatActivity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final BackgroundHolder viewHolder = (BackgroundHolder) holder;
        final Catagory_BG_pojo pojo = (Catagory_BG_pojo) items.get(position);


        // The thumbnail URL is the catalogue base plus name_url, passed through CatalogueHost.url.
        // Both callbacks hide the loading animation, but only success makes the image visible.
        // Returning false lets Glide still deliver the drawable to the ImageView.
        Glide.with(activity).load(CatalogueHost.url("https://www.frames.example/men_photo_suit/" + pojo.getName_url())).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                viewHolder.loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                viewHolder.loadingView.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);

                return false;
            }
        }).into(viewHolder.image);


        // Uses the same directory and file-name rule as the click handler and DownloadTask, so a
        // finished download is recognised on the next bind.
        File directory = new File(activity.getApplicationInfo().dataDir + "/background");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String substring = null;
        String image_url = pojo.getName_url();

        // Keeps the leading slash: name_url "bg/sky.jpg" gives "/sky.jpg", so the file is
        // <dataDir>/background/sky.jpg.png.
        substring = image_url.substring(image_url.lastIndexOf("/"));

        File file1 = new File(directory.getAbsolutePath() + substring + ".png");

        // Downloaded rows show only the check mark; other rows show the download button and the
        // frameLayout overlay.
        if (file1.exists()) {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.progressLabel.setVisibility(View.GONE);
            viewHolder.checkMark.setVisibility(View.VISIBLE);
            viewHolder.frameLayout.setVisibility(View.GONE);
        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.checkMark.setVisibility(View.GONE);
            viewHolder.frameLayout.setVisibility(View.VISIBLE);
        }


        // Recomputes the path at click time instead of reusing the bind-time file, so a download
        // that finished after binding is found on the next tap.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                File directory = new File(activity.getApplicationInfo().dataDir + "/background");
                if (directory.exists()==false) {
                    directory.mkdirs();
                }

                String substring = null;
                String image_url = pojo.getName_url();

                substring = image_url.substring(image_url.lastIndexOf("/"));



                File file = new File(directory.getAbsolutePath() + substring + ".png");


                File file1 = new File(String.valueOf(file));


                if (file1.exists()) {
                    // Already downloaded: hand the background back to the calling editor
                    EditorState.backgroundPath = file1.toString();
                    EditorState.selected = true;

                    // A mode of 500 returns the path to EditorStoryActivity under "bgselect1"; any
                    // other mode returns it to EditorActivity under "bgselect". Both branches send
                    // the bind-time position as a string in "pos" and finish this activity.
                    if (EditorState.mode == 500) {


                        Intent intent = new Intent(activity, EditorStoryActivity.class);
                        intent.putExtra("pos", "" + position);
                        intent.putExtra("bgselect1", file1.toString());

                        activity.setResult(0, intent);
                        activity.finish();



                    }
                    else
                    {


                        Intent intent = new Intent(activity, EditorActivity.class);
                        intent.putExtra("pos", "" + position);
                        intent.putExtra("bgselect", file1.toString());

                        activity.setResult(0, intent);
                        activity.finish();






                    }






                } else {

                    // A missing file starts a download instead of a selection, so the user taps
                    // again after it completes to select the background.
                    new DownloadTask().execute(pojo.getName_url(), substring);


                }
            }

            // A new task is created for each tap, and its UI callbacks update the viewHolder
            // captured when the row was bound.
            public class DownloadTask extends AsyncTask<String, Integer, String> {


                @Override
                public void onPreExecute() {

                    // Swaps the download button for the progress views before any bytes arrive.
                    viewHolder.downloadButton.setVisibility(View.GONE);
                    viewHolder.progressLabel.setVisibility(View.VISIBLE);
                    viewHolder.progressWheel.setVisibility(View.VISIBLE);
                    viewHolder.percentText.setVisibility(View.VISIBLE);


                }

                @Override
                public String doInBackground(String... sUrl) {


                    File file = null;
                    try {
                        URL url = new URL(CatalogueHost.url("https://www.frames.example/men_photo_suit/" + sUrl[0]));
                        URLConnection urlc = url.openConnection();

                        urlc.connect();


                        // URLConnection reports -1 when the server sends no length, which the
                        // percent formula below checks for.
                        int lengthOfFile = urlc.getContentLength();


                        File directory = new File(activity.getApplicationInfo().dataDir + "/background");

                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        String imageUrl = pojo.getName_url();
                        String substring = imageUrl.substring(imageUrl.lastIndexOf("/"));

                        file = new File(directory.getAbsolutePath() + substring + ".png");

                        // Replace any earlier copy of the file
                        File file1 = new File(String.valueOf(file));
                        if (file1.exists()) {
                            file1.delete();
                        }

                        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                             // Input stream
                             InputStream is = new BufferedInputStream(url.openStream(), 8192)) {

                            // Copies 1 KB at a time and publishes a percent after each chunk. For
                            // example, a length of 2000 and a total of 500 publish 25.
                            byte[] buffer = new byte[1024];
                            int len;
                            int total = 0;

                            while ((len = is.read(buffer)) != -1) {
                                total += len;

                                fileOutputStream.write(buffer, 0, len);

                                // Progress in percent; 0 while the server reports no length
                                int progress = lengthOfFile > 0 ? total * 100 / lengthOfFile : 0;
                                publishProgress(progress);
                            }
                        }





                        return "Download complete.";
                    } catch (MalformedURLException e) {

                        e.printStackTrace();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    // Reached only after a caught exception. The partial file is removed, so it is
                    // not taken for a finished download, and null tells onPostExecute it failed.
                    if (file != null) {
                        file.delete();
                    }
                    return null;
                }

                @Override
                public void onProgressUpdate(Integer... progress) {
                    super.onProgressUpdate(progress);
                    // ProgressWheel takes a fraction, so 25 becomes 0.25 on the wheel while the
                    // text shows "25".
                    viewHolder.progressWheel.setProgress(progress[0] / 100.0F);
                    viewHolder.percentText.setText(String.valueOf(progress[0]));
                }

                @Override
                public void onPostExecute(String result) {

                    // A failed download leaves the row with its download button.
                    if (result == null) {
                        viewHolder.progressLabel.setVisibility(View.GONE);
                        viewHolder.downloadButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    // On success this matches the downloaded look that onBindViewHolder sets when
                    // the file exists.
                    viewHolder.progressWheel.setVisibility(View.GONE);
                    viewHolder.percentText.setVisibility(View.GONE);
                    viewHolder.progressLabel.setVisibility(View.GONE);
                    viewHolder.checkMark.setVisibility(View.VISIBLE);
                    viewHolder.frameLayout.setVisibility(View.GONE);


                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes attachToRoot as false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.category_item_bg, parent, false);
        return new BackgroundHolder(view);
    }

    /**
     * Looks up each row view once by id so onBindViewHolder and DownloadTask can set it directly.
     */
    public class BackgroundHolder extends RecyclerView.ViewHolder {
        public final TextView percentText;
        public final TextView progressLabel;
        public final ProgressWheel progressWheel;
        public ImageView image;
        public ImageView checkMark;
        public ImageView downloadButton;
        public LottieAnimationView loadingView;
        public final FrameLayout frameLayout;

        public BackgroundHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgView);
            downloadButton = itemView.findViewById(R.id.download);
            progressWheel = itemView.findViewById(R.id.progress_wheel_download_progress);
            percentText = itemView.findViewById(R.id.percent);
            progressLabel = itemView.findViewById(R.id.percentxtx);
            frameLayout = itemView.findViewById(R.id.frmbg);
            checkMark = itemView.findViewById(R.id.checkmark);
            loadingView = itemView.findViewById(R.id.loading_view);
        }
    }
}
