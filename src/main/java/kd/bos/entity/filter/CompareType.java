package kd.bos.entity.filter;

/**
 * A way a filter compares a field with its value, such as "=" or "like".
 */
public class CompareType {

    private String id;
    private String name;

    public CompareType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
