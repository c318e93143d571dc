/*
 * Runs one of two UI steps for a download task on the main thread, chosen by the action code. Code
 * 0 finishes the download: it records it in preferences, resets the progress views and starts the
 * install check. Code 1 shows the progress layout, and any other code does nothing.
 */
package app.download;

import android.view.View;

import app.ui.FragmentHolder;
import app.ui.UpdateFragment;

import com.downloader.internal.DownloadRequestQueue;
import com.welvarel.appkwq.R;

import devicecheck.DeviceStatusChecker;

import java.util.Map;

public final class UiUpdateTask implements Runnable {

    /**
     * DownloadInfo posts 0 from deliverSuccess and 1 from scheduleVisibility.
     */
    public final int action;
    public final DownloadInfo task;

    public UiUpdateTask(
            DownloadInfo task,
            int action
    ) {
        this.action = action;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                DeviceStatusChecker resetListener = task.resetListener;
                // The preference key must match, character for character, the one UpdateFragment
                // reads in onViewCreated, or a finished download is not found on the next start.
                if (resetListener != null) {
                    // Download finished: remember it and start the install flow
                    ((UpdateFragment) resetListener.target).M().getSharedPreferences("PREFERENCE", 0).edit()
                            .putBoolean("ïsDownloaded", true).apply();
                    ((UpdateFragment) resetListener.target).binding.progressText.setText("0%");
                    ((UpdateFragment) resetListener.target).binding.updateButton.setText(R.string.install);
                    ((UpdateFragment) resetListener.target).binding.progressLayout.setVisibility(View.GONE);
                    ((UpdateFragment) resetListener.target).checkInstallPermission();
                }
                // Even with no completion listener, the task drops every listener and leaves the
                // queue's map, so startDownload no longer finds it under this id and starts over.
                task.startListener = null;
                task.resetListener = null;
                task.showListener = null;
                ((Map) DownloadRequestQueue.getInstance().b).remove(task.taskId);
                break;
            case 1:
                FragmentHolder showListener = task.showListener;
                if (showListener != null) {
                    showListener.fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

}
