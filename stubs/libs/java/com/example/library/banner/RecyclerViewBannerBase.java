// Stand-in for the RecyclerViewBanner library (com.example.library.banner): a small replacement
// written from the app's calls. The app only takes the click listener type from it; the paging,
// dots and auto-play are done by the app's own banners (control.recyclerbanner.RecyclerViewBannerNormal
// and RecyclerViewBannerNormal2), which report a tap on a page with the page's index.
package com.example.library.banner;

public class RecyclerViewBannerBase {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private RecyclerViewBannerBase() {
    }
}
