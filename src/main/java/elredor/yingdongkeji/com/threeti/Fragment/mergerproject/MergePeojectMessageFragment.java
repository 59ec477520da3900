/*
 * Shows the merge message page: inflates its layout, wires a back control that closes the hosting
 * activity, and points the list at an empty-state text.
 */
package elredor.yingdongkeji.com.threeti.Fragment.mergerproject;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 合并项目消息
 */

public class MergePeojectMessageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_merge_peoject_message, null);
        inflate.findViewById(R.id.ll_back_merge_message).setOnClickListener(this);
        ListView listView = (ListView) inflate.findViewById(R.id.listview_merge_message);
        // No adapter is set on this list here, so the ListView treats it as empty straight away
        // and shows tv_merge_message_empty in its place.
        listView.setEmptyView(inflate.findViewById(R.id.tv_merge_message_empty));
        return inflate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_merge_message:
                //返回上一页
                getActivity().finish();
                break;
            default:
        }
    }
}
