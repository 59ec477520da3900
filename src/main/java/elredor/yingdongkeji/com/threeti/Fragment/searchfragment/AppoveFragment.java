/*
 * Shows the shared search-detail list layout with a centred image as the list's empty view, so the
 * image is visible whenever the list has nothing to show.
 */
package elredor.yingdongkeji.com.threeti.Fragment.searchfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 审批fragment
 */

public class AppoveFragment extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_search_deatil, null);
        ListView mListview = (ListView) view.findViewById(R.id.list_search_deati);
        //设置空视图
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Holder for the empty-state image: it fills the parent and centres its child.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParamsimage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView exampleImage = new ImageView(getActivity());
        layoutParamsimage.gravity = Gravity.CENTER;
        exampleImage.setLayoutParams(layoutParamsimage);
        exampleImage.setBackgroundResource(R.mipmap.empty);
        linearLayout.addView(exampleImage);
        // It starts hidden. Once it is set as the empty view, ListView itself switches it on or
        // off depending on whether the adapter has items.
        linearLayout.setVisibility(View.GONE);
        ((ViewGroup) mListview.getParent()).addView(linearLayout);
        mListview.setEmptyView(linearLayout);
        return view;
    }
}
