package app.ui;

public final class FragmentHolder {

    public final UpdateFragment fragment;

    public FragmentHolder(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    // The download's progress listener: the bar and the percentage follow the bytes received. With
    // no known length the bar stays indeterminate.
    public void onProgress(long downloadedBytes, long totalBytes) {
        if (totalBytes <= 0) {
            return;
        }
        int percent = (int) (downloadedBytes * 100 / totalBytes);
        fragment.binding.progressBar.setIndeterminate(false);
        fragment.binding.progressBar.setProgress(percent);
        fragment.binding.progressText.setText(percent + "%");
    }

}
