package www.youcku.com.youcheku.bean;

/**
 * Posted by SocketService when the bidding socket opens. The nested classes carry no data: each
 * type tells one bidding screen that it may send its requests now.
 */
public class SocketConnectBean {

    public static class BidBean {}

    public static class NorBidBean {}

    public static class SpecialBidBean {}

    public static class PackingBidBean {}
}
