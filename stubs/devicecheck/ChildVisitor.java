// Stand-in for an IAB OMID internal (not on Maven Central): the child-view callback interface
// (com.iab.omid.library.<partner>.processor.a.a) that StateProcessor.iterateRoots takes.
package devicecheck;

public interface ChildVisitor {
}
