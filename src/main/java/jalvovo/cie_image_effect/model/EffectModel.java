/*
 * Mutable holder for one selectable effect: a display name, a GPUImageFilter filter type, a
 * drawable resource id, and a flag marking whether it is currently selected.
 */
package jalvovo.cie_image_effect.model;

import image_effect.old_effects.GPUImageFilter;

public class EffectModel {
    private String nameEffect;
    private GPUImageFilter.FilterType filterType;
    private int resImageEffect;
    /**
     * Starts false for each new instance, because the constructor never sets it; selection can
     * only be turned on through setActived.
     */
    private boolean isActived = false;

    public EffectModel(String nameEffect, GPUImageFilter.FilterType filterType, int resImageEffect) {
        this.nameEffect = nameEffect;
        this.filterType = filterType;
        this.resImageEffect = resImageEffect;
    }

    public String getNameEffect() {
        return nameEffect;
    }

    public void setNameEffect(String nameEffect) {
        this.nameEffect = nameEffect;
    }

    public int getResImageEffect() {
        return resImageEffect;
    }

    public void setResImageEffect(int resImageEffect) {
        this.resImageEffect = resImageEffect;
    }

    public GPUImageFilter.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilter.FilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isActived() {
        return isActived;
    }

    public void setActived(boolean actived) {
        isActived = actived;
    }
}
