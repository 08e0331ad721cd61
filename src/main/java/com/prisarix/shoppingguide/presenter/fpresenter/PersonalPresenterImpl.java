/*
 * Runs the personal page. initData shows the cache size at once, then fetches personal/data, a map
 * of names to values that later calls read. That map holds the logo, version names and codes,
 * share text and address, download addresses, and page addresses keyed by number. Cache size and
 * clearing both walk the internal and external cache folders with one recursive helper.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.response.ResponseData;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.prisarix.shoppingguide.ui.fragment.contract.PersonalView;
import com.prisarix.shoppingguide.util.stat.FragmentStatUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal page: its data from personal/data (kept for the clicks), the cache folders, sharing
 * and the update check against the installed version.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;
    /**
     * Starts empty, so lookups before the answer come back null instead of failing; the answer's
     * map replaces it whole.
     */
    private Map<String, String> pageData = new HashMap<>();

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        showCacheSize();
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("personal/data"));
        ApiClient.create("https://mapi.shop.example/")
                .getPageData(RequestSigner.sign(map, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<Map<String, String>>>() {
                    @Override
                    public void call(ResponseData<Map<String, String>> response) {
                        // The answer is used only with status 0 and only while the view still
                        // gives a logo view.
                        if (response != null && response.getStatus() == 0 && view.getTopLogoView() != null) {
                            pageData = response.getData();
                            view.getShareView().setVisibility(View.VISIBLE);
                            // Glide is tied to the activity, so the logo load follows the
                            // activity's lifecycle.
                            Glide.with(view.getActivity()).load(pageData.get("logo")).into(view.getTopLogoView());
                            // Both rows read the same map, keyed by type: "old" reads
                            // version_old_name and version_old_code.
                            showVersion("old", view.getUpdateOldView(), view.getVersionNameOldView(),
                                    view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView());
                            showVersion("pro", view.getUpdateProView(), view.getVersionNameProView(),
                                    view.getVersionNameRemindProView(), view.getVersionNameNotificationProView());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /** The update row of one version shows only when the server gives that version. */
    private void showVersion(String type, View row, TextView name, TextView remind, TextView notification) {
        String serverName = pageData.get("version_" + type + "_name");
        // A missing name hides the whole row, so the server decides which update rows appear.
        row.setVisibility(serverName == null ? View.GONE : View.VISIBLE);
        if (serverName != null) {
            boolean newer = isNewer(type);
            name.setText("v" + serverName);
            remind.setText(newer ? view.getActivity().getString(R.string.personal_version_new) : "");
            // setText with a resource id shows that string, and the remind text stays blank when
            // the installed version is current.
            notification.setText(newer ? R.string.personal_version_update : R.string.personal_version_latest);
        }
    }

    private boolean isNewer(String type) {
        try {
            PackageInfo installed = view.getActivity().getPackageManager()
                    .getPackageInfo(view.getActivity().getPackageName(), 0);
            // A server code of 12 over an installed 11 is newer, and an equal code is not; the
            // code must be decimal text, or parseInt throws.
            return Integer.parseInt(pageData.get("version_" + type + "_code")) > installed.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the checked exception
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void goToTradePage(int code) {
        goToPage(code);
    }

    @Override
    public void goToPage(int code) {
        // The code is looked up as its decimal text, so code 3 reads pageData.get("3"), and an
        // absent key opens nothing.
        String url = pageData.get(String.valueOf(code));
        if (url != null) {
            FragmentStatUtil.openUrl(view.getActivity(), url, 30 * 1000);
        }
    }

    @Override
    public void clearCache() {
        // Each folder is walked with deletion on, and then the size is measured and shown again;
        // the two cache folders themselves stay, since only their contents are deleted.
        for (File dir : cacheDirs()) {
            cacheBytes(dir, true);
        }
        showCacheSize();
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, pageData.get("share_text") + " " + pageData.get("share_url"));
        view.getActivity().startActivity(Intent.createChooser(intent,
                view.getActivity().getString(R.string.personal_share)));
    }

    @Override
    public void updateOld() {
        update("old");
    }

    @Override
    public void updatePro() {
        update("pro");
    }

    /** Opens the download address of a newer version and shows that it downloads. */
    private void update(String type) {
        Activity activity = view.getActivity();
        // isNewer is checked again at tap time, so an install that is up to date only gets a
        // toast.
        if (!isNewer(type)) {
            Toast.makeText(activity, R.string.personal_version_latest, Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentStatUtil.openUrl(activity, pageData.get("download_" + type), 30 * 1000);
        view.getDownloadStatusView().setVisibility(View.VISIBLE);
        // The version name fills the placeholder of the downloading string resource.
        view.getUpdateDownloadStatusView().setText(activity.getString(R.string.personal_downloading,
                pageData.get("version_" + type + "_name")));
    }

    private File[] cacheDirs() {
        // getExternalCacheDir can return null when external storage is unavailable, and cacheBytes
        // counts a null folder as empty.
        return new File[]{view.getActivity().getCacheDir(), view.getActivity().getExternalCacheDir()};
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += cacheBytes(dir, false);
        }
        // formatShortFileSize shows the byte total in a short readable unit, such as MB.
        view.getCacheSizeView().setText(Formatter.formatShortFileSize(view.getActivity(), size));
    }

    /** The bytes of the files under the folder; with delete, deletes them too. */
    private static long cacheBytes(File file, boolean delete) {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder, which counts as zero
        // bytes.
        File[] children = file == null ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subfolder is sized and emptied by the recursive call before its own delete,
                // since File.delete removes only empty folders; a folder's own length is never
                // added.
                size += child.isDirectory() ? cacheBytes(child, delete) : child.length();
                if (delete) {
                    child.delete();
                }
            }
        }
        return size;
    }
}
