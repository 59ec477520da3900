/*
 * Screen built on BaseActivity that supplies its layout through getLayoutId and fills in that base
 * class's setup hooks. It keeps list structures for group rows and per-group child rows, plus a
 * fixed array of four labels. Of the hooks, only initView does anything: it looks up the
 * expandable list view.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

public class ContactActivity extends BaseActivity {
    /**
     * Each group row is a key-value map; childList holds one list of child maps per group, in the
     * same order as groupList.
     */
    private List<Map<String, Object>> groupList = new ArrayList<Map<String, Object>>();
    private List<List<Map<String, Object>>> childList = new ArrayList<List<Map<String, Object>>>();
    private String[] armTypes = new String[] { "xxx(单位-甲方)","xxx(单位甲方)","EMAIL","PPT"};
    private List<Map<String, Object>> child;
    private Map<String, Object> map;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        // The view is held only in a local variable, so no other method can reach it.
        ExpandableListView expandList=  (ExpandableListView)findViewById(R.id.expandlist);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}
