/*
 * Tests SearchActivity's hot and category tags, the related-word list, the history tags, the
 * all-search icon and the clipboard check that runs when the page opens. start launches the page
 * against the server with EXTRA_ALL set, and the all-search icon and the clipboard checks run only
 * in pages launched with true. opened takes the next started intent and returns its address, and
 * search types a keyword and taps the search icon. The clipboard keyword is kept through
 * KeywordCache, and each clipboard test sets the clipboard before it builds the page.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.storage.prefs.KeywordCache;
import com.prisarix.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static ActivityController<SearchActivity> start(boolean all) throws Exception {
        AppTestSupport.startServer();
        // EXTRA_ALL picks the all-search mode that the last three tests use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(SearchActivity.EXTRA_ALL, all);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    /** The address the page opened last, or null. */
    private static String opened(Activity activity) {
        // The intent is consumed here, so a second call returns null unless another page was
        // started in between.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static String tagText(Activity activity, int layout, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(layout)).getChildAt(index)).getText().toString();
    }

    private static void search(Activity activity, String keyword) {
        ((TextView) activity.findViewById(R.id.edt_search_keyword)).setText(keyword);
        activity.findViewById(R.id.linear_right_icon_search).performClick();
    }

    @Test
    public void hotWordTagOpensItsSearchPage() throws Exception {
        final Activity activity = start(false).get();
        final ViewGroup hot = activity.findViewById(R.id.flowlayout_search_hot);
        final ViewGroup category = activity.findViewById(R.id.flowlayout_search_category);
        // Both tag rows are filled asynchronously, so the test waits until each holds three tags.
        AppTestSupport.waitFor(() -> hot.getChildCount() == 3 && category.getChildCount() == 3);
        assertEquals("Digital", tagText(activity, R.id.flowlayout_search_category, 1));

        hot.getChildAt(0).performClick();
        String url = opened(activity);
        // The space in "Phone case" is sent as %20 in the kw parameter.
        assertEquals(AppTestSupport.startServer().baseUrl() + "search?kw=Phone%20case", url);
        // The "\\A" delimiter makes next() return the whole response body as one token.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The search page returns the matching good and leaves out the others.
        assertEquals(true, page.contains("Phone case 9.9") && !page.contains("USB cable"));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void typingListsRelatedWordsAndEmptyKeywordDoesNothing() throws Exception {
        final Activity activity = start(false).get();
        final View relative = activity.findViewById(R.id.layout_search_word_relative);
        final ListView list = activity.findViewById(R.id.list_relative_search_word);
        TextView edit = activity.findViewById(R.id.edt_search_keyword);
        // Typing "lamp" shows the related-word list, with "Desk lamp" as its first entry.
        edit.setText("lamp");
        AppTestSupport.waitFor(() -> relative.getVisibility() == View.VISIBLE);
        assertEquals("Desk lamp", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals(true, opened(activity).endsWith("search?kw=Desk%20lamp"));

        // A touch-up at x = width - 1, on the right edge of the field, clears the text and hides
        // the related list.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getWidth() - 1, 1, 0));
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, relative.getVisibility());
        // A keyword made only of spaces starts no search.
        search(activity, "  ");
        assertNull(opened(activity));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() throws Exception {
        ActivityController<SearchActivity> controller = start(false);
        Activity activity = controller.get();
        View history = activity.findViewById(R.id.linear_history_list);
        assertEquals(View.GONE, history.getVisibility());
        // Three searches of socks, cups and socks leave two tags, newest first: socks, then cups.
        search(activity, "socks");
        search(activity, "cups");
        search(activity, "socks");
        // A pause followed by a resume redraws the history from storage before the tags are read.
        controller.pause().resume();
        ViewGroup tags = activity.findViewById(R.id.flowlayout_search_history);
        assertEquals(2, tags.getChildCount());
        assertEquals("socks", tagText(activity, R.id.flowlayout_search_history, 0));
        assertEquals("cups", tagText(activity, R.id.flowlayout_search_history, 1));

        // Clearing the history empties the tags and hides the history block again.
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void allSearchIconSearchesKeyword() throws Exception {
        Activity activity = start(true).get();
        ((TextView) activity.findViewById(R.id.edt_search_keyword)).setText("Tea cups");
        // The all-search page uses its own search icon.
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals(true, opened(activity).endsWith("search?kw=Tea%20cups"));
    }

    private static void setClipboard(String text) {
        // The clipboard is reached through the application context, so it is already set when the
        // page reads it on start.
        Context context = RuntimeEnvironment.getApplication();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void clipboardCheckSkipsEmptyAndLastWord() throws Exception {
        // An empty clipboard opens no dialog. A clipboard that holds the last saved word opens
        // none either.
        setClipboard("");
        start(true);
        KeywordCache.saveClipboardKeyword(RuntimeEnvironment.getApplication(), "socks");
        setClipboard("socks");
        start(true); // would throw if it reached showClipboardDialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A new clipboard word reaches showClipboardDialog, whose given Color.parseColor("") throws. */
    @Test
    public void newClipboardWordFailsOnEmptyColour() throws Exception {
        setClipboard("socks");
        try {
            // fail() runs only if start returns normally, so the test requires start to throw.
            start(true);
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            // The loop scans down to the first frame in android.graphics.Color. It then checks
            // that this frame is parseColor and that the frame above it is showClipboardDialog.
            StackTraceElement[] trace = e.getStackTrace();
            int i = 0;
            while (!trace[i].getClassName().equals("android.graphics.Color")) i++;
            assertEquals("parseColor", trace[i].getMethodName());
            assertEquals("showClipboardDialog", trace[i + 1].getMethodName());
        }
        // The clipboard keyword is still empty after the throw, so the new word was not saved
        // before the dialog step.
        assertEquals("", KeywordCache.getClipboardKeyword(RuntimeEnvironment.getApplication()));
    }
}
