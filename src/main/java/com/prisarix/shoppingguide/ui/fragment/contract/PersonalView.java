/*
 * Declares the widgets a personal-page presenter fills: the top logo, the share entry and the
 * cache size text, two sets of version views, one with an Old and one with a Pro suffix, each with
 * name, remind and notification texts, and the download status views of an update.
 */
package com.prisarix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal page as its presenter sees it. Fragment.getActivity() meets getActivity().
 */
public interface PersonalView {
    Activity getActivity();

    ImageView getTopLogoView();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    LinearLayout getShareView();

    TextView getCacheSizeView();

    TextView getVersionNameOldView();

    TextView getVersionNameProView();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameRemindProView();

    TextView getVersionNameNotificationOldView();

    TextView getVersionNameNotificationProView();

    TextView getUpdateDownloadStatusView();

    LinearLayout getDownloadStatusView();

    LinearLayout getVersionNameProLayout();
}
