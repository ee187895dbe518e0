package unnamed;

/**
 * The quote page of an auction car: BidCarPriceDetailPresenter reports the car (200 with the
 * parsed BidCarPriceDetailBean, else the status and a message) and the answer to a quote.
 */
public interface BidCarPriceDetailView extends ViewRef {
    void onAuctionResult(int status, Object object);

    void onQuoteResult(int state, String msg);
}
