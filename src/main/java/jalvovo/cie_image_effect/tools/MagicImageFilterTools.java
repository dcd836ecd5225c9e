/*
 * Builds the editor's two menus and turns an entry's FilterType into a GPU filter. The constructor
 * fills listTools with eight adjustment tools and listEffects with twelve preset effects, each
 * pairing a label, a FilterType and an icon. createFilterForType makes a new filter for a type,
 * and FilterAdjuster then drives an adjustment filter's numeric setter from a seek bar value.
 * Because each call makes a new filter, two calls never share state.
 */
package jalvovo.cie_image_effect.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import image_effect.old_effects.GPUImageBrightnessFilter;
import image_effect.old_effects.GPUImageContrastFilter;
import image_effect.old_effects.GPUImageEffectFilter;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageFilter.FilterType;
import image_effect.old_effects.GPUImageHighlightShadowFilter;
import image_effect.old_effects.GPUImageSaturationFilter;
import image_effect.old_effects.GPUImageSharpenFilter;
import image_effect.old_effects.GPUImageVignetteFilter;
import image_effect.old_effects.GPUImageWhiteBalanceFilter;
import jalvovo.cie_image_effect.model.EffectModel;
import jalvovo.cie_image_effect.model.ToolModel;

/**
 * The editor's tool and effect lists, the filter for each type, and the seek bar mapping.
 */
public class MagicImageFilterTools {

    // Same order as PhotoEffectActivity.onClicked reads the tool positions
    public List<ToolModel> listTools = new ArrayList<>();
    // Positions [0]..[10] are active by default (MConfig), the rest are downloaded first
    public List<EffectModel> listEffects = new ArrayList<>();

    /**
     * List order is insertion order, so the order of these adds fixes every position; moving or
     * inserting an entry shifts all later positions by one.
     */
    public MagicImageFilterTools() {
        // EFFECTS is the only tool type with no case in createFilterForType, so passing it there
        // throws.
        listTools.add(new ToolModel("Effects", FilterType.EFFECTS, R.drawable.ic_tool_effects));
        listTools.add(new ToolModel("Brightness", FilterType.BRIGHTNESS, R.drawable.ic_tool_brightness));
        listTools.add(new ToolModel("Contrast", FilterType.CONTRAST, R.drawable.ic_tool_contrast));
        listTools.add(new ToolModel("Saturation", FilterType.SATURATION, R.drawable.ic_tool_saturation));
        listTools.add(new ToolModel("Sharpness", FilterType.SHARPEN, R.drawable.ic_tool_sharpness));
        listTools.add(new ToolModel("Shadows", FilterType.HIGHLIGHT_SHADOW, R.drawable.ic_tool_shadows));
        listTools.add(new ToolModel("Warmth", FilterType.WHITE_BALANCE, R.drawable.ic_tool_warmth));
        listTools.add(new ToolModel("Vignette", FilterType.VIGNETTE, R.drawable.ic_tool_vignette));

        // The twelve effects take indexes 0 to 11 in this order.
        listEffects.add(new EffectModel("Normal", FilterType.NORMAL, R.drawable.ic_effect_normal));
        listEffects.add(new EffectModel("Sepia", FilterType.SEPIA, R.drawable.ic_effect_sepia));
        listEffects.add(new EffectModel("Mono", FilterType.MONO, R.drawable.ic_effect_mono));
        listEffects.add(new EffectModel("Vintage", FilterType.VINTAGE, R.drawable.ic_effect_vintage));
        listEffects.add(new EffectModel("Warm", FilterType.WARM, R.drawable.ic_effect_warm));
        listEffects.add(new EffectModel("Cool", FilterType.COOL, R.drawable.ic_effect_cool));
        listEffects.add(new EffectModel("Fade", FilterType.FADE, R.drawable.ic_effect_fade));
        listEffects.add(new EffectModel("Vivid", FilterType.VIVID, R.drawable.ic_effect_vivid));
        listEffects.add(new EffectModel("Noir", FilterType.NOIR, R.drawable.ic_effect_noir));
        listEffects.add(new EffectModel("Sunset", FilterType.SUNSET, R.drawable.ic_effect_sunset));
        listEffects.add(new EffectModel("Lomo", FilterType.LOMO, R.drawable.ic_effect_lomo));
        listEffects.add(new EffectModel("Retro", FilterType.RETRO, R.drawable.ic_effect_retro));
    }

    /**
     * Every type added to the two lists has a case here except EFFECTS. Each call returns a fresh
     * filter that starts at the filter class's own defaults.
     */
    public GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case NORMAL:
                return new GPUImageEffectFilter.Normal();
            case SEPIA:
                return new GPUImageEffectFilter.Sepia();
            case MONO:
                return new GPUImageEffectFilter.Mono();
            case VINTAGE:
                return new GPUImageEffectFilter.Vintage();
            case WARM:
                return new GPUImageEffectFilter.Warm();
            case COOL:
                return new GPUImageEffectFilter.Cool();
            case FADE:
                return new GPUImageEffectFilter.Fade();
            case VIVID:
                return new GPUImageEffectFilter.Vivid();
            case NOIR:
                return new GPUImageEffectFilter.Noir();
            case SUNSET:
                return new GPUImageEffectFilter.Sunset();
            case LOMO:
                return new GPUImageEffectFilter.Lomo();
            case RETRO:
                return new GPUImageEffectFilter.Retro();
            // Reached by EFFECTS and by any type without a case, e.g. one added to the enum but
            // not here; the exception message names the type.
            default:
                throw new IllegalStateException("No filter for type " + type);
        }
    }

    /**
     * Maps the seek bar's 0..100 onto the filter's own range, so the midpoint 50 leaves the image
     * unchanged. Effects have no value to adjust.
     */
    public static class FilterAdjuster {
        /**
         * adjust casts this filter to the class that its filterType names, so that field must
         * match the instance's class, or the cast throws ClassCastException.
         */
        private GPUImageFilter mFilter;

        public FilterAdjuster(GPUImageFilter filter) {
            mFilter = filter;
        }

        public boolean canAdjust() {
            return mFilter.filterType != FilterType.EFFECTS;
        }

        public void adjust(int progress) {
            // Only the seven adjustment types have a case; for any other type nothing is set and
            // the call returns.
            switch (mFilter.filterType) {
                // progress 0 gives -0.5, 50 gives 0, 100 gives 0.5.
                case BRIGHTNESS:
                    ((GPUImageBrightnessFilter) mFilter).setBrightness(range(progress, -0.5f, 0.5f));
                    break;
                // progress 50 gives 0.5 + 1.0 * 50 / 100 = 1.0; 0 gives 0.5 and 100 gives 1.5.
                case CONTRAST:
                    ((GPUImageContrastFilter) mFilter).setContrast(range(progress, 0.5f, 1.5f));
                    break;
                // progress 50 gives 1.0; 0 gives 0 and 100 gives 2.
                case SATURATION:
                    ((GPUImageSaturationFilter) mFilter).setSaturation(range(progress, 0f, 2f));
                    break;
                // progress 50 gives 0; 25 gives -2 + 4 * 25 / 100 = -1.
                case SHARPEN:
                    ((GPUImageSharpenFilter) mFilter).setSharpness(range(progress, -2f, 2f));
                    break;
                // Only the shadows value is driven: progress 50 gives 0, 0 gives -0.5 and 100
                // gives 0.5.
                case HIGHLIGHT_SHADOW:
                    ((GPUImageHighlightShadowFilter) mFilter).setShadows(range(progress, -0.5f, 0.5f));
                    break;
                // The temperature spans 2000 around 5000: progress 50 gives 5000, and 25 gives
                // 4000 + 2000 * 25 / 100 = 4500.
                case WHITE_BALANCE:
                    ((GPUImageWhiteBalanceFilter) mFilter).setTemperature(range(progress, 4000f, 6000f));
                    break;
                // progress 50 gives 0, 0 gives -1 and 100 gives 1.
                case VIGNETTE:
                    ((GPUImageVignetteFilter) mFilter).setVignetteStrength(range(progress, -1f, 1f));
                    break;
            }
        }

        // 0 gives start, 100 gives end, 50 the middle
        private static float range(int progress, float start, float end) {
            // The float difference is multiplied by the int progress before dividing by 100f, so
            // no integer division truncates the result. Values outside 0..100 go past the ends,
            // e.g. 150 with -0.5..0.5 gives -0.5 + 1.0 * 150 / 100 = 1.0.
            return start + (end - start) * progress / 100f;
        }
    }
}
