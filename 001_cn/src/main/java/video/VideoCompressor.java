/*
 * Compresses a video on a pool thread. It reads the source width and height and scales them so the
 * longer side is at most 1280 pixels. It then transcodes to the output path at a fixed bitrate.
 * Completion and failure are both reported through the TaskController, each followed by reset.
 */
package video;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import app.task.TaskController;

import app.video.VideoTranscoder;

/**
 * 视频压缩工具。
 */
public class VideoCompressor {

    // 视频宽或高大于此值时按比例缩小
    private static final int MAX_VIDEO_SIZE = 1280;
    // 码率（bps）
    private static final int TARGET_BITRATE = 10 * 1024 * 1024 / 8;

    // 进度达到 1 时视为压缩完成
    private static void onCompressProgress(TaskController taskController, float progress) {
        // Intermediate progress values are ignored; only a value of 1 or more reports completion,
        // with an empty message, and resets the controller.
        if (progress >= 1.0f) {
            taskController.onProgress("");
            taskController.reset();
        }
    }

    private static void compressVideo(String videoPath, Context mContext, final String outPath,
                                      final TaskController taskController) {
        try {
            //媒体元数据对象，主要解析音频文件或视频文件
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath); //可以传入文件路径和Uri
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int realWidth = NumberUtils.parseInt(width);
            int realHeight = NumberUtils.parseInt(height);
            Logger.logHttps("视频原参数   -------width == " + realWidth + "    height = " + realHeight);

            // Scales with integer math while keeping the aspect ratio: 1920x1080 becomes 1280x720,
            // 1080x1920 becomes 720x1280, and sizes of 1280 or less on both sides pass through
            // unchanged.
            int max = Math.max(realWidth, realHeight);
            if (max > MAX_VIDEO_SIZE) {
                if (realWidth > realHeight) {
                    realHeight = (MAX_VIDEO_SIZE * realHeight / realWidth);
                    realWidth = MAX_VIDEO_SIZE;
                } else {
                    realWidth = (MAX_VIDEO_SIZE * realWidth / realHeight);
                    realHeight = MAX_VIDEO_SIZE;
                }
            }
            Logger.logHttps("视频待修改参数   -------width == " + realWidth + "    height = " + realHeight);
            // The transcoder receives the fixed bitrate of 1,310,720 and the computed size, and
            // its progress callback feeds onCompressProgress.
            VideoTranscoder.with(mContext).input(videoPath)
                    .output(outPath)
                    .bitrate(TARGET_BITRATE)
                    .outWidth(realWidth)
                    .outHeight(realHeight)
                    .progressListener(progress -> onCompressProgress(taskController, progress))
                    .process();
        } catch (Exception e) {
            // Any exception from reading the metadata or setting up the transcode is reported as a
            // failure with an empty message, and then the controller is reset.
            e.printStackTrace();
            taskController.onFailure("");
            taskController.reset();
        }
    }

    /**
     * 在后台线程压缩视频，结果通过 {@link TaskController} 回调。
     */
    public static void compress(Context mContext, String videoPath, final String outPath,
                                final TaskController taskController) {
        // Returns at once after handing the work to ThreadPoolUtils; results come back only
        // through the TaskController.
        ThreadPoolUtils.execute(() -> compressVideo(videoPath, mContext, outPath, taskController));
    }
}
