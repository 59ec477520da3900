/*
 * Gives the roll pager one ImageView per path, built fresh on each getView call. Each view fills
 * the page and is loaded through ImageLoader with ic_image_default for both drawable arguments.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

/**
 * Full-screen pages for BigImageViewPageActivity, one whole image per path in imgs.
 */
public class BigImageRollAdapter extends StaticPagerAdapter {

    private List<String> imgs;
    private Context context;

    public BigImageRollAdapter(List<String> imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // FIT_CENTER keeps the whole picture on screen, unlike the cropped banner pages.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadNoScaleType(context, imgs.get(position), R.drawable.ic_image_default, R.drawable.ic_image_default, view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getView never reads from it.
        return imgs == null ? 0 : imgs.size();
    }
}
