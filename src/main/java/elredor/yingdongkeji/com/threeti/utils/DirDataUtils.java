/*
 * Creates, lists, renames, copies and deletes project folders and files, pairing local file-system
 * work with requests to the project server made through Retrofit. Each public method that takes a
 * DirActionCallBack stores it in one shared field, and the asynchronous replies report through
 * that field. A later call therefore replaces the callback that an earlier pending reply will use,
 * so one instance should run one such operation at a time. creatDir makes the local folder and
 * registers it on the server only after mkdirs succeeds, renameFile renames locally before
 * updating the server, and deleteFiles asks the server first and removes the local copy only after
 * a 200 reply.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;

public class DirDataUtils {

    /**
     * Callback of the most recent operation; the Retrofit handlers read it when the reply arrives,
     * not when the request is made.
     */
    DirActionCallBack dirCallBack;


    //创建本地的文件夹
    public void creatDirLocal(final Activity activity, String path, String name, DirActionCallBack callBack) {
        // Success (with null) is reported only when the folder is new, the write-storage
        // permission is granted and mkdirs creates it. An existing folder, a missing permission
        // (also shown as a toast) or a failed mkdirs each report failure. A null callback is
        // allowed here.
        dirCallBack = callBack;
        // Path and name are joined with "/", so "/sdcard/proj" and "docs" give
        // "/sdcard/proj/docs".
        File file = new File(path + "/" + name);


        if (!file.exists()) {
            boolean checkPermission = PermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission) {
                boolean sucess = file.mkdirs();
                if (sucess) {
                    if (dirCallBack != null) {
                        dirCallBack.sucessCallBack(null);
                    }
                } else {
                    if (dirCallBack != null) {
                        dirCallBack.faildCallBack();
                    }
                }

            } else {
                ToastUtils.showLong("无权限创建，请手动打开应用读写权限！");
                if (dirCallBack != null) {
                    dirCallBack.faildCallBack();
                }
            }
        } else {
            if (dirCallBack != null) {
                dirCallBack.faildCallBack();
            }
        }

    }


    public void creatDir(Activity activity, String path, String name, String mprojectId, String parentId,
                         String type, String mUserId, DirActionCallBack callBack) {
        // Unlike creatDirLocal, the callback must not be null. Success is not reported here; it
        // comes later from proDirAdd's server reply, and the request always uses type "project".
        dirCallBack = callBack;
        File file = new File(path + "/" + name);


        if (!file.exists()) {
            boolean checkPermission = PermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission) {
                boolean sucess = file.mkdirs();
                if (sucess) {
                    proDirAdd(name, mprojectId, parentId, "project", mUserId);
                } else {
                    dirCallBack.faildCallBack();
                }

            } else {
                ToastUtils.showLong("无权限创建，请手动打开应用读写权限！");
                dirCallBack.faildCallBack();
            }
        } else {
            ToastUtils.showShort("该文件夹已存在");
            dirCallBack.faildCallBack();
        }
    }


    /**
     * Registers a folder on the server. parentId is sent only when it is non-null and non-empty,
     * so a top-level folder omits it. A body with code 200 reaches sucessCallBack, a network
     * failure reaches faildCallBack, and a non-200 or empty body calls neither. It reports to
     * whichever callback was stored last.
     */
    public void proDirAdd(String name, String proId, String parenId, String type, String userId) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("projectId", proId);
        map.put("type", type);
        map.put("userId", userId);
        if (parenId != null && !parenId.isEmpty()) {
            map.put("parentId", parenId);
        }
        Call<MessageInfoBean> addCall = apiService.proFileDirAdd(map);
        addCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    MessageInfoBean fileDirAddBean = response.body();
                    dirCallBack.sucessCallBack(fileDirAddBean);
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                dirCallBack.faildCallBack();

            }
        });
    }


    /**
     * Searches folders by name under fileId in a project. Exceptions thrown while handling the
     * reply, including from the callback itself, are caught and printed.
     */
    public void searchDirList(String name, String fileId, String projectId, String userId, DirActionCallBack callBack) {
        dirCallBack = callBack;
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("fileId", fileId);
        map.put("projectId", projectId);
        map.put("type", "project");
        map.put("userId", userId);
        Call<DirectoryBean> addCall = apiService.searchDirs(map);

        addCall.enqueue(new Callback<DirectoryBean>() {
            @Override
            public void onResponse(Call<DirectoryBean> call, Response<DirectoryBean> response) {
                // A null body (HTTP 404/500) goes to faildCallBack like any other non-200 answer.
                try {
                    if (response.body() != null && response.body().getCode() == 200) {
                        dirCallBack.sucessCallBack(response.body());
                    } else {
                        dirCallBack.faildCallBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<DirectoryBean> call, Throwable t) {
                dirCallBack.faildCallBack();
            }
        });
    }


    /**
     * Lists the files under fileId in a project; non-200 or empty replies and network failures
     * both report failure.
     */
    public void searchFilesList(String name, String fileId, String projectId, String userId, DirActionCallBack callBack) {
        dirCallBack = callBack;
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("projectId", projectId);
        map.put("type", "project");
        map.put("userId", userId);
        Call<FileResourceBean> filesCall = apiService.searchFiles(map);

        filesCall.enqueue(new Callback<FileResourceBean>() {
            @Override
            public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                try {
                    if (response.body() != null && response.body().getCode() == 200) {
                        dirCallBack.sucessCallBack(response.body());
                    } else {
                        dirCallBack.faildCallBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<FileResourceBean> call, Throwable t) {
                dirCallBack.faildCallBack();
            }
        });
    }


    /**
     * Copies in 1 KB chunks until read returns -1. The nested finally blocks close the output,
     * then the input, even when a read or write fails. Any exception, such as a missing source or
     * an unwritable target, gives false.
     */
    public boolean CopySdcardFile(String fromFile, String toFile) {
        try {
            InputStream fosfrom = new FileInputStream(fromFile);
            try {
                OutputStream fosto = new FileOutputStream(toFile);
                try {
                    byte bt[] = new byte[1024];
                    int c;
                    while ((c = fosfrom.read(bt)) > 0) {
                        fosto.write(bt, 0, c);
                    }
                } finally {
                    fosto.close();
                }
            } finally {
                fosfrom.close();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Returns true also when the source does not exist, since nothing is attempted then; only an
     * exception gives false. The running total is printed after each chunk: a 3000-byte file reads
     * 1444, 1444, 112 and prints 1444, 2888, 3000.
     */
    public boolean copyFile(String oldPath, String newPath) {
        try {

            int bytesum = 0;

            int byteread = 0;

            File oldfile = new File(oldPath);

            if (oldfile.exists()) {

                InputStream inStream = new FileInputStream(oldPath);
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];

                        while ((byteread = inStream.read(buffer)) != -1) {

                            bytesum += byteread;

                            System.out.println(bytesum);

                            fs.write(buffer, 0, byteread);

                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }

            }

        }

        catch (Exception e) {

            e.printStackTrace();

            return false;

        }
        return true;
    }


    /**
     * 文件夹复制
     */
    public boolean copy(String fromFile, String toFile) {
        // toFile is used as a prefix, so it must end in "/". Copying "/a/" to "/b/" puts x.txt at
        // "/b/x.txt" and recurses into subfolder d as "/a/d/" to "/b/d/". True only means the
        // source existed; results of the inner copies are not collected.
        boolean flag;
        //要复制的文件目录
        File[] currentFiles;
        File root = new File(fromFile);
        //如同判断SD卡是否存在或者文件是否存在,如果不存在则 return出去
        if (!root.exists()) {
            flag = false;
        } else {
            //如果存在则获取当前目录下的全部文件 填充数组
            currentFiles = root.listFiles();
            File targetDir = new File(toFile);
            //目标目录不存在时，创建该目录
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            //遍历要复制该目录下的全部文件
            for (int i = 0; i < currentFiles.length; i++) {
                if (currentFiles[i].isDirectory())//如果当前项为子目录 进行递归
                {
                    copy(currentFiles[i].getPath() + "/", toFile + currentFiles[i].getName() + "/");

                } else//如果当前项为文件则进行文件拷贝
                {
                    CopySdcardFile(currentFiles[i].getPath(), toFile + currentFiles[i].getName());
                }
            }
            flag = true;
        }
        return flag;
    }


    /**
     * The server is updated only after the local renameTo succeeds. isFile is checked on the new
     * path, which exists only after the rename.
     */
    public void renameFile(String oldPath, String newPath, String fileId, String name, String userId, DirActionCallBack callBack) {
        dirCallBack = callBack;
        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        //执行重命名
        boolean flag = oleFile.renameTo(newFile);
        if (flag) {
            editeDir(fileId, name, userId, newFile.isFile());
        } else {
            dirCallBack.faildCallBack();
        }

    }

    private void editeDir(String fileId, String name, String userId, boolean isFile) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("id", fileId);
        map.put("name", name);
        map.put("userId", userId);
        // A renamed file goes to the file endpoint, a folder to the folder one.
        Call<MessageInfoBean> filesCall = isFile ? apiService.editFileName(map) : apiService.editDir(map);

        filesCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    dirCallBack.sucessCallBack(response.body());
                } else {
                    dirCallBack.faildCallBack();
                }


            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                dirCallBack.faildCallBack();
            }
        });
    }



    /**
     * Returns true at once; the real outcome comes later through the callback.
     */
    public boolean deleteFiles(File deleteFile, String fileId, String projectId, String userId, DirActionCallBack callBack) {
        dirCallBack = callBack;
        deleteDir(deleteFile, fileId, projectId, userId);
        return true;
    }


    /**
     * Whether the local path is a file is checked before the request and picks both the endpoint
     * and the id key (resourceId or fileId). The local copy is removed only after a 200 reply.
     */
    private void deleteDir(final File deleteFile, String fileId, String projectId, String userId) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        Call<MessageInfoBean> filesCall;
        if (deleteFile.isFile()) {
            map.put("resourceId", fileId);
            map.put("projectId", projectId);
            map.put("userId", userId);
            filesCall = apiService.deleteFile(map);
        } else {
            map.put("fileId", fileId);
            map.put("projectId", projectId);
            map.put("userId", userId);
            filesCall = apiService.deleteDir(map);
        }
        filesCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    FileUtils.deleteFile(deleteFile.getParent(), deleteFile.getName());
                    dirCallBack.sucessCallBack(response.body());
                } else {
                    dirCallBack.faildCallBack();
                }


            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                dirCallBack.faildCallBack();
            }
        });


    }

    /**
     * Returns null when listFiles gives null, for a path that is not a directory or cannot be
     * read. Files are inserted at index 0, so they appear in the reverse of listFiles order.
     */
    public static List<File> getFile(File file) {

        List<File> list = new ArrayList<>();
        File[] files = file.listFiles();
        if (files == null) {// 无法列出目录内容时返回null
            list = null;
        } else {// 如果目录不为空，循环遍历
            for (File file2 : files) {
                if (file2.isFile()) {
                    // 如果当前为文件
                    list.add(0, file2);
                } else {
                    // 如果当前为目录，进行递归
                    getFile(file2);
                }
            }
        }
        return list;
    }


    /**
     * sucessCallBack receives the parsed reply body (MessageInfoBean, DirectoryBean or
     * FileResourceBean, depending on the operation), or null from creatDirLocal, so receivers cast
     * by operation.
     */
    public interface DirActionCallBack {
        void sucessCallBack(Object obj);

        void faildCallBack();


    }


}
