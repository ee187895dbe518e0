/*
 * Turns each Mask into a path animation and an opacity animation at construction. These are kept
 * in two lists parallel to contents, so index i of paths and of opacities belongs to mask i.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;

public class MaskKeyframeAnimation {
    public final List<Mask> contents;
    public final List<BaseKeyframeAnimation<ShapeData, Path>> paths;
    public final List<BaseKeyframeAnimation<Integer, Integer>> opacities;

    public MaskKeyframeAnimation(List<Mask> contents) {
        this.contents = contents;
        // Both lists are presized to the mask count and filled once; the getters return these same
        // lists, not copies.
        paths = new ArrayList<>(contents.size());
        opacities = new ArrayList<>(contents.size());
        for (int i = 0; i < contents.size(); i++) {
            paths.add(contents.get(i).getMaskPath().createAnimation());
            opacities.add(contents.get(i).getOpacity().createAnimation());
        }
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getPaths() {
        return paths;
    }

    public List<Mask> getContents() {
        return contents;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacities() {
        return opacities;
    }
}
