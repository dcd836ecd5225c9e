/*
 * Stand-in for the GPU filter library's saturation filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageSaturationFilter extends GPUImageFilter {

    private float mSaturation;

    public GPUImageSaturationFilter() {
        filterType = FilterType.SATURATION;
    }

    public void setSaturation(float saturation) {
        mSaturation = saturation;
    }

    public float getSaturation() {
        return mSaturation;
    }
}
