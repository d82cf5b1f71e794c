// Stands in for the permission library's request executor: lets a rationale continue or cancel the pending request.
package rationale;

public interface RationaleExecutor {
    void execute();

    void cancel();
}
