/*
 * Stand-in for the GPU filter library's white-balance filter (image_effect.old_effects): no shader, it
 * keeps the value the editor sets.
 */
package image_effect.old_effects;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private float mTemperature;

    public GPUImageWhiteBalanceFilter() {
        filterType = FilterType.WHITE_BALANCE;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    public float getTemperature() {
        return mTemperature;
    }
}
