package app.shared.core.common;

public class AppConstants {
    // Version of the SDK the app relies on, shown on the about page.
    public static final String relyVersion = "1";
}
