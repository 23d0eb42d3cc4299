package kd.bos.entity;

/**
 * The type of a basedata, with the properties that hold its name and its number.
 */
public class BasedataEntityType extends MainEntityType {

    private String nameProperty = "name";
    private String numberProperty = "number";

    public String getNameProperty() {
        return nameProperty;
    }

    public String getNumberProperty() {
        return numberProperty;
    }
}
