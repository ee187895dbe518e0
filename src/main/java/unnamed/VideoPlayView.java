package unnamed;

/**
 * The video and picture viewer; the outcome of deleting a picture comes to the callback given
 * with the request.
 */
public interface VideoPlayView extends ViewRef {
}
