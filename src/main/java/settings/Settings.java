package settings;

/**
 * The app's settings, as a SettingsProvider gives them.
 */
public interface Settings {
}
