/*
 * Shows a swipeable, full-screen gallery of image addresses passed in the launching Intent,
 * starting at a chosen index. initView finds the ViewPager, and initData reads the "imageList" and
 * "id" extras, keeps the index in range and calls show. show stores the list, where the inner
 * adapter and the title code read it, attaches a fresh adapter and sets a "n/total" title.
 * initListener keeps that title current as pages change. Both rely on initView having found
 * mViewPager first. Each page is an ImageView filled by Glide, and tapping it closes the activity.
 */
package elredor.yingdongkeji.com.threeti.utils.showpicture;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 查看图片："imageList" 为图片地址（本地路径或网址）的列表，"id" 为先显示的那一张；左右滑动切换，点击关闭
 */
public class ShowImagesActivity extends BaseActivity {

    protected ViewPager mViewPager;
    /**
     * Set only in show. The adapter and setPageTitle read it, so it must be assigned before the
     * adapter is attached or a page is selected.
     */
    private List<String> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_images_pager;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_show_images);
    }

    @Override
    protected void initData() {
        // A fresh list means a missing extra gives an empty list rather than null. With an empty
        // list the pager has no pages and the title is "".
        List<String> images = new ArrayList<>();
        // Unchecked cast: the extra is taken to be a serializable List of String addresses.
        List<String> list = (List<String>) getIntent().getSerializableExtra("imageList");
        if (list != null) {
            images.addAll(list);
        }
        int position = getIntent().getIntExtra("id", 0);
        // An index outside the list falls back to the first page. For example, id 5 with three
        // images becomes 0, and with no images any id becomes 0.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        show(images, position);
    }

    /** Pages through the images, from the one at position. */
    protected void show(List<String> images, int position) {
        imageList = images;
        // A new adapter on each call makes getCount report the list just stored.
        mViewPager.setAdapter(new ImagesPagerAdapter());
        mViewPager.setCurrentItem(position);
        // The starting page's title is set here directly instead of waiting for a page-change
        // callback.
        setPageTitle(position);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void setPageTitle(int position) {
        // Position is zero-based, so position 0 of three images shows "1/3"; an empty list shows
        // "".
        setMenuTitleStatus(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size(), false);
    }

    class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowImagesActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.load takes the string as given, whether a local path or a web address. The
            // launcher icon shows while loading and stays if loading fails.
            Glide.with(ShowImagesActivity.this)
                    .load(imageList.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page is added to the container here and removed again in destroyItem with the
            // same view object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
