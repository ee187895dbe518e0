package unnamed;

/**
 * Methods are listed in setup, start, stop and release order.
 */
public interface LocationService {

    /**
     * 设置定位参数
     */
    void setLocationOption(LocationOption locationOption);

    void setLocationListener(LocationListener locationListener);

    void startLocation();

    void stopLocation();

    void destroy();
}
