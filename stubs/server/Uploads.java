package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): file uploads. image/upload keeps the bytes of each
 * file sent and serves them back at /files/{id}{extension} on this server.
 */
class Uploads {

    static void register(final Server server) {
        // Multipart form: userId and the files (any part name). data lists, in the order sent,
        // {name, content, size (bytes), url} of each file kept (CreateProjectUploadImageBean).
        server.api("image/upload", req -> {
            if (req.files.isEmpty()) {
                return Server.fail(400, "没有上传文件");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Server.FilePart file : req.files) {
                String path = "/files/" + server.store().newId() + extension(file.fileName);
                final String type = file.contentType == null ? "application/octet-stream" : file.contentType;
                final byte[] bytes = file.bytes;
                server.page(path, get -> new Server.Raw(type, bytes));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", file.fileName);
                item.put("content", "");
                item.put("size", String.valueOf(bytes.length));
                item.put("url", server.origin() + path);
                list.add(item);
            }
            return Server.ok("上传成功", list);
        });
    }

    /** The file name's extension (letters and digits only), e.g. ".png", or "". */
    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0 || !fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,8}")) {
            return "";
        }
        return fileName.substring(dot);
    }
}
