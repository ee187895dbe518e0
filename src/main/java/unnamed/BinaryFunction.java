package unnamed;

/**
 * 双参数接口
 *
 * @param <T1>
 * @param <T2>
 * @param <R>
 */
public interface BinaryFunction<T1, T2, R> {
    /**
     * Combines both arguments into a single result of type R.
     */
    R apply(T1 t1, T2 t2);
}
