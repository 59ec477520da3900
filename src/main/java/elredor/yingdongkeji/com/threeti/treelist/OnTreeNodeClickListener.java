package elredor.yingdongkeji.com.threeti.treelist;

/**
 * Tree Node Click Listener
 *
 */
public interface OnTreeNodeClickListener {
    /**
     * Receives the clicked node and the position the caller reports for it.
     */
    void onClick(Node node, int pos);
}
