/*
 * Declares a single getter that supplies a Settings object to callers.
 */
package app.model;

import settings.Settings;

public interface SettingsProvider {
    Settings getSettings();
}
