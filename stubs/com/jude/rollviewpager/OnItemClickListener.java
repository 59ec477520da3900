// Stand-in for RollViewPager (com.jude.rollviewpager), written from the app's call sites: told which page was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
