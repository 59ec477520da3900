package elredor.yingdongkeji.com.threeti.Activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.ImageResourceList;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 图片详情：左右滑动查看 ImageResourceList 中的图片，从 "imageUrl" 那一张开始；点击图片关闭
 */
public class ImageDeatilActivity extends BaseActivity {

    @BindView(R.id.imgViewPager)
    ViewPager imgViewPager;
    private List<String> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_deatil_pager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // 复制一份：ImageResourceList 是全局的，别的页面会改它
        imageList = new ArrayList<>(ImageResourceList.getInstance().getData());
        if (imageList.isEmpty() && !TextUtils.isEmpty(imageUrl)) {
            imageList.add(imageUrl);
        }
        imgViewPager.setAdapter(new ImagePagerAdapter());
        int position = imageList.indexOf(imageUrl);
        if (position < 0) {
            position = 0;
        }
        imgViewPager.setCurrentItem(position);
        setPageTitle(position);
    }

    @Override
    protected void initListener() {
        imgViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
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
        setMenuTitleStatus(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size(), false);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageDeatilActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageDeatilActivity.this)
                    .load(imageList.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
