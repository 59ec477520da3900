// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), written from the app's call sites.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which layout type it uses. */
public interface MultiItemEntity {
    int getItemType();
}
