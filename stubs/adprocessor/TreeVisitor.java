// Stand-in for an IAB OMID internal (not on Maven Central): the child-view callback interface
// that RootProcessor.iterateRoots takes.
package adprocessor;

public interface TreeVisitor {
}
