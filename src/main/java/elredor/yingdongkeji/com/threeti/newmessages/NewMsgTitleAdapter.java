/*
 * Pages through a fixed list of fragments, handing each the same level value.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NewMsgTitleAdapter extends FragmentPagerAdapter {

    private List<Fragment> array;
    private int level;

    public NewMsgTitleAdapter(FragmentManager fm,List<Fragment> array,int level) {
        super(fm);
        this.array = array;
        this.level= level;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return array==null ? 0: array.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance itself and gives it a new bundle holding level under
        // "level", which NoticeListFragment reads with a default of 6.
        Fragment fragment=array.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("level",level);
        fragment.setArguments(bundle);
        return fragment;
    }
}
