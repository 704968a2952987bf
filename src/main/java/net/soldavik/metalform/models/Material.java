package net.soldavik.metalform.models;

/**
 * A material of the density list: its name and its density in g/cm³.
 */
public class Material {

    private String name;
    private float density;

    public Material(String name, float density) {
        this.name = name;
        this.density = density;
    }

    public float getDensity() {
        return density;
    }
}
