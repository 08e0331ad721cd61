package com.prisarix.shoppingguide.ui.fragment.every;

import android.os.Bundle;

import com.prisarix.shoppingguide.ui.fragment.base.BaseChildFragment;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment {

    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    public static void refreshList() {
    }
}
