/*
 * Plain data holder read by NotificationAdapter, which uses only packageName and iconBytes.
 */
package app.ui.panel;

public class NotificationItem {
    public String label;
    public String source;
    public byte[] iconBytes;
    public String packageName;
}
