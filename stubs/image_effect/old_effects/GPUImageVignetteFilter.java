/*
 * Stand-in for the GPU filter library's vignette filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageVignetteFilter extends GPUImageFilter {

    private float mVignetteStrength;

    public GPUImageVignetteFilter() {
        filterType = FilterType.VIGNETTE;
    }

    public void setVignetteStrength(float strength) {
        mVignetteStrength = strength;
    }

    public float getVignetteStrength() {
        return mVignetteStrength;
    }
}
