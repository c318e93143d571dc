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

import app.channels.ClickHandler;
import app.download.DownloadInfo;

import com.welvarel.appkwq.databinding.FragmentUpdateBinding;

import devicecheck.DeviceStatusChecker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateFragment extends g0.x_2 {

    public static final int DEFAULT_STATE = 0;

    public int currentTaskId = 100;
    public FragmentUpdateBinding binding;

    public boolean isDownloaded = false;

    @Override
    public final void A() {

        if (M1.a_2.b != null)
            M1.a_2.b = null;

        G_3 = true;
    }

    @Override
    public final void J(View view) {

        File file = new File(O().getApplicationContext()
                .getFilesDir().getAbsolutePath(), getApkFileName());

        isDownloaded = M().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("ïsDownloaded", false);
        binding.sizeText.setText(N().getString("size"));

        if (isDownloaded && file.exists()) {
            binding.updateButton.setText(2132017322);
            checkInstallPermission();
        }

        binding.updateButton.setOnClickListener(new ClickHandler(this, 7, file));
        binding.secondaryButton.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 3));

    }

    @Override
    public final View y(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentUpdateBinding.inflate(LayoutInflater.from(i()), null, false);
        return binding.root;

    }

    public final void checkInstallPermission() {

        if (Build.VERSION.SDK_INT >= 26) {

            if (!M().getPackageManager().canRequestPackageInstalls()) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        .setData(Uri.parse("package:" + g().getPackageName()));

                startActivityForResult(intent, 1234);

            } else {
                installApk();
            }

        } else {
            installApk();
        }

    }

    public final String getApkFileName() {
        return M().getString(2132017181).replaceAll(" ", "_") + ".apk";
    }

    public final void installApk() {

        File file = new File(O().getApplicationContext()
                .getFilesDir().getAbsolutePath(), getApkFileName());

        if (file.exists()) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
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

    public final void startDownload() {

        DownloadInfo task = (DownloadInfo)
                ((Map) P1.b_2.v().b).get(currentTaskId);

        if (2 == (task != null ?
                task.status : 7)) {

            DownloadInfo task2 = (DownloadInfo)
                    ((Map) P1.b_2.v().b).get(this.currentTaskId);

            if (task2 != null)
                task2.status = 3;

            binding.updateButton.setText(l().getString(2132017493));
            binding.statusText.setText(2132017231);
            binding.progressBar.setProgress(0);

            binding.progressText.setText("0%");
            binding.progressBar.setIndeterminate(false);
            binding.progressLayout.setVisibility(View.GONE);

        } else {

            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setIndeterminate(true);
            binding.updateButton.setText(2132017199);
            task = (DownloadInfo)
                    ((Map) P1.b_2.v().b).get(this.currentTaskId);
            if (task != null && 3 == task.status) {

                DownloadInfo task2 = (DownloadInfo)
                        ((Map) P1.b_2.v().b).get(this.currentTaskId);
                if (task2 != null) {
                    task2.status = 1;
                    task2.future = M1.a_2.a().a.a.submit(new P1.c_2(task2));
                }

            } else {

                O1.a_2 httpClient = new O1.a_2();
                i();

                P1.a_2 config = P1.a_2.f;
                config.a = 20000;
                config.b = 20000;
                config.c = "PRDownloader";
                config.d = httpClient;
                config.e = new J3.I_2(2);
                P1.b_2.v();

                String url = N().getString("link");
                String str = O().getApplicationContext()
                        .getFilesDir().getAbsolutePath();
                String str1 = getApkFileName();

                L1.b_2 priority = L1.b_2.MEDIUM;

                DownloadInfo task3 = new DownloadInfo();
                task3.url = url;
                task3.dirPath = str;
                task3.fileName = str1;
                task3.headers = null;
                task3.priority = priority;

                if (config.a == 0) {
                    synchronized (P1.a_2.class) {
                        if (config.a == 0) {
                            config.a = 20000;
                        }
                    }
                }

                task3.connectTimeout = config.a;
                task3.readTimeout = DownloadInfo.getTimeout();
                task3.userAgent = null;
                task3.showListener = new FragmentHolder(this);
                task3.startListener = new FragmentHolder(this);
                task3.resetListener = new DeviceStatusChecker(this, 7);

                // Task id is the hash of the hex MD5 of url, directory and file name
                String key = D1.g_2.o(task3.url)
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
                    StringBuilder stringBuilder = new StringBuilder(digestBytes.length * 2);
                    for (byte b : digestBytes) {
                        if ((b & 0xFF) < 16)
                            stringBuilder.append("0");
                        stringBuilder.append(Integer.toHexString(b & 0xFF));
                    }
                    key = stringBuilder.toString();
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    throw new RuntimeException("NoSuchAlgorithmException", noSuchAlgorithmException);
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    throw new RuntimeException("UnsupportedEncodingException", unsupportedEncodingException);
                }
                task3.taskId = key.hashCode();

                P1.b_2 queue = P1.b_2.v();
                ((Map) queue.b).put(task3.taskId, task3);

                task3.status = 1;
                task3.sequenceNumber = ((AtomicInteger) queue.c).incrementAndGet();
                task3.future = M1.a_2.a().a.a.submit(new P1.c_2(task3));

                this.currentTaskId = task3.taskId;
            }
        }

    }

    @Override
    public final void u(int requestCode, int resultCode, Intent data) {

        super.u(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == -1) {
            checkInstallPermission();

        } else {
            Toast.makeText(i(), "Permission required for installing update!", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public final void x(Bundle savedInstanceState)
    {
        super.x(savedInstanceState);
    }

}
