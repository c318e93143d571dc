// Stand-in for an IAB OMID internal (not on Maven Central): the unboxed TV constant of OMID's
// device-category enum (ordinal + 1).
package device;

public class CategoryCodes {
    public static int TV;
}
