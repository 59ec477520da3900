/*
 * Package-private callback for byte-level download progress, with a flag that marks completion.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader.glideprogress;

interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
