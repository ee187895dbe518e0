package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 可融合的中间观察者基类
 */
public abstract class BaseFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R>{

    /**
     * 下游观察者
     */
    public final Observer<? super R> downstream;

    /** 上游本身是队列时对它的引用 */
    public QueueDisposable<T> queue;

    /** 是否已结束 */
    public boolean done;

    /** 上游接受的融合模式 */
    public int sourceMode;
    public Disposable upstream;

    public BaseFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * 返回 true 时才通知下游 onSubscribe
     */
    public boolean beforeDownstream() {
        return true;
    }

    /**
     * 在通知下游 onSubscribe 之后调用
     */
    public void afterDownstream() {
    }

    /**
     * Only an upstream accepted by validate is kept. queue is set only when that upstream is also
     * a QueueDisposable, which clear and isEmpty rely on.
     */
    @Override
    public final void onSubscribe(Disposable s) {
        if(DisposableHelper.validate(upstream, s)) {
            this.upstream = s;
            if(s instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>)s;
            }

            if(beforeDownstream()) {
                // downstream receives this before afterDownstream runs, so the hook always sees a
                // subscribed downstream.
                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A second terminal error goes to RxJavaPlugins instead of downstream, while a repeated
        // completion is silently dropped.
        if (done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();

    }

    @Override
    public void clear() {
        queue.clear();
    }

    /**
     * 处理致命错误后取消上游并发出错误
     */
    public final void fail(Throwable e) {
        // Fatal errors are rethrown here, before upstream is disposed.
        Exceptions.throwIfFatal(e);
        upstream.dispose();
        onError(e);
    }

    /**
     * 未设置标志位 4 时把融合请求交给上游队列
     */
    public final int transitiveBoundaryFusion(int requestedMode) {
        QueueFuseable<T> qs = queue;
        if (qs != null) {
            if ((requestedMode & 4) == 0) {
                int m = qs.requestFusion(requestedMode);
                // A result of 0 leaves sourceMode as it was.
                if (m != 0) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Values only arrive through the observer side; offer always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

}
