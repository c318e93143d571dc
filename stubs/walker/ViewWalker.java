// Stand-in for an IAB OMID internal (not on Maven Central): the tree walker
// (com.iab.omid.library.<partner>.walking.TreeWalker) of the other OMID copy.
package walker;

import android.view.View;
import devicecheck.ChildVisitor;
import devicecheck.StateProcessor;
import org.json.JSONObject;

public class ViewWalker implements ChildVisitor {
    public void visit(View root, StateProcessor processor, JSONObject state, boolean firstPass) {
        throw new UnsupportedOperationException("stub");
    }
}
