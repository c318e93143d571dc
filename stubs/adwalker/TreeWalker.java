// Stand-in for an IAB OMID internal (not on Maven Central): the tree walker
// (com.iab.omid.library.<partner>.walking.TreeWalker) that visits one root view.
package adwalker;

import adprocessor.RootProcessor;
import adprocessor.TreeVisitor;
import android.view.View;
import org.json.JSONObject;

public class TreeWalker implements TreeVisitor {
    public void visit(View root, RootProcessor processor, JSONObject state) {
        throw new UnsupportedOperationException("stub");
    }
}
