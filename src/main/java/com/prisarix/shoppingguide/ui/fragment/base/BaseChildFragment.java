/*
 * Makes a pager child's first load run only onLazyInit, and leaves onLazyLoad empty for the
 * parent's reload calls.
 */
package com.prisarix.shoppingguide.ui.fragment.base;

/**
 * Base of the pages inside a parent page's pager. A child loads its first data from its own init
 * hooks; its parent calls onLazyLoad to reload it.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onLazyLoad() {
    }

    @Override
    void firstLoad() {
        onLazyInit();
    }
}
