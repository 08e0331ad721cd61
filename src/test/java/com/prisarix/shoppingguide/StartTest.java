/*
 * Starts IndexActivity under Robolectric with the stub API server running, waits for its tabs and
 * hot-search line to fill, and checks their texts.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void indexActivityStarts() throws Exception {
        // The server is started before setup() so that it is already listening when the activity's
        // lifecycle runs.
        AppTestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        CustomTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        TextView hotWord = activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // The assertions run only once a fourth tab title exists and the hot word has text,
        // because getTitleView(3) can still be null right after setup().
        AppTestSupport.waitFor(() -> tabs.getTitleView(3) != null && hotWord.getText().length() > 0);
        assertEquals("New today", tabs.getTitleView(0).getText().toString());
        assertEquals("Home", tabs.getTitleView(3).getText().toString());
        assertEquals("Phone case", hotWord.getText().toString());
    }
}
