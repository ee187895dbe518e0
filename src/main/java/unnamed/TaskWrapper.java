/*
 * Gives access to a CompletionSource's completion methods: the set methods forward directly, and
 * the try methods return whatever the source reports.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 任务包装类
 *
 * @param <TResult> 任务结果类型
 */
public class TaskWrapper<TResult> {

    public final CompletionSource<TResult> completionSource = new CompletionSource<TResult>();

    /**
     * 完成异步操作。
     */
    public void setResult(TResult result) {
        completionSource.setResult(result);
    }

    /**
     * 完成异步操作。
     */
    public void setException(@NonNull Exception error) {
        completionSource.setException(error);
    }

    /**
     * 完成异步操作。
     */
    public boolean trySetResult(TResult result) {
        return completionSource.trySetResult(result);
    }

    /**
     * 完成异步操作。
     */
    public boolean trySetException(@NonNull Exception error) {
        return completionSource.trySetException(error);
    }
}
