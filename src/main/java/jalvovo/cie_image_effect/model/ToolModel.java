/*
 * Mutable holder for one tool entry: a display name, a GPUImageFilter filter type and a drawable
 * resource id. All three are set at construction and can be replaced through setters. Unlike
 * EffectModel it has no selection flag.
 */
package jalvovo.cie_image_effect.model;

import image_effect.old_effects.GPUImageFilter;

public class ToolModel {
    private GPUImageFilter.FilterType filterType;
    private String nameTool;
    private int resImageTool;   // resId of image drawable

    /**
     * The argument order is name, filter type, resource id.
     */
    public ToolModel(String nameTool, GPUImageFilter.FilterType filterType, int resImageTool){
        this.nameTool = nameTool;
        this.resImageTool = resImageTool;
        this.filterType = filterType;
    }

    public String getNameTool() {
        return nameTool;
    }

    public void setNameTool(String nameTool) {
        this.nameTool = nameTool;
    }

    public int getResImageTool() {
        return resImageTool;
    }

    public void setResImageTool(int resImageTool) {
        this.resImageTool = resImageTool;
    }

    public GPUImageFilter.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilter.FilterType filterType) {
        this.filterType = filterType;
    }
}
