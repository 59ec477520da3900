/*
 * Adds no members to the Baidu map search PoiInfo it extends, so it stores and exposes exactly
 * what PoiInfo does.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import com.baidu.mapapi.search.core.PoiInfo;

public class NewMapListBean extends PoiInfo {

}
