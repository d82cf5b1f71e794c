/*
 * Abstract unit of work that is run through its single execute() method.
 */
package app.web;

public abstract class WebTask {
    public abstract void execute();
}
