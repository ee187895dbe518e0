package www.youcku.com.youcheku.bean;

/**
 * A special session's car list, as the socket sends it ("special_auction_list"). Only the
 * envelope fields so far: the special-bidding screens add theirs.
 */
public class SpecialBidListBean extends BaseSocketDataBean {
}
