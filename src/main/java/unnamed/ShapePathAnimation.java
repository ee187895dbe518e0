/*
 * Animates a shape by blending the start and end ShapeData of the current keyframe and writing the
 * result into a Path. Both fields are reused across frames, so each call overwrites and returns
 * the same Path instance.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapePathAnimation extends BaseKeyframeAnimation<ShapeData, Path>
{
	public final ShapeData shapeInterpolator = new ShapeData();
	public final Path path = new Path();

	public ShapePathAnimation(List<Keyframe<ShapeData>> keyframes)
	{
		super(keyframes);
	}

    /**
     * keyframe 关键帧
     * keyframeProgress 每一个关键帧的进度
     */
	@Override
	public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress)
	{
        //开始的顶点
		ShapeData startValue = keyframe.startValue;
        //结束的顶点
		ShapeData endValue = keyframe.endValue;

		// Writing into the reused shapeInterpolator avoids allocating new shape data on every
		// frame.
		shapeInterpolator.interpolateBetween(startValue, endValue, keyframeProgress);
        //将插值后的形状数据写入路径
		MiscUtils.getPathFromData(shapeInterpolator, path);
		return path;
	}
}
