package app.home.tv;

public final class PreferenceSetter implements A7.l {
    public final int selector;
    public final PreferenceItem item;

    public PreferenceSetter(final PreferenceItem item, final int selector) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public Object a(Object object) {
        n7.w_2 invoke = n7.w_2.a;
        PreferenceItem target = item;

        int selector = this.selector;
        String category = (String) object;
        switch (selector){
            case 0:
                target.storeValue(category);
                n7.k lock = AppSettings.storeLazy;
                AppSettings.refresh();
                break;

            case 1:
                target.storeValue(category);
                lock = AppSettings.storeLazy;
                AppSettings.refresh();
                break;

            default:
                target.storeValue(category);
                IconPackLoader.iconPackLoaded = false;
                IconPackLoader.loadIconPackIfEnabled();
        }

        return invoke;
    }
}
