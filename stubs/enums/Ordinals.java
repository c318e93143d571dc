// Stand-in for the R8 enum-unboxing helper compiled into the OMID code (not on Maven Central):
// an unboxed enum value is its ordinal + 1.
package enums;

public class Ordinals {
    public static int of(int unboxed) {
        return unboxed - 1;
    }
}
