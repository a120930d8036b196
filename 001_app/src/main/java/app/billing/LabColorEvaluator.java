/*
 * Animates between two color ints by converting both to CIE Lab, blending each channel linearly by
 * the fraction, and converting the blend back through XYZ to a color int. The Lab buffers belong
 * to the instance and are overwritten on each call, while the XYZ buffer is per thread.
 */
package app.billing;

import android.animation.TypeEvaluator;

import androidx.core.graphics.ColorUtils;

public final class LabColorEvaluator implements TypeEvaluator {

    private static final ThreadLocal TEMP_ARRAY = new ThreadLocal();

    public double[] startLab;
    public double[] endLab;
    public double[] outLab;

    public LabColorEvaluator() {
        this.startLab = new double[3];
        this.endLab = new double[3];
        this.outLab = new double[3];
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Numbers holding color ints; any other type throws
        // ClassCastException.
        int color1 = ((Number) startValue).intValue();
        int color2 = ((Number) endValue).intValue();
        double[] startLab = this.startLab;
        ColorUtils.colorToLAB(color1, startLab);
        double[] endLab = this.endLab;
        ColorUtils.colorToLAB(color2, endLab);

        double[] outLab = this.outLab;
        // Example: lightness 20 and 60 at fraction 0.5 gives 20 + 40 × 0.5 = 40.
        outLab[0] = startLab[0] + ((endLab[0] - startLab[0]) * fraction);
        outLab[1] = startLab[1] + ((endLab[1] - startLab[1]) * fraction);
        outLab[2] = startLab[2] + ((endLab[2] - startLab[2]) * fraction);

        // Lab to XYZ (D65 reference white), then XYZ to a color int
        ThreadLocal tempHolder = TEMP_ARRAY;
        double[] xyz = (double[]) tempHolder.get();
        if (xyz == null) {
            xyz = new double[3];
            tempHolder.set(xyz);
        }
        // Inverts the Lab transfer: each f value is cubed, or mapped linearly with 903.3 when its
        // cube is at or below 0.008856.
        double fy = (outLab[0] + 16.0) / 116.0;
        double fx = outLab[1] / 500.0 + fy;
        double fz = fy - outLab[2] / 200.0;
        double fxCubed = Math.pow(fx, 3.0);
        double x = !(fxCubed > 0.008856) ? (fx * 116.0 - 16.0) / 903.3 : fxCubed;
        // 7.9996248 is 903.3 × 0.008856, the lightness where the two branches meet.
        double y = outLab[0] > 7.9996247999999985 ? Math.pow(fy, 3.0) : outLab[0] / 903.3;
        double fzCubed = Math.pow(fz, 3.0);
        double z = !(fzCubed > 0.008856) ? (fz * 116.0 - 16.0) / 903.3 : fzCubed;
        // Multiplying by the reference white scales XYZ to the 0–100 range used by ColorUtils.
        return ColorUtils.XYZToColor(xyz[0] = x * 95.047, xyz[1] = y * 100.0, xyz[2] = z * 108.883);
    }
}
