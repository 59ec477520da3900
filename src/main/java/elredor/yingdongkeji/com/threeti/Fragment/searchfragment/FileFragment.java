/*
 * Shows the shared search-detail list bound to a FolderAdapter over a list of FolderShowBean items
 * that starts empty.
 */
package elredor.yingdongkeji.com.threeti.Fragment.searchfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FolderShowBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.FolderAdapter;

/**
 * @desc 列表碎片
 */

public class FileFragment extends Fragment
{

    /**
     * This initial list is replaced in onCreateView, so the adapter is given the later instance.
     */
    List<FolderShowBean> folderList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.fragment_search_deatil, null);
        ListView mlistView = (ListView) mView.findViewById(R.id.list_search_deati);
        //填充数据
        folderList = new ArrayList<FolderShowBean>();

        // The adapter receives the field's current list, which is empty at this point, so no rows
        // appear from what this method does.
        mlistView.setAdapter(new FolderAdapter(folderList,getActivity()));

        return mView;
    }
}
