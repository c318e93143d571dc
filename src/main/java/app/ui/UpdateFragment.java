/*
 * Shows the app-update screen. It downloads the APK given by the "link" argument into the app's
 * files directory, tracks the download in the downloader's queue under currentTaskId, and once
 * completion is recorded in preferences, asks for install permission and opens the package
 * installer. onCreateView must run before onViewCreated, which reads binding, and the listener
 * holders and UiUpdateTask reach back into the same binding. installApk falls back to
 * startDownload when the file is missing, so one path both downloads and installs. Leaving the
 * screen cancels the task and shuts the downloader core down.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.channels.ClickHandler;
import app.download.DownloadInfo;

import com.welvarel.appkwq.R;
import com.welvarel.appkwq.activites.MainActivity;
import com.welvarel.appkwq.databinding.FragmentUpdateBinding;

import com.downloader.Priority;
import com.downloader.core.Core;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;

import devicecheck.DeviceStatusChecker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * This starts at 100 and is replaced by the new task's id on a fresh download; pause, resume
     * and cancel all look the task up by it.
     */
    public int currentTaskId = 100;
    public FragmentUpdateBinding binding;

    public boolean isDownloaded = false;

    @Override
    public final void onDestroy() {

        cancelDownload();
        Core.shutDown();

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // This is the same directory and name that startDownload gives the task and that
        // installApk checks, so the three must stay in step.
        File file = new File(O().getApplicationContext()
                .getFilesDir().getAbsolutePath(), getApkFileName());

        isDownloaded = M().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("ïsDownloaded", false);
        // An APK older than the app's last install or update is the update already installed: it
        // is dropped, and the flag with it, instead of being offered again.
        if (isDownloaded && file.exists() && file.lastModified() < lastUpdateTime()) {
            file.delete();
            M().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                    .remove("ïsDownloaded").apply();
            isDownloaded = false;
        }
        // requireArguments throws when the fragment was built without arguments, so create it
        // through newInstance.
        binding.titleText.setText(requireArguments().getString("size"));

        // This is checked again after the stale-file step, which may have cleared the flag; a
        // recorded download whose file still exists goes straight to the permission check.
        if (isDownloaded && file.exists()) {
            binding.updateButton.setText(2132017322);
            checkInstallPermission();
        }

        binding.updateButton.setOnClickListener(new ClickHandler(this, 7, file));
        binding.secondButton.setOnClickListener(v -> continueToApp());

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The binding is inflated without a parent, and it is kept for every later method and for
        // the listener holders.
        binding = FragmentUpdateBinding.inflate(LayoutInflater.from(i()), null, false);
        return binding.getRoot();

    }

    /**
     * From API 26, installs need the per-app unknown-sources permission. Without it, this
     * package's settings screen opens and the answer returns to onActivityResult with request
     * 1234; with it, or on older versions, the install starts at once.
     */
    public final void checkInstallPermission() {

        if (Build.VERSION.SDK_INT >= 26) {

            if (!M().getPackageManager().canRequestPackageInstalls()) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        .setData(Uri.parse("package:" + getActivity().getPackageName()));

                startActivityForResult(intent, 1234);

            } else {
                installApk();
            }

        } else {
            installApk();
        }

    }

    /**
     * Spaces become underscores, so a name "My App" gives "My_App.apk"; the name must stay stable
     * or an earlier download is not found.
     */
    public final String getApkFileName() {
        return M().getString(2132017181).replaceAll(" ", "_") + ".apk";
    }

    public final void installApk() {

        File file = new File(O().getApplicationContext()
                .getFilesDir().getAbsolutePath(), getApkFileName());

        if (file.exists()) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider; the read grant lets the installer open the content URI.
            Uri uri = FileProvider.getUriForFile(O(),
                    M().getPackageName() + ".provider",
                    file);

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                M().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(i(), "Update failed, please download and install it from our website.", Toast.LENGTH_SHORT).show();

            }

        } else {
            startDownload();
        }

    }

    /**
     * One button toggles the download. A task at status 2 is paused to 3 with the UI reset to
     * resume, a task at 3 is resubmitted, and anything else, including no task, starts a fresh
     * download.
     */
    public final void startDownload() {

        DownloadInfo task = (DownloadInfo)
                DownloadRequestQueue.getInstance().b.get(currentTaskId);

        // A missing task counts as 7, which never equals 2, so it falls through to the else
        // branch.
        if (2 == (task != null ?
                task.status : 7)) {

            DownloadInfo task2 = (DownloadInfo)
                    DownloadRequestQueue.getInstance().b.get(this.currentTaskId);

            if (task2 != null)
                task2.status = 3;

            binding.updateButton.setText(getResources().getString(R.string.resume));
            binding.statusText.setText(2132017231);
            binding.progressBar.setProgress(0);

            binding.progressText.setText("0%");
            binding.progressBar.setIndeterminate(false);
            binding.progressLayout.setVisibility(View.GONE);

        } else {

            // The bar stays indeterminate until FragmentHolder receives a positive total.
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            binding.updateButton.setText(2132017199);
            task = (DownloadInfo)
                    DownloadRequestQueue.getInstance().b.get(this.currentTaskId);
            // Resuming reuses the stored task with its id and listeners; only the status and
            // future are new.
            if (task != null && 3 == task.status) {

                DownloadInfo task2 = (DownloadInfo)
                        DownloadRequestQueue.getInstance().b.get(this.currentTaskId);
                if (task2 != null) {
                    task2.status = 1;
                    task2.future = Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(new DownloadRunnable(task2));
                }

            } else {

                // A fresh start overwrites the shared ComponentHolder settings and calls
                // DownloadRequestQueue.initialize before building the task, which copies its
                // timeouts from there; both come out at 20000.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                i();

                ComponentHolder config = ComponentHolder.getInstance();
                config.a = 20000;
                config.b = 20000;
                config.c = "PRDownloader";
                config.d = httpClient;
                config.e = new NoOpsDbHelper();
                DownloadRequestQueue.initialize();

                String url = requireArguments().getString("link");
                String str = O().getApplicationContext()
                        .getFilesDir().getAbsolutePath();
                String str1 = getApkFileName();

                Priority priority = Priority.MEDIUM;

                DownloadInfo task3 = new DownloadInfo();
                task3.url = url;
                task3.dirPath = str;
                task3.fileName = str1;
                task3.headers = null;
                task3.priority = priority;

                if (config.a == 0) {
                    synchronized (ComponentHolder.class) {
                        if (config.a == 0) {
                            config.a = 20000;
                        }
                    }
                }

                task3.connectTimeout = config.a;
                task3.readTimeout = DownloadInfo.getTimeout();
                task3.userAgent = null;
                // showListener drives the progress layout through UiUpdateTask 1, startListener
                // receives progress, and resetListener handles completion through UiUpdateTask 0.
                task3.showListener = new FragmentHolder(this);
                task3.startListener = new FragmentHolder(this);
                task3.resetListener = new DeviceStatusChecker(this, 7);

                // Task id is the hash of the hex MD5 of url, directory and file name
                String key = new StringBuilder(task3.url)
                        .append(File.separator)
                        .append(task3.dirPath)
                        .append(File.separator)
                        .append(task3.fileName)
                        .toString();

                try
                {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    byte[] bytes = key.getBytes("UTF-8");
                    byte[] digestBytes = messageDigest.digest(bytes);
                    // Each byte becomes two lowercase hex digits with a leading zero when needed,
                    // so 0x0A gives "0a" and the 16-byte digest always yields 32 characters.
                    StringBuilder stringBuilder = new StringBuilder(digestBytes.length * 2);
                    for (byte b : digestBytes) {
                        if ((b & 0xFF) < 16)
                            stringBuilder.append("0");
                        stringBuilder.append(Integer.toHexString(b & 0xFF));
                    }
                    key = stringBuilder.toString();
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    // Every Java platform must support MD5 and UTF-8, so these unchecked wrappers
                    // surface only on a non-conforming runtime.
                    throw new RuntimeException("NoSuchAlgorithmException", noSuchAlgorithmException);
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    throw new RuntimeException("UnsupportedEncodingException", unsupportedEncodingException);
                }
                // The same url, directory and name always give the same id, so a repeat start
                // replaces the earlier entry in the queue's map.
                task3.taskId = key.hashCode();

                DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
                ((Map) queue.b).put(task3.taskId, task3);

                // The status and the next value of the queue's shared counter are set before the
                // task reaches the download executor.
                task3.status = 1;
                task3.sequenceNumber = ((AtomicInteger) queue.c).incrementAndGet();
                task3.future = Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(new DownloadRunnable(task3));

                this.currentTaskId = task3.taskId;
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1234 with the permission now granted retries; any other request code, or a
        // refusal, shows the toast.
        if (requestCode == 1234 && M().getPackageManager().canRequestPackageInstalls()) {
            checkInstallPermission();

        } else {
            Toast.makeText(i(), "Permission required for installing update!", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    // The screen as the splash shows it: "size" is shown as given, "link" is the APK to download.
    public static UpdateFragment newInstance(String size, String link) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle arguments = new Bundle();
        arguments.putString("size", size);
        arguments.putString("link", link);
        fragment.setArguments(arguments);
        return fragment;
    }

    // "Later": the update waits for another start, and the app opens the way the splash opens it,
    // with the extras the splash was started with.
    private void continueToApp() {
        startActivity(new Intent(M(), MainActivity.class).putExtras(M().getIntent()));
        M().finish();
    }

    // Leaving the screen cancels its download (status 5, whose deliveries the downloader skips) and
    // drops the listeners, so nothing reaches this fragment once it is gone.
    private void cancelDownload() {
        // Removing rather than reading means a later startDownload finds no task and starts
        // afresh.
        DownloadInfo task = DownloadRequestQueue.getInstance().b.remove(currentTaskId);
        if (task != null) {
            task.status = 5;
            task.startListener = null;
            task.resetListener = null;
            task.showListener = null;
        }
    }

    /**
     * A result of 0 makes no normally dated file count as older, so onViewCreated keeps the APK.
     */
    private long lastUpdateTime() {
        try {
            return M().getPackageManager().getPackageInfo(M().getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // The Fragment accessors under the names this class and UiUpdateTask call them by (R8's names
    // for them in the Fragment the code was compiled against).
    public final Activity M() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return requireActivity();
    }

    private Context O() {
        return requireContext();
    }

    /**
     * Unlike O, this returns null when the fragment is not attached.
     */
    private Context i() {
        return getContext();
    }

}
