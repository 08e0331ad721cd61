// Stand-in for the ConvenientBanner library (not served by a registry): its item click listener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
