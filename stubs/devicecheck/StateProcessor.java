// Stand-in for an IAB OMID internal (not on Maven Central): the view-state processor interface
// (com.iab.omid.library.<partner>.processor.a) of one OMID copy, as renamed in this tree.
package devicecheck;

import android.view.View;
import org.json.JSONObject;

public interface StateProcessor {
    JSONObject getState(View view);

    void iterateRoots(View view, JSONObject state, ChildVisitor visitor, boolean deep, boolean firstPass);
}
