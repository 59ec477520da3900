/*
 * Hands the listener the finished recording's file path as a plain string.
 */
package elredor.yingdongkeji.com.threeti.callback;

/**
 * 录音成功回调
 */
public interface RecordingResult {
    void recordingSuccess(String filePath);
}
