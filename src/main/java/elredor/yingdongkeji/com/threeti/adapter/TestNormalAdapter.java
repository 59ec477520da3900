/*
 * Supplies pages to a rolling view pager. Each page is a new ImageView whose image comes from the
 * string at that index of imgs, loaded through the project's ImageLoader and center-cropped; the
 * page count is the list size.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class TestNormalAdapter extends StaticPagerAdapter {

    private List<String> imgs;
    private Context context;

    public TestNormalAdapter(List<String> imgs,Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A fresh view is built on every call; nothing is recycled here.
        ImageView view = new ImageView(container.getContext());
        ImageLoader.load(context,imgs.get(position),view);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }


}
