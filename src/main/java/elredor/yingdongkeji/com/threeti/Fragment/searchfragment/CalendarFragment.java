/*
 * Shows the shared search-detail list with a header view on top and three rows filled from a list
 * of strings by CalendarAdappter.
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

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.CalendarAdappter;

/**
 * @desc 日历碎片
 */

public class CalendarFragment extends Fragment
{

    private ArrayList<String> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.fragment_search_deatil, null);
        ListView mLisView = (ListView) mView.findViewById(R.id.list_search_deati);

        // The header is measured with spec 0 (unspecified, size 0) before it is added. It is added
        // before setAdapter because older ListView versions reject headers added after an adapter
        // is set.
        View headView = inflater.inflate(R.layout.headview, null);
        headView.measure(0, 0);
        mLisView.addHeaderView(headView);

        // The list holds three entries that are all "1", so the list shows three rows under the
        // header.
        mData = new ArrayList<>();
        mData.add("1");
        mData.add("1");
        mData.add("1");
        CalendarAdappter adappter = new CalendarAdappter(getActivity(), mData);
        mLisView.setAdapter(adappter);
        return mView;
    }
}
