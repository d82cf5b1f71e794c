package app.websettings;

/**
 * The settings of a WebViewDelegate's page, as getWebSettings hands them out.
 */
public interface WebSettingsDelegate {
}
