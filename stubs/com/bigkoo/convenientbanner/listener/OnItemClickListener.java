// Stand-in for ConvenientBanner 2.0.5 (com.bigkoo:convenientbanner), which no registry here serves:
// the banner's item click callback, the only part of the library the app uses.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
