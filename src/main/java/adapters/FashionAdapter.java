/*
 * Shows suit thumbnails from the remote catalogue and, for each row, either downloads the suit
 * image or hands it to an editor. Binding checks for <dataDir>/fashion/<image_name>.png to choose
 * between the download button and the check mark. Tapping a row without that file runs the inner
 * DownloadTask, which fetches video_url into the file while updating the row's progress views.
 * Tapping a row with the file stores its path in EditorState.suitPath and, depending on
 * EditorState.mode, returns it to the calling editor or opens EditorActivity after an
 * interstitial.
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

import ads.AdManager;
import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.activity.EditorActivity;
import minonex.mensuit.photo.editor.activity.EditorStoryActivity;
import minonex.mensuit.photo.editor.model.Catagory_pojo;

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
 * Every row uses FashionHolder, and each item is cast to Catagory_pojo at bind time, so items may
 * hold only that type.
 */
public class FashionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AppCompatActivity activity;
    /**
     * Passed unchanged as the "path" extra, and only in the branch that starts EditorActivity
     * instead of returning a result.
     */
    public String path;


    public ArrayList<Object> items;

    public FashionAdapter(AppCompatActivity activity, ArrayList<Object> items, String path) {
        this.activity = activity;
        this.items = items;
        this.path = path;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FashionHolder viewHolder = (FashionHolder) holder;
        // Captured by the click listener and the download task, so both act on the item bound to
        // this row.
        final Catagory_pojo pojo = (Catagory_pojo) items.get(position);

        // The thumbnail comes from the catalogue base plus name_url. Both callbacks hide the
        // loading animation, only success reveals the image, and returning false lets Glide still
        // set the drawable on the ImageView.
        Glide.with(activity).load(CatalogueHost.url("https://frames.example/men_bike_photoeditor/" + pojo.getName_url())).listener(new RequestListener<Drawable>() {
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


        File directory = new File(activity.getApplicationInfo().dataDir + "/fashion");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The saved name comes from image_name while the download uses video_url, so both fields
        // must describe the same suit. For example, image_name "suit7" maps to
        // <dataDir>/fashion/suit7.png.
        File file = new File(directory.getAbsolutePath() + "/" + pojo.getImage_name() + ".png");

        // Downloaded rows show only the check mark; other rows show the download button and the
        // frameLayout overlay.
        if (file.exists()) {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.progressLabel.setVisibility(View.GONE);
            viewHolder.checkMark.setVisibility(View.VISIBLE);
            viewHolder.frameLayout.setVisibility(View.GONE);
        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.checkMark.setVisibility(View.GONE);
            viewHolder.frameLayout.setVisibility(View.VISIBLE);
        }
        // The path is rebuilt on each tap, so a download that finished since binding counts as
        // present.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                File directory = new File(activity.getApplicationInfo().dataDir + "/fashion");
                if (!directory.exists()) {
                    directory.mkdirs();
                }


                File file = new File(directory.getAbsolutePath() + "/" + pojo.getImage_name() + ".png");


                File file1 = new File(String.valueOf(file));

                if (file1.exists()) {
                    // Already downloaded: return the suit to the editor, or open the editor after an ad
                    EditorState.suitPath = file1.toString();
                    // A mode of 300 sets selected and returns the path to EditorActivity under
                    // "suit". A mode of 400 returns it to EditorStoryActivity under "suit1" and
                    // leaves selected unchanged. Both branches send the bind-time position in
                    // "pos" and finish this activity.
                    int mode = EditorState.mode;
                    if (mode == 300) {

                        EditorState.selected = true;
                        Intent intent = new Intent(activity, EditorActivity.class);
                        intent.putExtra("pos", "" + position);
                        intent.putExtra("suit", file1.toString());

                        activity.setResult(0, intent);
                        activity.finish();
                    } else if (mode == 400) {

                        Intent intent = new Intent(activity, EditorStoryActivity.class);
                        intent.putExtra("pos", "" + position);
                        intent.putExtra("suit1", file1.toString());

                        activity.setResult(0, intent);
                        activity.finish();
                    } else {

                        // Any other mode starts a new EditorActivity and does not finish this one,
                        // so the list stays on the back stack. The intent is started only inside
                        // onFinished of the AdManager callback, so the editor opens when that
                        // callback runs.
                        Intent intent = new Intent(activity, EditorActivity.class);
                        intent.putExtra("pos", "" + position);
                        intent.putExtra("suit", file1.toString());
                        intent.putExtra("path", path);
                        AdManager.showInterstitial(activity, AdManager.interstitialAll, new AdManager.AdCallback() {
                            @Override
                            public void onFinished() {

                                activity.startActivity(intent);
                            }
                        });
                    }

                } else {
                    // Only video_url is used to build the request; the file name is recomputed
                    // from image_name inside the task.
                    new DownloadTask().execute(pojo.getVideo_url(), pojo.getImage_name());


                }
            }

            // A new task is created for each tap, and its UI callbacks update the viewHolder
            // captured when the row was bound.
            public class DownloadTask extends AsyncTask<String, Integer, String> {


                @Override
                public void onPreExecute() {

                    // Hides the download button and shows the progress views before the background
                    // work starts.
                    viewHolder.downloadButton.setVisibility(View.GONE);
                    viewHolder.progressLabel.setVisibility(View.VISIBLE);
                    viewHolder.progressWheel.setVisibility(View.VISIBLE);
                    viewHolder.percentText.setVisibility(View.VISIBLE);


                }

                @Override
                public String doInBackground(String... sUrl) {


                    File file = null;
                    try {


                        URL url = new URL(CatalogueHost.url("https://frames.example/men_bike_photoeditor/" + sUrl[0]));
                        URLConnection urlc = url.openConnection();

                        urlc.connect();


                        // URLConnection reports -1 when the length is unknown, which keeps the
                        // percent at 0 below.
                        int lengthOfFile = urlc.getContentLength();


                        File directory = new File(activity.getApplicationInfo().dataDir + "/fashion");

                        if (!directory.exists()) {
                            directory.mkdirs();
                        }

                        file = new File(directory.getAbsolutePath() + "/" + pojo.getImage_name() + ".png");

                        // Replace any earlier copy of the file
                        File file1 = new File(String.valueOf(file));
                        if (file1.exists()) {
                            file1.delete();
                        }

                        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                             // Input stream
                             InputStream is = new BufferedInputStream(url.openStream(), 8192)) {

                            // Copies 1 KB at a time and publishes after each chunk. For example, a
                            // length of 4000 and a total of 1000 publish 25.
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
                    // not taken for a finished suit, and null tells onPostExecute it failed.
                    if (file != null) {
                        file.delete();
                    }
                    return null;
                }

                @Override
                public void onProgressUpdate(Integer... progress) {
                    super.onProgressUpdate(progress);
                    // The wheel takes a fraction from 0 to 1, so 25 becomes 0.25, while the text
                    // shows the raw percent.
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

        // Inflates category_item with attachToRoot false, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.category_item, parent, false);
        return new FashionHolder(view);
    }

    /**
     * Looks up each row view once by id so onBindViewHolder and DownloadTask can set it directly.
     */
    public class FashionHolder extends RecyclerView.ViewHolder {
        public final TextView percentText;
        public final TextView progressLabel;
        public final ProgressWheel progressWheel;
        public ImageView image;
        public ImageView checkMark;
        public ImageView downloadButton;
        public LottieAnimationView loadingView;
        public final FrameLayout frameLayout;

        public FashionHolder(View itemView) {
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
