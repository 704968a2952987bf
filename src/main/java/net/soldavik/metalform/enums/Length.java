package net.soldavik.metalform.enums;

/**
 * Each constant carries a display label that differs from its name, e.g. METERS gives "meters".
 */
public enum Length {

    MM("mm"), METERS("meters");
    private String name;

    Length(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A length given in this unit, in the mm that the calculators' formulas take.
     */
    public float toMm(float length) {
        return this == METERS ? length * 1000 : length;
    }

    // The length spinners show each constant through toString().
    @Override
    public String toString() {
        return name;
    }
}
