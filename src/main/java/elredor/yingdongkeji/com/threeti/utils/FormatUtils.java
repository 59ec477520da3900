/*
 * Works out a file's extension from its name and uses FormatEnum to turn it into an icon resource
 * or category name. It also shows that icon in an ImageView, passing image files on to
 * ImageLoader. Every method here goes through getFormatName.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public class FormatUtils {
    //获取文件格式后缀名
    public static String getFormatName(String name){
        String[]formats=name.trim().split("\\.");
        String format=formats.length>=2?formats[formats.length-1]:"";
        return format;
    }

    //根据名称获取文件图标
    public static int getFileIcon(String name){
        int id=-1;
        File file = new File(name);
        if(file.isDirectory()){
            id=FormatEnum.FOLDER.ICON;
            return id;
        }
        String format=getFormatName(name).toLowerCase();
        if (TextUtils.isEmpty(format)){
            id=FormatEnum.UNKNOWN.ICON;
        }else {
            FormatEnum type=FormatEnum.getFormat(format);
            id=type.ICON;
        }
        return id;
    }
    /**
     * A name with no extension returns FOLDER's type name "folder", whereas getFileIcon gives the
     * unknown icon for the same name. Otherwise it returns the type of the matching FormatEnum
     * entry, such as "img" for "x.JPG".
     */
    public static String getFileType(String name){
        String type="";
        String format=getFormatName(name).toLowerCase();
        if (TextUtils.isEmpty(format)){
            type=FormatEnum.FOLDER.TYPE;
        }else {
            FormatEnum type1=FormatEnum.getFormat(format);
            type=type1.TYPE;
        }
        return type;
    }

    public static int getFileIcon(File file){
        return getFileIcon(file.getName());
    }
    public static String getForamtName(File file){
        return getFormatName(file.getName());
    }

    /**
     * 初始化convert视图
     * @param iv
     * @param fileName
     */
    public static void initIcon(ImageView iv, String fileName) {
        if (getFileType(fileName).equalsIgnoreCase(FormatEnum.IMG.TYPE)){
            iv.setImageResource(FormatEnum.IMG.ICON);
            ImageLoader.load(iv.getContext(),fileName,iv);
        }else{
            iv.setImageResource(getFileIcon(fileName));
        }
    }
    /**
     * Same as the two-argument form, but the type is judged from fileName while the image is
     * loaded from fileUrl. This lets a remote address that has no usable extension still load as
     * an image.
     */
    public static void initIcon(ImageView iv, String fileName, String fileUrl) {
        if (getFileType(fileName).equalsIgnoreCase(FormatEnum.IMG.TYPE)){
            iv.setImageResource(FormatEnum.IMG.ICON);
            ImageLoader.load(iv.getContext(),fileUrl,iv);
        }else{
            iv.setImageResource(getFileIcon(fileName));
        }
    }
}
