/*
 * Shows a swipeable gallery built from a copy of the shared ImageResourceList, opened at the
 * picture passed as "imageUrl". ShowImagesActivity does the display through mViewPager and show.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.ImageResourceList;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;

/**
 * 图片详情：左右滑动查看 ImageResourceList 中的图片，从 "imageUrl" 那一张开始；点击图片关闭
 */
public class ImageDeatilActivity extends ShowImagesActivity {

    @BindView(R.id.imgViewPager)
    ViewPager imgViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_deatil_pager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Hands the bound pager to the parent class, which uses mViewPager when show runs.
        mViewPager = imgViewPager;
    }

    @Override
    protected void initData() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // 复制一份：ImageResourceList 是全局的，别的页面会改它
        List<String> imageList = new ArrayList<>(ImageResourceList.getInstance().getData());
        // If the shared list is empty, the single URL becomes the whole gallery.
        if (imageList.isEmpty() && !TextUtils.isEmpty(imageUrl)) {
            imageList.add(imageUrl);
        }
        // A URL that is not in the list, or a null one, gives -1, and the gallery then opens at
        // the first image.
        int position = imageList.indexOf(imageUrl);
        if (position < 0) {
            position = 0;
        }
        show(imageList, position);
    }
}
