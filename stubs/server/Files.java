package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): the file library. A project's folders (below its
 * four default folders 127-130 or at the top, parentId "0") and the files kept in them (their
 * urls from image/upload, see Logs), and each user's shared (temporary) folder with its own
 * folders and files.
 */
class Files {

    static void register(final Server server) {
        final Store store = server.store();

        // ---- project folders

        // Form fields fileId, projectId, userId. data lists the project's folders directly in
        // that folder (DirectoryBean), oldest first.
        server.api("projectFile/searchFileListByFileId", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Folder folder : store.folders) {
                if ("project".equals(folder.type) && folder.projectId.equals(req.get("projectId"))
                        && folder.parentId.equals(req.get("fileId"))) {
                    list.add(folder(store, folder));
                }
            }
            return Server.ok("", list);
        });

        // Form fields fileId, projectId, userId. data lists the files kept in that folder of the
        // project (FileResourceBean), oldest first.
        server.api("projectFile/searchFileResourceByFileIdNoPage", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Resource resource : store.resources) {
                if ("project".equals(resource.type) && resource.projectId.equals(req.get("projectId"))
                        && resource.fileId.equals(req.get("fileId"))) {
                    list.add(resource(resource));
                }
            }
            return Server.ok("", list);
        });

        // Form fields name, projectId, userId, parentId (none = the top). data is the new
        // folder's id. A name taken by another folder in the same place is refused.
        server.api("projectFile/add", req -> {
            String parentId = req.get("parentId").isEmpty() ? "0" : req.get("parentId");
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件夹名称不能为空");
            }
            if (store.project(req.get("projectId")) == null) {
                return Server.fail(400, "项目不存在");
            }
            for (Store.Folder folder : store.folders) {
                if ("project".equals(folder.type) && folder.projectId.equals(req.get("projectId"))
                        && folder.parentId.equals(parentId) && folder.name.equals(req.get("name"))) {
                    return Server.fail(400, "文件夹已存在");
                }
            }
            Store.Folder folder = new Store.Folder();
            folder.id = store.newId();
            folder.projectId = req.get("projectId");
            folder.name = req.get("name");
            folder.parentId = parentId;
            folder.userId = req.get("userId");
            folder.createTime = System.currentTimeMillis();
            store.folders.add(folder);
            return Server.ok("创建成功", folder.id);
        });

        // Form fields id, name, userId. Renames a folder (the default folders are not records
        // and cannot be renamed).
        server.api("projectFile/edite", req -> {
            Store.Folder folder = folder(store, req.get("id"));
            if (folder == null) {
                return Server.fail(400, "文件夹不存在");
            }
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件夹名称不能为空");
            }
            folder.name = req.get("name");
            return Server.ok("修改成功", null);
        });

        // Form fields fileId, projectId, userId. Deletes the folder (project or shared) with
        // everything in it.
        server.api("projectFile/delete", req -> {
            Store.Folder folder = folder(store, req.get("fileId"));
            if (folder == null) {
                return Server.fail(400, "文件夹不存在");
            }
            deleteFolder(store, folder);
            return Server.ok("删除成功", null);
        });

        // ---- files of project folders

        // Form fields projectId, userId, fileId (the folder), name, url, size, type. Keeps the
        // file in the folder; data is its id. Without a fileId the url is a project image
        // (projectResource/findImageList lists them).
        server.api("projectResource/add", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            if (req.get("url").isEmpty()) {
                return Server.fail(400, "文件地址不能为空");
            }
            if (req.get("fileId").isEmpty()) {
                project.images.add(req.get("url"));
                return Server.ok("添加成功", null);
            }
            Store.Resource resource = new Store.Resource();
            resource.id = store.newId();
            resource.projectId = project.id;
            resource.fileId = req.get("fileId");
            resource.name = req.get("name");
            resource.url = req.get("url");
            resource.size = req.get("size");
            resource.userId = req.get("userId");
            resource.createTime = System.currentTimeMillis();
            store.resources.add(resource);
            return Server.ok("添加成功", resource.id);
        });

        // Form fields id, name, userId, projectId. Renames a file.
        server.api("projectResource/edite", req -> {
            Store.Resource resource = resource(store, req.get("id"));
            if (resource == null) {
                return Server.fail(400, "文件不存在");
            }
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件名不能为空");
            }
            resource.name = req.get("name");
            return Server.ok("修改成功", null);
        });

        // Form fields resourceId, projectId, userId. Deletes a file (of a project or shared
        // folder).
        server.api("projectResource/deleteResource", req -> {
            Store.Resource resource = resource(store, req.get("resourceId"));
            if (resource == null) {
                return Server.fail(400, "文件不存在");
            }
            store.resources.remove(resource);
            return Server.ok("删除成功", null);
        });

        // ---- the user's shared (temporary) folder

        // Form fields userId, fileId ("0" = the root), level. data lists the user's folders
        // directly in that folder (TemporaryFolderBean).
        server.api("sharedfolder/searchSharedFolder", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Folder folder : store.folders) {
                if ("shared".equals(folder.type) && folder.userId.equals(req.get("userId"))
                        && folder.parentId.equals(fileId(req))) {
                    list.add(folder(store, folder));
                }
            }
            return Server.ok("", list);
        });

        // Form fields userId, fileId, level. data lists the user's files in that folder
        // (TemporaryFileBean).
        server.api("sharedfolder/searchSharedResource", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Resource resource : store.resources) {
                if ("shared".equals(resource.type) && resource.userId.equals(req.get("userId"))
                        && resource.fileId.equals(fileId(req))) {
                    list.add(resource(resource));
                }
            }
            return Server.ok("", list);
        });

        // Form fields userId, fileId (the parent), name, level. Adds a folder; data is its id.
        server.api("sharedfolder/addFile", req -> {
            if (store.user(req.get("userId")) == null) {
                return Server.fail(400, "用户不存在");
            }
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件夹名称不能为空");
            }
            for (Store.Folder folder : store.folders) {
                if ("shared".equals(folder.type) && folder.userId.equals(req.get("userId"))
                        && folder.parentId.equals(fileId(req)) && folder.name.equals(req.get("name"))) {
                    return Server.fail(400, "文件夹已存在");
                }
            }
            Store.Folder folder = new Store.Folder();
            folder.id = store.newId();
            folder.projectId = "";
            folder.type = "shared";
            folder.name = req.get("name");
            folder.parentId = fileId(req);
            folder.userId = req.get("userId");
            folder.createTime = System.currentTimeMillis();
            store.folders.add(folder);
            return Server.ok("创建成功", folder.id);
        });

        // Form fields userId, fileId (the folder), name, level, url, size, content. Keeps an
        // uploaded file in the folder; data is its id.
        server.api("sharedfolder/addUserResource", req -> {
            if (store.user(req.get("userId")) == null) {
                return Server.fail(400, "用户不存在");
            }
            if (req.get("url").isEmpty()) {
                return Server.fail(400, "文件地址不能为空");
            }
            Store.Resource resource = new Store.Resource();
            resource.id = store.newId();
            resource.type = "shared";
            resource.fileId = fileId(req);
            resource.level = req.get("level").isEmpty() ? "0" : req.get("level");
            resource.name = req.get("name");
            resource.url = req.get("url");
            resource.size = req.get("size");
            resource.content = req.get("content");
            resource.userId = req.get("userId");
            resource.createTime = System.currentTimeMillis();
            store.resources.add(resource);
            return Server.ok("添加成功", resource.id);
        });

        // Form fields userId, Id (= fileId), name. Rename a shared file or folder of the user.
        server.api("sharedfolder/editUserResource", req -> {
            Store.Resource resource = resource(store, sharedId(req));
            if (resource == null || !resource.userId.equals(req.get("userId"))) {
                return Server.fail(400, "文件不存在");
            }
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件名不能为空");
            }
            resource.name = req.get("name");
            return Server.ok("修改成功", null);
        });
        server.api("sharedfolder/editFile", req -> {
            Store.Folder folder = folder(store, sharedId(req));
            if (folder == null || !folder.userId.equals(req.get("userId"))) {
                return Server.fail(400, "文件夹不存在");
            }
            if (req.get("name").isEmpty()) {
                return Server.fail(400, "文件夹名称不能为空");
            }
            folder.name = req.get("name");
            return Server.ok("修改成功", null);
        });

        // Form fields userId, Id (= fileId). Delete a shared file, or a folder with its contents.
        server.api("sharedfolder/deleteUserResource", req -> {
            Store.Resource resource = resource(store, sharedId(req));
            if (resource == null || !resource.userId.equals(req.get("userId"))) {
                return Server.fail(400, "文件不存在");
            }
            store.resources.remove(resource);
            return Server.ok("删除成功", null);
        });
        server.api("sharedfolder/deleteFile", req -> {
            Store.Folder folder = folder(store, sharedId(req));
            if (folder == null || !folder.userId.equals(req.get("userId"))) {
                return Server.fail(400, "文件夹不存在");
            }
            deleteFolder(store, folder);
            return Server.ok("删除成功", null);
        });
    }

    // ---- shapes

    /** A folder as DirectoryBean's, FileBean's and TemporaryFolderBean's items read it. */
    private static Map<String, Object> folder(Store store, Store.Folder folder) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", folder.id);
        item.put("name", folder.name);
        item.put("parentId", folder.parentId);
        item.put("fileId", folder.parentId);
        item.put("projectId", folder.projectId);
        item.put("userId", folder.userId);
        item.put("createPerson", folder.userId);
        item.put("updatePerson", folder.userId);
        item.put("createTime", folder.createTime);
        item.put("updateTime", folder.createTime);
        item.put("type", folder.type);
        item.put("status", "0");
        item.put("isdefalt", "N");
        item.put("fileType", 1);
        item.put("level", String.valueOf(depth(store, folder)));
        return item;
    }

    /** A file as FileResourceBean's and TemporaryFileBean's items read it. */
    private static Map<String, Object> resource(Store.Resource resource) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", resource.id);
        item.put("name", resource.name);
        item.put("url", resource.url);
        item.put("size", resource.size);
        item.put("content", resource.content);
        item.put("fileId", resource.fileId);
        item.put("projectId", resource.projectId);
        item.put("userId", resource.userId);
        item.put("level", resource.level);
        item.put("createTime", resource.createTime);
        return item;
    }

    // ---- helpers

    /** The folder's depth below the top (1 = at the top). */
    private static int depth(Store store, Store.Folder folder) {
        int depth = 1;
        for (Store.Folder parent = folder(store, folder.parentId); parent != null && depth < 100;
                parent = folder(store, parent.parentId)) {
            depth++;
        }
        return depth;
    }

    private static String fileId(Server.Req req) {
        return req.get("fileId").isEmpty() ? "0" : req.get("fileId");
    }

    private static String sharedId(Server.Req req) {
        return req.get("Id").isEmpty() ? req.get("fileId") : req.get("Id");
    }

    static Store.Folder folder(Store store, String id) {
        for (Store.Folder folder : store.folders) {
            if (folder.id.equals(id)) {
                return folder;
            }
        }
        return null;
    }

    static Store.Resource resource(Store store, String id) {
        for (Store.Resource resource : store.resources) {
            if (resource.id.equals(id)) {
                return resource;
            }
        }
        return null;
    }

    /** Removes the folder, the folders below it and every file kept in them. */
    private static void deleteFolder(Store store, Store.Folder folder) {
        for (Iterator<Store.Folder> it = new ArrayList<>(store.folders).iterator(); it.hasNext(); ) {
            Store.Folder child = it.next();
            if (child.parentId.equals(folder.id)) {
                deleteFolder(store, child);
            }
        }
        store.resources.removeIf(r -> r.fileId.equals(folder.id));
        store.folders.remove(folder);
    }
}
