/*
 * Holds one launchable app: its package, the activity class to start, a numeric type used to look
 * it up, and a display label, all set once in the constructor and only read afterwards.
 */
package app.launcher;

public class AppEntry {
    private String packageName;
    private String activityName;
    private int type;
    private String label;

    public AppEntry(String packageName, String activityName, int type, String label) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.type = type;
        this.label = label;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

}
