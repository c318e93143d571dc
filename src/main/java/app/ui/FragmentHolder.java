package app.ui;

public final class FragmentHolder {

    public final UpdateFragment fragment;

    public FragmentHolder(UpdateFragment fragment) {
        this.fragment = fragment;
    }

}
