/*
 * Shows a list of image paths from the launching Intent in a swipeable full-screen pager, opening
 * at the image the caller tapped. onCreate sets the layout, binds the pager view, reads the Intent
 * extras into imageLists, and then configures the pager. Configuring the pager needs both the
 * bound view and the list, so initData must run before initView.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.BigImageRollAdapter;

public class BigImageViewPageActivity extends Activity {
    @BindView(R.id.big_roll_view_pager)
    RollPagerView mBigRollViewPager;
    ArrayList<String> imageLists;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_bigimage_viewpage);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and it must precede initView, which uses mBigRollViewPager.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0 ); // 点击图片的position
        // If the extra is absent this is null, and the get call below throws NullPointerException;
        // a position outside the list throws IndexOutOfBoundsException.
        imageLists = intent.getStringArrayListExtra("imageList"); // 图片路径
        String url = imageLists.get(position);
    }

    private void initView() {
        mBigRollViewPager.setAnimationDurtion( 500 );
        mBigRollViewPager.setAdapter(new BigImageRollAdapter(imageLists,this));
        // Passing false jumps straight to the tapped page without a scrolling animation; the
        // position again defaults to 0.
        mBigRollViewPager.getViewPager().setCurrentItem(getIntent().getIntExtra("position", 0), false);
        mBigRollViewPager.setHintView( new ColorPointHintView(this, Color.YELLOW,Color.WHITE));

        mBigRollViewPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }
}
