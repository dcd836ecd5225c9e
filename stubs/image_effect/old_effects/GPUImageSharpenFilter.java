/*
 * Stand-in for the GPU filter library's sharpen filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float mSharpness;

    public GPUImageSharpenFilter() {
        filterType = FilterType.SHARPEN;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }

    public float getSharpness() {
        return mSharpness;
    }
}
