// Stand-in for an IAB OMID internal (not on Maven Central): the JSON helper
// (com.iab.omid.library.<partner>.utils.c, getViewState(x, y, width, height)).
package adviewjson;

import org.json.JSONObject;

public class ViewState {
    public static JSONObject create(int x, int y, int width, int height) {
        throw new UnsupportedOperationException("stub");
    }
}
