/*
 * Opens the story preview once for each value "1" to "5". It checks the title each story shows and
 * which screen "Try now" starts, along with that launch's collage extra and, where one is set, the
 * gallery mode left in EditorState. A separate test checks that the back arrow closes the screen.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import editor.EditorState;
import minonex.mensuit.photo.editor.R;

/** Story preview: each value shows its title and "Try now" reaches its feature. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    @Before
    public void setUp() {
        HomeTest.offline();
    }

    private static StoryActivity open(String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("value", value);
        // setup() drives the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    @Test
    public void eachStoryShowsItsTitleAndTryNowOpensItsFeature() {
        // These parallel arrays are indexed by story value minus one; a null collage entry means
        // the launch carries no collage extra.
        int[] titles = {R.string.photo_with_bike, R.string.collage_maker, R.string.free_style,
                R.string.photo_mirror, R.string.photo_editor};
        Class<?>[] screens = {GalleryActivity.class, CollagePickActivity.class, CollagePickActivity.class,
                GalleryActivity.class, CollageEditActivity.class};
        String[] collage = {null, "collage", "scarpbook", null, "photoeditor"};
        // A value of -1 marks stories whose gallery mode is not checked.
        int[] galleryMode = {100, -1, -1, 200, -1};
        for (int i = 0; i < 5; i++) {
            StoryActivity story = open(String.valueOf(i + 1));
            assertEquals(story.getString(titles[i]), ((TextView) story.findViewById(R.id.story_title)).getText().toString());
            story.findViewById(R.id.try_now).performClick();
            Intent next = shadowOf(story).getNextStartedActivity();
            assertEquals("story " + (i + 1), screens[i].getName(), next.getComponent().getClassName());
            assertEquals(collage[i], next.getStringExtra("collage"));
            if (galleryMode[i] > 0) assertEquals(galleryMode[i], EditorState.galleryMode);
        }
        // This is asserted after the loop, so it sees the value left once all five stories have
        // run.
        assertEquals(200, EditorState.cropDestination); // story 1 sends the photo to the story editor
    }

    @Test
    public void backArrowClosesTheStory() {
        // Any story value will do here; "2" is just one valid choice.
        StoryActivity story = open("2");
        story.findViewById(R.id.img_back).performClick();
        assertTrue(story.isFinishing());
    }
}
