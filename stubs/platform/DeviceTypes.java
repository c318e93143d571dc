// Stand-in for an IAB OMID internal (not on Maven Central): the unboxed TV constant of OMID's
// device-category enum (other copy).
package platform;

public class DeviceTypes {
    public static int TV;
}
