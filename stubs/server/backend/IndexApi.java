// Part of the stand-in for the app's back end (see Backend): the start screen's endpoints.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The launch image shown by the welcome screen.
 */
public class IndexApi {

    static void register(Backend backend) {
        backend.route("/app/api/index/getLaunchImage", params -> launchImage(backend.store(), params));
    }

    static Object launchImage(Store store, Map<String, String> params) {
        Store.LaunchImage image = store.launchImage(Backend.need(params, "type"));
        Map<String, Object> data = new LinkedHashMap<>();
        if (image != null) {
            data.put("imgUrl", image.imgUrl);
            data.put("linkUrl", image.linkUrl);
        }
        return data;
    }
}
