/*
 * Holds animated text document keyframes and, when asked for an animation, builds a
 * DocumentKeyframeAnimation over those same keyframes.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import java.util.List;

public class AnimatableDocument extends BaseAnimatableValue<DocumentData, DocumentData> {

  public AnimatableDocument(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override public DocumentKeyframeAnimation createKeyframeAnimation() {
    return new DocumentKeyframeAnimation(keyframes);
  }
}
