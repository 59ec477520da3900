/*
 * Maps lower- or upper-case file extensions to a category name and an icon resource. Each constant
 * holds its type name, its drawable or mipmap id and the extensions that select it. getFormat
 * scans the constants in declaration order and returns the first one listing the extension,
 * falling back to UNKNOWN. FOLDER and UNKNOWN list no extensions, so getFormat never returns
 * FOLDER, and it returns UNKNOWN only through that fallback.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.util.Log;

import elredor.yingdongkeji.com.threeti.R;

public enum FormatEnum {
    FOLDER("folder", R.drawable.normal_dir),
    IMG("img", R.mipmap.files_jpg,
            "jpg", "jpeg","gif","png","bmp"),
    TXT("txt", R.mipmap.file_icon_txt,
            "txt"),

    WORD("word", R.mipmap.file_icon_word, "docx","dotx","doc","dot","pagers"),
    EXCEL("excel", R.mipmap.file_icon_excel, "xls","xlsx","xlt","xltx"),
    PPT("ppt", R.mipmap.file_icon_ppt, "ppt","pptx"),
    PDF("pdf", R.mipmap.file_icon_pdf, "pdf"),
    MP3("mp3", R.mipmap.file_icon_mp3, "mp3","wav","wma"),
    VIDEO("video", R.mipmap.file_icon_video, "avi", "flv", "mpg", "mpeg", "mp4",
            "3gp", "mov", "rmvb", "mkv"),

    HTML("html", R.mipmap.h5, "html"),
    CAD("cad", R.mipmap.file_icon_cad, "dwg","dxf","dwt"),
    PS("ps", R.mipmap.file_icon_psd, "psd","pdd"),
    MAX3D("3DMax", R.mipmap.file_icon_max, "max"),
    ZIP("zip", R.mipmap.file_icon_zip, "zip","jar", "rar", "7z"),
    SKETCHUP("sketchup",R.mipmap.files_skp,"skp"),
    REVIT("revit",R.mipmap.files_rvt,"rvt"),
    PROE("proe",R.mipmap.files_prt_drw_asm,"prt","drw","asm"),
    SOLIDWORKS("solidworks",R.mipmap.files_sldprt,"sldprt","sldasm","slddrw"),
    VISIO("visio",R.mipmap.files_vsd_vsdx,"vsd","vsdx"),
    EXE("exe",R.mipmap.files_exe,"exe"),
    PROJECT("project",R.mipmap.files_mpp,"mpp"),
    UNKNOWN("unknown", R.mipmap.file_icon_unknown);
    /**
     * These fields are public and not final, so any code can change a constant's type, icon or
     * extension list for the whole app.
     */
    public String TYPE;
    public int ICON;
    public String[] FORMATS;
    private static final String TAG = "FormatEnum";

    FormatEnum(String type, int icon, String... formats) {
        this.TYPE = type;
        this.ICON = icon;
        this.FORMATS = formats;
    }


    /**
     * Compares ignoring case: "PNG" matches IMG, "Docx" matches WORD, and "abc" matches nothing
     * and returns UNKNOWN. A null format matches no extension, because equalsIgnoreCase(null) is
     * false, so it also ends at UNKNOWN. Both outcomes are logged.
     */
    public static FormatEnum getFormat(String format) {
        for (FormatEnum formatEnum : FormatEnum.values()) {//get enum
            for (String tmp : formatEnum.FORMATS) {//get formats
                if (tmp.equalsIgnoreCase(format)) {
                    Log.d(TAG, "getFormat: 文件类型：" + formatEnum.TYPE + "  文件格式：" + format);
                    return formatEnum;
                }//end if
            }//end for2
        }//end for1
        Log.d(TAG, "getFormat: 文件类型：" + UNKNOWN.TYPE + "  文件格式：" + format);
        return FormatEnum.UNKNOWN;
    }
}
