// Stand-in for an IAB OMID internal (not on Maven Central): the switch map over OMID's
// device-category enum, indexed by ordinal.
package adviewjson;

public class CategorySwitch {
    public static int[] values;
}
