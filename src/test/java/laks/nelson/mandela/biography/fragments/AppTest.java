/*
 * Drives the app end to end under Robolectric. Each test launches a fresh MainActivity and acts on
 * the fragment on top of Container1 by tapping views and pressing back. After each step it idles
 * the main looper so queued fragment transactions and posted work have run before the checks.
 * Tests cover the dashboard, the back stack, the stories list and its search, the story page and
 * its style sheet, favourites, sharing and the ad. Some read the app's database directly to
 * compare it with what the screens show.
 */
package laks.nelson.mandela.biography.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import laks.nelson.mandela.biography.MainActivity;
import laks.nelson.mandela.biography.R;
import laks.nelson.mandela.biography.adapter.storiesListAdapter;
import laks.nelson.mandela.biography.model.data;
import laks.nelson.mandela.biography.model.fav;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The tests rely on findFragmentById giving the fragment presented last, the one on screen,
     * when several are added to Container1.
     */
    private Fragment top() {
        return activity.getFragmentManager().findFragmentById(R.id.Container1);
    }

    /**
     * Looks only inside the top fragment's view, so an id that also exists in a screen underneath
     * is not matched there.
     */
    private <V extends View> V find(int id) {
        return top().getView().findViewById(id);
    }

    /**
     * performClick returns true only when a click listener is set, so a view that does nothing
     * fails here; idling then runs whatever the click posted.
     */
    private void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Back goes through the activity, as the system key would; idling lets the top fragment's
     * removal commit before the next lookup.
     */
    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the list's first child is the container holding one view per row, in item order.
     */
    private ViewGroup rows(int recyclerId) {
        return (ViewGroup) this.<ViewGroup>find(recyclerId).getChildAt(0);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The first row is the first story as the data table returns it; later tests expect it to be
     * the childhood story.
     */
    private void openFirstStory() {
        tap(find(R.id.storiesButton));
        tap(rows(R.id.titleRec).getChildAt(0));
    }

    /**
     * Saved and not saved show only as the icon's colour, read here as the tint's default colour.
     */
    private int favColour() {
        return this.<MaterialIconView>find(R.id.fav).getImageTintList().getDefaultColor();
    }

    @Test
    public void startsFullScreenOnTheDashboard() {
        assertTrue(top() instanceof DashboardFragment);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /**
     * Back first dismisses the stories list; on the dashboard, the last screen left, back finishes
     * the activity instead.
     */
    @Test
    public void backClosesTheTopScreenThenLeavesFromTheDashboard() {
        tap(find(R.id.storiesButton));
        assertTrue(top() instanceof stories_list);
        back();
        assertTrue(top() instanceof DashboardFragment);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storiesListShowsEveryStory() {
        tap(find(R.id.storiesButton));
        List<data> stories = SQLite.select().from(data.class).queryList();
        ViewGroup rows = rows(R.id.titleRec);
        // The seeded database holds seven stories, and the list must show one row per story, in
        // query order, with matching titles.
        assertEquals(7, stories.size());
        assertEquals(stories.size(), rows.getChildCount());
        for (int i = 0; i < stories.size(); i++) {
            assertEquals(stories.get(i).getTitle(), text(rows.getChildAt(i), R.id.titleTV));
        }
    }

    @Test
    public void searchNarrowsByTitleIgnoringCaseAndEmptyShowsAll() throws InterruptedException {
        tap(find(R.id.storiesButton));
        EditText search = find(R.id.search_src_text);
        // Mixed case checks that matching ignores case; exactly one title should match.
        search.setText("rOBBEN");
        awaitRows(1);
        assertEquals("Robben Island", text(rows(R.id.titleRec).getChildAt(0), R.id.titleTV));
        search.setText("");
        awaitRows(7);
    }

    /**
     * Polls up to 200 rounds of a 10 ms sleep plus an idle, about two seconds, stopping once the
     * count matches; the last assert turns a timeout into a failure.
     */
    private void awaitRows(int count) throws InterruptedException {
        for (int i = 0; i < 200 && rows(R.id.titleRec).getChildCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, rows(R.id.titleRec).getChildCount());
    }

    @Test
    public void filteringLeavesTheShownListUntilItsResultsArePublished() throws Exception {
        storiesListAdapter adapter = new storiesListAdapter(SQLite.select().from(data.class).queryList(), activity, null);
        Filter filter = adapter.getFilter();
        // Android runs this part alone on a worker thread; Robolectric's Filter runs it inline with publishResults.
        Method filtering = filter.getClass().getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        // performFiltering is protected, so it is called by reflection; until publishResults runs,
        // the adapter must still report all seven stories.
        filtering.invoke(filter, "rOBBEN");
        assertEquals(7, adapter.getItemCount());
    }

    @Test
    public void storyShowsTitleAndHtmlWithPhoneStyle() throws Exception {
        openFirstStory();
        assertTrue(top() instanceof Single_Story);
        assertEquals("A Childhood in the Eastern Cape", this.<TextView>find(R.id.storyTitleTV).getText().toString());
        String page = loadedPage();
        assertTrue(page.contains("href=\"style.css\""));
        assertTrue(page.contains("<p>Rolihlahla Mandela was born"));
        // Opening the asset throws if style.css is missing, so the page's link points at a real
        // file.
        activity.getAssets().open("style.css").close();
    }

    /**
     * A 1280 by 800 dp screen must get style2.css instead of the phone style.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void largeScreenUsesTabletStyle() throws Exception {
        openFirstStory();
        assertTrue(loadedPage().contains("href=\"style2.css\""));
        activity.getAssets().open("style2.css").close();
    }

    private String loadedPage() {
        // Lets up to 300 ms of delayed posts run. The page must be loaded with the asset folder as
        // its base so relative style links resolve there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) find(R.id.webview)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", load.baseUrl);
        return load.data;
    }

    @Test
    public void favouriteIsSavedListedAndRemoved() {
        // These two colours are the only sign of whether the story is saved.
        int saved = activity.getColor(R.color.bookmark);
        int notSaved = activity.getColor(R.color.bookmarkBlue);
        tap(find(R.id.favButton));
        assertEquals(View.VISIBLE, find(R.id.noFav).getVisibility());
        assertEquals(0, rows(R.id.favTitleRec).getChildCount());
        back();

        // Saving the first story must change the tint and show a toast, and the favourites list
        // must then show it and lead back to it.
        openFirstStory();
        assertEquals(notSaved, favColour());
        tap(find(R.id.fav));
        assertEquals(saved, favColour());
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        // Two backs: from the story to the list, then to the dashboard.
        back();
        back();

        tap(find(R.id.favButton));
        assertEquals(View.INVISIBLE, find(R.id.noFav).getVisibility());
        ViewGroup rows = rows(R.id.favTitleRec);
        assertEquals(1, rows.getChildCount());
        tap(rows.getChildAt(0));
        assertEquals("A Childhood in the Eastern Cape", this.<TextView>find(R.id.storyTitleTV).getText().toString());
        assertEquals(saved, favColour());
        // Unsaving from a story reached through favourites must delete its fav row, leaving that
        // table empty.
        tap(find(R.id.fav));
        assertEquals(notSaved, favColour());
        assertEquals("Removed From Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SQLite.select().from(fav.class).queryList().size());
    }

    @Test
    public void shareSendsTitleAndPlainText() {
        openFirstStory();
        tap(find(R.id.fab));
        // The recorded intent is ACTION_SEND itself, not a chooser, and its text must be the
        // story's content without HTML tags.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("A Childhood in the Eastern Cape", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Rolihlahla Mandela was born"));
        assertFalse(text.contains("<p>"));
    }

    @Test
    public void openingAStoryAsksForAnAdAndShowsIt() {
        // adLoaded is static and survives earlier tests, so it is reset first; otherwise this test
        // could pass without any load.
        Single_Story.adLoaded = false;
        openFirstStory();
        assertTrue(Single_Story.adLoaded);
    }
}
