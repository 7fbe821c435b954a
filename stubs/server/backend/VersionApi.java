// Part of the stand-in for the app's back end (see Backend): the update check and the package download.
package backend;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the newest stored version of an app type and serves each stored package's file: as many KB
 * as its packageSize says, of bytes that depend only on their position.
 */
public class VersionApi {

    static void register(Backend backend) {
        backend.route("/app/api/version/upgrade", params -> upgrade(backend.store(), params));
        backend.files("/app/download/", path -> download(backend.store(), path));
    }

    static Object upgrade(Store store, Map<String, String> params) {
        Store.AppVersion version = store.newestVersion(Backend.need(params, "apptype"));
        Map<String, Object> data = new LinkedHashMap<>();
        if (version != null) {
            data.put("versionCode", version.versionCode);
            data.put("version", version.version);
            data.put("isForce", version.isForce);
            data.put("packageSize", version.packageSize);
            data.put("packageUrl", version.packageUrl);
            data.put("description", version.description);
        }
        return data;
    }

    static byte[] download(Store store, String path) {
        for (Store.AppVersion version : store.versions) {
            if (path.equals(URI.create(version.packageUrl).getPath())) {
                byte[] bytes = new byte[(int) (version.packageSize * 1024)];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (i * 31 + 7);
                }
                return bytes;
            }
        }
        return null;
    }
}
