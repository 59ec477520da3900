/*
 * Holds a single, process-wide list of image URLs behind a lazily created, synchronized singleton.
 * Every add method clears the list first, so each call replaces the earlier contents. The
 * overloads that take resource beans keep only entries whose type is "img". getUrl and getData
 * both return this same live list.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;

public class ImageResourceList {
    private ArrayList<String> mArrayList=new ArrayList<>();
    private static ImageResourceList mImageResourceList;

    public static  synchronized ImageResourceList getInstance(){
        if (mImageResourceList == null){
            mImageResourceList=new ImageResourceList();
        }
        return mImageResourceList;
    }
    private ImageResourceList(){

    }
    public void addUrl(String url){
        clean();
        mArrayList.add(url);
    }

    public ArrayList<String> getUrl(){
        return mArrayList;
    }
    public void clean(){
        if (mArrayList.size() > 0){
            mArrayList.clear();
        }
    }

    public void addUrl(List<LogResourceBean> resourceList) {
        clean();
        for (LogResourceBean  bean:resourceList){
            if (bean.getType().equals("img")){
                mArrayList.add(bean.getUrl());
            }
        }
    }

    /**
     * A URL that is not in the list maps to position 0 instead of -1, so callers always get a
     * usable index.
     */
    public int  getPosition(String url){
       int position= mArrayList.indexOf(url);
       if (position == -1){
           position=0;
       }
       return position;
    }

    public ArrayList<String> getData() {
        return mArrayList;

    }

    public void addUrl(ArrayList<UploadLogRequestEntity.ProjectDiaryResource> mMeltimedialist) {
        clean();
        for (int i =0;i<mMeltimedialist.size();i++){
            if (mMeltimedialist.get(i).getType().equals("img")){
                mArrayList.add(mMeltimedialist.get(i).getUrl());
            }
        }
    }

    public void addUrlList(List<String> url) {
        clean();
        // getInstance() returns this same singleton, so the URLs go into the list that clean()
        // just emptied.
        ImageResourceList.getInstance().getUrl().addAll(url);
    }
}
