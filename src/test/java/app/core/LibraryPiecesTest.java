/*
 * Checks, in isolation, a set of library-level helpers the app carries: Lottie keyframe progress,
 * a synchronized lazy value, arithmetic helpers, Graph staging requests and batches, SQLite and
 * startup initializers, view property accessors, animated shape drawables, a star rating bar, a
 * line reader, cache-key signatures and ad config helpers. Each test builds its own objects on
 * Robolectric's application context; only the startup test shares state, through the static list
 * of created initializers.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.startup.Initializer;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;
import com.facebook.ads.internal.api.RewardedVideoAdApi;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ads.config.InterstitialAdConfigs;
import ads.config.RewardedInterstitialAdConfigs;
import ads.config.RewardedVideoAdConfigs;
import animation.Keyframe;
import app.graph.RequestBatch;
import app.sqlite.SupportSqliteHelper;
import app.startup.AppInitializer;
import app.startup.StartupException;
import app.upload.ImageStagingRequests;
import app.viewprops.CheckedViewProperty;
import app.viewprops.TextViewProperty;
import drawable.shapes.BaseDrawable;
import drawable.shapes.CircleDrawable;
import drawable.shapes.MultiDrawable;
import io.text.LineReader;
import key.IntKeySignature;
import key.ObjectSignature;
import kotlin.jvm.functions.Function0;
import minonex.mensuit.photo.editor.NewAds.util.CustomRatingBar;
import minonex.mensuit.photo.editor.R;

/** One short test per library-style piece. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void keyframeProgressIsAFractionOfTheComposition() {
        // Frames 10..110: about 100 frames long (Lottie ends a composition 0.01 frame early).
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":10,\"op\":110,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        // With the composition starting at frame 10 and lasting about 100 frames, start progress
        // is (30 - 10) / 100 = 0.2 and end progress (55 - 10) / 100 = 0.45; the 1e-3 tolerance
        // absorbs the shortened end.
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f,
                new LinearInterpolator(), new LinearInterpolator(), 30f, 55f);
        assertEquals(0.2f, keyframe.getStartProgress(), 1e-3f);
        assertEquals(0.45f, keyframe.getEndProgress(), 1e-3f);
        // 0.3 lies between 0.2 and 0.45, while 0.46 lies just past the end.
        assertTrue(keyframe.containsProgress(0.3f));
        assertFalse(keyframe.containsProgress(0.46f));
        // The start value 0 and end value 1 differ, and the test expects isStatic to report false.
        assertFalse(keyframe.isStatic());
    }

    @Test
    public void synchronizedLazyBuildsItsValueOnce() {
        AtomicInteger calls = new AtomicInteger();
        // Each call of the initializer bumps the counter, so the value text shows how many times
        // it ran.
        Function0<String> init = () -> "v" + calls.incrementAndGet();
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(init, null, 0);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertTrue(lazy.isInitialized());
        // Two reads, one build: the second getValue returned the stored "v1" rather than "v2".
        assertEquals(1, calls.get());
    }

    @Test
    public void stdlibHelpersFollowTheDivisorSign() {
        // The result takes the divisor's sign: -5 = -2 * 3 + 1 gives 1, 5 = -2 * -3 - 1 gives -1,
        // and -5 = 1 * -3 - 2 gives -2.
        assertEquals(1, StdlibUtilsKtKt.floorMod(-5, 3));
        assertEquals(-1, StdlibUtilsKtKt.floorMod(5, -3));
        assertEquals(-2, StdlibUtilsKtKt.floorMod(-5, -3));
        assertEquals(0, StdlibUtilsKtKt.floorMod(6, -3));
        assertEquals(17, StdlibUtilsKtKt.nextCapacity(12));
        // An exclusive range ending at the smallest int, below its start of 0, is expected to hold
        // nothing.
        assertTrue(StdlibUtilsKtKt.exclusiveRange(0, Integer.MIN_VALUE).isEmpty());
        assertTrue(StdlibUtilsKtKt.stackTraceToString(new IllegalStateException("boom")).contains("boom"));
        // Components compare as numbers, so a minor of 7 sorts before 10.
        assertTrue(new Version(1, 7, 10).compareTo(new Version(1, 10, 0)) < 0);
        // A component of 256 is expected to be rejected when the version is built.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
    }

    @Test
    public void imageStagingRequestPostsTheFileToStaging() throws Exception {
        File image = new File(context.getCacheDir(), "staged.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A token built from plain test strings; the request is only inspected and never sent.
        AccessToken token = new AccessToken("token", "app", "user", null, null, null, null, null, null, null);
        GraphRequest request = ImageStagingRequests.createStagingRequest(token, Uri.fromFile(image), response -> { });
        assertEquals("me/staging_resources", request.getGraphPath());
        assertEquals(HttpMethod.POST, request.getHttpMethod());
        // The file goes out as the "file" parameter, its MIME type taken from the .png name.
        GraphRequest.ParcelableResourceWithMimeType<?> file = request.getParameters().getParcelable("file");
        assertEquals("image/png", file.getMimeType());
        ((android.os.ParcelFileDescriptor) file.getResource()).close();

        // A web URI is expected to be refused, and a local file that does not exist to fail when
        // it is opened.
        assertThrows(FacebookException.class, () -> ImageStagingRequests.createStagingRequest(token, Uri.parse("https://example.org/a.png"), response -> { }));
        assertThrows(java.io.FileNotFoundException.class, () -> ImageStagingRequests.createStagingRequest(token, Uri.fromFile(new File(image.getParent(), "none.png")), response -> { }));

        RequestBatch batch = new RequestBatch(request);
        batch.add(new GraphRequest());
        assertEquals(2, batch.size());
        assertSame(request, batch.requestAt(0));
    }

    @Test
    public void sqliteCallbackDeletesTheDatabaseFileOnly() throws Exception {
        File db = context.getDatabasePath("gone.db");
        db.getParentFile().mkdirs();
        assertTrue(db.createNewFile());
        SupportSqliteHelper.Callback callback = new SupportSqliteHelper.Callback(1) {
            @Override
            public void onUpgrade(androidx.sqlite.db.SupportSQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        // An in-memory name and a blank name are expected to pass without throwing; only the real
        // path then has a file to remove.
        callback.deleteDatabase(":MEMORY:");
        callback.deleteDatabase("  ");
        callback.deleteDatabase(db.getPath());
        assertFalse(db.exists());
    }

    /**
     * Shared by the initializers below so the test can see which ran and in what order; it must be
     * cleared before each use.
     */
    public static final List<String> created = new ArrayList<>();

    public static class FirstInitializer implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("first");
            return "first";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class SecondInitializer implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("second");
            return "second";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // Makes FirstInitializer a prerequisite, so it must run before this one.
            return Collections.singletonList(FirstInitializer.class);
        }
    }

    public static class LoopInitializer implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "loop";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // Depends on itself, forming a cycle the initializer must detect.
            return Collections.singletonList(LoopInitializer.class);
        }
    }

    @Test
    public void appInitializerRunsDependenciesFirstAndOnce() {
        created.clear();
        AppInitializer initializer = new AppInitializer(context);
        Bundle metadata = new Bundle();
        // Only entries whose value is "androidx.startup" are discovered, so LoopInitializer is
        // skipped here and SecondInitializer pulls in FirstInitializer ahead of it.
        metadata.putString(SecondInitializer.class.getName(), "androidx.startup");
        metadata.putString(LoopInitializer.class.getName(), "something else");
        initializer.discoverComponents(metadata);
        assertEquals(List.of("first", "second"), created);
        // A second request returns the stored "second" without running create again, which the
        // unchanged size of 2 confirms.
        assertEquals("second", initializer.initializeComponent(SecondInitializer.class, new HashSet<>()));
        assertEquals(2, created.size());

        // The self-dependency is expected to end in StartupException rather than endless
        // recursion.
        assertThrows(StartupException.class, () -> initializer.initializeComponent(LoopInitializer.class, new HashSet<>()));
        Bundle missing = new Bundle();
        missing.putString("no.such.Initializer", "androidx.startup");
        // A class name that cannot be loaded is also expected to end in StartupException.
        assertThrows(StartupException.class, () -> initializer.discoverComponents(missing));
    }

    @Test
    public void viewPropertiesReadAndWriteTheView() {
        View view = new View(context);
        CheckedViewProperty focusable = new CheckedViewProperty(0, Boolean.class, 28);
        focusable.setValue(view, true);
        assertEquals(true, focusable.getValue(view));
        // The test expects null and false to count as the same value, and null and true as
        // different.
        assertFalse(focusable.isDifferent(null, false));
        assertTrue(focusable.isDifferent(null, true));

        TextViewProperty title = new TextViewProperty(0, CharSequence.class, 8, 28);
        title.setValue(view, "Pane");
        assertEquals("Pane", title.getValue(view).toString());
        // Text is compared by content, so a StringBuilder and a String both reading "Pane" are not
        // different.
        assertFalse(title.isDifferent(new StringBuilder("Pane"), "Pane"));
    }

    public static class Pulse extends CircleDrawable {
        @Override
        public ValueAnimator createAnimator() {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            // Ten seconds keeps the animation running between start and the isRunning check.
            animator.setDuration(10_000);
            return animator;
        }
    }

    public static class Pair2 extends MultiDrawable {
        @Override
        public BaseDrawable[] createDrawables() {
            // A plain circle plus an animated one, so the group's colour and running state span
            // both.
            return new BaseDrawable[]{new CircleDrawable(), new Pulse()};
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shapeDrawablesDrawColourAndAnimateTogether() {
        Pair2 group = new Pair2();
        group.setColor(Color.RED);
        group.setBounds(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        group.draw(new Canvas(bitmap));
        // The centre lies inside the circle, while the corner at (0, 0) falls outside it and stays
        // transparent.
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));

        group.getDrawable(0).setAlpha(128);
        // Half alpha on the child is expected to show in its blended colour as alpha 0x80.
        assertEquals(0x80, Color.alpha(((CircleDrawable) group.getDrawable(0)).blendedColor));

        assertFalse(group.isRunning());
        group.start();
        assertTrue(group.isRunning());
        group.stop();
        assertFalse(group.isRunning());

        // A group whose factory returns null must draw without failing and report no children.
        MultiDrawable childless = new MultiDrawable() {
            @Override
            public BaseDrawable[] createDrawables() {
                return null;
            }
        };
        childless.setBounds(0, 0, 20, 20);
        childless.draw(new Canvas(bitmap));
        assertEquals(0, childless.getDrawableCount());
    }

    @Test
    public void customRatingBarTilesOneStarPerBitmapWidth() {
        // The theme's star bitmaps are rebuilt as tiled shapes, the progress layer clipped.
        CustomRatingBar bar = new CustomRatingBar(new ContextThemeWrapper(context, R.style.AppTheme), null);
        bar.setNumStars(5);
        LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
        assertTrue(stars.findDrawableByLayerId(android.R.id.background) instanceof ShapeDrawable);
        assertTrue(stars.findDrawableByLayerId(android.R.id.progress) instanceof ClipDrawable);
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Five stars measure five bitmap widths, one star per tile.
        assertEquals(bar.sourceBitmap.getWidth() * 5, bar.getMeasuredWidth());
    }

    @Test
    public void lineReaderSplitsLinesAndStopsAtTheEnd() throws Exception {
        // The input mixes a CRLF and a bare LF ending; both lines come back without their
        // terminators.
        LineReader reader = new LineReader(new ByteArrayInputStream("one\r\ntwo\n".getBytes(StandardCharsets.US_ASCII)), StandardCharsets.US_ASCII);
        assertEquals("one", reader.readLine());
        assertEquals("two", reader.readLine());
        // Reading past the last line is expected to throw EOFException rather than return null.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        assertThrows(java.io.IOException.class, reader::readLine);
        // A UTF-8 charset is expected to be rejected when the reader is built.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8));
    }

    @Test
    public void signaturesFeedTheDigest() throws Exception {
        ObjectSignature object = new ObjectSignature("photo");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new IntKeySignature(1, object).updateDiskCacheKey(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("photo".getBytes(StandardCharsets.UTF_8));
        // The expected digest is the object's text followed by the int 1 as four big-endian bytes,
        // in that order.
        expected.update(new byte[]{0, 0, 0, 1});
        assertArrayEquals(expected.digest(), digest.digest());

        // Equality and hash codes depend on the int and the wrapped object's value, not on
        // instance identity.
        assertEquals(new IntKeySignature(1, new ObjectSignature("photo")), new IntKeySignature(1, object));
        assertEquals(new IntKeySignature(1, new ObjectSignature("photo")).hashCode(), new IntKeySignature(1, object).hashCode());
        assertNotEquals(new IntKeySignature(2, object), new IntKeySignature(1, object));
    }

    @Test
    public void adConfigsBuildTheApisLoadAndShowConfigs() {
        Ad.LoadConfigBuilder load = () -> null;
        FullScreenAd.ShowConfigBuilder show = () -> null;
        InterstitialAdApi interstitial = new InterstitialAdApi() {
            public Ad.LoadConfigBuilder buildLoadAdConfig() { return load; }
            public FullScreenAd.ShowConfigBuilder buildShowAdConfig() { return show; }
        };
        RewardedInterstitialAdApi rewardedInterstitial = new RewardedInterstitialAdApi() {
            public Ad.LoadConfigBuilder buildLoadAdConfig() { return load; }
            public FullScreenAd.ShowConfigBuilder buildShowAdConfig() { return show; }
        };
        RewardedVideoAdApi rewardedVideo = new RewardedVideoAdApi() {
            public Ad.LoadConfigBuilder buildLoadAdConfig() { return load; }
            public FullScreenAd.ShowConfigBuilder buildShowAdConfig() { return show; }
        };
        // Each helper is expected to hand back the very builder its API returns.
        assertSame(load, InterstitialAdConfigs.loadConfig(interstitial));
        assertSame(show, InterstitialAdConfigs.showConfig(interstitial));
        assertSame(load, RewardedInterstitialAdConfigs.loadConfig(rewardedInterstitial));
        assertSame(show, RewardedInterstitialAdConfigs.showConfig(rewardedInterstitial));
        assertSame(load, RewardedVideoAdConfigs.loadConfig(rewardedVideo));
        assertSame(show, RewardedVideoAdConfigs.showConfig(rewardedVideo));
    }
}
