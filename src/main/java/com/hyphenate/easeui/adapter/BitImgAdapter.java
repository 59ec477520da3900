/*
 * Builds one full-screen photo page for each image message in the shared ImageMsgList and hands
 * those pages to a ViewPager. Every page is inflated and its image load started in the
 * constructor, so the views list stays index-aligned with the message list. After that,
 * instantiateItem and destroyItem only attach and detach these cached views.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.ImageMsgList;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BitImgAdapter extends PagerAdapter {
    private static final String TAG = "BitImgAdapter";
    private Context context;
    private ArrayList<View> views;
    /**
     * This is the singleton's own list, so the page count follows whatever that list holds.
     */
    private List<EMMessage> mData = ImageMsgList.getInstance().getData();
    private int defaultImg = R.drawable.ease_default_image;

    public BitImgAdapter(Context context) {
        Log.d(TAG, "BitImgAdapter: 数据集合大小：" + mData.size());
        this.context = context;
        views = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        for (int i = 0; i < mData.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.pager_bit_img, null);
            EasePhotoView photoView = (EasePhotoView) view.findViewById(R.id.pagePhoto);
            // The cast relies on every entry being an image message; initData only admits IMAGE
            // messages.
            EMImageMessageBody imgBody = (EMImageMessageBody) mData.get(i).getBody();
            String localUrl = imgBody.getLocalUrl();
            String reUrl = imgBody.getRemoteUrl();
            File file = new File(localUrl);
            // 如果存在直接加载本地图片，否则加载网络图片
            if (file.exists()){
                Glide.with(context).load(file).apply(RequestOptions.placeholderOf(defaultImg)).into(photoView);
            } else {
                Glide.with(context).load(reUrl).apply(RequestOptions.placeholderOf(defaultImg)).into(photoView);
            }
            views.add(view);
        }
    }

    @Override
    public int getCount() { //大小
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the right test here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position);
        EasePhotoView photoView = (EasePhotoView) view.findViewById(R.id.pagePhoto);
        photoView.cleanr();
        // The view stays in views after removal, so paging back re-adds the same instance.
        container.removeView(views.get(position));
    }
}
