/*
 * Runs the background-erase screen for the image at EditorState.imagePath. onCreate decodes that
 * image into originalBitmap, wires the tool buttons, the seek bars and the undo, redo, back and
 * save buttons to listener objects that receive this activity, and posts EraseDelayedRunnable to
 * mainLayout. loadBitmap fits a bitmap to mainLayout and stacks two EditImageView instances there,
 * a preview view under the main editing view. onClick switches the main view among the Auto,
 * Manual, Restore and Zoom tools, showing the seek panel each tool uses and highlighting the
 * chosen tool. The fields are public so the listener classes can read and change them.
 */
package minonex.mensuit.photo.editor.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.ads3.AdErrorWrapper;

import eraser.EditImageView;
import eraser.ZoomTouchListener;

import ads.AdManager;

import app.ads3.AdCallback;

import app.listeners.CancelDialogListener;
import app.listeners.DecodeAfterClickListener;
import app.listeners.EraseBackClickListener;
import app.listeners.EraseDelayedRunnable;
import app.listeners.EraseOffsetSeekListener;
import app.listeners.EraseRadiusSeekListener;
import app.listeners.EraseRedoClickListener;
import app.listeners.EraseThresholdSeekListener;
import app.listeners.EraseUndoClickListener;
import app.listeners.SaveClickListener;

import minonex.mensuit.photo.editor.NewAds.ads.bannerAds.BannerAdView;
import minonex.mensuit.photo.editor.NewAds.application.MyApplication;
import minonex.mensuit.photo.editor.R;

import androidx.appcompat.app.AppCompatActivity;

import editor.EditorState;

/**
 * The activity is the click handler for the five tool buttons; every other button gets its own
 * listener object.
 */
public class EraseActivity_Bike extends AppCompatActivity implements View.OnClickListener {
    public static final int MODE_NONE = 0;
    public minonex.mensuit.photo.editor.NewAds.application.MyApplication application;
    public android.widget.ImageView autoIcon;
    public RelativeLayout backButtonLayout;
    public android.widget.FrameLayout bootLayer;
    public RelativeLayout buttonSave;
    /**
     * editViewMain and editViewPreview are created in loadBitmap; the tool cases in onClick
     * dereference them, so loadBitmap must have run before a tool is picked.
     */
    public EditImageView editViewMain;
    public EditImageView editViewPreview;
    public android.widget.ImageView manualIcon;
    public RelativeLayout mainLayout;
    public Bitmap originalBitmap;
    public Bitmap previewBitmap;
    /**
     * offsetSeekBar is set by the Manual and Restore tools and offsetSeekBar1 by Auto; onCreate
     * gives both the same listener.
     */
    public android.widget.SeekBar offsetSeekBar;
    public android.widget.SeekBar offsetSeekBar1;
    public android.widget.SeekBar radiusSeekBar;

    public android.widget.SeekBar thresholdSeekBar;
    public TextView autoText;
    public TextView manualText;
    public TextView restoreText;
    public TextView zoomText;
    public TextView resetText;
    public ImageView restoreIcon;
    public ImageView zoomIcon;
    public ImageView resetIcon;
    public RelativeLayout undoLayout;
    public RelativeLayout redoLayout;
    public LinearLayout offsetSeekLayout;
    public LinearLayout thresholdSeekLayout;

    @Override
    public void onBackPressed() {
        // Hands the back press to the dispatcher, so any enabled OnBackPressedCallback registered
        // on it handles the press first; with none, the default back behaviour runs.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Auto:
                // Each tool case follows one order: clear every tool's highlight, hide both seek
                // panels, then highlight this tool and show only the panel it uses. Hiding after
                // showing would leave the panel hidden.
                resetIconColors();
                hideOptionPanels();
                autoIcon.setColorFilter(ContextCompat.getColor(this, R.color.cardcolor1));
                autoText.setTextColor(ContextCompat.getColor(this, R.color.cardcolor1));
                // The preview view is hidden in every tool except Restore.
                editViewPreview.setVisibility(View.GONE);
                // The seek bar holds the offset shifted up by 300, so an offset of 200 shows as
                // 500, the starting progress loadBitmap gives offsetSeekBar.
                offsetSeekBar1.setProgress(editViewMain.getOffset() + 300);
                thresholdSeekLayout.setVisibility(View.VISIBLE);
                editViewMain.setEditEnabled(true);
                // Removes the ZoomTouchListener that the Zoom tool may have put on mainLayout;
                // editing on editViewMain is switched back on just above.
                mainLayout.setOnTouchListener(null);
                editViewMain.setMODE(EditImageView.MODE_AUTO);
                editViewMain.invalidate();
                return;
            case R.id.iv_Manual:
                resetIconColors();
                manualIcon.setColorFilter(ContextCompat.getColor(this, R.color.cardcolor1));
                manualText.setTextColor(ContextCompat.getColor(this, R.color.cardcolor1));
                hideOptionPanels();
                editViewPreview.setVisibility(View.GONE);
                offsetSeekBar.setProgress(editViewMain.getOffset() + 300);
                editViewMain.setEditEnabled(true);
                mainLayout.setOnTouchListener(null);
                editViewMain.setMODE(EditImageView.MODE_MANUAL);
                editViewMain.invalidate();
                offsetSeekLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_Restore:
                resetIconColors();
                restoreIcon.setColorFilter(ContextCompat.getColor(this, R.color.cardcolor1));
                restoreText.setTextColor(ContextCompat.getColor(this, R.color.cardcolor1));
                hideOptionPanels();
                // Restore shows the preview view under the main view.
                editViewPreview.setVisibility(View.VISIBLE);
                offsetSeekBar.setProgress(editViewMain.getOffset() + 300);
                offsetSeekLayout.setVisibility(View.VISIBLE);
                editViewMain.setEditEnabled(true);
                mainLayout.setOnTouchListener(null);
                editViewMain.setMODE(EditImageView.MODE_RESTORE);
                editViewMain.invalidate();
                return;
            case R.id.iv_Zoom:
                resetIconColors();
                zoomIcon.setColorFilter(ContextCompat.getColor(this, R.color.cardcolor1));
                zoomText.setTextColor(ContextCompat.getColor(this, R.color.cardcolor1));
                hideOptionPanels();
                editViewPreview.setVisibility(View.GONE);
                // Zoom turns editing off and gives mainLayout a fresh ZoomTouchListener, so
                // touches go to that listener instead of editing the image.
                editViewMain.setEditEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                editViewMain.setMODE(EditImageView.MODE_NONE);
                editViewMain.invalidate();
                return;
            case R.id.reset:
                resetIconColors();
                resetIcon.setColorFilter(ContextCompat.getColor(this, R.color.cardcolor1));
                resetText.setTextColor(ContextCompat.getColor(this, R.color.cardcolor1));
                hideOptionPanels();
                // "Yes" runs DecodeAfterClickListener and "No" runs CancelDialogListener, each
                // given this activity; the dialog only asks, and any reset happens in those
                // listeners.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.warning));
                builder.setMessage(getResources().getString(R.string.are_you_sure));
                builder.setNeutralButton(getResources().getString(R.string.no), new CancelDialogListener(this));
                builder.setNegativeButton(getResources().getString(R.string.yes), new DecodeAfterClickListener(this));
                builder.show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the saved language choice, empty if none was saved, and passes it to
        // AdManager.setLocale before super.onCreate and before the layout is inflated.
        String language = getSharedPreferences("language_change", MODE_PRIVATE).getString("check_language", "");
        AdManager.setLocale(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_bike);
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Color.parseColor throws on a null or unrecognised color string; either case falls back
        // to the fixed header color.
        try {
            header.setBackgroundColor(Color.parseColor(AdManager.theme));
        } catch (Exception e){
            header.setBackgroundColor(Color.parseColor("#2F6FED"));
        }

        final FrameLayout bottomLayout = (FrameLayout) findViewById(R.id.relative_bottom1);

        // The banner is requested only with a network connection and a non-empty banner id.
        // Otherwise, or when the banner later fails to load or show, its bottom container is
        // hidden.
        if (AdManager.isNetworkAvailable(EraseActivity_Bike.this)) {

            if (!AdManager.bannerAll.equals("")) {

                BannerAdView bannerAdView = findViewById(R.id.bannerView);
                bannerAdView.loadBannerAd(this, AdManager.bannerAll, new AdCallback() {
                    @Override
                    public void onShowError(AdErrorWrapper error) {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(AdErrorWrapper error) {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });

            }else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        application = (MyApplication) getApplication();
        // decodeFile returns null when the file is missing or cannot be decoded.
        originalBitmap = BitmapFactory.decodeFile(EditorState.imagePath);
        backButtonLayout = (RelativeLayout) findViewById(R.id.back_button);
        buttonSave = (RelativeLayout) findViewById(R.id.btn_save);
        ((LinearLayout) findViewById(R.id.reset)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.iv_Zoom)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.iv_Restore)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.iv_Auto)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.iv_Manual)).setOnClickListener(this);
        redoLayout = (RelativeLayout) findViewById(R.id.iv_Redo);
        undoLayout = (RelativeLayout) findViewById(R.id.iv_Undo);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        offsetSeekBar1 = (SeekBar) findViewById(R.id.offset_seekbar1);

        // both offset seekbars share one listener
        EraseOffsetSeekListener offsetSeekListener = new EraseOffsetSeekListener(this);
        offsetSeekBar1.setOnSeekBarChangeListener(offsetSeekListener);
        offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        // View.post runs EraseDelayedRunnable later on the UI thread instead of inside onCreate,
        // while mainLayout has not yet been measured.
        mainLayout.post(new EraseDelayedRunnable(this));
        radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusSeekListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdSeekListener(this));
        restoreIcon = (ImageView) findViewById(R.id.image_restore);
        restoreText = (TextView) findViewById(R.id.ttrestore);
        zoomIcon = (ImageView) findViewById(R.id.image_zoom);
        resetIcon = (ImageView) findViewById(R.id.reset_image);
        resetText = (TextView) findViewById(R.id.reset_text);
        zoomText = (TextView) findViewById(R.id.ttzoom);
        autoIcon = (ImageView) findViewById(R.id.image_auto);
        autoText = (TextView) findViewById(R.id.ttauto);
        manualIcon = (ImageView) findViewById(R.id.image_manual);
        manualText = (TextView) findViewById(R.id.tt_manual);
        bootLayer = (FrameLayout) findViewById(R.id.bootmlayer);

        getIntent().getStringExtra("btnselected");

        backButtonLayout.setOnClickListener(new EraseBackClickListener(this));
        buttonSave.setOnClickListener(new SaveClickListener(this));

        redoLayout.setOnClickListener(new EraseRedoClickListener(this));
        undoLayout.setOnClickListener(new EraseUndoClickListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        try {
            // The status bar color is set again on every resume, with the same fallback as the
            // header.
            window.setStatusBarColor(Color.parseColor(AdManager.theme));
        }catch (Exception e){
            window.setStatusBarColor(Color.parseColor("#2F6FED"));
        }
    }




    //hide seekbar
    public final void hideOptionPanels() {
        // INVISIBLE keeps the panels' space in the layout, so the views around them do not shift
        // when tools change.
        offsetSeekLayout.setVisibility(View.INVISIBLE);
        thresholdSeekLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Scales the bitmap to fit the main layout and sets up the main and preview edit views,
     * with the main view in zoom mode.
     */
    public void loadBitmap(Bitmap bitmap) {

        editViewMain = new EditImageView(this);
        editViewPreview = new EditImageView(this);
        // Reads mainLayout's current size; before layout this is 0, and createScaledBitmap throws
        // for a zero target width or height.
        int layoutWidth = mainLayout.getWidth();
        int layoutHeight = mainLayout.getHeight();

        if (bitmap != null) {
            float targetWidth = layoutWidth;
            float targetHeight = layoutHeight;
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            float aspectWH = bitmapWidth / bitmapHeight;
            float aspectHW = bitmapHeight / bitmapWidth;

            // fit the bitmap into the layout, keeping its aspect ratio
            if (!(bitmapWidth > targetWidth)) {
                // The bitmap is narrow enough but taller than the layout, so it fits the height.
                // For example, 800x3000 in a 1080x1500 layout gives a width of 0.2667 × 1500,
                // about 400, so 400x1500.
                if (bitmapHeight > targetHeight) {
                    float scaledWidth = aspectWH * targetHeight;
                    if (!(scaledWidth > targetWidth)) {
                        targetWidth = scaledWidth;
                    } else {
                        targetHeight = targetWidth * aspectHW;
                    }
                } else if (!(aspectWH > 0.75f) && aspectHW > 1.5f) {
                    targetWidth = targetHeight * aspectWH;
                } else {
                    targetHeight = targetWidth * aspectHW;
                }
            } else {
                // The bitmap is wider than the layout, so it fits the width unless the scaled
                // height overflows. For example, 2000x1000 in 1080x1500 has height/width 0.5,
                // giving height 540, so 1080x540.
                float scaledHeight = aspectHW * targetWidth;
                if (!(scaledHeight > targetHeight)) {
                    targetHeight = scaledHeight;
                } else {
                    targetWidth = targetHeight * aspectWH;
                }
            }
            // The int casts drop the fractions; filter false scales without bilinear filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
        }
        // A null bitmap skips the fitting and is passed to both views as is.
        editViewMain.setImageBitmap(bitmap);
        editViewPreview.setImageBitmap(bitmap);
        editViewMain.setEditEnabled(false);
        editViewMain.setMODE(EditImageView.MODE_NONE);
        editViewMain.invalidate();
        // The starting values are offset progress 500 (an offset of 200 under the +300 mapping
        // used in onClick), radius 18 and threshold 20.
        offsetSeekBar.setProgress(500);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);

        RelativeLayout mainLayoutparent = (RelativeLayout) findViewById(R.id.main_rel_parent);
        // Pins main_rel_parent to the pixel width and height it currently has.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainLayoutparent.getWidth(), mainLayoutparent.getHeight());
        // Removes the views from any earlier call and resets mainLayout's scale, so the new image
        // starts at 1:1.
        mainLayout.removeAllViews();
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);

        // Because it is added first, the preview view draws underneath the main view.
        mainLayout.addView(editViewPreview);
        mainLayout.addView(editViewMain);
        mainLayoutparent.setLayoutParams(layoutParams);
        // The preview stays in MODE_PREVIEW with editing off, hidden until the Restore tool shows
        // it.
        editViewPreview.setMODE(EditImageView.MODE_PREVIEW);
        editViewPreview.setEditEnabled(false);
        editViewMain.invalidate();
        editViewPreview.setVisibility(View.GONE);


    }

    /**
     * Puts every tool icon and label back to the unselected colors; each tool case in onClick then
     * recolors only its own pair.
     */
    public void resetIconColors() {
        zoomIcon.setColorFilter(getResources().getColor(R.color.texthintcolor2));
        restoreIcon.setColorFilter(getResources().getColor(R.color.texthintcolor2));
        manualIcon.setColorFilter(getResources().getColor(R.color.texthintcolor2));
        autoIcon.setColorFilter(getResources().getColor(R.color.texthintcolor2));
        resetIcon.setColorFilter(getResources().getColor(R.color.texthintcolor2));
        zoomText.setTextColor(getResources().getColor(R.color.textcolor));
        restoreText.setTextColor(getResources().getColor(R.color.textcolor));
        manualText.setTextColor(getResources().getColor(R.color.textcolor));
        autoText.setTextColor(getResources().getColor(R.color.textcolor));
        resetText.setTextColor(getResources().getColor(R.color.textcolor));
    }
}
