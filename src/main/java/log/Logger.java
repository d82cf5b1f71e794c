/*
 * Base for log sinks: log() checks each record against an enabled flag and a level filter, then
 * passes it to the subclass's write(). Level and enabled are volatile, so a setter called on
 * another thread applies from the next log() call.
 */
package log;

public abstract class Logger {

    private volatile int          level     = LogLevel.DEFAULT;
    private volatile boolean      enabled  = true;
    private LogFormatter formatter = LogFormatter.DEFAULT;
    
    public Logger(){
        this(LogLevel.DEFAULT, true, LogFormatter.DEFAULT);
    }

    /**
     * Goes through the setters, so a subclass that overrides them also sees the constructor's
     * values.
     */
    public Logger(int level, boolean enabled, LogFormatter formatter){
        
        this.setLevel(level);
        this.setEnabled(enabled);
        this.setFormatter(formatter);
        
    }


    protected abstract  void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable extend);

    public void log(int level, Thread thread, long timestamp, String tag, String msg, Throwable extend){
        if(!isEnabled()){
            return;
        }

        // The logger's threshold is passed first and the record's level second; a record the
        // filter rejects never reaches write().
        if(!Logs.LevelFilter.accepts(this.level, level)) {
            return;
        }
        write(level, thread, timestamp, tag, msg, extend);

    }
    
    public void setLevel(int level){
        this.level = level;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled(){
        return enabled;
    }


    public LogFormatter getFormatter() {
        return formatter;
    }

}
