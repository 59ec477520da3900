/*
 * Inflates the conversation layout for a support-library fragment and binds its
 * EaseConversationList field with ButterKnife, then releases that binding when the view is
 * destroyed so the field stops pointing at a dead view hierarchy.
 */
package elredor.yingdongkeji.com.threeti.Fragment.LogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.easeui.widget.EaseConversationList;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 沟通：会话列表
 */
public class GouTongFragment extends Fragment {

    @BindView(R.id.easeconver_list)
    EaseConversationList easeconverList;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gou_tong_conversation, container, false);
        // The Unbinder is kept for onDestroyView, which relies on onCreateView having run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
