/*
 * Robolectric tests for the language picker, run offline: a row tap moves the radio mark, Save
 * writes the language code and a flag to the "language_change" preferences and starts the home
 * screen, which then runs in that locale. A second picker reads the saved code back. When the
 * picker is built from the intent the Settings row starts, its back arrow is shown and finishes
 * only the picker.
 */
package minonex.mensuit.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;
import minonex.mensuit.photo.editor.R;

/** Language screen: the choice is saved and used by the next screens; from Settings, back returns there. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Before
    public void setUp() {
        HomeTest.offline();
    }

    /**
     * Idles first so the adapter has bound its rows; findViewHolderForAdapterPosition gives null
     * for a row that is not laid out, which would throw here.
     */
    private static View row(RecyclerView list, int position) {
        HomeTest.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row's language_check radio button is the only selection marker these tests read.
     */
    private static boolean marked(RecyclerView list, int position) {
        return ((RadioButton) row(list, position).findViewById(R.id.language_check)).isChecked();
    }

    @Test
    public void savedLanguageIsStoredAndAppliedOnTheNextScreen() {
        AdManager.minClickCount = 10; // opened by the first launch
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Built without an intent from Settings, the picker hides its back arrow.
        assertEquals(View.GONE, screen.findViewById(R.id.img_back).getVisibility());
        RecyclerView list = screen.findViewById(R.id.languageListView);
        // The list holds nine languages, and row 0 is marked while nothing is saved.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(marked(list, 0)); // English when nothing was saved

        // The mark is single: the tapped row becomes checked and the row marked before is cleared.
        row(list, 2).performClick(); // Spanish
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 0));

        screen.findViewById(R.id.save).performClick();
        SharedPreferences prefs = screen.getSharedPreferences("language_change", Context.MODE_PRIVATE);
        // Save stores the tapped row's code under "check_language", sets "checkkk" to true and
        // starts the home screen.
        assertEquals("es", prefs.getString("check_language", ""));
        assertTrue(prefs.getBoolean("checkkk", false));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The home screen built from that intent applies the saved code to its resources'
        // configuration, so its locale language is "es".
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("es", home.getResources().getConfiguration().locale.getLanguage());
        // A new picker reads the saved code, so row 2 starts marked.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(marked((RecyclerView) again.findViewById(R.id.languageListView), 2));
    }

    @Test
    public void openedFromSettingsBackReturnsToSettings() {
        AdManager.minClickCount = 10;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.main_language).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the Settings row started, the picker shows its back arrow, unlike
        // the plain build above.
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        View back = screen.findViewById(R.id.img_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Back finishes only the picker; the Settings activity is not finishing.
        back.performClick();
        assertTrue(screen.isFinishing());
        assertFalse(settings.isFinishing());
    }
}
