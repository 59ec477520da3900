package elredor.yingdongkeji.com.threeti.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView adapter over a tree of Nodes given as one flat list, each parent before its children.
 * The constructor links each node to the node whose id equals its pId (compared as strings); a
 * node without one is a root. Only nodes whose ancestors are all expanded are rows. Tapping a row
 * with children expands or collapses it, and the OnTreeNodeClickListener, if set, hears of every
 * tap.
 * Subclasses draw the rows in getConvertView.
 */
public abstract class TreeListViewAdapter extends BaseAdapter {
    /**
     * Left indent of a row per tree depth, in pixels.
     */
    private static final int INDENT_PX = 30;

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Every node, in the caller's order.
     */
    protected List<Node> mAllNodes;
    /**
     * The nodes shown as rows.
     */
    protected List<Node> mNodes = new ArrayList<>();
    protected int mIconExpand;
    protected int mIconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * Nodes above depth defaultExpandLevel start expanded: 0 collapses everything, 1 opens the
     * roots.
     */
    public TreeListViewAdapter(final ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = datas;
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        buildTree(defaultExpandLevel);
        filterVisibleNodes();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int row = position - mTree.getHeaderViewsCount();
                if (row < 0 || row >= mNodes.size()) {
                    return;
                }
                Node node = mNodes.get(row);
                expandOrCollapse(row);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, row);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    private void buildTree(int defaultExpandLevel) {
        Map<String, Node> byId = new HashMap<>();
        for (Node node : mAllNodes) {
            byId.put(String.valueOf(node.getId()), node);
        }
        for (Node node : mAllNodes) {
            Node parent = byId.get(String.valueOf(node.getpId()));
            if (parent != null && parent != node) {
                node.setParent(parent);
                if (!parent.getChildren().contains(node)) {
                    parent.getChildren().add(node);
                }
            }
        }
        for (Node node : mAllNodes) {
            node.setExpand(getDepth(node) < defaultExpandLevel);
        }
    }

    /**
     * 0 for a root, 1 for its children, and so on.
     */
    protected int getDepth(Node node) {
        int depth = 0;
        Node parent = node.getParent();
        while (parent != null) {
            depth++;
            parent = parent.getParent();
        }
        return depth;
    }

    private void filterVisibleNodes() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            if (node.isParentExpand()) {
                mNodes.add(node);
            }
        }
    }

    /**
     * Toggles the row's node when it has children; a leaf stays as it is.
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && node.getChildren().size() > 0) {
            node.setExpand(!node.isExpand());
            filterVisibleNodes();
            notifyDataSetChanged();
        }
    }

    /**
     * Checks or unchecks node and everything below it.
     */
    public void setChecked(Node node, boolean checked) {
        setCheckedTree(node, checked);
        notifyDataSetChanged();
    }

    private void setCheckedTree(Node node, boolean checked) {
        node.setChecked(checked);
        for (Object child : node.getChildren()) {
            setCheckedTree((Node) child, checked);
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        convertView.setPadding(getDepth(node) * INDENT_PX, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
