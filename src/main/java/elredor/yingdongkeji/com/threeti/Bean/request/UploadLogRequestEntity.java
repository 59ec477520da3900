/*
 * Acts only as a container for the nested ProjectDiaryResource; the outer class has no fields of
 * its own.
 */
package elredor.yingdongkeji.com.threeti.Bean.request;

import java.io.Serializable;

public class UploadLogRequestEntity {

    /**
     * Static, so it needs no outer instance; Serializable, and with only String fields nothing
     * stops Java serialization. Each instance describes one resource by name, type, url and
     * videoPath.
     */
    public static class ProjectDiaryResource implements Serializable {

        private String name;
        private String type;
        private String url;
        private String videoPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }
}
