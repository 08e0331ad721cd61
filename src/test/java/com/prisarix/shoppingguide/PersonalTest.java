/*
 * Opens IndexActivity on bottom page 4, the personal page, and checks the version rows, the cache
 * size, the page and trade rows, sharing and the update download. openPage counts the page as
 * loaded once the share row is visible, and the helpers text, click and openedUrl read views and
 * the next started intent from the shared activity field. cacheFile writes a file of a set length
 * under the external cache so that the shown size can be predicted. Two tests do not use
 * AppTestSupport: they run their own ApiServer on an edited copy of shop.json and point ApiClient
 * at it through the system property.
 */
package com.prisarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.prisarix.shoppingguide.ui.activity.IndexActivity;
import com.prisarix.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.ApiServer;

/** The personal page from IndexActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Each test assigns this field, either through openPage or directly, before any helper reads
     * it.
     */
    private IndexActivity activity;

    private void openPage() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showPage(4);
        // The share row turns visible only after the page's data arrives, so it marks the end of
        // loading.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.linear_personal_share).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String openedUrl() {
        // This helper throws NullPointerException if nothing was started, so it is only called
        // where a click must open a page.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private File cacheFile(int bytes) throws Exception {
        // The file sits in a subfolder of the cache, so the size count has to descend into folders
        // to find it.
        File file = new File(activity.getExternalCacheDir(), "img/a.bin");
        file.getParentFile().mkdirs();
        // setLength gives the file exactly this many bytes without writing any data.
        new RandomAccessFile(file, "rw").setLength(bytes);
        return file;
    }

    @Test
    public void initDataFillsLogoVersionsAndUpdateRows() throws Exception {
        AppTestSupport.startServer();
        openPage();
        // The logo view gets a tag once its image has been set, so a non-null tag shows that the
        // logo was filled.
        assertNotNull(activity.findViewById(R.id.image_personal_top_logo).getTag());
        // The installed-version row shows "v1.0.0" with no reminder and the latest-version note.
        // The pro row offers "v2.1.0" as New.
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old));
        assertEquals("", text(R.id.tv_personal_version_name_remind_old));
        assertEquals("Already the latest version", text(R.id.tv_personal_version_name_notification_old));
        assertEquals("v2.1.0", text(R.id.tv_personal_version_name_pro));
        assertEquals("New", text(R.id.tv_personal_version_name_remind_pro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_update_pro).getVisibility());
    }

    @Test
    public void cacheSizeCountsNestedFilesReadably() throws Exception {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The file is made before showPage, so the size is counted when the page opens. 1,200,000
        // bytes shows as "1.2 MB", which means the size is divided by 1,000,000.
        cacheFile(1200000);
        activity.showPage(4);
        assertEquals("1.2 MB", text(R.id.tv_personal_cache_size));
    }

    @Test
    public void clearCacheDeletesFilesAndShowsNewSize() throws Exception {
        AppTestSupport.startServer();
        openPage();
        // This file is made after the page has opened. After the clear the file is gone and the
        // size text is recounted as "0 B".
        File file = cacheFile(5000);
        click(R.id.linear_personal_clear_cache);
        assertFalse(file.exists());
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
    }

    @Test
    public void tradeRowOpensItsPage() throws Exception {
        AppTestSupport.startServer();
        openPage();
        click(R.id.linear_to_myorder);
        assertTrue(openedUrl().endsWith("page?name=orders"));
    }

    @Test
    public void pageRowOpensItsPage() throws Exception {
        AppTestSupport.startServer();
        openPage();
        click(R.id.linear_personal_about_us);
        assertTrue(openedUrl().endsWith("page?name=about_us"));
    }

    @Test
    public void unknownCodeOpensNothing() throws Exception {
        AppTestSupport.startServer();
        openPage();
        IndexPersonalFragment page = AppTestSupport.find(activity.getSupportFragmentManager(), IndexPersonalFragment.class);
        // A second presenter for the same fragment is created here, so the codes can be called on
        // it directly.
        PersonalPresenterImpl presenter = new PersonalPresenterImpl(page);
        presenter.initData();
        // goToPage(20005) opens nothing until initData's asynchronous load has returned, so the
        // poll repeats the call. Each failed try starts nothing, and the successful one is
        // consumed by getNextStartedActivity.
        AppTestSupport.waitFor(() -> {
            presenter.goToPage(20005);
            return shadowOf(activity).getNextStartedActivity() != null;
        });
        // Code 1 for a page and code 20009 for a trade row start no activity at all.
        presenter.goToPage(1);
        presenter.goToTradePage(20009);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsShareTextAndLink() throws Exception {
        AppTestSupport.startServer();
        openPage();
        click(R.id.linear_personal_share);
        // The share is wrapped in a chooser, and the SEND intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the share title followed by a link that ends in name=share.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("Shopping Guide: good goods at low prices http.*name=share"));
    }

    @Test
    public void updateProDownloadsNewerVersion() throws Exception {
        AppTestSupport.startServer();
        openPage();
        // Tapping the pro row opens its download address and shows the download status with the
        // new version.
        click(R.id.linear_personal_update_pro);
        assertTrue(openedUrl().endsWith("name=download_pro"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_download_status).getVisibility());
        assertEquals("Downloading 2.1.0", text(R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void sameOrMissingVersionIsNotOffered() throws Exception {
        // Renaming the key "version_pro_name" to "no_name" in a temporary copy leaves the data
        // without a pro version name.
        Path data = Files.createTempFile("shop", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/shop.json")), "UTF-8");
        Files.write(data, json.replace("\"version_pro_name\"", "\"no_name\"").getBytes("UTF-8"));
        ApiServer server = new ApiServer(0, data);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        openPage();
        // The server is stopped once the page has loaded, because the remaining steps only read
        // the loaded state.
        server.stop();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_update_pro).getVisibility());
        // Tapping the installed-version row, when nothing newer is offered, starts nothing. It
        // shows the latest-version toast and leaves the download status hidden.
        click(R.id.linear_personal_update_old);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Already the latest version", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_download_status).getVisibility());
    }
}
