/*
 * Stand-in for the app's fork of a GPU filter library (image_effect.old_effects): GL does not run
 * here. Only the scale type that GPUImageView takes is kept.
 */
package image_effect.old_effects;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE
    }
}
