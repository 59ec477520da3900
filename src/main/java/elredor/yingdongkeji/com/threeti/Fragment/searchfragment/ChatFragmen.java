/*
 * Inflates the search detail list and builds, in code, an empty-state view: a full-size centered
 * LinearLayout holding one image.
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
 * 聊天记录fragment：搜索结果列表，没有结果时显示空视图
 */

public class ChatFragmen extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_search_deatil, null);
        ListView mListview = (ListView) view.findViewById(R.id.list_search_deati);
        //设置空视图
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView emptyImage = new ImageView(getActivity());
        LinearLayout.LayoutParams layoutParamsimage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsimage.gravity = Gravity.CENTER;
        emptyImage.setLayoutParams(layoutParamsimage);
        emptyImage.setBackgroundResource(R.mipmap.empty);
        linearLayout.addView(emptyImage);
        // Starts GONE; setEmptyView then toggles it and the list's visibility depending on whether
        // the adapter is null or empty.
        linearLayout.setVisibility(View.GONE);
        ((ViewGroup) mListview.getParent()).addView(linearLayout);
        // The empty view has to be in the hierarchy to appear, which is why it was added to the
        // list's parent just above; the cast requires the list's parent in fragment_search_deatil
        // to be a ViewGroup.
        mListview.setEmptyView(linearLayout);
        return view;
    }
}
