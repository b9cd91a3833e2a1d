/*
 * Background job that decodes one exercise video from its encoded file into a decoded file and, on
 * devices with enough memory, grabs its first frame. It first reads total memory from
 * /proc/meminfo and caches the byte count in a shared static. It then streams the encoded file
 * through DecodingInputStream into the decoded file. The frame is stored on the play view, and a
 * ShowFrameRunnable carrying the retriever and decoded path is posted to the main looper, where
 * all view work happens.
 */
package com.zaldadex.exercisevideodownloader;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.d0_2;

import config.ActionConfig;

import app.io.DecodingInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoFrameLoader implements Runnable
{
    public final PlayVideoTask task;

    public VideoFrameLoader(PlayVideoTask exerVideoTask) {
        this.task = exerVideoTask;
    }

    @Override
    public final void run() {
        // 0 means the device has enough memory to extract the first frame
        int flag = 0;

        // Memory is read only while the cached value is zero, so a failed read is tried again on
        // the next run.
        if (d0_2.a_5 == 0L) {
            try {
                BufferedReader localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

                // first number of the first line, in kB
                String amount="0";
                // Takes the first number on the line, which in /proc/meminfo is MemTotal in kB.
                Matcher amountMatcher = Pattern.compile("((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))").matcher(localBufferedReader.readLine());

                if (amountMatcher.find()) {
                    amount = amountMatcher.group();
                }

                // kB to bytes: for example, 3915776 kB gives 4009754624. A match containing a
                // comma or decimal point makes parseInt throw, which leaves the cache at zero.
                d0_2.a_5= 1024L*(Integer.parseInt(amount));

                localBufferedReader.close();

            } catch (Exception e) {
                // the memory size stays unknown
            }
        }

        // Integer division by 1 GiB truncates, so 4009754624 bytes gives 3 and sets flag to 2;
        // anything under 2 GiB, including an unknown size of zero, ends up as 1 after the remap
        // below.
        if((int) (d0_2.a_5/(1024*1024*1024)) >= 2){
            flag = 2;
        }else if((int) (d0_2.a_5/(1024*1024*1024)) > 1
                && (int) (d0_2.a_5/(1024*1024*1024)) < 2){
            flag = 1;
        }else if((int) (d0_2.a_5/(1024*1024*1024)) >= 1){
            flag = 1;
        }

        // Only the 2 GiB case ends as 0, and 0 is what enables frame extraction below.
        if(flag == 2){
            flag = 0;
        }else{
            flag = 1;
        }


        int id = this.task.videoId;
        // Requests the sync frame nearest the given time rather than an exact frame.
        int frameOption = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
        int offset = 0;
        // Both files are found by the video id as a string; because the output stream does not
        // append, each run overwrites the decoded file.
        String sourcePath = ActionConfig.getEncodedVideoFile(this.task.view.context, String.valueOf(id)).getAbsolutePath();
        String targetPath = ActionConfig.getDecodedVideoFile(this.task.view.context, String.valueOf(id)).getAbsolutePath();
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);

        FileInputStream fileInput = null;
        BufferedInputStream input = null;
        FileOutputStream fileOutput = null;
        BufferedOutputStream output = null;

        try {
            fileInput = new FileInputStream(sourceFile);
            input = new BufferedInputStream((new DecodingInputStream(fileInput)));
            fileOutput = new FileOutputStream(targetFile);
            output = new BufferedOutputStream(fileOutput);
            byte[] buffer = new byte[5120];

            int count;
            while((count = input.read(buffer)) != -1) {
                // offset is always 0, so each pass writes the first count bytes just read.
                output.write(buffer, offset, count);
            }

            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Wrappers are closed before their raw streams; closing a wrapper already closes the
            // stream under it, so the later closes do nothing more.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
                if (fileInput != null) {
                    fileInput.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Decoding failures are only printed, so the steps below still use whatever the target
        // file holds.
        String decodedPath = targetFile.getAbsolutePath();
        long startTime = System.currentTimeMillis();
        // The retriever is created even when extraction is skipped, because it is handed on to
        // ShowFrameRunnable.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (flag == 0) {
                retriever.setDataSource(decodedPath);
                // The time is in microseconds, so this asks for the frame nearest the start.
                this.task.view.firstFrame = retriever.getFrameAtTime(1L, frameOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        Looper mainLooper = Looper.getMainLooper();

        Log.e("--videocost--", endTime - startTime + "----");

        Handler handler = new Handler(mainLooper);

        ShowFrameRunnable showFrame = new ShowFrameRunnable(this, retriever, decodedPath);

        // Posting through a main-looper Handler moves the view updates and playback start onto the
        // UI thread.
        handler.post(showFrame);
    }
}
