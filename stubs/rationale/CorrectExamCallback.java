// Stands in for the permission library's rationale callback: shown before a request, the executor continues or cancels it.
package rationale;

import android.content.Context;

public interface CorrectExamCallback<T> {
    void showRationale(Context context, T data, RationaleExecutor executor);
}
