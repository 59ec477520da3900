/*
 * Notice draft that NoticeSavaUtil converts to and from JSON through its public fields.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.util.ArrayList;
import java.util.List;

public class NoticeSaveBean {
  public String title;
  public String content;
  public List<NewMsgFilesBean> filesList;
  public ArrayList<String> imageList;
  public String projectId;
}
