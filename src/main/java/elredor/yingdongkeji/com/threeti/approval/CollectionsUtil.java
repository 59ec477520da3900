/*
 * Swaps two list entries in place; both indexes must be valid, and equal indexes change nothing.
 */
package elredor.yingdongkeji.com.threeti.approval;

import java.util.List;

/**
 * 列表工具：拖动审批人时交换两项
 */
public class CollectionsUtil {

    public static <T> void swap(List<T> list, int from, int to) {
        T item = list.get(from);
        list.set(from, list.get(to));
        list.set(to, item);
    }
}
