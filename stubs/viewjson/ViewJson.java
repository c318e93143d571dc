// Stand-in for an IAB OMID internal (not on Maven Central): the JSON helper
// (com.iab.omid.library.<partner>.utils.c, getViewState(x, y, width, height)) of the other copy.
package viewjson;

import org.json.JSONObject;

public class ViewJson {
    public static JSONObject create(int x, int y, int width, int height) {
        throw new UnsupportedOperationException("stub");
    }
}
