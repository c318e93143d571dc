// Stand-in for an IAB OMID internal (not on Maven Central): the view-state processor interface
// (com.iab.omid.library.<partner>.processor.a) of the second OMID copy, as renamed in this tree.
package adprocessor;

import android.view.View;
import org.json.JSONObject;

public interface RootProcessor {
    JSONObject getState(View view);

    void iterateRoots(View view, JSONObject state, TreeVisitor visitor, boolean deep);
}
