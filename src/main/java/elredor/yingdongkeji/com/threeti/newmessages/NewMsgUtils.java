package elredor.yingdongkeji.com.threeti.newmessages;

import java.util.ArrayList;
import java.util.List;

public class NewMsgUtils {


    /**
     * 将数据按每两条一组放入tbadvent的子集合
     */
    public List<TBAdvert> getListFromData(List<TBAdvert> data) {
        if (data == null) {
            return null;
        }
        List<TBAdvert> tbAdverts = new ArrayList<>();
        List<TBAdvert> tbAdvertList = new ArrayList<>();
        if (data.size() > 2) {
            for (int i = 0; i < data.size(); i++) {
                tbAdvertList.add(data.get(i));
                if (((i + 1) % 2) == 0) {
                    TBAdvert tbAdvert = new TBAdvert();
                    List<TBAdvert> dataSubList = new ArrayList<>();
                    dataSubList.addAll(tbAdvertList);
                    tbAdvert.setSubList(dataSubList);
                    tbAdverts.add(tbAdvert);
                    tbAdvertList.clear();
                }
            }
        } else {
            // With two or fewer items, all of them go into one group, so an empty input still
            // yields one group with an empty sub-list.
            TBAdvert tbAdvert = new TBAdvert();
            List<TBAdvert> dataSubList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                tbAdvertList.add(data.get(i));
            }
            dataSubList.addAll(tbAdvertList);
            tbAdvert.setSubList(dataSubList);
            tbAdverts.add(tbAdvert);
            tbAdvertList.clear();
        }
        return tbAdverts;
    }
  /**
   * 只取前两条数据放入一个tbadvent的子集合
   */
  public List<TBAdvert> getSingleListFromData(List<TBAdvert> data) {
    if (data == null) {
      return null;
    }
    List<TBAdvert> tbAdverts = new ArrayList<>();
    List<TBAdvert> tbAdvertList = new ArrayList<>();
    // Only indices 0 and 1 are taken, so the result holds at most one group of two.
    if (data.size() > 2) {
      for (int i = 0; i < 2; i++) {
        tbAdvertList.add(data.get(i));
        if (((i + 1) % 2) == 0) {
          TBAdvert tbAdvert = new TBAdvert();
          List<TBAdvert> dataSubList = new ArrayList<>();
          dataSubList.addAll(tbAdvertList);
          tbAdvert.setSubList(dataSubList);
          tbAdverts.add(tbAdvert);
          tbAdvertList.clear();
        }
      }
    } else {
      // As above, an empty input still yields one group with an empty sub-list.
      TBAdvert tbAdvert = new TBAdvert();
      List<TBAdvert> dataSubList = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        tbAdvertList.add(data.get(i));
      }
      dataSubList.addAll(tbAdvertList);
      tbAdvert.setSubList(dataSubList);
      tbAdverts.add(tbAdvert);
      tbAdvertList.clear();
    }
    return tbAdverts;
  }

  /**
   * 获取列表中第一条数据的集合
   */
  public List<TBAdvert> getSingleDataFromList(List<TBAdvert> data) {
    // An empty input gives an empty list; only a null input gives null.
    if (data == null) {
      return null;
    } else {
      List<TBAdvert> list = new ArrayList<>();
      if (data.size() >= 1) {
        list.add(data.get(0));
      }
      return list;
    }
  }

    /*未读与已读通知合并后的全部数据集合*/
    public List<TBAdvert> getMoreListFrom2List(List<TBAdvert> UnData, List<TBAdvert> data) {
        // If either list is null the result is null, rather than using the other list alone.
        if (UnData == null|| data == null) {
            return null;
        }
        List<TBAdvert> tbAdverts = new ArrayList<>();
        // Unread items come first, then read ones, each keeping its order.
        if (UnData.size()>0){
           tbAdverts.addAll(UnData);
        }
        if (data.size()>0){tbAdverts.addAll(data);}
        return tbAdverts;
    }

    /*最多三条通知，未读的在前，不足时用已读的补齐*/
    public List<TBAdvert> getListFrom2List(List<TBAdvert> UnData, List<TBAdvert> data) {
        // The result holds at most three items: up to three unread, then read ones to fill the
        // gap. For example, 1 unread and 5 read give the unread one plus the first 2 read. A null
        // read list is allowed.
        if (UnData == null) {
            return null;
        }
        List<TBAdvert> tbAdverts = new ArrayList<>();
        if (UnData.size() > 3) {
            for (int i = 0; i < 3; i++) {
                tbAdverts.add(UnData.get(i));
            }
        } else {
            tbAdverts.addAll(UnData);
        }
        if (data != null) {
            if (data.size() > 0) {
                if (tbAdverts.size() < 3) {
                    if (data.size() >= 3 - tbAdverts.size()) {
                        int remaining = 3 - tbAdverts.size();
                        for (int i = 0; i < remaining; i++) {
                            tbAdverts.add(data.get(i));
                        }
                    } else {
                        tbAdverts.addAll(data);
                    }
                }
            }
        }
        return tbAdverts;
    }

    /*里边用户浏览记录*/
    public List<LookHistoryBean> getUserLooksListFrom2List(List<LookHistoryBean> UnData) {
        if (UnData == null) {
            return null;
        }
        List<LookHistoryBean> tbAdverts = new ArrayList<>();
        // Keeps at most the first six entries; the comment list below uses the same cap.
        if (UnData.size() > 6) {
            for (int i = 0; i < 6; i++) {
                tbAdverts.add(UnData.get(i));
            }
        } else {
            tbAdverts.addAll(UnData);
        }
        return tbAdverts;
    }
    /*评论列表*/
    public List<NewMsgCommentBean> getCommentsListFrom2List(List<NewMsgCommentBean> UnData) {
        if (UnData == null) {
            return null;
        }
        List<NewMsgCommentBean> tbAdverts = new ArrayList<>();
        if (UnData.size() > 6) {
            for (int i = 0; i < 6; i++) {
                tbAdverts.add(UnData.get(i));
            }
        } else {
            tbAdverts.addAll(UnData);
        }
        return tbAdverts;
    }

}
