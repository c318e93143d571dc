// Stand-in for an IAB OMID internal (not on Maven Central): the switch map over OMID's
// device-category enum (other copy), indexed by ordinal.
package viewjson;

public class CategoryTable {
    public static int[] values;
}
