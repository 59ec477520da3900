// Stand-in for RollViewPager (com.jude.rollviewpager): the page indicator a RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {
    /** Shows one mark per page. */
    void initView(int length);

    /** Marks this page as the current one. */
    void setCurrent(int current);
}
