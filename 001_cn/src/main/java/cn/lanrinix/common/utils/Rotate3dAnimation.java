/*
 * View animation that spins the target around its vertical axis through its centre. It turns 10800
 * degrees, thirty full turns, over thirty seconds, starting fast and slowing down. initialize sets
 * the centre, duration and interpolator, replacing any values set before the animation starts.
 */
package cn.lanrinix.common.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

    Camera camera;
    int centerX;
    int centerY;

    public Rotate3dAnimation() {
        super();
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        //数值由0-1逐渐变化
        Matrix matrix = transformation.getMatrix();
        // save and restore stop each frame's rotation from adding up in the shared Camera.
        camera.save();//保存状态
        camera.rotateY(interpolatedTime * 10800f);//设置沿着y轴旋转的角度
        camera.getMatrix(matrix);//把变换矩阵映射到matrix中
        // Moving the centre to the origin before the rotation and back after makes it pivot on the
        // view's centre instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();//恢复状态

    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        setDuration(30 * 1000L);
        setInterpolator(new DecelerateInterpolator());//这个是先快后慢
    }
}
